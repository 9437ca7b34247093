/*
 * Dagger factory for ProfileModel. Each get() delegates to provideProfileModel and so returns a
 * newly built ProfileModelImpl, since neither the factory nor the unscoped provide method keeps an
 * instance. A null result throws a NullPointerException.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.mvp.model.ProfileModel;

public final class ModelsModule_ProvideProfileModelFactory
  implements Factory<ProfileModel> {
  private final ModelsModule module;
  
  public ModelsModule_ProvideProfileModelFactory(ModelsModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  @Override
  public ProfileModel get()
  {
    return Preconditions.checkNotNull(this.module.provideProfileModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<ProfileModel> create(ModelsModule module)
  {
    return new ModelsModule_ProvideProfileModelFactory(module);
  }
}
