/*
 * Sets the api field of a DrawerPresenterImpl from a RoundmeApi Provider, either through an
 * injector made by create or through the static injectApi helper.
 */
package me.round.app.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.api.RoundmeApi;

public final class DrawerPresenterImpl_MembersInjector
    implements MembersInjector<DrawerPresenterImpl> {
  private final Provider<RoundmeApi> apiProvider;

  public DrawerPresenterImpl_MembersInjector(Provider<RoundmeApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(DrawerPresenterImpl instance) {
    // A null instance is rejected with a NullPointerException before the provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static MembersInjector<DrawerPresenterImpl> create(Provider<RoundmeApi> apiProvider) {
    return new DrawerPresenterImpl_MembersInjector(apiProvider);
  }

  public static void injectApi(DrawerPresenterImpl instance, Provider<RoundmeApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
