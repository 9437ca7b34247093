/*
 * Dagger factory for GeoModel. get() calls provideGeoModel, which constructs a new GeoModelImpl on
 * each call. The module reference is checked only by an assert, which is skipped unless Java
 * assertions are enabled.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.mvp.model.GeoModel;

public final class ModelsModule_ProvideGeoModelFactory
  implements Factory<GeoModel> {
  private final ModelsModule module;
  
  public ModelsModule_ProvideGeoModelFactory(ModelsModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  @Override
  public GeoModel get()
  {
    return Preconditions.checkNotNull(this.module.provideGeoModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<GeoModel> create(ModelsModule module)
  {
    return new ModelsModule_ProvideGeoModelFactory(module);
  }
}
