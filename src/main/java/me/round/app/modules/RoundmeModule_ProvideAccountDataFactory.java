/*
 * Supplies AccountData by pulling the App from its provider on each get(), passing it to
 * RoundmeModule.provideAccountData and rejecting a null result.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.round.app.AccountData;
import me.round.app.App;

public final class RoundmeModule_ProvideAccountDataFactory implements Factory<AccountData> {
  private final RoundmeModule module;
  private final Provider<App> appProvider;
  
  public RoundmeModule_ProvideAccountDataFactory(RoundmeModule module, Provider<App> appProvider) {  
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public AccountData get() {  
    // The App provider is consulted before the module method runs, and nothing is cached, so every
    // get() builds a new AccountData through the module.
    return Preconditions.checkNotNull(
        module.provideAccountData(appProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountData> create(RoundmeModule module, Provider<App> appProvider) {
    return new RoundmeModule_ProvideAccountDataFactory(module, appProvider);
  }
}
