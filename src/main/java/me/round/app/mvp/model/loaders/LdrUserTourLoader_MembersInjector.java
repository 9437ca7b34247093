/*
 * Fills the app and api fields of an LdrUserTourLoader from two providers kept at construction,
 * taking a value from each provider on every injection. injectMembers rejects a null instance with
 * NullPointerException and then sets app before api. The static injectApp and injectApi each set
 * one field on the given instance without the null check. The constructor's asserts are checked
 * only when assertions are enabled.
 */
package me.round.app.mvp.model.loaders;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.App;
import me.round.app.api.RoundmeApi;

public final class LdrUserTourLoader_MembersInjector implements MembersInjector<LdrUserTourLoader> {
  private final Provider<App> appProvider;
  private final Provider<RoundmeApi> apiProvider;

  public LdrUserTourLoader_MembersInjector(Provider<App> appProvider, Provider<RoundmeApi> apiProvider) {  
    assert appProvider != null;
    this.appProvider = appProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<LdrUserTourLoader> create(Provider<App> appProvider, Provider<RoundmeApi> apiProvider) {  
      return new LdrUserTourLoader_MembersInjector(appProvider, apiProvider);
 
  }

  @Override
  public void injectMembers(LdrUserTourLoader instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.app = appProvider.get();
    instance.api = apiProvider.get();
  }

  public static void injectApp(LdrUserTourLoader instance, Provider<App> appProvider) {
    instance.app = appProvider.get();
  }

  public static void injectApi(LdrUserTourLoader instance, Provider<RoundmeApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
