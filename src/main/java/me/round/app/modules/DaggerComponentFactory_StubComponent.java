/*
 * Builds and holds the app's object graph for ComponentFactory.StubComponent. The constructor
 * turns the supplied modules into a network of providers and members injectors, and the public
 * methods then either return an object from one of those providers or fill the fields of an object
 * the caller already created. Providers wrapped in DoubleCheck build their value on the first
 * get() and hand back that same instance for the life of this component. The others go back to
 * their module or factory on every call. A component can only be made through Builder, which
 * requires RoundmeModule and EndpointsModule and creates the other five modules with their
 * no-argument constructors when they are not supplied.
 */
package me.round.app.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.net.CookieStore;

import javax.inject.Provider;

import me.round.app.AccountData;
import me.round.app.AccountData_MembersInjector;
import me.round.app.ApiKeys;
import me.round.app.App;
import me.round.app.activity.AcMain;
import me.round.app.activity.AcMain_MembersInjector;
import me.round.app.activity.AcViewer;
import me.round.app.adapter.HdrTourInfo;
import me.round.app.adapter.HdrTourInfo_MembersInjector;
import me.round.app.adapter.VhCommunityItem;
import me.round.app.adapter.VhCommunityItem_MembersInjector;
import me.round.app.adapter.VhOfflineTour;
import me.round.app.adapter.VhOfflineTour_MembersInjector;
import me.round.app.adapter.VhUserFeedItem;
import me.round.app.adapter.VhUserFeedItem_MembersInjector;
import me.round.app.api.GoogleApi;
import me.round.app.api.RoundmeApi;
import me.round.app.billing.PurchaseHelper;
import me.round.app.dialog.profile.PgImage;
import me.round.app.dialog.profile.PgImage_MembersInjector;
import me.round.app.fragment.FrDevSettings;
import me.round.app.fragment.FrDevSettings_MembersInjector;
import me.round.app.fragment.FrDrawer;
import me.round.app.fragment.FrDrawer_MembersInjector;
import me.round.app.fragment.FrInfo;
import me.round.app.fragment.FrInfo_MembersInjector;
import me.round.app.fragment.FrOfflineNoContent;
import me.round.app.fragment.FrOfflineNoContent_MembersInjector;
import me.round.app.fragment.FrOfflineTourCollection;
import me.round.app.fragment.FrOfflineTourCollection_MembersInjector;
import me.round.app.fragment.FrProfile;
import me.round.app.fragment.FrProfile_MembersInjector;
import me.round.app.model.RoundmeEndpoints;
import me.round.app.model.Tour;
import me.round.app.model.TourCollection;
import me.round.app.model.offline.OfflineTourEntity;
import me.round.app.model.offline.OfflineTourEntity_MembersInjector;
import me.round.app.model.offline.OfflineUserEntity;
import me.round.app.model.offline.OfflineUserEntity_MembersInjector;
import me.round.app.mvp.model.CategoryModel;
import me.round.app.mvp.model.CategoryModel_MembersInjector;
import me.round.app.mvp.model.CloudTourModel;
import me.round.app.mvp.model.CloudTourModel_MembersInjector;
import me.round.app.mvp.model.CollectionModel;
import me.round.app.mvp.model.CollectionModel_MembersInjector;
import me.round.app.mvp.model.CommentModel;
import me.round.app.mvp.model.CommentModel_MembersInjector;
import me.round.app.mvp.model.EditorsGeoModel;
import me.round.app.mvp.model.EditorsGeoModel_MembersInjector;
import me.round.app.mvp.model.FeedbackModel;
import me.round.app.mvp.model.FeedbackModel_MembersInjector;
import me.round.app.mvp.model.GeoModel;
import me.round.app.mvp.model.GeoModelImpl;
import me.round.app.mvp.model.GeoModelImpl_MembersInjector;
import me.round.app.mvp.model.GeocoderModel;
import me.round.app.mvp.model.GeocoderModel_MembersInjector;
import me.round.app.mvp.model.HalfStubbedProfileModel;
import me.round.app.mvp.model.HalfStubbedProfileModel_MembersInjector;
import me.round.app.mvp.model.HybridTourModel;
import me.round.app.mvp.model.HybridTourModel_MembersInjector;
import me.round.app.mvp.model.ProfileModel;
import me.round.app.mvp.model.ProfileModelImpl;
import me.round.app.mvp.model.ProfileModelImpl_MembersInjector;
import me.round.app.mvp.model.SignInModel;
import me.round.app.mvp.model.SignInModelImpl;
import me.round.app.mvp.model.SignInModelImpl_MembersInjector;
import me.round.app.mvp.model.TourModel;
import me.round.app.mvp.model.UserModel;
import me.round.app.mvp.model.UserModelImpl;
import me.round.app.mvp.model.UserModelImpl_MembersInjector;
import me.round.app.mvp.model.UserPrefsModel;
import me.round.app.mvp.model.UserPrefsModelImpl;
import me.round.app.mvp.model.UserPrefsModelImpl_MembersInjector;
import me.round.app.mvp.model.loaders.LdrOfflineTour;
import me.round.app.mvp.model.loaders.LdrOfflineTour_MembersInjector;
import me.round.app.mvp.model.loaders.LdrUserTourLoader;
import me.round.app.mvp.model.loaders.LdrUserTourLoader_MembersInjector;
import me.round.app.mvp.model.loaders.OfflineTourLoader;
import me.round.app.mvp.model.loaders.PageLoader;
import me.round.app.mvp.model.loaders.SearchCommunityModel;
import me.round.app.mvp.model.loaders.SearchOfflineTourModel;
import me.round.app.mvp.model.loaders.SearchOfflineTourModel_MembersInjector;
import me.round.app.mvp.model.loaders.SearchTourListModelImpl;
import me.round.app.mvp.model.loaders.TourLoader;
import me.round.app.mvp.model.offline.BackgroundSync;
import me.round.app.mvp.model.offline.BackgroundSync_MembersInjector;
import me.round.app.mvp.model.offline.LocalTourBuilder;
import me.round.app.mvp.model.offline.LocalTourBuilder_MembersInjector;
import me.round.app.mvp.model.offline.LocalTourModel;
import me.round.app.mvp.model.offline.LocalUserModel;
import me.round.app.mvp.model.offline.OfflineTourListModel;
import me.round.app.mvp.model.offline.OfflineTourModel;
import me.round.app.mvp.model.offline.OfflineTourModelImpl;
import me.round.app.mvp.model.offline.OfflineTourModelImpl_MembersInjector;
import me.round.app.mvp.model.offline.StubOfflineTourModel;
import me.round.app.mvp.model.offline.StubOfflineTourModel_MembersInjector;
import me.round.app.mvp.model.offline.TourMerger;
import me.round.app.mvp.model.offline.TourMerger_MembersInjector;
import me.round.app.mvp.presenter.BestTourGeoPresenter;
import me.round.app.mvp.presenter.BestTourGeoPresenter_MembersInjector;
import me.round.app.mvp.presenter.DrawerPresenterImpl;
import me.round.app.mvp.presenter.DrawerPresenterImpl_MembersInjector;
import me.round.app.mvp.presenter.GeoPresenter;
import me.round.app.mvp.presenter.OfflineSettingsPresenterImpl;
import me.round.app.mvp.presenter.OfflineSettingsPresenterImpl_MembersInjector;
import me.round.app.mvp.presenter.OfflineTourListPresenterImpl;
import me.round.app.mvp.presenter.OfflineTourListPresenterImpl_Factory;
import me.round.app.mvp.presenter.OfflineTourListPresenterImpl_MembersInjector;
import me.round.app.mvp.presenter.ProfilePresenterImpl;
import me.round.app.mvp.presenter.ProfilePresenterImpl_MembersInjector;
import me.round.app.mvp.presenter.SignInPresenter;
import me.round.app.mvp.presenter.SignInPresenter_MembersInjector;
import me.round.app.mvp.presenter.TourPresenterImpl;
import me.round.app.mvp.presenter.TourPresenterImpl_MembersInjector;
import me.round.app.mvp.presenter.TourSearchPagedPresenterImpl;
import me.round.app.mvp.presenter.UserPresenterImpl;
import me.round.app.mvp.presenter.UserPresenterImpl_MembersInjector;
import me.round.app.mvp.presenter.UserTourPresenterImpl;
import me.round.app.mvp.presenter.UserTourPresenterImpl_MembersInjector;
import me.round.app.mvp.presenter.collection.BestNewPresenter;
import me.round.app.mvp.presenter.collection.BestNewPresenter_Factory;
import me.round.app.mvp.presenter.collection.CollectionsPresenter;
import me.round.app.mvp.presenter.collection.CollectionsPresenter_Factory;
import me.round.app.mvp.presenter.collection.RecentPresenter;
import me.round.app.mvp.presenter.collection.RecentPresenter_Factory;
import me.round.app.offline.BatteryBlock;
import me.round.app.offline.InstructionExecutor;
import me.round.app.offline.NetworkBlock;
import me.round.app.offline.NetworkBlockCompat;
import me.round.app.offline.NetworkBlockCompat_MembersInjector;
import me.round.app.offline.NetworkBlock_MembersInjector;
import me.round.app.offline.OfflineStorage;
import me.round.app.offline.OfflineTourProvider;
import me.round.app.offline.OfflineUserProvider;
import me.round.app.offline.SyncBlock;
import me.round.app.offline.SyncManager;
import me.round.app.offline.SyncManagerImpl;
import me.round.app.offline.SyncManagerImpl_MembersInjector;
import me.round.app.offline.UserBlock;
import me.round.app.offline.UserBlock_MembersInjector;
import me.round.app.service.InstructionService;
import me.round.app.service.InstructionService_MembersInjector;
import me.round.app.service.InstructionSet;
import me.round.app.service.InstructionSet_MembersInjector;
import me.round.app.service.NotificationController;
import me.round.app.service.NotificationController_MembersInjector;
import me.round.app.service.WorkersPool;
import me.round.app.service.WorkersPool_MembersInjector;
import me.round.app.utils.GsonUtils;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.ImageUtils_MembersInjector;
import me.round.app.view.VrView;

