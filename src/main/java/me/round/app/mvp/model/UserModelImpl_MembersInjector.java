/*
 * Gives a UserModelImpl the api used by every account call, asking the provider afresh on each
 * injection; the static injectApi writes the field without checking the target for null.
 */
package me.round.app.mvp.model;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.api.RoundmeApi;

/**
 * Sets the api field of a UserModelImpl from its provider.
 */
public final class UserModelImpl_MembersInjector implements MembersInjector<UserModelImpl> {
  private final Provider<RoundmeApi> apiProvider;

  public UserModelImpl_MembersInjector(Provider<RoundmeApi> apiProvider) {  
    // Enforced only with assertions enabled; a null provider otherwise fails at its first get().
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<UserModelImpl> create(Provider<RoundmeApi> apiProvider) {  
      return new UserModelImpl_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(UserModelImpl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(UserModelImpl instance, Provider<RoundmeApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
