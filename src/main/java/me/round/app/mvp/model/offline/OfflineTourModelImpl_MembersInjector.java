/*
 * Sets the api field of an OfflineTourModelImpl from a Provider, either through an instance made
 * by create() or through the static injectApi. injectMembers rejects a null instance with
 * NullPointerException. The constructor's assert on the provider only runs when assertions are
 * enabled.
 */
package me.round.app.mvp.model.offline;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.api.RoundmeApi;

public final class OfflineTourModelImpl_MembersInjector implements MembersInjector<OfflineTourModelImpl> {
  private final Provider<RoundmeApi> apiProvider;

  public OfflineTourModelImpl_MembersInjector(Provider<RoundmeApi> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<OfflineTourModelImpl> create(Provider<RoundmeApi> apiProvider) {  
      return new OfflineTourModelImpl_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(OfflineTourModelImpl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether instances share one api depends on the
    // provider.
    instance.api = apiProvider.get();
  }

  public static void injectApi(OfflineTourModelImpl instance, Provider<RoundmeApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
