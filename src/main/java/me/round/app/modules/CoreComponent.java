/*
 * Declares what the application-wide object graph offers. The inject overloads take objects
 * created elsewhere and fill their injectable members. Those objects include models, loaders,
 * presenters, offline storage and sync classes, fragments, activities, view holders, utilities and
 * services. The getters at the end hand out objects that the graph builds itself, and some of them
 * are told apart by @Named qualifiers. An implementation is stored through Dagger.initialize and
 * reached with Dagger.component(), so calls made that way depend on that setup having run first.
 */
package me.round.app.modules;

import android.os.Handler;

import com.google.gson.Gson;

import javax.inject.Named;

import me.round.app.AccountData;
import me.round.app.activity.AcMain;
import me.round.app.activity.AcViewer;
import me.round.app.adapter.HdrTourInfo;
import me.round.app.adapter.VhCommunityItem;
import me.round.app.adapter.VhOfflineTour;
import me.round.app.adapter.VhUserFeedItem;
import me.round.app.api.RoundmeApi;
import me.round.app.dialog.profile.PgImage;
import me.round.app.fragment.FrDevSettings;
import me.round.app.fragment.FrDrawer;
import me.round.app.fragment.FrInfo;
import me.round.app.fragment.FrOfflineNoContent;
import me.round.app.fragment.FrOfflineTourCollection;
import me.round.app.fragment.FrProfile;
import me.round.app.model.RoundmeEndpoints;
import me.round.app.model.Tour;
import me.round.app.model.offline.OfflineTourEntity;
import me.round.app.model.offline.OfflineUserEntity;
import me.round.app.mvp.model.CategoryModel;
import me.round.app.mvp.model.CloudTourModel;
import me.round.app.mvp.model.CollectionModel;
import me.round.app.mvp.model.CommentModel;
import me.round.app.mvp.model.EditorsGeoModel;
import me.round.app.mvp.model.FeedbackModel;
import me.round.app.mvp.model.GeoModelImpl;
import me.round.app.mvp.model.GeocoderModel;
import me.round.app.mvp.model.HalfStubbedProfileModel;
import me.round.app.mvp.model.HybridTourModel;
import me.round.app.mvp.model.ProfileModelImpl;
import me.round.app.mvp.model.SignInModelImpl;
import me.round.app.mvp.model.UserModelImpl;
import me.round.app.mvp.model.UserPrefsModelImpl;
import me.round.app.mvp.model.loaders.LdrOfflineTour;
import me.round.app.mvp.model.loaders.LdrUserTourLoader;
import me.round.app.mvp.model.loaders.SearchCommunityModel;
import me.round.app.mvp.model.loaders.SearchOfflineTourModel;
import me.round.app.mvp.model.loaders.SearchTourListModelImpl;
import me.round.app.mvp.model.offline.BackgroundSync;
import me.round.app.mvp.model.offline.LocalTourBuilder;
import me.round.app.mvp.model.offline.OfflineTourModelImpl;
import me.round.app.mvp.model.offline.StubOfflineTourModel;
import me.round.app.mvp.model.offline.TourMerger;
import me.round.app.mvp.presenter.BestTourGeoPresenter;
import me.round.app.mvp.presenter.DrawerPresenterImpl;
import me.round.app.mvp.presenter.GeoPresenter;
import me.round.app.mvp.presenter.OfflineSettingsPresenterImpl;
import me.round.app.mvp.presenter.OfflineTourListPresenterImpl;
import me.round.app.mvp.presenter.ProfilePresenterImpl;
import me.round.app.mvp.presenter.SignInPresenter;
import me.round.app.mvp.presenter.TourPresenterImpl;
import me.round.app.mvp.presenter.TourSearchPagedPresenterImpl;
import me.round.app.mvp.presenter.UserPresenterImpl;
import me.round.app.mvp.presenter.UserTourPresenterImpl;
import me.round.app.mvp.presenter.collection.BestNewPresenter;
import me.round.app.mvp.presenter.collection.CollectionsPresenter;
import me.round.app.mvp.presenter.collection.RecentPresenter;
import me.round.app.offline.NetworkBlock;
import me.round.app.offline.NetworkBlockCompat;
import me.round.app.offline.OfflineStorage;
import me.round.app.offline.SyncManagerImpl;
import me.round.app.offline.UserBlock;
import me.round.app.service.InstructionService;
import me.round.app.service.InstructionSet;
import me.round.app.service.NotificationController;
import me.round.app.service.WorkersPool;
import me.round.app.utils.GsonUtils;
import me.round.app.utils.ImageUtils;
import me.round.app.view.VrView;

/**
 * Every inject overload has a distinct parameter type because Java requires distinct signatures.
 * These methods take instances that already exist, and the getters below return instances that the
 * graph creates.
 */
