/*
 * Supplies the CookieStore: each get() fetches the App from appProvider, hands it to
 * RoundmeModule.provideCookieStore and rejects a null result with an explanatory message.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieStore;

import javax.inject.Provider;

import me.round.app.App;

public final class RoundmeModule_ProvideCookieStoreFactory implements Factory<CookieStore> {
  private final RoundmeModule module;
  private final Provider<App> appProvider;
  
  public RoundmeModule_ProvideCookieStoreFactory(RoundmeModule module, Provider<App> appProvider) {  
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public CookieStore get() {  
    // No instance is kept here, so two get() calls build two PersistentCookieStore objects;
    // whether one store is shared depends on how this factory is wrapped by its caller.
    return Preconditions.checkNotNull(
        module.provideCookieStore(appProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CookieStore> create(RoundmeModule module, Provider<App> appProvider) {
    return new RoundmeModule_ProvideCookieStoreFactory(module, appProvider);
  }
}
