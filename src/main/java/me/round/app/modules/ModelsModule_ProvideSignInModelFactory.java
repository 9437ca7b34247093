/*
 * Dagger factory for SignInModel. get() calls provideSignInModel, which constructs a new
 * SignInModelImpl each time; the factory stores only the module, and checkNotNull rejects a null
 * result with the message below.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.mvp.model.SignInModel;

public final class ModelsModule_ProvideSignInModelFactory
  implements Factory<SignInModel> {
  private final ModelsModule module;
  
  public ModelsModule_ProvideSignInModelFactory(ModelsModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  @Override
  public SignInModel get()
  {
    return Preconditions.checkNotNull(this.module.provideSignInModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<SignInModel> create(ModelsModule module)
  {
    return new ModelsModule_ProvideSignInModelFactory(module);
  }
}