import retrofit.RestAdapter;

/**
 * Every field is assigned while the constructor runs and is only read afterwards. Two instances of
 * this class share nothing, so each one has its own App, AccountData, storages and other
 * DoubleCheck-cached objects.
 */
public final class DaggerComponentFactory_StubComponent implements ComponentFactory.StubComponent {
  /**
   * Cached through DoubleCheck and built from the App provider. This one instance reaches both
   * offline storages, the profile presenter, InstructionService, AcMain and BackgroundSync, and
   * getAccountData returns it.
   */
  private Provider<AccountData> provideAccountDataProvider;

  private Provider<ApiKeys> provideApiKeysProvider;

  /**
   * Cached root of most chains: endpoints preferences, cookie store, AccountData, both offline
   * storages, the instruction executor and several injectors all start from it, which is why it is
   * assigned first.
   */
  private Provider<App> provideAppProvider;

  /**
   * Cached, so the REST adapter, the GoogleApi client and the AccountData injector all receive the
   * same CookieStore instance.
   */
  private Provider<CookieStore> provideCookieStoreProvider;

  private Provider<GoogleApi> provideGoogleApiProvider;

  private MembersInjector<PgImage> pgImageMembersInjector;

  /**
   * Cached. It is derived from the endpoints SharedPreferences provider and feeds the REST adapter
   * and most view and fragment injectors.
   */
  private Provider<RoundmeEndpoints> provideEndpointsProvider;

  private Provider<Gson> providesGsonProvider;

  private Provider<GsonUtils> providesGsonUtilsProvider;

  /**
   * Cached adapter that combines the shared Gson, endpoints and cookie store. RoundmeApi is
   * created from it and is itself cached, so every API consumer shares one client.
   */
  private Provider<RestAdapter> provideRoundMeRESTAdapterProvider;

  private Provider<RoundmeApi> provideRoundMeApiProvider;

  /**
   * The two TourLoader providers have the same type and differ only in their StubLoaderModule
   * factory. Neither is cached, and each one feeds only its own presenter factory.
   */
  private Provider<TourLoader> provideBestNewLoaderProvider;

  private Provider<BestNewPresenter> bestNewPresenterProvider;

  private Provider<TourLoader> provideRecentLoaderProvider;

  private Provider<RecentPresenter> recentPresenterProvider;

  /**
   * Uncached loader of TourCollection pages. CollectionsPresenter's factory is its only consumer.
   */
  private Provider<PageLoader<TourCollection>> provideCollectionsProvider;

  private Provider<CollectionsPresenter> collectionsPresenterProvider;

  /**
   * Online search presenter provider. It shares its type with
   * provideOfflineSearchPresenterProvider, and the two are kept apart only by which
   * PresenterModule method backs them. Neither is cached.
   */
  private Provider<TourSearchPagedPresenterImpl> provideSearchPresenterProvider;

  private Provider<GeoPresenter<Tour>> provideSearchGeoPresenterProvider;

  /**
   * Tour-side storage, cached and built from App and AccountData.
   * provideUserOfflineStorageProvider is a separate cached storage for users, so the two never
   * share an instance.
   */
  private Provider<OfflineStorage> provideTourOfflineStorageProvider;

  private Provider<InstructionExecutor> provideInstructionExecutorProvider;

  /**
   * Comes from OfflineModule, returns OfflineTourModel and is not cached. It is a different
   * binding from provideOfflineTourModelProvider2, which comes from ModelsModule and returns
   * OfflineTourListModel.
   */
  private Provider<OfflineTourModel> provideOfflineTourModelProvider;

  private Provider<OfflineTourLoader> provideOfflineLoaderProvider;

  private Provider<OfflineTourListModel> provideOfflineTourModelProvider2;

  private Provider<LocalTourModel> provideLocalTourModelProvider;

  private Provider<OfflineTourProvider> provideOfflineTourProvider;

  private Provider<TourSearchPagedPresenterImpl> provideOfflineSearchPresenterProvider;

  private Provider<GeoPresenter<Tour>> provideOfflineSearchGeoPresenterProvider;

  private Provider<WorkersPool> provideWorkersPoolProvider;

  /**
   * Not cached, so each get() goes back to RoundmeModule for a Handler. The offline list
   * presenter, SyncManagerImpl, HybridTourModel and getHandler all read it this way.
   */
  private Provider<Handler> providerHandlerProvider;

  /**
   * Not cached. Only the sync and battery blockers use it, and both of those are cached, so in
   * practice it is asked for at most once each.
   */
  private Provider<Context> provideContextProvider;

  private Provider<SyncBlock> provideSyncBlockerProvider;

  private Provider<PurchaseHelper> providePurchaseHelperProvider;

