/*
 * Dagger factory for UserModel. get() returns the new UserModelImpl that provideUserModel builds
 * on each call. The constructor's assert on the module runs only when Java assertions are enabled.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.mvp.model.UserModel;

public final class ModelsModule_ProvideUserModelFactory
  implements Factory<UserModel> {
  private final ModelsModule module;
  
public ModelsModule_ProvideUserModelFactory(ModelsModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  @Override
  public UserModel get()
  {
    return Preconditions.checkNotNull(this.module.provideUserModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<UserModel> create(ModelsModule module)
  {
    return new ModelsModule_ProvideUserModelFactory(module);
  }
}
