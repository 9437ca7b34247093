/*
 * Fills the App field of a FrBasicPagedDataCollection from a Provider when the dependency graph
 * injects the fragment. The constructor keeps the provider and create wraps that for callers.
 * injectMembers rejects a null instance with a NullPointerException before assigning app, and
 * injectApp does the same assignment for a given instance and provider.
 */
package me.round.app.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.App;
import me.round.app.mvp.view.CollectionView;

public final class FrBasicPagedDataCollection_MembersInjector<T, V extends CollectionView<T>> implements MembersInjector<FrBasicPagedDataCollection<T, V>> {
  private final Provider<App> appProvider;

  public FrBasicPagedDataCollection_MembersInjector(Provider<App> appProvider) {  
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static <T, V extends CollectionView<T>> MembersInjector<FrBasicPagedDataCollection<T, V>> create(Provider<App> appProvider) {  
      return new FrBasicPagedDataCollection_MembersInjector<T, V>(appProvider);
  }

  @Override
  public void injectMembers(FrBasicPagedDataCollection<T, V> instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.app = appProvider.get();
  }

  public static <T, V extends CollectionView<T>> void injectApp(FrBasicPagedDataCollection<T, V> instance, Provider<App> appProvider) {  
    instance.app = appProvider.get();
  }
}
