/*
 * Implements ComponentFactory.StubLoaderComponent with the same wiring as the Prod variant, but
 * with every loader taken from a MockedUserLoaderModule. The constructor runs initialize once. The
 * followers, following and news loaders are memoized per component, while the tour and draft page
 * loaders are not. The inject methods route presenters to injectors bound to those providers.
 * LdrBestNew and an existing UserNewsListPresenter pass through a no-op injector. The getters
 * return whatever the matching provider yields.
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

public final class DaggerComponentFactory_StubLoaderComponent implements ComponentFactory.StubLoaderComponent {
  private Provider<FollowEntryLoader> provideUserFollowersLoaderProvider;

  private MembersInjector<FollowersListPresenter> followersListPresenterMembersInjector;

  private Provider<FollowEntryLoader> provideUserFollowingLoaderProvider;

  private MembersInjector<FollowingListPresenter> followingListPresenterMembersInjector;

  private Provider<UserNewsListPresenter> userNewsListPresenterProvider;

  private Provider<PageLoader<Tour>> provideUserTourLoaderProvider;

  private Provider<PageLoader<Tour>> provideUserDraftLoaderProvider;

  private Provider<UserNewsLoader> provideUserNewsProvider;

  DaggerComponentFactory_StubLoaderComponent(DaggerComponentFactory_StubLoaderComponent$Builder builder) {  
    // The assert is checked only when assertions are enabled. Otherwise a null builder fails in
    // initialize on builder.mockedUserLoaderModule.
    assert builder != null;
    initialize(builder);
  }

  public static DaggerComponentFactory_StubLoaderComponent$Builder builder() {  
    return new DaggerComponentFactory_StubLoaderComponent$Builder();
  }

  private void initialize(final DaggerComponentFactory_StubLoaderComponent$Builder builder) {  
    // DoubleCheck.provider caches the first result, so all FollowersListPresenter instances
    // injected here share one followers loader.
    this.provideUserFollowersLoaderProvider = DoubleCheck.provider(MockedUserLoaderModule_ProvideUserFollowersLoaderFactory.create(builder.mockedUserLoaderModule));
    // The injector stores the provider field's current value, so that field must be assigned
    // first. Reversing the order would hand the injector null.
    this.followersListPresenterMembersInjector = FollowersListPresenter_MembersInjector.create(provideUserFollowersLoaderProvider);
    this.provideUserFollowingLoaderProvider = DoubleCheck.provider(MockedUserLoaderModule_ProvideUserFollowingLoaderFactory.create(builder.mockedUserLoaderModule));
    this.followingListPresenterMembersInjector = FollowingListPresenter_MembersInjector.create(provideUserFollowingLoaderProvider);
    this.provideUserNewsProvider = DoubleCheck.provider(MockedUserLoaderModule_ProvideUserNewsFactory.create(builder.mockedUserLoaderModule));
    // This provider is not cached, so each provideUserNewsListPresenter call goes back to the
    // factory. The news loader it receives stays one memoized instance.
    this.userNewsListPresenterProvider = UserNewsListPresenter_Factory.create(MembersInjectors.<UserNewsListPresenter>noOp(), provideUserNewsProvider);
    // The tour and draft loader providers are used without DoubleCheck, so this component does not
    // hold one instance across getter calls.
    this.provideUserTourLoaderProvider = MockedUserLoaderModule_ProvideUserTourLoaderFactory.create(builder.mockedUserLoaderModule);
    this.provideUserDraftLoaderProvider = MockedUserLoaderModule_ProvideUserDraftLoaderFactory.create(builder.mockedUserLoaderModule);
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
    // The noOp injector does nothing, so the loader is returned to the caller untouched.
    MembersInjectors.<LdrBestNew>noOp().injectMembers(lbn);
  }

  @Override
  public void inject(UserNewsListPresenter presenter) {
    // No members are set on an existing presenter here. A presenter gets the news loader only when
    // it is built through provideUserNewsListPresenter.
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
