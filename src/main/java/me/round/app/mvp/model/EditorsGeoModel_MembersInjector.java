/*
 * Fills the injected api field of an EditorsGeoModel, taking a value from the Provider at each
 * injection.
 */
package me.round.app.mvp.model;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.api.RoundmeApi;

/**
 * Sets the api field of a EditorsGeoModel from its provider.
 */
public final class EditorsGeoModel_MembersInjector implements MembersInjector<EditorsGeoModel> {
  private final Provider<RoundmeApi> apiProvider;

  public EditorsGeoModel_MembersInjector(Provider<RoundmeApi> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<EditorsGeoModel> create(Provider<RoundmeApi> apiProvider) {  
      return new EditorsGeoModel_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(EditorsGeoModel instance) {  
    // Fails fast on a null instance, while the static injectApi below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, which works because this class shares
    // EditorsGeoModel's package.
    instance.api = apiProvider.get();
  }

  public static void injectApi(EditorsGeoModel instance, Provider<RoundmeApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