  /**
   * Account preferences, not cached. It is distinct from provideEnpointsSpProvider, although both
   * come from StubSharedPrefsModule and the App provider.
   */
  private Provider<SharedPreferences> provideAccountSpProvider;

  /**
   * This one injector serves two paths: inject(OfflineTourListPresenterImpl) calls it directly,
   * and it is also handed to OfflineTourListPresenterImpl_Factory for presenters that
   * getOfflineTourListPresenter returns.
   */
  private MembersInjector<OfflineTourListPresenterImpl> offlineTourListPresenterImplMembersInjector;

  /**
   * Cached. Because several offline providers, injectors and presenters take it, they all
   * coordinate through a single SyncManager.
   */
  private Provider<SyncManager> provideSyncManagerProvider;

  private Provider<OfflineTourListPresenterImpl> offlineTourListPresenterImplProvider;

  private MembersInjector<FrInfo> frInfoMembersInjector;

  private MembersInjector<VhUserFeedItem> vhUserFeedItemMembersInjector;

  private MembersInjector<HdrTourInfo> hdrTourInfoMembersInjector;

  private MembersInjector<FrDevSettings> frDevSettingsMembersInjector;

  private MembersInjector<ImageUtils> imageUtilsMembersInjector;

  private MembersInjector<FrProfile> frProfileMembersInjector;

  private MembersInjector<VhCommunityItem> vhCommunityItemMembersInjector;

  private MembersInjector<FrDrawer> frDrawerMembersInjector;

  private Provider<GeoModel> provideGeoModelProvider;

  private MembersInjector<BestTourGeoPresenter> bestTourGeoPresenterMembersInjector;

  private Provider<UserModel> provideUserModelProvider;

  private Provider<ProfileModel> provideProfileModelProvider;

  private MembersInjector<ProfilePresenterImpl> profilePresenterImplMembersInjector;

  private MembersInjector<DrawerPresenterImpl> drawerPresenterImplMembersInjector;

  private MembersInjector<UserModelImpl> userModelImplMembersInjector;

  private MembersInjector<CloudTourModel> cloudTourModelMembersInjector;

  private MembersInjector<GeoModelImpl> geoModelImplMembersInjector;

  private MembersInjector<SignInModelImpl> signInModelImplMembersInjector;

  private MembersInjector<GeocoderModel> geocoderModelMembersInjector;

  private MembersInjector<CollectionModel> collectionModelMembersInjector;

  private MembersInjector<FeedbackModel> feedbackModelMembersInjector;

  private Provider<SharedPreferences> provideEnpointsSpProvider;

  private MembersInjector<AccountData> accountDataMembersInjector;

  private MembersInjector<CategoryModel> categoryModelMembersInjector;

  private MembersInjector<EditorsGeoModel> editorsGeoModelMembersInjector;

  private MembersInjector<ProfileModelImpl> profileModelImplMembersInjector;

  private MembersInjector<CommentModel> commentModelMembersInjector;

  private MembersInjector<HalfStubbedProfileModel> halfStubbedProfileModelMembersInjector;

  private Provider<SignInModel> provideSignInModelProvider;

  private MembersInjector<SignInPresenter> signInPresenterMembersInjector;

  /**
   * Backend and hybrid tour models share the TourModel type. The hybrid one is built from the
   * backend provider, and only TourPresenterImpl receives the hybrid one.
   */
  private Provider<TourModel> provideBackendTourModelProvider;

  private Provider<TourModel> provideHybridTourModelProvider;

  private MembersInjector<TourPresenterImpl> tourPresenterImplMembersInjector;

  private MembersInjector<UserPresenterImpl> userPresenterImplMembersInjector;

  private MembersInjector<LdrOfflineTour> ldrOfflineTourMembersInjector;

  private MembersInjector<InstructionSet> instructionSetMembersInjector;

  private MembersInjector<WorkersPool> workersPoolMembersInjector;

  private MembersInjector<OfflineTourEntity> offlineTourEntityMembersInjector;

  private Provider<OfflineStorage> provideUserOfflineStorageProvider;

  private Provider<LocalUserModel> provideLocalUserModelProvider;

  private Provider<OfflineUserProvider> provideOfflineUserProvider;

  private MembersInjector<OfflineUserEntity> offlineUserEntityMembersInjector;

  private MembersInjector<VhOfflineTour> vhOfflineTourMembersInjector;

  private MembersInjector<InstructionService> instructionServiceMembersInjector;

  private MembersInjector<SyncManagerImpl> syncManagerImplMembersInjector;

  private MembersInjector<HybridTourModel> hybridTourModelMembersInjector;

  private MembersInjector<LocalTourBuilder> localTourBuilderMembersInjector;

  private MembersInjector<TourMerger> tourMergerMembersInjector;

  private MembersInjector<StubOfflineTourModel> stubOfflineTourModelMembersInjector;

  private MembersInjector<OfflineTourModelImpl> offlineTourModelImplMembersInjector;

  private MembersInjector<LdrUserTourLoader> ldrUserTourLoaderMembersInjector;

  /**
   * Cached, so the offline settings presenter, UserPrefsModelImpl's consumers, NetworkBlock,
   * NetworkBlockCompat and UserBlock all see one preferences model.
   */
  private Provider<UserPrefsModel> provideUserPrefsModelProvider;

  private MembersInjector<OfflineSettingsPresenterImpl> offlineSettingsPresenterImplMembersInjector;

  private MembersInjector<UserPrefsModelImpl> userPrefsModelImplMembersInjector;

  private MembersInjector<NetworkBlock> networkBlockMembersInjector;

  private MembersInjector<UserBlock> userBlockMembersInjector;

  /**
   * Cached battery blocker. Its only consumer is the BackgroundSync injector set up in
   * initialize2.
   */
  private Provider<BatteryBlock> provideBatteryBlockerProvider;

  private MembersInjector<NotificationController> notificationControllerMembersInjector;

  private MembersInjector<NetworkBlockCompat> networkBlockCompatMembersInjector;

  private MembersInjector<UserTourPresenterImpl> userTourPresenterImplMembersInjector;

  private MembersInjector<AcMain> acMainMembersInjector;

  private MembersInjector<FrOfflineNoContent> frOfflineNoContentMembersInjector;

  private MembersInjector<SearchOfflineTourModel> searchOfflineTourModelMembersInjector;

  private MembersInjector<BackgroundSync> backgroundSyncMembersInjector;

  private MembersInjector<FrOfflineTourCollection> frOfflineTourCollectionMembersInjector;

  /**
   * Creation goes only through Builder.build, which has already filled in or rejected missing
   * modules. The builder is read during construction and not kept afterwards.
   */
  DaggerComponentFactory_StubComponent(Builder builder) {
    // Checked only when assertions are enabled. With assertions off, a null builder fails instead
    // with a NullPointerException at the first module read in initialize.
    assert builder != null;
    initialize(builder);
    // Must run after initialize, because initialize2 reads providers that initialize assigns, such
    // as the sync manager and the battery blocker.
    initialize2(builder);
  }

