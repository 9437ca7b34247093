/*
 * Sets the api and provider fields of a StubOfflineTourModel from two Providers. create() and the
 * constructor keep the providers and injectMembers applies both. The static injectApi and
 * injectProvider each set a single field. A null instance is rejected with NullPointerException;
 * the asserts on the providers only run when assertions are enabled.
 */
package me.round.app.mvp.model.offline;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.api.RoundmeApi;
import me.round.app.offline.OfflineTourProvider;

public final class StubOfflineTourModel_MembersInjector implements MembersInjector<StubOfflineTourModel> {
  private final Provider<RoundmeApi> apiProvider;
  private final Provider<OfflineTourProvider> providerProvider;

  public StubOfflineTourModel_MembersInjector(Provider<RoundmeApi> apiProvider, Provider<OfflineTourProvider> providerProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<StubOfflineTourModel> create(Provider<RoundmeApi> apiProvider, Provider<OfflineTourProvider> providerProvider) {  
      return new StubOfflineTourModel_MembersInjector(apiProvider, providerProvider);
  }

  @Override
  public void injectMembers(StubOfflineTourModel instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are set on every call, each from a fresh get(), so repeating the injection
    // replaces whatever the instance held before.
    instance.api = apiProvider.get();
    instance.provider = providerProvider.get();
  }

  /**
   * Sets only api and leaves provider as it was, so a caller relying on it alone must make sure
   * provider is set elsewhere.
   */
  public static void injectApi(StubOfflineTourModel instance, Provider<RoundmeApi> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectProvider(StubOfflineTourModel instance, Provider<OfflineTourProvider> providerProvider) {
    instance.provider = providerProvider.get();
  }
}
