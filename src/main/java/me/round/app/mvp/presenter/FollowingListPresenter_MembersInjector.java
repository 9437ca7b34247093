/*
 * Sets the loader field of a FollowingListPresenter from a FollowEntryLoader Provider, either
 * through an injector built by create or through the static injectLoader helper. The Provider
 * passed in decides which loader binding is used; the field itself is marked following-named.
 */
package me.round.app.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.mvp.model.loaders.FollowEntryLoader;

public final class FollowingListPresenter_MembersInjector
    implements MembersInjector<FollowingListPresenter> {
  private final Provider<FollowEntryLoader> loaderProvider;

  public FollowingListPresenter_MembersInjector(Provider<FollowEntryLoader> loaderProvider) {
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public void injectMembers(FollowingListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new get from the provider, and reinjecting replaces the loader already
    // held.
    instance.loader = loaderProvider.get();
  }

  public static MembersInjector<FollowingListPresenter> create(
      Provider<FollowEntryLoader> loaderProvider) {
    return new FollowingListPresenter_MembersInjector(loaderProvider);
  }

  public static void injectLoader(
      FollowingListPresenter instance, Provider<FollowEntryLoader> loaderProvider) {
    instance.loader = loaderProvider.get();
  }
}