  /**
   * The builder starts with no modules set. build then requires RoundmeModule and EndpointsModule.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory below captures the provider references it is given at the moment it is created. A
   * line that reads a field must therefore come after the line that assigns that field, or the
   * factory is handed null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned first because the endpoints preferences, cookie store, AccountData, storages and
    // several other providers below all take it.
    this.provideAppProvider = DoubleCheck.provider(RoundmeModule_ProvideAppFactory.create(builder.roundmeModule));
    // Not cached. Every get() asks StubSharedPrefsModule again, with the App from the cached
    // provider above.
    this.provideEnpointsSpProvider = StubSharedPrefsModule_ProvideEnpointsSpFactory.create(builder.stubSharedPrefsModule, this.provideAppProvider);
    // Reads the preferences provider that the previous line just assigned, and wraps the result in
    // DoubleCheck so only one RoundmeEndpoints is built.
    this.provideEndpointsProvider = DoubleCheck.provider(EndpointsModule_ProvideEndpointsFactory.create(builder.endpointsModule, this.provideEnpointsSpProvider));
    this.providesGsonProvider = DoubleCheck.provider(RoundmeModule_ProvidesGsonFactory.create(builder.roundmeModule));
    this.providesGsonUtilsProvider = DoubleCheck.provider(RoundmeModule_ProvidesGsonUtilsFactory.create(builder.roundmeModule));
    // Left uncached, unlike most RoundmeModule bindings, so each consumer's get() reaches the
    // module directly.
    this.providerHandlerProvider = RoundmeModule_ProviderHandlerFactory.create(builder.roundmeModule);
    this.provideCookieStoreProvider = DoubleCheck.provider(RoundmeModule_ProvideCookieStoreFactory.create(builder.roundmeModule, this.provideAppProvider));
    // Needs Gson, endpoints and the cookie store, and all three are assigned above. Moving this
    // line earlier would pass null into the factory.
    this.provideRoundMeRESTAdapterProvider = DoubleCheck.provider(RoundmeModule_ProvideRoundMeRESTAdapterFactory.create(builder.roundmeModule, this.providesGsonProvider, this.provideEndpointsProvider, this.provideCookieStoreProvider));
    this.provideRoundMeApiProvider = DoubleCheck.provider(RoundmeModule_ProvideRoundMeApiFactory.create(builder.roundmeModule, this.provideRoundMeRESTAdapterProvider));
    this.provideBestNewLoaderProvider = StubLoaderModule_ProvideBestNewLoaderFactory.create(builder.stubLoaderModule);
    // The no-op members injector means BestNewPresenter receives only what its factory passes,
    // here the best-new loader, and none of its fields are filled. The recent and collections
    // presenters below follow the same pattern.
    this.bestNewPresenterProvider = BestNewPresenter_Factory.create(MembersInjectors.<BestNewPresenter>noOp(), provideBestNewLoaderProvider);
    this.provideRecentLoaderProvider = StubLoaderModule_ProvideRecentLoaderFactory.create(builder.stubLoaderModule);
    this.recentPresenterProvider = RecentPresenter_Factory.create(MembersInjectors.<RecentPresenter>noOp(), provideRecentLoaderProvider);
    this.provideCollectionsProvider = StubLoaderModule_ProvideCollectionsFactory.create(builder.stubLoaderModule);
    this.collectionsPresenterProvider = CollectionsPresenter_Factory.create(MembersInjectors.<CollectionsPresenter>noOp(), provideCollectionsProvider);
    // Both search presenters and both geo presenters come from PresenterModule with no other
    // dependencies, and none of them is cached.
    this.provideSearchPresenterProvider = PresenterModule_ProvideSearchPresenterFactory.create(builder.presenterModule);
    this.provideSearchGeoPresenterProvider = PresenterModule_ProvideSearchGeoPresenterFactory.create(builder.presenterModule);
    // Assigned here, before both offline storages, because each of them needs App and AccountData.
    this.provideAccountDataProvider = DoubleCheck.provider(RoundmeModule_ProvideAccountDataFactory.create(builder.roundmeModule, this.provideAppProvider));
    this.provideTourOfflineStorageProvider = DoubleCheck.provider(OfflineModule_ProvideTourOfflineStorageFactory.create(builder.offlineModule, this.provideAppProvider, this.provideAccountDataProvider));
    // Cached executor built from App. Many offline consumers take it, including the list
    // presenter, SyncManager, WorkersPool, InstructionSet and TourMerger.
    this.provideInstructionExecutorProvider = DoubleCheck.provider(OfflineModule_ProvideInstructionExecutorFactory.create(builder.offlineModule, this.provideAppProvider));
    this.provideOfflineTourModelProvider = OfflineModule_ProvideOfflineTourModelFactory.create(builder.offlineModule);
    this.provideContextProvider = RoundmeModule_ProvideContextFactory.create(builder.roundmeModule);
    // Cached and built from the uncached Context provider on the previous line, so Context is
    // resolved once, when the blocker is first built.
    this.provideSyncBlockerProvider = DoubleCheck.provider(OfflineModule_ProvideSyncBlockerFactory.create(builder.offlineModule, this.provideContextProvider));
    this.providePurchaseHelperProvider = DoubleCheck.provider(OfflineModule_ProvidePurchaseHelperFactory.create(builder.offlineModule, this.provideAppProvider));
    // Takes seven providers, and every one of them must already be assigned. SyncManager is not
    // among them, which is why it can be set up on the next line.
    this.offlineTourListPresenterImplMembersInjector = OfflineTourListPresenterImpl_MembersInjector.create(this.provideTourOfflineStorageProvider, this.provideInstructionExecutorProvider, this.provideOfflineTourModelProvider, this.provideSyncBlockerProvider, this.providerHandlerProvider, this.provideAccountDataProvider, this.providePurchaseHelperProvider);
    // Cached and built only from the instruction executor. Both offline providers and several
    // injectors below depend on it.
    this.provideSyncManagerProvider = DoubleCheck.provider(OfflineModule_ProvideSyncManagerFactory.create(builder.offlineModule, this.provideInstructionExecutorProvider));
    this.provideOfflineLoaderProvider = StubLoaderModule_ProvideOfflineLoaderFactory.create(builder.stubLoaderModule);
    this.provideLocalTourModelProvider = DoubleCheck.provider(OfflineModule_ProvideLocalTourModelFactory.create(builder.offlineModule, this.provideTourOfflineStorageProvider));
    // Combines SyncManager, the tour storage and the local tour model, so it must follow all
    // three. It is cached, so every consumer shares one OfflineTourProvider.
    this.provideOfflineTourProvider = DoubleCheck.provider(OfflineModule_ProvideOfflineTourProviderFactory.create(builder.offlineModule, this.provideSyncManagerProvider, this.provideTourOfflineStorageProvider, this.provideLocalTourModelProvider));
    // Combines the members injector from above with three providers. It is not wrapped in
    // DoubleCheck, so nothing here caches the presenters it produces.
    this.offlineTourListPresenterImplProvider = OfflineTourListPresenterImpl_Factory.create(offlineTourListPresenterImplMembersInjector, provideSyncManagerProvider, provideOfflineLoaderProvider, provideOfflineTourProvider);
    this.provideOfflineSearchPresenterProvider = PresenterModule_ProvideOfflineSearchPresenterFactory.create(builder.presenterModule);
    this.provideOfflineSearchGeoPresenterProvider = PresenterModule_ProvideOfflineSearchGeoPresenterFactory.create(builder.presenterModule);
    this.provideWorkersPoolProvider = DoubleCheck.provider(OfflineModule_ProvideWorkersPoolFactory.create(builder.offlineModule));
    // The following view, fragment and utility injectors need only the cached endpoints, so they
    // all read the same RoundmeEndpoints instance.
    this.frInfoMembersInjector = FrInfo_MembersInjector.create(this.provideEndpointsProvider);
    this.pgImageMembersInjector = PgImage_MembersInjector.create(this.provideEndpointsProvider);
    this.vhUserFeedItemMembersInjector = VhUserFeedItem_MembersInjector.create(this.provideEndpointsProvider);
    this.hdrTourInfoMembersInjector = HdrTourInfo_MembersInjector.create(this.provideEndpointsProvider);
    // The developer settings fragment is the only injector that also receives the endpoints
    // SharedPreferences provider, alongside the endpoints themselves.
    this.frDevSettingsMembersInjector = FrDevSettings_MembersInjector.create(this.provideEndpointsProvider, this.provideEnpointsSpProvider);
    this.imageUtilsMembersInjector = ImageUtils_MembersInjector.create(this.provideEndpointsProvider);
    this.frProfileMembersInjector = FrProfile_MembersInjector.create(this.provideEndpointsProvider);
    this.vhCommunityItemMembersInjector = VhCommunityItem_MembersInjector.create(this.provideEndpointsProvider);
    this.frDrawerMembersInjector = FrDrawer_MembersInjector.create(this.provideEndpointsProvider);
    // ModelsModule bindings such as this one are uncached unless wrapped below. The presenters
    // that take them therefore ask the module each time they call get().
    this.provideGeoModelProvider = ModelsModule_ProvideGeoModelFactory.create(builder.modelsModule);
    this.bestTourGeoPresenterMembersInjector = BestTourGeoPresenter_MembersInjector.create(this.provideGeoModelProvider);
    this.provideUserModelProvider = ModelsModule_ProvideUserModelFactory.create(builder.modelsModule);
    this.provideProfileModelProvider = ModelsModule_ProvideProfileModelFactory.create(builder.modelsModule);
    // Mixes two uncached ModelsModule providers with the cached AccountData.
    this.profilePresenterImplMembersInjector = ProfilePresenterImpl_MembersInjector.create(this.provideUserModelProvider, this.provideProfileModelProvider, this.provideAccountDataProvider);
    // The following model and presenter injectors share the cached RoundmeApi. CloudTourModel also
    // takes Gson.
    this.drawerPresenterImplMembersInjector = DrawerPresenterImpl_MembersInjector.create(this.provideRoundMeApiProvider);
    this.userModelImplMembersInjector = UserModelImpl_MembersInjector.create(this.provideRoundMeApiProvider);
    this.cloudTourModelMembersInjector = CloudTourModel_MembersInjector.create(this.provideRoundMeApiProvider, this.providesGsonProvider);
    this.geoModelImplMembersInjector = GeoModelImpl_MembersInjector.create(this.provideRoundMeApiProvider);
    this.signInModelImplMembersInjector = SignInModelImpl_MembersInjector.create(this.provideRoundMeApiProvider);
    // Reuses the shared Gson and cookie store, but not the Roundme endpoints or REST adapter.
    // GeocoderModel then pairs it with the cached ApiKeys.
    this.provideGoogleApiProvider = DoubleCheck.provider(RoundmeModule_ProvideGoogleApiFactory.create(builder.roundmeModule, this.providesGsonProvider, this.provideCookieStoreProvider));
    this.provideApiKeysProvider = DoubleCheck.provider(RoundmeModule_ProvideApiKeysFactory.create(builder.roundmeModule));
    this.geocoderModelMembersInjector = GeocoderModel_MembersInjector.create(this.provideGoogleApiProvider, this.provideApiKeysProvider);
    this.collectionModelMembersInjector = CollectionModel_MembersInjector.create(this.provideRoundMeApiProvider);
    this.feedbackModelMembersInjector = FeedbackModel_MembersInjector.create(this.provideRoundMeApiProvider);
    // Account preferences are not cached. AccountData's injector and UserPrefsModelImpl's injector
    // each read them through this provider.
    this.provideAccountSpProvider = StubSharedPrefsModule_ProvideAccountSpFactory.create(builder.stubSharedPrefsModule, this.provideAppProvider);
    this.accountDataMembersInjector = AccountData_MembersInjector.create(this.providesGsonProvider, this.provideCookieStoreProvider, this.provideUserModelProvider, this.provideAccountSpProvider);
    this.categoryModelMembersInjector = CategoryModel_MembersInjector.create(this.provideRoundMeApiProvider);
    this.editorsGeoModelMembersInjector = EditorsGeoModel_MembersInjector.create(this.provideRoundMeApiProvider);
    this.profileModelImplMembersInjector = ProfileModelImpl_MembersInjector.create(this.provideRoundMeApiProvider);
    this.commentModelMembersInjector = CommentModel_MembersInjector.create(this.provideRoundMeApiProvider);
    this.halfStubbedProfileModelMembersInjector = HalfStubbedProfileModel_MembersInjector.create(this.provideRoundMeApiProvider);
    this.provideSignInModelProvider = ModelsModule_ProvideSignInModelFactory.create(builder.modelsModule);
    this.signInPresenterMembersInjector = SignInPresenter_MembersInjector.create(this.provideSignInModelProvider);
    this.provideBackendTourModelProvider = ModelsModule_ProvideBackendTourModelFactory.create(builder.modelsModule);
    // The hybrid model's factory receives the backend provider, so the backend provider must be
    // assigned first, as it is on the line above.
    this.provideHybridTourModelProvider = ModelsModule_ProvideHybridTourModelFactory.create(builder.modelsModule, this.provideBackendTourModelProvider);
    this.tourPresenterImplMembersInjector = TourPresenterImpl_MembersInjector.create(this.provideHybridTourModelProvider);
    this.userPresenterImplMembersInjector = UserPresenterImpl_MembersInjector.create(this.provideUserModelProvider);
    // A second ModelsModule binding for offline tours, of type OfflineTourListModel. Its only
    // consumer is LdrOfflineTour's injector.
    this.provideOfflineTourModelProvider2 = ModelsModule_ProvideOfflineTourModelFactory.create(builder.modelsModule);
    this.ldrOfflineTourMembersInjector = LdrOfflineTour_MembersInjector.create(this.provideOfflineTourModelProvider2);
    this.instructionSetMembersInjector = InstructionSet_MembersInjector.create(this.provideInstructionExecutorProvider);
    this.workersPoolMembersInjector = WorkersPool_MembersInjector.create(this.provideInstructionExecutorProvider, this.provideAppProvider);
    // Gives an OfflineTourEntity both the local and backend tour models, plus the tour storage and
    // the tour provider.
    this.offlineTourEntityMembersInjector = OfflineTourEntity_MembersInjector.create(this.provideLocalTourModelProvider, this.provideBackendTourModelProvider, this.provideTourOfflineStorageProvider, this.provideOfflineTourProvider);
    // The user-side chain mirrors the tour side: storage from App and AccountData, then a local
    // model on that storage, then a provider combining SyncManager, storage and model. All three
    // are cached.
    this.provideUserOfflineStorageProvider = DoubleCheck.provider(OfflineModule_ProvideUserOfflineStorageFactory.create(builder.offlineModule, this.provideAppProvider, this.provideAccountDataProvider));
    this.provideLocalUserModelProvider = DoubleCheck.provider(OfflineModule_ProvideLocalUserModelFactory.create(builder.offlineModule, this.provideUserOfflineStorageProvider));
    this.provideOfflineUserProvider = DoubleCheck.provider(OfflineModule_ProvideOfflineUserProviderFactory.create(builder.offlineModule, this.provideSyncManagerProvider, this.provideUserOfflineStorageProvider, this.provideLocalUserModelProvider));
    // Pairs the user-side objects with the uncached ProfileModel provider, in the same way the
    // tour entity pairs its objects with the backend tour model.
    this.offlineUserEntityMembersInjector = OfflineUserEntity_MembersInjector.create(this.provideLocalUserModelProvider, this.provideProfileModelProvider, this.provideUserOfflineStorageProvider, this.provideOfflineUserProvider);
    this.vhOfflineTourMembersInjector = VhOfflineTour_MembersInjector.create(this.provideInstructionExecutorProvider, this.provideSyncManagerProvider, this.provideTourOfflineStorageProvider, this.provideOfflineTourProvider);
    this.instructionServiceMembersInjector = InstructionService_MembersInjector.create(this.provideWorkersPoolProvider, this.provideInstructionExecutorProvider, this.provideOfflineTourProvider, this.provideOfflineUserProvider, this.provideAccountDataProvider);
    this.syncManagerImplMembersInjector = SyncManagerImpl_MembersInjector.create(this.provideSyncBlockerProvider, this.providerHandlerProvider);
    this.hybridTourModelMembersInjector = HybridTourModel_MembersInjector.create(this.provideOfflineTourProvider, this.providerHandlerProvider);
    this.localTourBuilderMembersInjector = LocalTourBuilder_MembersInjector.create(this.provideOfflineUserProvider, this.provideLocalTourModelProvider);
    // Takes both tour and user storages and providers along with the executor, SyncManager and the
    // OfflineModule tour model, so it can only come after the user chain above.
    this.tourMergerMembersInjector = TourMerger_MembersInjector.create(this.provideTourOfflineStorageProvider, this.provideOfflineTourProvider, this.provideUserOfflineStorageProvider, this.provideOfflineUserProvider, this.provideInstructionExecutorProvider, this.provideSyncManagerProvider, this.provideOfflineTourModelProvider);
    this.stubOfflineTourModelMembersInjector = StubOfflineTourModel_MembersInjector.create(this.provideRoundMeApiProvider, this.provideOfflineTourProvider);
    this.offlineTourModelImplMembersInjector = OfflineTourModelImpl_MembersInjector.create(this.provideRoundMeApiProvider);
    this.ldrUserTourLoaderMembersInjector = LdrUserTourLoader_MembersInjector.create(this.provideAppProvider, this.provideRoundMeApiProvider);
    // Wrapped in DoubleCheck, unlike the other ModelsModule bindings, so all of its consumers
    // share one UserPrefsModel.
    this.provideUserPrefsModelProvider = DoubleCheck.provider(ModelsModule_ProvideUserPrefsModelFactory.create(builder.modelsModule));
    this.offlineSettingsPresenterImplMembersInjector = OfflineSettingsPresenterImpl_MembersInjector.create(this.provideOfflineTourProvider, this.provideUserPrefsModelProvider);
    this.userPrefsModelImplMembersInjector = UserPrefsModelImpl_MembersInjector.create(this.provideAccountSpProvider);
    // NetworkBlock, UserBlock and NetworkBlockCompat each receive App and the cached preferences
    // model. The parameter order differs for UserBlock.
    this.networkBlockMembersInjector = NetworkBlock_MembersInjector.create(this.provideAppProvider, this.provideUserPrefsModelProvider);
    this.userBlockMembersInjector = UserBlock_MembersInjector.create(this.provideUserPrefsModelProvider, this.provideAppProvider);
    // Cached and built from Context. It is only read by initialize2, which is why initialize has
    // to complete before initialize2 runs.
    this.provideBatteryBlockerProvider = DoubleCheck.provider(OfflineModule_ProvideBatteryBlockerFactory.create(builder.offlineModule, this.provideContextProvider));
    this.notificationControllerMembersInjector = NotificationController_MembersInjector.create(this.provideOfflineTourProvider);
    this.networkBlockCompatMembersInjector = NetworkBlockCompat_MembersInjector.create(this.provideAppProvider, this.provideUserPrefsModelProvider);
    // Reuses the OfflineModule tour model rather than the ModelsModule one, together with both
    // offline providers and SyncManager.
    this.userTourPresenterImplMembersInjector = UserTourPresenterImpl_MembersInjector.create(this.provideOfflineTourModelProvider, this.provideOfflineTourProvider, this.provideOfflineUserProvider, this.provideSyncManagerProvider);
    this.acMainMembersInjector = AcMain_MembersInjector.create(this.provideAccountDataProvider, this.providePurchaseHelperProvider);
    this.frOfflineNoContentMembersInjector = FrOfflineNoContent_MembersInjector.create(this.providePurchaseHelperProvider);
    // The injectors here only capture provider references. No objects are built until a get() or
    // an injectMembers call happens later.
    this.searchOfflineTourModelMembersInjector = SearchOfflineTourModel_MembersInjector.create(this.provideOfflineTourProvider);
  }

  /**
   * Every provider passed here is assigned in initialize. Calling this method first would hand the
   * two injectors null references.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {
    this.backgroundSyncMembersInjector = BackgroundSync_MembersInjector.create(this.provideSyncManagerProvider, this.provideOfflineUserProvider, this.provideAccountDataProvider, this.provideInstructionExecutorProvider, this.provideBatteryBlockerProvider);
    this.frOfflineTourCollectionMembersInjector = FrOfflineTourCollection_MembersInjector.create(this.provideAppProvider, this.provideSyncManagerProvider);
  }

  /**
   * Cached, so every call returns the same RoundmeEndpoints instance for this component.
   */
  @Override
  public RoundmeEndpoints getEndpoints() {
    return provideEndpointsProvider.get();
  }

