/*
 * Creates CollectionsPresenter instances for Dagger. On each get() it pulls a PageLoader of
 * TourCollection from its provider and then applies the members injector to the new presenter.
 */
package me.round.app.mvp.presenter.collection;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.round.app.model.TourCollection;
import me.round.app.mvp.model.loaders.PageLoader;

public final class CollectionsPresenter_Factory implements Factory<CollectionsPresenter> {
  private final MembersInjector<CollectionsPresenter> collectionsPresenterMembersInjector;
  private final Provider<PageLoader<TourCollection>> loaderProvider;

  public CollectionsPresenter_Factory(
      MembersInjector<CollectionsPresenter> collectionsPresenterMembersInjector,
      Provider<PageLoader<TourCollection>> loaderProvider) {
    // Assertions are checked only when enabled, so in normal runs a null injector or provider is
    // kept as is.
    assert collectionsPresenterMembersInjector != null;
    this.collectionsPresenterMembersInjector = collectionsPresenterMembersInjector;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public CollectionsPresenter get() {
    // Each call builds a new presenter with a fresh provider lookup. Whether two presenters share
    // a loader therefore depends on how that provider is scoped.
    return MembersInjectors.injectMembers(
        collectionsPresenterMembersInjector, new CollectionsPresenter(loaderProvider.get()));
  }

  public static Factory<CollectionsPresenter> create(
      MembersInjector<CollectionsPresenter> collectionsPresenterMembersInjector,
      Provider<PageLoader<TourCollection>> loaderProvider) {
    return new CollectionsPresenter_Factory(collectionsPresenterMembersInjector, loaderProvider);
  }
}
