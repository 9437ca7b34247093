/*
 * Sets the loader field of a FollowersListPresenter from a FollowEntryLoader Provider, either
 * through an injector built by create or through the static injectLoader helper. The Provider
 * passed in decides which loader binding is used; the field itself is marked follower-named.
 */
package me.round.app.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.mvp.model.loaders.FollowEntryLoader;

public final class FollowersListPresenter_MembersInjector
    implements MembersInjector<FollowersListPresenter> {
  private final Provider<FollowEntryLoader> loaderProvider;

  public FollowersListPresenter_MembersInjector(Provider<FollowEntryLoader> loaderProvider) {
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public void injectMembers(FollowersListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new get from the provider, and reinjecting replaces the loader already
    // held.
    instance.loader = loaderProvider.get();
  }

  public static MembersInjector<FollowersListPresenter> create(
      Provider<FollowEntryLoader> loaderProvider) {
    return new FollowersListPresenter_MembersInjector(loaderProvider);
  }

  public static void injectLoader(
      FollowersListPresenter instance, Provider<FollowEntryLoader> loaderProvider) {
    instance.loader = loaderProvider.get();
  }
}