  @Override
  public Gson getGson() {
    return providesGsonProvider.get();
  }

  /**
   * Cached, so repeated calls return one GsonUtils. Nothing else in this component consumes it.
   */
  @Override
  public GsonUtils getGsonUtils() {
    return providesGsonUtilsProvider.get();
  }

  /**
   * Uncached, so each call is answered by RoundmeModule's provider method afresh.
   */
  @Override
  public Handler getHandler() {
    return providerHandlerProvider.get();
  }

  @Override
  public RoundmeApi getApi() {
    return provideRoundMeApiProvider.get();
  }

  /**
   * Each call goes through BestNewPresenter_Factory with no caching here. Callers should keep the
   * returned presenter if they need the same one again.
   */
  @Override
  public BestNewPresenter getBestNewPresenter() {
    return bestNewPresenterProvider.get();
  }

  @Override
  public RecentPresenter getRecentPresenter() {
    return recentPresenterProvider.get();
  }

  @Override
  public CollectionsPresenter getCollectionsPresenter() {
    return collectionsPresenterProvider.get();
  }

  /**
   * Uses the no-op injector, so the AcViewer passed in is left unchanged.
   */
  @Override
  public void inject(AcViewer AcViewer) {
    MembersInjectors.<AcViewer>noOp().injectMembers(AcViewer);
  }

