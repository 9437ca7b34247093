/*
 * Fills a GeocoderModel's injected fields once it exists: the constructor keeps both providers,
 * and injectMembers asks each for a value and writes it straight into the target's fields, which
 * must be visible from this package. The static inject methods set one field each.
 */
package me.round.app.mvp.model;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.ApiKeys;
import me.round.app.api.GoogleApi;

/**
 * Sets the api and keys fields of a GeocoderModel from their providers.
 */
public final class GeocoderModel_MembersInjector implements MembersInjector<GeocoderModel> {
  private final Provider<GoogleApi> apiProvider;
  private final Provider<ApiKeys> keysProvider;

  public GeocoderModel_MembersInjector(Provider<GoogleApi> apiProvider, Provider<ApiKeys> keysProvider) {  
    // Plain asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException at its first get().
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert keysProvider != null;
    this.keysProvider = keysProvider;
  }

  public static MembersInjector<GeocoderModel> create(Provider<GoogleApi> apiProvider, Provider<ApiKeys> keysProvider) {  
      return new GeocoderModel_MembersInjector(apiProvider, keysProvider);
  }

  @Override
  public void injectMembers(GeocoderModel instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.keys = keysProvider.get();
  }

  public static void injectApi(GeocoderModel instance, Provider<GoogleApi> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectKeys(GeocoderModel instance, Provider<ApiKeys> keysProvider) {
    instance.keys = keysProvider.get();
  }
}
