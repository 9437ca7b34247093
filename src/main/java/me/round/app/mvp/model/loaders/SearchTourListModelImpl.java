/*
 * Searches tours through the paged remote API. Each search call replaces the current page loader
 * with one that turns the criteria into API arguments for each page. It then starts the first page
 * only if nothing is loading.
 */
package me.round.app.mvp.model.loaders;

import android.support.annotation.Nullable;

import java.util.List;

import me.round.app.api.ApiResponse;
import me.round.app.model.MapBounds;
import me.round.app.model.SimpleGeoPoint;
import me.round.app.model.Tour;
import me.round.app.model.TourCategory;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.SearchTourListModel;

import rx.Observable;

public class SearchTourListModelImpl extends PagedListModelImpl<Tour> implements SearchTourListModel {

  @Override public void searchRecent(@Nullable final SimpleGeoPoint near, @Nullable final MapBounds bounds, final DataReceiver<List<Tour>> receiver) {
    setLoader(new BasicPageLoader<Tour>() {
      // Runs for each page, so these arguments are rebuilt from the captured criteria on every
      // page request.
      @Override protected Observable<ApiResponse<List<Tour>>> getObservable(final int page, final int pageSize) {
        Double lat = null;
        Double lng = null;
        // Without a near point, lat and lng go to the API as null.
        if (near != null) {
          lat = near.getLat();
          lng = near.getLng();
        }
        String areaArray = null;
        if (bounds != null) {
          areaArray = bounds.toApiArray();
        }
        return getApi().searchRecentTour(areaArray, lat, lng, page, pageSize);
      }
    });
    // When a load is already in flight, the new loader is set but no page is requested here.
    if (!isLoading()) {
      loadNext(receiver);
    }
  }

  @Override
  public void search(final String query, final List<TourCategory> categories, @Nullable final MapBounds bounds, @Nullable final SimpleGeoPoint near, final DataReceiver<List<Tour>> receiver) {
    setLoader(new BasicPageLoader<Tour>() {
      @Override protected Observable<ApiResponse<List<Tour>>> getObservable(final int page, final int pageSize) {
        String catList = null;
        // Category ids are joined with commas, e.g. ids 3 and 7 give "3,7"; null or empty lists
        // send null.
        if (categories != null && categories.size() > 0) {
          for (TourCategory category : categories) {
            catList = catList == null ? String.valueOf(category.getId()) : catList + ',' + String.valueOf(category.getId());
          }
        }
        String areaArray = null;
        if (bounds != null) {
          areaArray = bounds.toApiArray();
        }

        Double lat = null;
        Double lng = null;
        if (near != null) {
          lat = near.getLat();
          lng = near.getLng();
        }

        return getApi().searchTour(query, catList, areaArray, lat, lng, page, pageSize);
      }
    });
    if (!isLoading()) {
      loadNext(receiver);
    }
  }
}
