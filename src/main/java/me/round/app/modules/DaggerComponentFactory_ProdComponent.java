/*
 * Wires the production dependency graph: the constructor turns the builder's modules into a
 * Provider or MembersInjector for each binding, and the getters and inject methods delegate to
 * those. Construction creates no application objects; they appear only when a getter, another
 * provider or an injector calls get(). A provider wrapped in DoubleCheck.provider creates its
 * value on the first get() and returns that same instance afterwards, so it is shared by every
 * dependent. Unwrapped providers defer to their factory on every call. initialize must run before
 * initialize2, and each provider field must be assigned before a later line passes it on.
 */
package me.round.app.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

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

public final class DaggerComponentFactory_ProdComponent implements ComponentFactory.ProdComponent {
  /**
   * Scoped App from RoundmeModule, fetched once and reused by the preferences, cookie-store,
   * account-data, storage and other providers built from it.
   */
  private Provider<App> provideAppProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() asks SharedPrefsModule again. It is read by the
   * cached endpoints provider, which calls it only on its first get(), and by the FrDevSettings
   * injector on every injection.
   */
  private Provider<SharedPreferences> provideEnpointsSpProvider;

  private Provider<RoundmeEndpoints> provideEndpointsProvider;

  private Provider<Gson> providesGsonProvider;

  private Provider<GsonUtils> providesGsonUtilsProvider;

  /**
   * Unscoped Handler binding: getHandler and the injectors that take it (offline-list presenter,
   * SyncManagerImpl, HybridTourModel) each receive whatever RoundmeModule returns on that call.
   * This component keeps no handler instance of its own.
   */
  private Provider<Handler> providerHandlerProvider;

  private Provider<CookieStore> provideCookieStoreProvider;

  /**
   * Scoped REST adapter built from the shared Gson, endpoints and cookie store. The scoped
   * RoundmeApi provider reads it once.
   */
  private Provider<RestAdapter> provideRoundMeRESTAdapterProvider;

  private Provider<RoundmeApi> provideRoundMeApiProvider;

  private Provider<TourLoader> provideBestNewLoaderProvider;

  /**
   * Unscoped factory: every get() constructs a new BestNewPresenter around a loader obtained from
   * LoaderModule on that call. The recent and collections presenter providers below behave the
   * same way.
   */
  private Provider<BestNewPresenter> bestNewPresenterProvider;

  private Provider<TourLoader> provideRecentLoaderProvider;

  private Provider<RecentPresenter> recentPresenterProvider;

  private Provider<PageLoader<TourCollection>> provideCollectionsProvider;

  private Provider<CollectionsPresenter> collectionsPresenterProvider;

  private Provider<SharedPreferences> provideAccountSpProvider;

  private Provider<AccountData> provideAccountDataProvider;

  /**
   * Tour storage and the user storage field further down share the OfflineStorage type but are
   * separate providers. Each caches its own result, built from the App and AccountData.
   */
  private Provider<OfflineStorage> provideTourOfflineStorageProvider;

  private Provider<InstructionExecutor> provideInstructionExecutorProvider;

  /**
   * OfflineModule's OfflineTourModel binding, unscoped. It feeds the offline-list presenter,
   * TourMerger and UserTourPresenterImpl injectors and is a different binding from
   * provideOfflineTourModelProvider2.
   */
  private Provider<OfflineTourModel> provideOfflineTourModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<SyncBlock> provideSyncBlockerProvider;

  private Provider<PurchaseHelper> providePurchaseHelperProvider;

  /**
   * Sets seven members on an OfflineTourListPresenterImpl. The presenter's factory applies it to
   * instances it constructs, and inject(OfflineTourListPresenterImpl) applies it to instances
   * built elsewhere.
   */
  private MembersInjector<OfflineTourListPresenterImpl> offlineTourListPresenterImplMembersInjector;

  private Provider<SyncManager> provideSyncManagerProvider;

  private Provider<OfflineTourLoader> provideOfflineLoaderProvider;

  private Provider<LocalTourModel> provideLocalTourModelProvider;

  private Provider<OfflineTourProvider> provideOfflineTourProvider;

  private Provider<OfflineTourListPresenterImpl> offlineTourListPresenterImplProvider;

  /**
   * The four search presenter providers are unscoped, so each create method hands back what
   * PresenterModule produces on that call.
   */
  private Provider<TourSearchPagedPresenterImpl> provideSearchPresenterProvider;

  private Provider<TourSearchPagedPresenterImpl> provideOfflineSearchPresenterProvider;

  private Provider<GeoPresenter<Tour>> provideSearchGeoPresenterProvider;

  private Provider<GeoPresenter<Tour>> provideOfflineSearchGeoPresenterProvider;

  private Provider<OfflineStorage> provideUserOfflineStorageProvider;

  private Provider<LocalUserModel> provideLocalUserModelProvider;

  private Provider<OfflineUserProvider> provideOfflineUserProvider;

  private Provider<WorkersPool> provideWorkersPoolProvider;

