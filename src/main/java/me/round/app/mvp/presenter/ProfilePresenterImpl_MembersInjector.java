/*
 * Supplies the three dependencies of a ProfilePresenterImpl, each from its own provider. The
 * constructor keeps the providers and create wraps it. injectMembers refuses a null instance, then
 * asks each provider once per call: userModel, then profileModel, then accountData. Each static
 * inject method sets a single field from a provider given at the call, without the null check.
 */
package me.round.app.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.AccountData;
import me.round.app.mvp.model.ProfileModel;
import me.round.app.mvp.model.UserModel;

/**
 * Sets the userModel, profileModel and accountData fields of a ProfilePresenterImpl from their
 * providers.
 */
public final class ProfilePresenterImpl_MembersInjector implements MembersInjector<ProfilePresenterImpl> {
  private final Provider<UserModel> userModelProvider;
  private final Provider<ProfileModel> profileModelProvider;
  private final Provider<AccountData> accountDataProvider;

  public ProfilePresenterImpl_MembersInjector(Provider<UserModel> userModelProvider, Provider<ProfileModel> profileModelProvider, Provider<AccountData> accountDataProvider) {  
    // These asserts run only when assertions are enabled. Without them a null provider is stored,
    // and the failure comes at its first get.
    assert userModelProvider != null;
    this.userModelProvider = userModelProvider;
    assert profileModelProvider != null;
    this.profileModelProvider = profileModelProvider;
    assert accountDataProvider != null;
    this.accountDataProvider = accountDataProvider;
  }

  public static MembersInjector<ProfilePresenterImpl> create(Provider<UserModel> userModelProvider, Provider<ProfileModel> profileModelProvider, Provider<AccountData> accountDataProvider) {  
      return new ProfilePresenterImpl_MembersInjector(userModelProvider, profileModelProvider, accountDataProvider);
  }

  @Override
  public void injectMembers(ProfilePresenterImpl instance) {  
    // Checked first, so a null instance fails with this message before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userModel = userModelProvider.get();
    instance.profileModel = profileModelProvider.get();
    instance.accountData = accountDataProvider.get();
  }

  public static void injectUserModel(ProfilePresenterImpl instance, Provider<UserModel> userModelProvider) {
    instance.userModel = userModelProvider.get();
  }

  public static void injectProfileModel(ProfilePresenterImpl instance, Provider<ProfileModel> profileModelProvider) {
    instance.profileModel = profileModelProvider.get();
  }

  public static void injectAccountData(ProfilePresenterImpl instance, Provider<AccountData> accountDataProvider) {
    instance.accountData = accountDataProvider.get();
  }
}
