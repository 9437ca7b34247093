/*
 * Builds BestNewPresenter instances for Dagger. Each get() takes a TourLoader from the provider,
 * constructs the presenter with it, and then runs the members injector over the new object.
 */
package me.round.app.mvp.presenter.collection;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.round.app.mvp.model.loaders.TourLoader;

public final class BestNewPresenter_Factory implements Factory<BestNewPresenter> {
  private final MembersInjector<BestNewPresenter> bestNewPresenterMembersInjector;
  private final Provider<TourLoader> loaderProvider;

  public BestNewPresenter_Factory(
      MembersInjector<BestNewPresenter> bestNewPresenterMembersInjector,
      Provider<TourLoader> loaderProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise null arguments are
    // stored unchecked.
    assert bestNewPresenterMembersInjector != null;
    this.bestNewPresenterMembersInjector = bestNewPresenterMembersInjector;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public BestNewPresenter get() {
    // Constructor injection happens first and member injection second. Every call returns a new
    // presenter, because nothing is cached here.
    return MembersInjectors.injectMembers(
        bestNewPresenterMembersInjector, new BestNewPresenter(loaderProvider.get()));
  }

  public static Factory<BestNewPresenter> create(
      MembersInjector<BestNewPresenter> bestNewPresenterMembersInjector,
      Provider<TourLoader> loaderProvider) {
    return new BestNewPresenter_Factory(bestNewPresenterMembersInjector, loaderProvider);
  }
}
