/*
 * The api it fills is inherited from ProfileModelImpl; the stub's getProfile never touches it, but
 * setFollowing, which the stub does not override, sends its requests through it.
 */
package me.round.app.mvp.model;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.api.RoundmeApi;

/**
 * Sets the api field of a HalfStubbedProfileModel from its provider.
 */
public final class HalfStubbedProfileModel_MembersInjector implements MembersInjector<HalfStubbedProfileModel> {
  private final Provider<RoundmeApi> apiProvider;

  public HalfStubbedProfileModel_MembersInjector(Provider<RoundmeApi> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<HalfStubbedProfileModel> create(Provider<RoundmeApi> apiProvider) {  
      return new HalfStubbedProfileModel_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(HalfStubbedProfileModel instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so whether two instances share one api is up
    // to the provider.
    instance.api = apiProvider.get();
  }

  public static void injectApi(HalfStubbedProfileModel instance, Provider<RoundmeApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
