/*
 * Gives a SignInModelImpl the api its requests go through, taking a new value from the provider on
 * each injection; the static injectApi does the same without checking the target for null.
 */
package me.round.app.mvp.model;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.api.RoundmeApi;

/**
 * Sets the api field of a SignInModelImpl from its provider.
 */
public final class SignInModelImpl_MembersInjector implements MembersInjector<SignInModelImpl> {
  private final Provider<RoundmeApi> apiProvider;

  public SignInModelImpl_MembersInjector(Provider<RoundmeApi> apiProvider) {  
    // Active only with assertions enabled; otherwise a null provider fails at its first get().
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<SignInModelImpl> create(Provider<RoundmeApi> apiProvider) {  
      return new SignInModelImpl_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(SignInModelImpl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(SignInModelImpl instance, Provider<RoundmeApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