  /**
   * Not cached. Each call goes back to PresenterModule, as do the other three search and geo
   * presenter methods.
   */
  @Override
  public TourSearchPagedPresenterImpl createSearchPresenter() {
    return provideSearchPresenterProvider.get();
  }

  @Override
  public GeoPresenter<Tour> createSearchGeoPresenter() {
    return provideSearchGeoPresenterProvider.get();
  }

  /**
   * Returns the cached tour storage, the same instance used by the offline list presenter,
   * OfflineTourEntity, VhOfflineTour and TourMerger.
   */
  @Override
  public OfflineStorage getTourOfflineStorage() {
    return provideTourOfflineStorageProvider.get();
  }

  /**
   * For presenters created outside this component, this applies the same seven-field injection
   * that the factory applies to presenters returned by getOfflineTourListPresenter.
   */
  @Override
  public void inject(OfflineTourListPresenterImpl OfflineTourListPresenterImpl) {
    offlineTourListPresenterImplMembersInjector.injectMembers(OfflineTourListPresenterImpl);
  }

  /**
   * Not cached. Each call reaches OfflineTourListPresenterImpl_Factory, which holds the injector
   * and three providers set up in initialize.
   */
  @Override
  public OfflineTourListPresenterImpl getOfflineTourListPresenter() {
    return offlineTourListPresenterImplProvider.get();
  }

