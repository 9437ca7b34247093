/*
 * Pages through tour search results by installing a page loader that builds the API call for each
 * page, then starting the first load. searchRecent asks for recent tours, inside a bounding box
 * when one is given. search sends the text, comma-joined category ids and the optional box. Both
 * hand pages to the receiver through the inherited paging, and both skip the immediate load while
 * one is already running.
 */
package me.round.app.mvp.model.loaders;

import android.support.annotation.Nullable;

import java.util.List;

import me.round.app.api.ApiResponse;
import me.round.app.model.MapBounds;
import me.round.app.model.Tour;
import me.round.app.model.TourCategory;
import me.round.app.mvp.model.DataReceiver;

import rx.Observable;

/**
 * Model of search result of tours.
 *
 */
public class SearchTourListModel extends PagedListModel<Tour> {


    /**
     * Sets new loader which will retrieve recent tour items, within the region if given.
     *
     * @param mapBounds Region bounds.
     * @param receiver Tour result receiver.
     */
    public void searchRecent(@Nullable final MapBounds mapBounds, DataReceiver<List<Tour>> receiver) {
        setLoader(new BasicPageLoader<Tour>() {

            @Override
            protected Observable<ApiResponse<List<Tour>>> getObservable(int start, int limit) {
                if(mapBounds != null) {
                    // The box is north-east latitude, north-east longitude, south-west latitude,
                    // south-west longitude, e.g. "55.8,37.7,55.6,37.5".
                    String bounds = String.valueOf(mapBounds.toBounds().northeast.latitude) + "," +
                            mapBounds.toBounds().northeast.longitude+ "," + mapBounds.toBounds().southwest.latitude +
                            "," + mapBounds.toBounds().southwest.longitude;
                    return roundmeApi.searchRecentTour(bounds, start, limit);
                } else {
                    // Without bounds, the unfiltered recent page is requested.
                    return roundmeApi.getRecentPage(start, limit);
                }
            }
        });

        // If a load is already running, the new loader is still set, but no page is requested
        // here.
        if(!isLoading()) {
            loadNext(receiver);
        }
    }

    /**
     * Sets new loader which will retrieve new tour items by query.
     *
     * @param query Search string.
     * @param categoryList Categories list.
     * @param mapBounds Region bounds.
     * @param receiver Tour result receiver.
     */
    public void search(final String query, final List<TourCategory> categoryList, @Nullable final MapBounds mapBounds, DataReceiver<List<Tour>> receiver) {
        setLoader(new BasicPageLoader<Tour>() {

            @Override
            protected Observable<ApiResponse<List<Tour>>> getObservable(int start, int limit) {
                // Stays null when the list is null or empty, so null is passed to searchTour;
                // categories with ids 3 and 7 give "3,7".
                String categoryIds = null;
                if(categoryList != null && categoryList.size() > 0) {
                    for (TourCategory tourCategory : categoryList) {
                        if(categoryIds == null) {
                            categoryIds = String.valueOf(tourCategory.getId());
                        } else {
                            categoryIds += ("," + String.valueOf(tourCategory.getId()));
                        }
                    }
                }

                // Uses the same north-east then south-west order as searchRecent, and stays null
                // when no bounds are given.
                String boundsString = null;
                if(mapBounds != null) {
                    boundsString = String.valueOf(mapBounds.toBounds().northeast.latitude) + "," +
                            mapBounds.toBounds().northeast.longitude+ "," + mapBounds.toBounds().southwest.latitude +
                            "," + mapBounds.toBounds().southwest.longitude;

                }

                return roundmeApi.searchTour(query, categoryIds, boundsString, start, limit);
            }
        });

        if(!isLoading()) {
            loadNext(receiver);
        }
    }
}
