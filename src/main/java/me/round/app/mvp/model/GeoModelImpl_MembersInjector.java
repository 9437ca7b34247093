/*
 * Fills the injected api field of a GeoModelImpl, taking a value from the Provider at each
 * injection.
 */
package me.round.app.mvp.model;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.api.RoundmeApi;

/**
 * Sets the api field of a GeoModelImpl from its provider.
 */
public final class GeoModelImpl_MembersInjector implements MembersInjector<GeoModelImpl> {
  private final Provider<RoundmeApi> apiProvider;

  public GeoModelImpl_MembersInjector(Provider<RoundmeApi> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<GeoModelImpl> create(Provider<RoundmeApi> apiProvider) {  
      return new GeoModelImpl_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(GeoModelImpl instance) {  
    // Fails fast on a null instance, while the static injectApi below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, which works because this class shares
    // GeoModelImpl's package.
    instance.api = apiProvider.get();
  }

  public static void injectApi(GeoModelImpl instance, Provider<RoundmeApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