  @Override
  public TourSearchPagedPresenterImpl createOfflineSearchPresenter() {
    return provideOfflineSearchPresenterProvider.get();
  }

  @Override
  public GeoPresenter<Tour> createOfflineSearchGeoPresenter() {
    return provideOfflineSearchGeoPresenterProvider.get();
  }

  /**
   * Returns the cached pool that OfflineModule produced. inject(WorkersPool) is a separate path
   * that fills a given pool's executor and App fields.
   */
  @Override
  public WorkersPool getWorkersPool() {
    return provideWorkersPoolProvider.get();
  }

  @Override
  public void inject(FrInfo FrInfo) {
    frInfoMembersInjector.injectMembers(FrInfo);
  }

  @Override
  public void inject(PgImage PgImage) {
    pgImageMembersInjector.injectMembers(PgImage);
  }

  @Override
  public void inject(VhUserFeedItem VhUserFeedItem) {
    vhUserFeedItemMembersInjector.injectMembers(VhUserFeedItem);
  }

  @Override
  public void inject(HdrTourInfo HdrTourInfo) {
    hdrTourInfoMembersInjector.injectMembers(HdrTourInfo);
  }

  /**
   * Fills two fields, the endpoints and the endpoints SharedPreferences. Each of the other view
   * injectors fills only the endpoints.
   */
  @Override
  public void inject(FrDevSettings frDevSettings) {
    frDevSettingsMembersInjector.injectMembers(frDevSettings);
  }

  @Override
  public void inject(ImageUtils ImageUtils) {
    imageUtilsMembersInjector.injectMembers(ImageUtils);
  }

  /**
   * Uses the no-op injector, so VrView gets nothing from this component.
   */
  @Override
  public void inject(VrView VrView) {
    MembersInjectors.<VrView>noOp().injectMembers(VrView);
  }

  @Override
  public void inject(FrProfile FrProfile) {
    frProfileMembersInjector.injectMembers(FrProfile);
  }

  @Override
  public void inject(VhCommunityItem VhCommunityItem) {
    vhCommunityItemMembersInjector.injectMembers(VhCommunityItem);
  }

  @Override
  public void inject(FrDrawer FrDrawer) {
    frDrawerMembersInjector.injectMembers(FrDrawer);
  }

  @Override
  public void inject(BestTourGeoPresenter BestTourGeoPresenter) {
    bestTourGeoPresenterMembersInjector.injectMembers(BestTourGeoPresenter);
  }

  @Override
  public void inject(ProfilePresenterImpl ProfilePresenterImpl) {
    profilePresenterImplMembersInjector.injectMembers(ProfilePresenterImpl);
  }

  @Override
  public void inject(DrawerPresenterImpl DrawerPresenterImpl) {
    drawerPresenterImplMembersInjector.injectMembers(DrawerPresenterImpl);
  }

  @Override
  public void inject(UserModelImpl UserModelImpl) {
    userModelImplMembersInjector.injectMembers(UserModelImpl);
  }

  @Override
  public void inject(CloudTourModel CloudTourModel) {
    cloudTourModelMembersInjector.injectMembers(CloudTourModel);
  }

  @Override
  public void inject(GeoModelImpl GeoModelImpl) {
    geoModelImplMembersInjector.injectMembers(GeoModelImpl);
  }

  /**
   * Uses the no-op injector, as the SearchCommunityModel overload below does, so neither search
   * model receives any fields.
   */
  @Override
  public void inject(SearchTourListModelImpl SearchTourListModelImpl) {
    MembersInjectors.<SearchTourListModelImpl>noOp().injectMembers(SearchTourListModelImpl);
  }

  @Override
  public void inject(SearchCommunityModel SearchCommunityModel) {
    MembersInjectors.<SearchCommunityModel>noOp().injectMembers(SearchCommunityModel);
  }

  @Override
  public void inject(SignInModelImpl SignInModelImpl) {
    signInModelImplMembersInjector.injectMembers(SignInModelImpl);
  }

  @Override
  public void inject(GeocoderModel GeocoderModel) {
    geocoderModelMembersInjector.injectMembers(GeocoderModel);
  }

  @Override
  public void inject(CollectionModel CollectionModel) {
    collectionModelMembersInjector.injectMembers(CollectionModel);
  }

  @Override
  public void inject(FeedbackModel FeedbackModel) {
    feedbackModelMembersInjector.injectMembers(FeedbackModel);
  }

  /**
   * Fills fields on whatever AccountData is passed in. It does not replace or touch the cached
   * instance that getAccountData returns.
   */
  @Override
  public void inject(AccountData AccountData) {
    accountDataMembersInjector.injectMembers(AccountData);
  }

  @Override
  public void inject(CategoryModel CategoryModel) {
    categoryModelMembersInjector.injectMembers(CategoryModel);
  }

  @Override
  public void inject(EditorsGeoModel EditorsGeoModel) {
    editorsGeoModelMembersInjector.injectMembers(EditorsGeoModel);
  }

  @Override
  public void inject(ProfileModelImpl ProfileModelImpl) {
    profileModelImplMembersInjector.injectMembers(ProfileModelImpl);
  }

  @Override
  public void inject(CommentModel CommentModel) {
    commentModelMembersInjector.injectMembers(CommentModel);
  }

  @Override
  public void inject(HalfStubbedProfileModel HalfStubbedProfileModel) {
    halfStubbedProfileModelMembersInjector.injectMembers(HalfStubbedProfileModel);
  }

  @Override
  public void inject(SignInPresenter SignInPresenter) {
    signInPresenterMembersInjector.injectMembers(SignInPresenter);
  }

  @Override
  public void inject(TourPresenterImpl TourPresenterImpl) {
    tourPresenterImplMembersInjector.injectMembers(TourPresenterImpl);
  }

  @Override
  public void inject(UserPresenterImpl UserPresenterImpl) {
    userPresenterImplMembersInjector.injectMembers(UserPresenterImpl);
  }

  @Override
  public void inject(LdrOfflineTour LdrOfflineTour) {
    ldrOfflineTourMembersInjector.injectMembers(LdrOfflineTour);
  }

  @Override
  public void inject(InstructionSet InstructionSet) {
    instructionSetMembersInjector.injectMembers(InstructionSet);
  }

  /**
   * Uses the executor and App providers. It is independent of the cached WorkersPool that
   * getWorkersPool returns.
   */
  @Override
  public void inject(WorkersPool WorkersPool) {
    workersPoolMembersInjector.injectMembers(WorkersPool);
  }

