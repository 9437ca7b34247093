/*
 * Provides tour search presenters in two flavors, online and offline, each for both the paged list
 * presenter and GeoPresenter. The online pair gets SearchTourListModelImpl and the offline pair
 * gets SearchOfflineTourModel; both flavors pass the same string key, so they differ only by
 * model. No binding is scoped, so every injection builds a new presenter with its own new model.
 */
package me.round.app.modules;

import android.support.annotation.NonNull;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import me.round.app.model.Tour;
import me.round.app.mvp.model.SearchTourListModel;
import me.round.app.mvp.model.loaders.SearchOfflineTourModel;
import me.round.app.mvp.model.loaders.SearchTourListModelImpl;
import me.round.app.mvp.presenter.GeoPresenter;
import me.round.app.mvp.presenter.TourSearchGeoPresenterImpl;
import me.round.app.mvp.presenter.TourSearchPagedPresenterImpl;

@Module
public class PresenterModule {
    /**
     * Each name qualifies two types; Dagger keys on type plus name, so
     * TourSearchPagedPresenterImpl and GeoPresenter<Tour> under one name do not clash.
     */
    public static final String TOUR_SEARCH_PRESENTER = "tour_search_presenter";
    public static final String OFFLINE_SEARCH_PRESENTER = "offline_search_presenter";

    @Provides
    @Named(TOUR_SEARCH_PRESENTER)
    TourSearchPagedPresenterImpl provideSearchPresenter() {
        // Calling getSearchModel here rather than injecting a model means the paged and geo
        // presenters never share a model instance.
        return new TourSearchPagedPresenterImpl(
          "AcTourSearch:TourSearchQueryContainer", getSearchModel());
    }

    @Provides
    @Named(OFFLINE_SEARCH_PRESENTER)
    TourSearchPagedPresenterImpl provideOfflineSearchPresenter() {
        return new TourSearchPagedPresenterImpl(
          "AcTourSearch:TourSearchQueryContainer", getOfflineSearchModel());
    }

    @Provides
    @Named(TOUR_SEARCH_PRESENTER)
    GeoPresenter<Tour> provideSearchGeoPresenter() {
        return new TourSearchGeoPresenterImpl(
          "AcTourSearch:TourSearchQueryContainer", getSearchModel());
    }

    @Provides
    @Named(OFFLINE_SEARCH_PRESENTER)
    GeoPresenter<Tour> provideOfflineSearchGeoPresenter() {
        return new TourSearchGeoPresenterImpl(
          "AcTourSearch:TourSearchQueryContainer", getOfflineSearchModel());
    }

    @NonNull
    private SearchTourListModel getSearchModel() {
        return new SearchTourListModelImpl();
    }

    @NonNull
    private SearchTourListModel getOfflineSearchModel() {
        return new SearchOfflineTourModel();
    }

}