  /**
   * ModelsModule's OfflineTourListModel binding, used only by the LdrOfflineTour injector. Despite
   * the similar name it has a different type and module from provideOfflineTourModelProvider.
   */
  private Provider<OfflineTourListModel> provideOfflineTourModelProvider2;

  private Provider<UserModel> provideUserModelProvider;

  private Provider<ProfileModel> provideProfileModelProvider;

  /**
   * Members injectors fill in the injected members of objects the caller has already constructed.
   * Each reads its providers at injection time, so scoped dependencies are shared with every other
   * consumer.
   */
  private MembersInjector<ProfilePresenterImpl> profilePresenterImplMembersInjector;

  private MembersInjector<DrawerPresenterImpl> drawerPresenterImplMembersInjector;

  private MembersInjector<UserModelImpl> userModelImplMembersInjector;

  private MembersInjector<CloudTourModel> cloudTourModelMembersInjector;

  private MembersInjector<GeoModelImpl> geoModelImplMembersInjector;

  private MembersInjector<SignInModelImpl> signInModelImplMembersInjector;

  private Provider<GoogleApi> provideGoogleApiProvider;

  private Provider<ApiKeys> provideApiKeysProvider;

  private MembersInjector<GeocoderModel> geocoderModelMembersInjector;

  private MembersInjector<CollectionModel> collectionModelMembersInjector;

  private MembersInjector<FeedbackModel> feedbackModelMembersInjector;

  private MembersInjector<AccountData> accountDataMembersInjector;

  private MembersInjector<CategoryModel> categoryModelMembersInjector;

  private MembersInjector<EditorsGeoModel> editorsGeoModelMembersInjector;

  private MembersInjector<ProfileModelImpl> profileModelImplMembersInjector;

  private MembersInjector<CommentModel> commentModelMembersInjector;

  private MembersInjector<HalfStubbedProfileModel> halfStubbedProfileModelMembersInjector;

  private Provider<SignInModel> provideSignInModelProvider;

  private MembersInjector<SignInPresenter> signInPresenterMembersInjector;

  /**
   * Backend and hybrid tour models are unscoped: each hybrid get() first obtains a backend model
   * from this provider and hands it to ModelsModule.
   */
  private Provider<TourModel> provideBackendTourModelProvider;

  private Provider<TourModel> provideHybridTourModelProvider;

  private MembersInjector<TourPresenterImpl> tourPresenterImplMembersInjector;

  private MembersInjector<UserPresenterImpl> userPresenterImplMembersInjector;

  private MembersInjector<LdrOfflineTour> ldrOfflineTourMembersInjector;

  private MembersInjector<WorkersPool> workersPoolMembersInjector;

  private MembersInjector<InstructionSet> instructionSetMembersInjector;

  private MembersInjector<OfflineTourEntity> offlineTourEntityMembersInjector;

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
   * Scoped, so the offline settings presenter, NetworkBlock, NetworkBlockCompat and UserBlock
   * injectors all supply the same UserPrefsModel instance.
   */
  private Provider<UserPrefsModel> provideUserPrefsModelProvider;

  private MembersInjector<OfflineSettingsPresenterImpl> offlineSettingsPresenterImplMembersInjector;

  private MembersInjector<UserPrefsModelImpl> userPrefsModelImplMembersInjector;

  private MembersInjector<NetworkBlock> networkBlockMembersInjector;

  private MembersInjector<UserBlock> userBlockMembersInjector;

  private MembersInjector<NotificationController> notificationControllerMembersInjector;

  private MembersInjector<NetworkBlockCompat> networkBlockCompatMembersInjector;

  private MembersInjector<UserTourPresenterImpl> userTourPresenterImplMembersInjector;

  private MembersInjector<AcMain> acMainMembersInjector;

  private MembersInjector<FrOfflineNoContent> frOfflineNoContentMembersInjector;

  private MembersInjector<SearchOfflineTourModel> searchOfflineTourModelMembersInjector;

  /**
   * Assigned last in initialize because initialize2 passes it to the BackgroundSync injector.
   */
  private Provider<BatteryBlock> provideBatteryBlockerProvider;

  private MembersInjector<BackgroundSync> backgroundSyncMembersInjector;

  private MembersInjector<FrOfflineTourCollection> frOfflineTourCollectionMembersInjector;

  private MembersInjector<FrInfo> frInfoMembersInjector;

  private MembersInjector<PgImage> pgImageMembersInjector;

  private MembersInjector<VhUserFeedItem> vhUserFeedItemMembersInjector;

  private MembersInjector<HdrTourInfo> hdrTourInfoMembersInjector;

  private MembersInjector<FrDevSettings> frDevSettingsMembersInjector;

  private MembersInjector<ImageUtils> imageUtilsMembersInjector;

  private MembersInjector<FrProfile> frProfileMembersInjector;

  private MembersInjector<VhCommunityItem> vhCommunityItemMembersInjector;