public interface CoreComponent {
	/*MODELS*/
	void inject(HybridTourModel model);
	/**
	 * Java picks an inject overload from the argument's compile-time type. A reference to a
	 * subclass that has no overload of its own binds to the method of its nearest listed
	 * supertype, if there is one.
	 */
	void inject(StubOfflineTourModel model);
	void inject(OfflineTourModelImpl model);
	void inject(GeocoderModel model);
	void inject(CollectionModel model);
	void inject(SignInModelImpl model);
	void inject(UserModelImpl model);
	void inject(CloudTourModel model);
	void inject(UserPrefsModelImpl model);
	void inject(GeoModelImpl model);
	void inject(HalfStubbedProfileModel model);
	void inject(ProfileModelImpl model);
	void inject(SearchTourListModelImpl model);
	void inject(CategoryModel model);
	void inject(BackgroundSync sync);
	void inject(TourMerger merger);
	void inject(LocalTourBuilder builder);
	void inject(SearchCommunityModel model);
	void inject(SearchOfflineTourModel model);
	void inject(CommentModel model);
	void inject(LdrOfflineTour loader);
	void inject(LdrUserTourLoader loader);

	/**
	 * These two models take their members the same way as the models above. No getter returns
	 * them, so callers create them and then pass them in here.
	 */
	void inject(EditorsGeoModel model);
	void inject(FeedbackModel model);

	/*PRESENTERS*/
	void inject(SignInPresenter presenter);
	/**
	 * Presenters are filled in after construction. OfflineTourListPresenterImpl can also be
	 * obtained ready-made through getOfflineTourListPresenter below.
	 */
	void inject(BestTourGeoPresenter presenter);
	void inject(DrawerPresenterImpl presenter);
	void inject(TourPresenterImpl presenter);
	void inject(UserTourPresenterImpl presenter);
	void inject(ProfilePresenterImpl presenter);
	void inject(UserPresenterImpl presenter);
	void inject(OfflineSettingsPresenterImpl presenter);
	void inject(OfflineTourListPresenterImpl presenter);

	/*OFFLINE*/
	void inject(NetworkBlockCompat compat);
	/**
	 * Offline entities and the sync and network classes also take their members through this
	 * interface.
	 */
	void inject(OfflineTourEntity entity);
	void inject(OfflineUserEntity entity);
	void inject(SyncManagerImpl manager);
	void inject(NetworkBlock core);
	void inject(UserBlock block);

	/*UI*/
	void inject(FrInfo fragment);
	/**
	 * Fragments, activities and the profile image dialog pass themselves in here to get their
	 * dependencies.
	 */
	void inject(FrOfflineNoContent fragment);
	void inject(FrProfile fragment);
	void inject(FrDrawer fragment);
	void inject(AcMain activity);
	void inject(FrOfflineTourCollection fragment);
	void inject(PgImage dialog);

	/**
	 * View holders and the tour info header take members here too, so each new holder instance
	 * needs its own inject call.
	 */
	void inject(VhCommunityItem vh);
	void inject(VhOfflineTour vh);
	void inject(VhUserFeedItem vh);
	void inject(HdrTourInfo hti);

	void inject(FrDevSettings fragment);

    void inject(AcViewer activity);
    void inject(VrView vrView);

	/**
	 * AccountData is both a target for injection and, through getAccountData, something the graph
	 * hands out.
	 */
	void inject(AccountData data);

	void inject(ImageUtils utils);
	void inject(NotificationController controller);
	void inject(InstructionService service);
	void inject(InstructionSet set);
	/**
	 * WorkersPool can be injected into an existing instance here, or fetched from the graph with
	 * getWorkersPool.
	 */
	void inject(WorkersPool pool);

	/*PROVIDES*/
	CollectionsPresenter getCollectionsPresenter();
	/**
	 * A getter returns an object from the graph. Whether repeated calls share one instance depends
	 * on how the implementation scopes each binding.
	 */
	RecentPresenter getRecentPresenter();
	BestNewPresenter getBestNewPresenter();
	/**
	 * The qualifier selects the OfflineStorage binding named tour_storage. The providing side must
	 * use exactly the same string.
	 */
	@Named("tour_storage")
	OfflineStorage getTourOfflineStorage();
	RoundmeApi getApi();
	Gson getGson();
	OfflineTourListPresenterImpl getOfflineTourListPresenter();
	WorkersPool getWorkersPool();
	/**
	 * This getter and the next return the same type and differ only by name: tour_search_presenter
	 * versus offline_search_presenter.
	 */
	@Named("tour_search_presenter")
	TourSearchPagedPresenterImpl createSearchPresenter();
	@Named("offline_search_presenter")
	TourSearchPagedPresenterImpl createOfflineSearchPresenter();
	/**
	 * A qualifier is matched together with the type. These names on GeoPresenter<Tour> therefore
	 * identify bindings distinct from the same names on TourSearchPagedPresenterImpl above.
	 */
	@Named("tour_search_presenter")
	GeoPresenter<Tour> createSearchGeoPresenter();
	@Named("offline_search_presenter")
	GeoPresenter<Tour> createOfflineSearchGeoPresenter();
	Handler getHandler();
	/**
	 * The endpoints returned here come from the graph's RoundmeEndpoints binding.
	 */
	RoundmeEndpoints getEndpoints();
	AccountData getAccountData();
	GsonUtils getGsonUtils();
}
