/*
 * Builds UserNewsListPresenter instances for the injection graph. Each one is constructed with a
 * loader drawn from its provider, then the members injector runs on it.
 */
package me.round.app.mvp.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.round.app.mvp.model.loaders.UserNewsLoader;

public final class UserNewsListPresenter_Factory implements Factory<UserNewsListPresenter> {
  private final MembersInjector<UserNewsListPresenter> userNewsListPresenterMembersInjector;

  private final Provider<UserNewsLoader> loaderProvider;

  public UserNewsListPresenter_Factory(
      MembersInjector<UserNewsListPresenter> userNewsListPresenterMembersInjector,
      Provider<UserNewsLoader> loaderProvider) {
    // Both dependencies are checked only by assert, so the checks run only when assertions are
    // enabled.
    assert userNewsListPresenterMembersInjector != null;
    this.userNewsListPresenterMembersInjector = userNewsListPresenterMembersInjector;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public UserNewsListPresenter get() {
    // The presenter is constructed first, so the injector only fills fields on an already built
    // object. Each get call returns a new instance.
    return MembersInjectors.injectMembers(
        userNewsListPresenterMembersInjector, new UserNewsListPresenter(loaderProvider.get()));
  }

  public static Factory<UserNewsListPresenter> create(
      MembersInjector<UserNewsListPresenter> userNewsListPresenterMembersInjector,
      Provider<UserNewsLoader> loaderProvider) {
    return new UserNewsListPresenter_Factory(userNewsListPresenterMembersInjector, loaderProvider);
  }
}
