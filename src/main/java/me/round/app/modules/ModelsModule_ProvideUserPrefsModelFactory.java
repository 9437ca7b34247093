/*
 * Dagger factory for UserPrefsModel. get() calls the package-private provideUserPrefsModel, which
 * makes a new UserPrefsModelImpl on every call. The @Singleton scope is not applied in this class,
 * so a single shared instance depends on how the component wraps this factory.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.mvp.model.UserPrefsModel;

public final class ModelsModule_ProvideUserPrefsModelFactory
  implements Factory<UserPrefsModel> {
  private final ModelsModule module;
  
  public ModelsModule_ProvideUserPrefsModelFactory(ModelsModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  @Override
  public UserPrefsModel get()
  {
    return Preconditions.checkNotNull(this.module.provideUserPrefsModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<UserPrefsModel> create(ModelsModule module)
  {
    return new ModelsModule_ProvideUserPrefsModelFactory(module);
  }
}