  @Override
  public void inject(OfflineTourEntity OfflineTourEntity) {
    offlineTourEntityMembersInjector.injectMembers(OfflineTourEntity);
  }

  @Override
  public void inject(OfflineUserEntity OfflineUserEntity) {
    offlineUserEntityMembersInjector.injectMembers(OfflineUserEntity);
  }

  @Override
  public void inject(VhOfflineTour VhOfflineTour) {
    vhOfflineTourMembersInjector.injectMembers(VhOfflineTour);
  }

  @Override
  public void inject(InstructionService InstructionService) {
    instructionServiceMembersInjector.injectMembers(InstructionService);
  }

  /**
   * Gives SyncManagerImpl the cached sync blocker and the uncached Handler provider.
   */
  @Override
  public void inject(SyncManagerImpl SyncManagerImpl) {
    syncManagerImplMembersInjector.injectMembers(SyncManagerImpl);
  }

  /**
   * Gives HybridTourModel the cached offline tour provider and the Handler.
   */
  @Override
  public void inject(HybridTourModel HybridTourModel) {
    hybridTourModelMembersInjector.injectMembers(HybridTourModel);
  }

  @Override
  public void inject(LocalTourBuilder LocalTourBuilder) {
    localTourBuilderMembersInjector.injectMembers(LocalTourBuilder);
  }

  @Override
  public void inject(TourMerger TourMerger) {
    tourMergerMembersInjector.injectMembers(TourMerger);
  }

  @Override
  public void inject(StubOfflineTourModel StubOfflineTourModel) {
    stubOfflineTourModelMembersInjector.injectMembers(StubOfflineTourModel);
  }

  @Override
  public void inject(OfflineTourModelImpl OfflineTourModelImpl) {
    offlineTourModelImplMembersInjector.injectMembers(OfflineTourModelImpl);
  }

  @Override
  public void inject(LdrUserTourLoader LdrUserTourLoader) {
    ldrUserTourLoaderMembersInjector.injectMembers(LdrUserTourLoader);
  }

  @Override
  public void inject(OfflineSettingsPresenterImpl OfflineSettingsPresenterImpl) {
    offlineSettingsPresenterImplMembersInjector.injectMembers(OfflineSettingsPresenterImpl);
  }

  @Override
  public void inject(UserPrefsModelImpl UserPrefsModelImpl) {
    userPrefsModelImplMembersInjector.injectMembers(UserPrefsModelImpl);
  }

  @Override
  public void inject(NetworkBlock NetworkBlock) {
    networkBlockMembersInjector.injectMembers(NetworkBlock);
  }

  @Override
  public void inject(UserBlock UserBlock) {
    userBlockMembersInjector.injectMembers(UserBlock);
  }

  @Override
  public void inject(NotificationController NotificationController) {
    notificationControllerMembersInjector.injectMembers(NotificationController);
  }

  @Override
  public void inject(NetworkBlockCompat NetworkBlockCompat) {
    networkBlockCompatMembersInjector.injectMembers(NetworkBlockCompat);
  }

  @Override
  public void inject(UserTourPresenterImpl UserTourPresenterImpl) {
    userTourPresenterImplMembersInjector.injectMembers(UserTourPresenterImpl);
  }

  @Override
  public void inject(AcMain AcMain) {
    acMainMembersInjector.injectMembers(AcMain);
  }

  @Override
  public void inject(FrOfflineNoContent FrOfflineNoContent) {
    frOfflineNoContentMembersInjector.injectMembers(FrOfflineNoContent);
  }

  @Override
  public void inject(SearchOfflineTourModel SearchOfflineTourModel) {
    searchOfflineTourModelMembersInjector.injectMembers(SearchOfflineTourModel);
  }

  /**
   * Gives BackgroundSync the SyncManager, the offline user provider, AccountData, the executor and
   * the battery blocker, all of them cached.
   */
  @Override
  public void inject(BackgroundSync BackgroundSync) {
    backgroundSyncMembersInjector.injectMembers(BackgroundSync);
  }

  @Override
  public void inject(FrOfflineTourCollection FrOfflineTourCollection) {
    frOfflineTourCollectionMembersInjector.injectMembers(FrOfflineTourCollection);
  }

  /**
   * Returns the single cached AccountData created from App.
   */
  @Override
  public AccountData getAccountData() {
    return provideAccountDataProvider.get();
  }

  /**
   * Fields are package-private and left null until set. build decides which of them may still be
   * null at that point.
   */
  public static final class Builder {
    EndpointsModule endpointsModule;

    OfflineModule offlineModule;

    PresenterModule presenterModule;

    RoundmeModule roundmeModule;

    StubLoaderModule stubLoaderModule;

    StubSharedPrefsModule stubSharedPrefsModule;

    ModelsModule modelsModule;

    /**
     * Package-private, so outside the package the builder() factory method is the only way to get
     * a Builder.
     */
    Builder() {
    }

    /**
     * Calling build twice on one builder yields two separate components, each with its own cached
     * singletons, although both share the same module objects.
     */
    public ComponentFactory.StubComponent build() {
      // Checked before EndpointsModule, so when both required modules are missing the exception
      // names RoundmeModule.
      if (roundmeModule == null) {
        throw new IllegalStateException(RoundmeModule.class.getCanonicalName() + " must be set");
      }
      // An unset optional module is replaced by a new default instance, the same treatment that
      // stubLoaderModule, offlineModule, presenterModule and modelsModule get below.
      if (stubSharedPrefsModule == null) {
        this.stubSharedPrefsModule = new StubSharedPrefsModule();
      }
      if (endpointsModule == null) {
        throw new IllegalStateException(EndpointsModule.class.getCanonicalName() + " must be set");
      }
      if (stubLoaderModule == null) {
        this.stubLoaderModule = new StubLoaderModule();
      }
      if (offlineModule == null) {
        this.offlineModule = new OfflineModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (modelsModule == null) {
        this.modelsModule = new ModelsModule();
      }
      // The component reads the module fields only during its own construction. Changing them on
      // this builder afterwards affects only later build calls.
      return new DaggerComponentFactory_StubComponent(this);
    }

    /**
     * Each setter replaces any earlier value and returns this, so calls can be chained. A null
     * argument makes Preconditions.checkNotNull throw a NullPointerException instead of being
     * stored.
     */
    public Builder roundmeModule(RoundmeModule roundmeModule) {
      this.roundmeModule = Preconditions.checkNotNull(roundmeModule);
      return this;
    }

    public Builder endpointsModule(EndpointsModule endpointsModule) {
      this.endpointsModule = Preconditions.checkNotNull(endpointsModule);
      return this;
    }

    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder modelsModule(ModelsModule modelsModule) {
      this.modelsModule = Preconditions.checkNotNull(modelsModule);
      return this;
    }

    public Builder stubLoaderModule(StubLoaderModule stubLoaderModule) {
      this.stubLoaderModule = Preconditions.checkNotNull(stubLoaderModule);
      return this;
    }

    /**
     * Setting this module explicitly stops build from creating a default StubSharedPrefsModule.
     */
    public Builder stubSharedPrefsModule(StubSharedPrefsModule stubSharedPrefsModule) {
      this.stubSharedPrefsModule = Preconditions.checkNotNull(stubSharedPrefsModule);
      return this;
    }

    public Builder offlineModule(OfflineModule offlineModule) {
      this.offlineModule = Preconditions.checkNotNull(offlineModule);
      return this;
    }
  }
}
