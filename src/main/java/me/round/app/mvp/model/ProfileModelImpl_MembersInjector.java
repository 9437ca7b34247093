/*
 * Gives a ProfileModelImpl the api it sends every request through; injectMembers refuses a null
 * target, while the static injectApi writes without that check.
 */
package me.round.app.mvp.model;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.api.RoundmeApi;

/**
 * Sets the api field of a ProfileModelImpl from its provider.
 */
public final class ProfileModelImpl_MembersInjector implements MembersInjector<ProfileModelImpl> {
  private final Provider<RoundmeApi> apiProvider;

  public ProfileModelImpl_MembersInjector(Provider<RoundmeApi> apiProvider) {  
    // Checked only when assertions are enabled; a null provider otherwise surfaces as a
    // NullPointerException at the first injection.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ProfileModelImpl> create(Provider<RoundmeApi> apiProvider) {  
      return new ProfileModelImpl_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(ProfileModelImpl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(ProfileModelImpl instance, Provider<RoundmeApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
