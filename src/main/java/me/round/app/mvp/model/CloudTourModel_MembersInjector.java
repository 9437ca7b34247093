/*
 * Fills the injected api and gson fields of a CloudTourModel, taking each from its Provider at
 * injection time. The static injectors below set one field each and skip the null check.
 */
package me.round.app.mvp.model;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.api.RoundmeApi;

/**
 * Sets the api and gson fields of a CloudTourModel from their providers.
 */
public final class CloudTourModel_MembersInjector implements MembersInjector<CloudTourModel> {
  private final Provider<RoundmeApi> apiProvider;
  private final Provider<Gson> gsonProvider;

  public CloudTourModel_MembersInjector(Provider<RoundmeApi> apiProvider, Provider<Gson> gsonProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<CloudTourModel> create(Provider<RoundmeApi> apiProvider, Provider<Gson> gsonProvider) {  
      return new CloudTourModel_MembersInjector(apiProvider, gsonProvider);
  }

  @Override
  public void injectMembers(CloudTourModel instance) {  
    // A null instance fails here with a clear NullPointerException rather than at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    // gson is what readDraft uses to map an error body to a Draft, so a draft error can only be
    // recognised once this is set.
    instance.gson = gsonProvider.get();
  }

  public static void injectApi(CloudTourModel instance, Provider<RoundmeApi> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectGson(CloudTourModel instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
