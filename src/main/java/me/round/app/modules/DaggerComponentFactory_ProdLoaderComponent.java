/*
 * Implements ComponentFactory.ProdLoaderComponent by wiring a UserLoaderModule into providers and
 * member injectors once, during construction. initialize turns the module into providers for the
 * followers, following and news loaders, which are cached per component, and for tour and draft
 * page loaders, which are not. The inject methods pass presenters to injectors that read those
 * providers. LdrBestNew and an already built UserNewsListPresenter go through an injector that
 * does nothing. The getters call get on the matching provider.
 */
package me.round.app.modules;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.round.app.model.Tour;
import me.round.app.mvp.model.loaders.FollowEntryLoader;
import me.round.app.mvp.model.loaders.LdrBestNew;
import me.round.app.mvp.model.loaders.PageLoader;
import me.round.app.mvp.model.loaders.UserNewsLoader;
import me.round.app.mvp.presenter.FollowersListPresenter;
import me.round.app.mvp.presenter.FollowersListPresenter_MembersInjector;
import me.round.app.mvp.presenter.FollowingListPresenter;
import me.round.app.mvp.presenter.FollowingListPresenter_MembersInjector;
import me.round.app.mvp.presenter.UserNewsListPresenter;
import me.round.app.mvp.presenter.UserNewsListPresenter_Factory;

public final class DaggerComponentFactory_ProdLoaderComponent implements ComponentFactory.ProdLoaderComponent {
  private Provider<FollowEntryLoader> provideUserFollowersProvider;

  private MembersInjector<FollowersListPresenter> followersListPresenterMembersInjector;

  private Provider<FollowEntryLoader> provideUserFollowingProvider;

  private MembersInjector<FollowingListPresenter> followingListPresenterMembersInjector;

  private Provider<UserNewsListPresenter> userNewsListPresenterProvider;

  private Provider<PageLoader<Tour>> provideUserTourLoaderProvider;

  private Provider<PageLoader<Tour>> provideUserDraftLoaderProvider;

  private Provider<UserNewsLoader> provideUserNewsProvider;

  DaggerComponentFactory_ProdLoaderComponent(DaggerComponentFactory_ProdLoaderComponent$Builder builder) {  
    // The assert runs only when assertions are enabled. Without it, a null builder fails in
    // initialize when builder.userLoaderModule is read.
    assert builder != null;
    initialize(builder);
  }

  public static DaggerComponentFactory_ProdLoaderComponent$Builder builder() {  
    return new DaggerComponentFactory_ProdLoaderComponent$Builder();
  }

  private void initialize(final DaggerComponentFactory_ProdLoaderComponent$Builder builder) {  
    // DoubleCheck.provider memoizes, so every FollowersListPresenter injected by this component
    // shares one followers loader.
    this.provideUserFollowersProvider = DoubleCheck.provider(UserLoaderModule_ProvideUserFollowersFactory.create(builder.userLoaderModule));
    // Each injector captures the provider field's value at this moment, so the provider must be
    // assigned on the line before. Swapping the two lines would pass null.
    this.followersListPresenterMembersInjector = FollowersListPresenter_MembersInjector.create(provideUserFollowersProvider);
    this.provideUserFollowingProvider = DoubleCheck.provider(UserLoaderModule_ProvideUserFollowingFactory.create(builder.userLoaderModule));
    this.followingListPresenterMembersInjector = FollowingListPresenter_MembersInjector.create(provideUserFollowingProvider);
    this.provideUserNewsProvider = DoubleCheck.provider(UserLoaderModule_ProvideUserNewsFactory.create(builder.userLoaderModule));
    // This provider is not memoized, so each provideUserNewsListPresenter call asks the factory
    // again. All of those calls share the one cached news loader provider.
    this.userNewsListPresenterProvider = UserNewsListPresenter_Factory.create(MembersInjectors.<UserNewsListPresenter>noOp(), provideUserNewsProvider);
    // The tour and draft loaders are not wrapped in DoubleCheck, so this component keeps no single
    // instance between getUserTourLoader or getUserDraftLoader calls.
    this.provideUserTourLoaderProvider = UserLoaderModule_ProvideUserTourLoaderFactory.create(builder.userLoaderModule);
    this.provideUserDraftLoaderProvider = UserLoaderModule_ProvideUserDraftLoaderFactory.create(builder.userLoaderModule);
  }

  @Override
  public void inject(FollowersListPresenter presenter) {
    followersListPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(FollowingListPresenter presenter) {
    followingListPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(LdrBestNew lbn) {
    // The noOp injector leaves the loader unchanged, so this call has no effect on it.
    MembersInjectors.<LdrBestNew>noOp().injectMembers(lbn);
  }

  @Override
  public void inject(UserNewsListPresenter presenter) {
    // Injecting an existing presenter sets nothing. Only presenters returned by
    // provideUserNewsListPresenter are built with the news loader provider.
    MembersInjectors.<UserNewsListPresenter>noOp().injectMembers(presenter);
  }

  @Override
  public UserNewsListPresenter provideUserNewsListPresenter() {  
    return userNewsListPresenterProvider.get();
  }

  @Override
  public PageLoader<Tour> getUserTourLoader() {  
    return provideUserTourLoaderProvider.get();
  }

  @Override
  public PageLoader<Tour> getUserDraftLoader() {  
    return provideUserDraftLoaderProvider.get();
  }
}
