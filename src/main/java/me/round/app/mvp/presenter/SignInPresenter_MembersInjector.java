/*
 * Gives a SignInPresenter its SignInModel, asking the provider anew on each injection.
 * injectMembers refuses a null instance, while injectModel sets the field straight from a provider
 * given at the call.
 */
package me.round.app.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.mvp.model.SignInModel;

/**
 * Sets the model field of a SignInPresenter from its provider.
 */
public final class SignInPresenter_MembersInjector implements MembersInjector<SignInPresenter> {
  private final Provider<SignInModel> modelProvider;

  public SignInPresenter_MembersInjector(Provider<SignInModel> modelProvider) {  
    // This assert runs only when assertions are enabled; otherwise a null provider is kept.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<SignInPresenter> create(Provider<SignInModel> modelProvider) {  
      return new SignInPresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(SignInPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }

  public static void injectModel(SignInPresenter instance, Provider<SignInModel> modelProvider) {
    instance.model = modelProvider.get();
  }
}
