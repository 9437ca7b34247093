/*
 * Dagger factory for the TourModel qualified as CLOUD_TOUR_MODEL. Each get() returns the new
 * CloudTourModel that provideBackendTourModel builds, and it throws a NullPointerException with
 * the given message if the module returns null.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.mvp.model.TourModel;

public final class ModelsModule_ProvideBackendTourModelFactory
  implements Factory<TourModel> {
  private final ModelsModule module;
  
  public ModelsModule_ProvideBackendTourModelFactory(ModelsModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  @Override
  public TourModel get()
  {
    return Preconditions.checkNotNull(this.module.provideBackendTourModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<TourModel> create(ModelsModule module)
  {
    return new ModelsModule_ProvideBackendTourModelFactory(module);
  }
}
