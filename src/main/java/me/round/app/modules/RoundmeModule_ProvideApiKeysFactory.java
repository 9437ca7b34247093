/*
 * Supplies ApiKeys by calling the stored RoundmeModule on each get(); the module builds the keys
 * from its own App field, so no App provider is needed, and a null result is rejected.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.ApiKeys;

public final class RoundmeModule_ProvideApiKeysFactory implements Factory<ApiKeys> {
  private final RoundmeModule module;
  
  public RoundmeModule_ProvideApiKeysFactory(RoundmeModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiKeys get() {  
    return Preconditions.checkNotNull(
        module.provideApiKeys(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiKeys> create(RoundmeModule module) {
    return new RoundmeModule_ProvideApiKeysFactory(module);
  }
}
