/*
 * Builds RecentPresenter instances for Dagger. Each get() fetches a TourLoader, constructs the
 * presenter with it and then runs the members injector on the result.
 */
package me.round.app.mvp.presenter.collection;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.round.app.mvp.model.loaders.TourLoader;

public final class RecentPresenter_Factory implements Factory<RecentPresenter> {
  private final MembersInjector<RecentPresenter> recentPresenterMembersInjector;
  private final Provider<TourLoader> loaderProvider;

  public RecentPresenter_Factory(
      MembersInjector<RecentPresenter> recentPresenterMembersInjector,
      Provider<TourLoader> loaderProvider) {
    // These checks apply only with assertions enabled. Without them, null arguments reach the
    // fields unchecked.
    assert recentPresenterMembersInjector != null;
    this.recentPresenterMembersInjector = recentPresenterMembersInjector;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public RecentPresenter get() {
    // A new presenter and a fresh loader lookup are made on every call, with member injection done
    // after construction.
    return MembersInjectors.injectMembers(
        recentPresenterMembersInjector, new RecentPresenter(loaderProvider.get()));
  }

  public static Factory<RecentPresenter> create(
      MembersInjector<RecentPresenter> recentPresenterMembersInjector,
      Provider<TourLoader> loaderProvider) {
    return new RecentPresenter_Factory(recentPresenterMembersInjector, loaderProvider);
  }
}