  private MembersInjector<FrDrawer> frDrawerMembersInjector;

  private Provider<GeoModel> provideGeoModelProvider;

  private MembersInjector<BestTourGeoPresenter> bestTourGeoPresenterMembersInjector;

  /**
   * The assert runs only with assertions enabled; otherwise a null builder fails with
   * NullPointerException at the first builder field read in initialize. initialize2 uses fields
   * that initialize assigns, so the two calls cannot be swapped.
   */
  DaggerComponentFactory_ProdComponent(DaggerComponentFactory_ProdComponent$Builder builder) {  
    assert builder != null;
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Starting point for a component: set RoundmeModule and EndpointsModule on the returned builder,
   * then call build().
   */
  public static DaggerComponentFactory_ProdComponent$Builder builder() {  
    return new DaggerComponentFactory_ProdComponent$Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final DaggerComponentFactory_ProdComponent$Builder builder) {  
    // Assigned first because many later providers take it as an argument. A provider field passed
    // before it is assigned would be captured as null, and the dependent would fail on its first
    // get().
    this.provideAppProvider = DoubleCheck.provider(RoundmeModule_ProvideAppFactory.create(builder.roundmeModule));
    this.provideEnpointsSpProvider = SharedPrefsModule_ProvideEnpointsSpFactory.create(builder.sharedPrefsModule, provideAppProvider);
    // Endpoints are cached, so the preferences provider is consulted only during the first get().
    // A later getEndpoints call returns that first RoundmeEndpoints, whatever the preferences
    // would yield by then.
    this.provideEndpointsProvider = DoubleCheck.provider(EndpointsModule_ProvideEndpointsFactory.create(builder.endpointsModule, provideEnpointsSpProvider));
    this.providesGsonProvider = DoubleCheck.provider(RoundmeModule_ProvidesGsonFactory.create(builder.roundmeModule));
    this.providesGsonUtilsProvider = DoubleCheck.provider(RoundmeModule_ProvidesGsonUtilsFactory.create(builder.roundmeModule));
    this.providerHandlerProvider = RoundmeModule_ProviderHandlerFactory.create(builder.roundmeModule);
    this.provideCookieStoreProvider = DoubleCheck.provider(RoundmeModule_ProvideCookieStoreFactory.create(builder.roundmeModule, provideAppProvider));
    // Depends on three scoped providers assigned just above. The first getApi call builds Gson,
    // the endpoints (through App and the endpoints preferences) and the cookie store (through
    // App), then this adapter, then the RoundmeApi.
    this.provideRoundMeRESTAdapterProvider = DoubleCheck.provider(RoundmeModule_ProvideRoundMeRESTAdapterFactory.create(builder.roundmeModule, providesGsonProvider, provideEndpointsProvider, provideCookieStoreProvider));
    this.provideRoundMeApiProvider = DoubleCheck.provider(RoundmeModule_ProvideRoundMeApiFactory.create(builder.roundmeModule, provideRoundMeRESTAdapterProvider));
    this.provideBestNewLoaderProvider = LoaderModule_ProvideBestNewLoaderFactory.create(builder.loaderModule);
    // noOp() means the factory sets no members after construction; the loader provider is its only
    // dependency.
    this.bestNewPresenterProvider = BestNewPresenter_Factory.create(MembersInjectors.<BestNewPresenter>noOp(), provideBestNewLoaderProvider);
    this.provideRecentLoaderProvider = LoaderModule_ProvideRecentLoaderFactory.create(builder.loaderModule);
    this.recentPresenterProvider = RecentPresenter_Factory.create(MembersInjectors.<RecentPresenter>noOp(), provideRecentLoaderProvider);
    this.provideCollectionsProvider = LoaderModule_ProvideCollectionsFactory.create(builder.loaderModule);
    this.collectionsPresenterProvider = CollectionsPresenter_Factory.create(MembersInjectors.<CollectionsPresenter>noOp(), provideCollectionsProvider);
    // Scoped AccountData comes from RoundmeModule given the App. accountDataMembersInjector acts
    // only when inject(AccountData) is called.
    this.provideAccountDataProvider = DoubleCheck.provider(RoundmeModule_ProvideAccountDataFactory.create(builder.roundmeModule, provideAppProvider));
    // Tour storage needs both App and AccountData, so both providers must already be assigned.
    this.provideTourOfflineStorageProvider = DoubleCheck.provider(OfflineModule_ProvideTourOfflineStorageFactory.create(builder.offlineModule, provideAppProvider, provideAccountDataProvider));
    this.provideInstructionExecutorProvider = DoubleCheck.provider(OfflineModule_ProvideInstructionExecutorFactory.create(builder.offlineModule, provideAppProvider));
    this.provideOfflineTourModelProvider = OfflineModule_ProvideOfflineTourModelFactory.create(builder.offlineModule);
    this.provideContextProvider = RoundmeModule_ProvideContextFactory.create(builder.roundmeModule);
    this.provideSyncBlockerProvider = DoubleCheck.provider(OfflineModule_ProvideSyncBlockerFactory.create(builder.offlineModule, provideContextProvider));
    this.providePurchaseHelperProvider = DoubleCheck.provider(OfflineModule_ProvidePurchaseHelperFactory.create(builder.offlineModule, provideAppProvider));
    // Must be assigned before offlineTourListPresenterImplProvider, which receives this injector
    // as its first argument.
    this.offlineTourListPresenterImplMembersInjector = OfflineTourListPresenterImpl_MembersInjector.create(provideTourOfflineStorageProvider, provideInstructionExecutorProvider, provideOfflineTourModelProvider, provideSyncBlockerProvider, providerHandlerProvider, provideAccountDataProvider, providePurchaseHelperProvider);
    // Scoped sync manager built from the scoped instruction executor. It feeds the offline tour
    // and offline user providers, so it has to come before both.
    this.provideSyncManagerProvider = DoubleCheck.provider(OfflineModule_ProvideSyncManagerFactory.create(builder.offlineModule, provideInstructionExecutorProvider));
    this.provideOfflineLoaderProvider = LoaderModule_ProvideOfflineLoaderFactory.create(builder.loaderModule);
    this.provideLocalTourModelProvider = DoubleCheck.provider(OfflineModule_ProvideLocalTourModelFactory.create(builder.offlineModule, provideTourOfflineStorageProvider));
    // Scoped offline tour provider built from the sync manager, tour storage and local tour model,
    // all assigned above. Many injectors below share this one instance.
    this.provideOfflineTourProvider = DoubleCheck.provider(OfflineModule_ProvideOfflineTourProviderFactory.create(builder.offlineModule, provideSyncManagerProvider, provideTourOfflineStorageProvider, provideLocalTourModelProvider));
    // Each get() constructs a new presenter from the sync manager, offline loader and offline tour
    // provider, then runs the members injector. Scoped arguments are shared, while the offline
    // loader is requested from LoaderModule again each time.
    this.offlineTourListPresenterImplProvider = OfflineTourListPresenterImpl_Factory.create(offlineTourListPresenterImplMembersInjector, provideSyncManagerProvider, provideOfflineLoaderProvider, provideOfflineTourProvider);
    this.provideSearchPresenterProvider = PresenterModule_ProvideSearchPresenterFactory.create(builder.presenterModule);
    this.provideOfflineSearchPresenterProvider = PresenterModule_ProvideOfflineSearchPresenterFactory.create(builder.presenterModule);
    this.provideSearchGeoPresenterProvider = PresenterModule_ProvideSearchGeoPresenterFactory.create(builder.presenterModule);
    this.provideOfflineSearchGeoPresenterProvider = PresenterModule_ProvideOfflineSearchGeoPresenterFactory.create(builder.presenterModule);
    // Scoped workers pool that needs nothing but OfflineModule. inject(WorkersPool) separately
    // supplies the instruction executor and App to a pool instance.
    this.provideWorkersPoolProvider = DoubleCheck.provider(OfflineModule_ProvideWorkersPoolFactory.create(builder.offlineModule));
    // These view and utility injectors take only the scoped endpoints provider (FrDevSettings also
    // the endpoints preferences), so all of them read one RoundmeEndpoints instance.
    this.frInfoMembersInjector = FrInfo_MembersInjector.create(provideEndpointsProvider);
    this.pgImageMembersInjector = PgImage_MembersInjector.create(provideEndpointsProvider);
    this.vhUserFeedItemMembersInjector = VhUserFeedItem_MembersInjector.create(provideEndpointsProvider);
    this.hdrTourInfoMembersInjector = HdrTourInfo_MembersInjector.create(provideEndpointsProvider);
    this.frDevSettingsMembersInjector = FrDevSettings_MembersInjector.create(provideEndpointsProvider, provideEnpointsSpProvider);
    this.imageUtilsMembersInjector = ImageUtils_MembersInjector.create(provideEndpointsProvider);
    this.frProfileMembersInjector = FrProfile_MembersInjector.create(provideEndpointsProvider);
    this.vhCommunityItemMembersInjector = VhCommunityItem_MembersInjector.create(provideEndpointsProvider);
    this.frDrawerMembersInjector = FrDrawer_MembersInjector.create(provideEndpointsProvider);
    // Unscoped GeoModel from ModelsModule: each BestTourGeoPresenter injection asks the module
    // again.
    this.provideGeoModelProvider = ModelsModule_ProvideGeoModelFactory.create(builder.modelsModule);
    this.bestTourGeoPresenterMembersInjector = BestTourGeoPresenter_MembersInjector.create(provideGeoModelProvider);
    this.provideUserModelProvider = ModelsModule_ProvideUserModelFactory.create(builder.modelsModule);
    this.provideProfileModelProvider = ModelsModule_ProvideProfileModelFactory.create(builder.modelsModule);
    // Profile presenters receive unscoped user and profile models but the shared AccountData.
    this.profilePresenterImplMembersInjector = ProfilePresenterImpl_MembersInjector.create(provideUserModelProvider, provideProfileModelProvider, provideAccountDataProvider);
    this.drawerPresenterImplMembersInjector = DrawerPresenterImpl_MembersInjector.create(provideRoundMeApiProvider);
    this.userModelImplMembersInjector = UserModelImpl_MembersInjector.create(provideRoundMeApiProvider);
    this.cloudTourModelMembersInjector = CloudTourModel_MembersInjector.create(provideRoundMeApiProvider, providesGsonProvider);
    this.geoModelImplMembersInjector = GeoModelImpl_MembersInjector.create(provideRoundMeApiProvider);
    this.signInModelImplMembersInjector = SignInModelImpl_MembersInjector.create(provideRoundMeApiProvider);
    // The Google API client shares the Gson and cookie store instances with the REST adapter.
    this.provideGoogleApiProvider = DoubleCheck.provider(RoundmeModule_ProvideGoogleApiFactory.create(builder.roundmeModule, providesGsonProvider, provideCookieStoreProvider));
    this.provideApiKeysProvider = DoubleCheck.provider(RoundmeModule_ProvideApiKeysFactory.create(builder.roundmeModule));
    this.geocoderModelMembersInjector = GeocoderModel_MembersInjector.create(provideGoogleApiProvider, provideApiKeysProvider);
    this.collectionModelMembersInjector = CollectionModel_MembersInjector.create(provideRoundMeApiProvider);
    this.feedbackModelMembersInjector = FeedbackModel_MembersInjector.create(provideRoundMeApiProvider);
    // Assigned just before its first use by the AccountData injector. The UserPrefsModelImpl
    // injector later reuses it.
    this.provideAccountSpProvider = SharedPrefsModule_ProvideAccountSpFactory.create(builder.sharedPrefsModule, provideAppProvider);
    this.accountDataMembersInjector = AccountData_MembersInjector.create(providesGsonProvider, provideCookieStoreProvider, provideUserModelProvider, provideAccountSpProvider);
    this.categoryModelMembersInjector = CategoryModel_MembersInjector.create(provideRoundMeApiProvider);
    this.editorsGeoModelMembersInjector = EditorsGeoModel_MembersInjector.create(provideRoundMeApiProvider);
    this.profileModelImplMembersInjector = ProfileModelImpl_MembersInjector.create(provideRoundMeApiProvider);
    this.commentModelMembersInjector = CommentModel_MembersInjector.create(provideRoundMeApiProvider);
    this.halfStubbedProfileModelMembersInjector = HalfStubbedProfileModel_MembersInjector.create(provideRoundMeApiProvider);
    this.provideSignInModelProvider = ModelsModule_ProvideSignInModelFactory.create(builder.modelsModule);
    this.signInPresenterMembersInjector = SignInPresenter_MembersInjector.create(provideSignInModelProvider);
    this.provideBackendTourModelProvider = ModelsModule_ProvideBackendTourModelFactory.create(builder.modelsModule);
    // The backend tour model provider is an argument here, so it must be assigned on the line
    // before.
    this.provideHybridTourModelProvider = ModelsModule_ProvideHybridTourModelFactory.create(builder.modelsModule, provideBackendTourModelProvider);
    this.tourPresenterImplMembersInjector = TourPresenterImpl_MembersInjector.create(provideHybridTourModelProvider);
    this.userPresenterImplMembersInjector = UserPresenterImpl_MembersInjector.create(provideUserModelProvider);
    this.provideOfflineTourModelProvider2 = ModelsModule_ProvideOfflineTourModelFactory.create(builder.modelsModule);
    this.ldrOfflineTourMembersInjector = LdrOfflineTour_MembersInjector.create(provideOfflineTourModelProvider2);
    this.workersPoolMembersInjector = WorkersPool_MembersInjector.create(provideInstructionExecutorProvider, provideAppProvider);
    this.instructionSetMembersInjector = InstructionSet_MembersInjector.create(provideInstructionExecutorProvider);
    this.offlineTourEntityMembersInjector = OfflineTourEntity_MembersInjector.create(provideLocalTourModelProvider, provideBackendTourModelProvider, provideTourOfflineStorageProvider, provideOfflineTourProvider);
    // The user side mirrors the tour side: storage, then local user model, then offline user
    // provider, all scoped and each assigned before the next reads it. The sync manager is shared
    // with the tour side.
    this.provideUserOfflineStorageProvider = DoubleCheck.provider(OfflineModule_ProvideUserOfflineStorageFactory.create(builder.offlineModule, provideAppProvider, provideAccountDataProvider));
    this.provideLocalUserModelProvider = DoubleCheck.provider(OfflineModule_ProvideLocalUserModelFactory.create(builder.offlineModule, provideUserOfflineStorageProvider));
    this.provideOfflineUserProvider = DoubleCheck.provider(OfflineModule_ProvideOfflineUserProviderFactory.create(builder.offlineModule, provideSyncManagerProvider, provideUserOfflineStorageProvider, provideLocalUserModelProvider));
    this.offlineUserEntityMembersInjector = OfflineUserEntity_MembersInjector.create(provideLocalUserModelProvider, provideProfileModelProvider, provideUserOfflineStorageProvider, provideOfflineUserProvider);
    this.vhOfflineTourMembersInjector = VhOfflineTour_MembersInjector.create(provideInstructionExecutorProvider, provideSyncManagerProvider, provideTourOfflineStorageProvider, provideOfflineTourProvider);
    this.instructionServiceMembersInjector = InstructionService_MembersInjector.create(provideWorkersPoolProvider, provideInstructionExecutorProvider, provideOfflineTourProvider, provideOfflineUserProvider, provideAccountDataProvider);
    this.syncManagerImplMembersInjector = SyncManagerImpl_MembersInjector.create(provideSyncBlockerProvider, providerHandlerProvider);
    this.hybridTourModelMembersInjector = HybridTourModel_MembersInjector.create(provideOfflineTourProvider, providerHandlerProvider);
    this.localTourBuilderMembersInjector = LocalTourBuilder_MembersInjector.create(provideOfflineUserProvider, provideLocalTourModelProvider);
    // TourMerger draws on both storages, both offline providers, the instruction executor, the
    // sync manager and OfflineModule's OfflineTourModel, so every one of these must be assigned
    // above.
    this.tourMergerMembersInjector = TourMerger_MembersInjector.create(provideTourOfflineStorageProvider, provideOfflineTourProvider, provideUserOfflineStorageProvider, provideOfflineUserProvider, provideInstructionExecutorProvider, provideSyncManagerProvider, provideOfflineTourModelProvider);
    this.stubOfflineTourModelMembersInjector = StubOfflineTourModel_MembersInjector.create(provideRoundMeApiProvider, provideOfflineTourProvider);
    this.offlineTourModelImplMembersInjector = OfflineTourModelImpl_MembersInjector.create(provideRoundMeApiProvider);
    this.ldrUserTourLoaderMembersInjector = LdrUserTourLoader_MembersInjector.create(provideAppProvider, provideRoundMeApiProvider);
    // Scoped user prefs model from ModelsModule alone. UserPrefsModelImpl injection separately
    // supplies the account preferences.
    this.provideUserPrefsModelProvider = DoubleCheck.provider(ModelsModule_ProvideUserPrefsModelFactory.create(builder.modelsModule));
    this.offlineSettingsPresenterImplMembersInjector = OfflineSettingsPresenterImpl_MembersInjector.create(provideOfflineTourProvider, provideUserPrefsModelProvider);
    this.userPrefsModelImplMembersInjector = UserPrefsModelImpl_MembersInjector.create(provideAccountSpProvider);
    this.networkBlockMembersInjector = NetworkBlock_MembersInjector.create(provideAppProvider, provideUserPrefsModelProvider);
    this.userBlockMembersInjector = UserBlock_MembersInjector.create(provideUserPrefsModelProvider, provideAppProvider);
    this.notificationControllerMembersInjector = NotificationController_MembersInjector.create(provideOfflineTourProvider);
    this.networkBlockCompatMembersInjector = NetworkBlockCompat_MembersInjector.create(provideAppProvider, provideUserPrefsModelProvider);
    this.userTourPresenterImplMembersInjector = UserTourPresenterImpl_MembersInjector.create(provideOfflineTourModelProvider, provideOfflineTourProvider, provideOfflineUserProvider, provideSyncManagerProvider);
    this.acMainMembersInjector = AcMain_MembersInjector.create(provideAccountDataProvider, providePurchaseHelperProvider);
    this.frOfflineNoContentMembersInjector = FrOfflineNoContent_MembersInjector.create(providePurchaseHelperProvider);
    this.searchOfflineTourModelMembersInjector = SearchOfflineTourModel_MembersInjector.create(provideOfflineTourProvider);
    // Scoped battery blocker built from the unscoped Context provider. initialize2 reads it, so it
    // must be set before initialize returns.
    this.provideBatteryBlockerProvider = DoubleCheck.provider(OfflineModule_ProvideBatteryBlockerFactory.create(builder.offlineModule, provideContextProvider));
  }

  @SuppressWarnings("unchecked")
  private void initialize2(final DaggerComponentFactory_ProdComponent$Builder builder) {  
    // Reads the sync manager, offline user provider, AccountData, instruction executor and battery
    // blocker assigned in initialize. Running this method first would pass nulls into the
    // injector.
    this.backgroundSyncMembersInjector = BackgroundSync_MembersInjector.create(provideSyncManagerProvider, provideOfflineUserProvider, provideAccountDataProvider, provideInstructionExecutorProvider, provideBatteryBlockerProvider);
    this.frOfflineTourCollectionMembersInjector = FrOfflineTourCollection_MembersInjector.create(provideAppProvider, provideSyncManagerProvider);
  }

  @Override
  public RoundmeEndpoints getEndpoints() {  
    // Returns the cached endpoints; the first call anywhere in the component builds them.
    return provideEndpointsProvider.get();
  }

  @Override
  public Gson getGson() {  
    // Same Gson instance on every call, also used by the REST adapter, Google API, CloudTourModel
    // and AccountData injection.
    return providesGsonProvider.get();
  }

  @Override
  public GsonUtils getGsonUtils() {  
    return providesGsonUtilsProvider.get();
  }

  @Override
  public Handler getHandler() {  
    // Not cached here: each call returns what RoundmeModule yields for that call.
    return providerHandlerProvider.get();
  }

  @Override
  public RoundmeApi getApi() {  
    // The first call builds the whole REST chain; later calls return the same RoundmeApi.
    return provideRoundMeApiProvider.get();
  }

  @Override
  public BestNewPresenter getBestNewPresenter() {  
    // New presenter on each call, each with its own loader request.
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

  @Override
  public OfflineTourListPresenterImpl getOfflineTourListPresenter() {  
    // New, fully injected presenter on every call.
    return offlineTourListPresenterImplProvider.get();
  }

  @Override
  public TourSearchPagedPresenterImpl createSearchPresenter() {  
    // Each create call goes back to PresenterModule. The offline and geo variants below do the
    // same.
    return provideSearchPresenterProvider.get();
  }

  @Override
  public TourSearchPagedPresenterImpl createOfflineSearchPresenter() {  
    return provideOfflineSearchPresenterProvider.get();
  }

  @Override
  public GeoPresenter<Tour> createSearchGeoPresenter() {  
    return provideSearchGeoPresenterProvider.get();
  }

  @Override
  public GeoPresenter<Tour> createOfflineSearchGeoPresenter() {  
    return provideOfflineSearchGeoPresenterProvider.get();
  }

  @Override
  public OfflineStorage getTourOfflineStorage() {  
    // Cached tour storage; the separate user storage has no getter on this component.
    return provideTourOfflineStorageProvider.get();
  }

  @Override
  public WorkersPool getWorkersPool() {  
    return provideWorkersPoolProvider.get();
  }

  @Override
  public AccountData getAccountData() {  
    // Returns the scoped AccountData, the same instance the storages, presenters and services
    // receive.
    return provideAccountDataProvider.get();
  }

  @Override
  public void inject(AcViewer viewer) {  
    // No members are set; the call leaves the viewer unchanged. VrView, SearchTourListModelImpl
    // and SearchCommunityModel are handled the same way below.
    MembersInjectors.<AcViewer>noOp().injectMembers(viewer);
  }

  @Override
  public void inject(FrInfo info) {  
    // Supplies only the shared endpoints to the fragment.
    frInfoMembersInjector.injectMembers(info);
  }

  @Override
  public void inject(PgImage image) {  
    pgImageMembersInjector.injectMembers(image);
  }

  @Override
  public void inject(VhUserFeedItem item) {  
    vhUserFeedItemMembersInjector.injectMembers(item);
  }

  @Override
  public void inject(HdrTourInfo info) {  
    hdrTourInfoMembersInjector.injectMembers(info);
  }

  @Override
  public void inject(FrDevSettings settings) {  
    // Supplies both the cached endpoints and the endpoints preferences obtained anew on this
    // injection.
    frDevSettingsMembersInjector.injectMembers(settings);
  }

  @Override
  public void inject(ImageUtils utils) {  
    imageUtilsMembersInjector.injectMembers(utils);
  }

  @Override
  public void inject(VrView view) {  
    MembersInjectors.<VrView>noOp().injectMembers(view);
  }

  @Override
  public void inject(FrProfile profile) {  
    frProfileMembersInjector.injectMembers(profile);
  }

  @Override
  public void inject(VhCommunityItem item) {  
    vhCommunityItemMembersInjector.injectMembers(item);
  }

  @Override
  public void inject(FrDrawer drawer) {  
    frDrawerMembersInjector.injectMembers(drawer);
  }

  @Override
  public void inject(BestTourGeoPresenter presenter) {  
    // The GeoModel comes from ModelsModule on this call, not from a shared instance.
    bestTourGeoPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ProfilePresenterImpl impl) {  
    profilePresenterImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(DrawerPresenterImpl impl) {  
    drawerPresenterImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(UserModelImpl impl) {  
    userModelImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(CloudTourModel model) {  
    cloudTourModelMembersInjector.injectMembers(model);
  }

  @Override
  public void inject(GeoModelImpl impl) {  
    geoModelImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(SearchTourListModelImpl impl) {  
    MembersInjectors.<SearchTourListModelImpl>noOp().injectMembers(impl);
  }

  @Override
  public void inject(SearchCommunityModel model) {  
    MembersInjectors.<SearchCommunityModel>noOp().injectMembers(model);
  }

  @Override
  public void inject(SignInModelImpl impl) {  
    signInModelImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(GeocoderModel model) {  
    geocoderModelMembersInjector.injectMembers(model);
  }

  @Override
  public void inject(CollectionModel model) {  
    collectionModelMembersInjector.injectMembers(model);
  }

  @Override
  public void inject(FeedbackModel model) {  
    feedbackModelMembersInjector.injectMembers(model);
  }

  @Override
  public void inject(AccountData data) {  
    // Sets Gson, cookie store, user model and account preferences on the object passed in. The
    // instance from getAccountData receives them only if it is itself passed here.
    accountDataMembersInjector.injectMembers(data);
  }

  @Override
  public void inject(CategoryModel model) {  
    categoryModelMembersInjector.injectMembers(model);
  }

  @Override
  public void inject(EditorsGeoModel model) {  
    editorsGeoModelMembersInjector.injectMembers(model);
  }

  @Override
  public void inject(ProfileModelImpl impl) {  
    profileModelImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(CommentModel model) {  
    commentModelMembersInjector.injectMembers(model);
  }

  @Override
  public void inject(HalfStubbedProfileModel model) {  
    halfStubbedProfileModelMembersInjector.injectMembers(model);
  }

  @Override
  public void inject(SignInPresenter presenter) {  
    signInPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(TourPresenterImpl impl) {  
    // The hybrid tour model, and the backend model inside it, are requested anew for each injected
    // presenter.
    tourPresenterImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(UserPresenterImpl impl) {  
    userPresenterImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(LdrOfflineTour tour) {  
    ldrOfflineTourMembersInjector.injectMembers(tour);
  }

  @Override
  public void inject(WorkersPool pool) {  
    workersPoolMembersInjector.injectMembers(pool);
  }

  @Override
  public void inject(InstructionSet set) {  
    instructionSetMembersInjector.injectMembers(set);
  }

  @Override
  public void inject(OfflineTourEntity entity) {  
    // Supplies the local tour model, an unscoped backend tour model, tour storage and the offline
    // tour provider.
    offlineTourEntityMembersInjector.injectMembers(entity);
  }

  @Override
  public void inject(OfflineUserEntity entity) {  
    offlineUserEntityMembersInjector.injectMembers(entity);
  }

  @Override
  public void inject(VhOfflineTour tour) {  
    vhOfflineTourMembersInjector.injectMembers(tour);
  }

  @Override
  public void inject(InstructionService service) {  
    // The service gets the scoped workers pool, executor, both offline providers and AccountData,
    // all shared with other consumers.
    instructionServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(SyncManagerImpl impl) {  
    syncManagerImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(HybridTourModel model) {  
    hybridTourModelMembersInjector.injectMembers(model);
  }

  @Override
  public void inject(LocalTourBuilder builder) {  
    localTourBuilderMembersInjector.injectMembers(builder);
  }

  @Override
  public void inject(TourMerger merger) {  
    // Seven members, spanning the tour and user sides, are set in one call.
    tourMergerMembersInjector.injectMembers(merger);
  }

  @Override
  public void inject(StubOfflineTourModel model) {  
    stubOfflineTourModelMembersInjector.injectMembers(model);
  }

  @Override
  public void inject(OfflineTourListPresenterImpl impl) {  
    // Same injector the presenter factory applies, so externally built presenters end up with the
    // same members.
    offlineTourListPresenterImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(OfflineTourModelImpl impl) {  
    offlineTourModelImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(LdrUserTourLoader loader) {  
    ldrUserTourLoaderMembersInjector.injectMembers(loader);
  }

  @Override
  public void inject(OfflineSettingsPresenterImpl impl) {  
    offlineSettingsPresenterImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(UserPrefsModelImpl impl) {  
    userPrefsModelImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(NetworkBlock block) {  
    networkBlockMembersInjector.injectMembers(block);
  }

  @Override
  public void inject(UserBlock block) {  
    userBlockMembersInjector.injectMembers(block);
  }

  @Override
  public void inject(NotificationController controller) {  
    notificationControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(NetworkBlockCompat compat) {  
    networkBlockCompatMembersInjector.injectMembers(compat);
  }

  @Override
  public void inject(UserTourPresenterImpl impl) {  
    userTourPresenterImplMembersInjector.injectMembers(impl);
  }

  @Override
  public void inject(AcMain main) {  
    acMainMembersInjector.injectMembers(main);
  }

  @Override
  public void inject(FrOfflineNoContent content) {  
    frOfflineNoContentMembersInjector.injectMembers(content);
  }

  @Override
  public void inject(SearchOfflineTourModel model) {  
    searchOfflineTourModelMembersInjector.injectMembers(model);
  }

  @Override
  public void inject(BackgroundSync sync) {  
    // Uses the injector assigned in initialize2, including the battery blocker.
    backgroundSyncMembersInjector.injectMembers(sync);
  }

  @Override
  public void inject(FrOfflineTourCollection collection) {  
    // Supplies the App and the shared sync manager.
    frOfflineTourCollectionMembersInjector.injectMembers(collection);
  }
}
