/*
 * Dagger factory for OfflineTourListModel. get() calls provideOfflineTourModel, which gives a new
 * OfflineTourListModelImpl on each call, and checkNotNull turns an unexpected null into a
 * NullPointerException carrying the message below.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.mvp.model.offline.OfflineTourListModel;

public final class ModelsModule_ProvideOfflineTourModelFactory
  implements Factory<OfflineTourListModel> {
  private final ModelsModule module;
  
  public ModelsModule_ProvideOfflineTourModelFactory(ModelsModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  @Override
  public OfflineTourListModel get()
  {
    return Preconditions.checkNotNull(this.module.provideOfflineTourModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<OfflineTourListModel> create(ModelsModule module)
  {
    return new ModelsModule_ProvideOfflineTourModelFactory(module);
  }
}
