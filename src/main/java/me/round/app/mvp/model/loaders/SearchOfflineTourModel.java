/*
 * Searches tours stored offline in memory, as an implementation of the tour search model. A call
 * to search or searchRecent stores the criteria in one shared SearchRequest, marks the model as
 * loading and submits the work to a debouncer. When it runs, the request asks the offline provider
 * for every stored entity, filters them by text, category and map bounds, and sorts them by
 * distance. The result goes to the caller's receiver. After resetLoadedCount, loadNext repeats the
 * last search; otherwise it delivers an empty list.
 */
package me.round.app.mvp.model.loaders;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import me.round.app.model.ErrorMessage;
import me.round.app.model.IdentityList;
import me.round.app.model.MapBounds;
import me.round.app.model.SimpleGeoPoint;
import me.round.app.model.Tour;
import me.round.app.model.TourCategory;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.SearchTourListModel;
import me.round.app.mvp.model.StoppableReceiver;
import me.round.app.offline.OfflineTourProvider;
import me.round.app.utils.Debouncer;

public class SearchOfflineTourModel implements SearchTourListModel {

  /**
   * Filled in by the constructor's Dagger injection and used by SearchRequest to fetch all offline
   * entities.
   */
  @Inject OfflineTourProvider provider;
  private Debouncer debouncer = new Debouncer(250);
  /**
   * Set only by resetLoadedCount and cleared by each search, so loadNext repeats at most one
   * search per reset.
   */
  private boolean reRunSearch;
  /**
   * Raised by search and cleared by stop or once results have been delivered.
   */
  boolean loading;
  /**
   * A single request object is reused and overwritten by every search, so its fields always hold
   * the latest criteria.
   */
  SearchRequest sRequest = new SearchRequest(this);

  public SearchOfflineTourModel() {
    Dagger.component().inject(this);
  }

  /**
   * Recent search means no text and no categories, which hands filtering to bounds alone and
   * ordering to nearness.
   */
  @Override public void searchRecent(@Nullable final SimpleGeoPoint near, @Nullable final MapBounds bounds, final DataReceiver<List<Tour>> receiver) {
    search(null, Collections.<TourCategory>emptyList(), bounds, near, receiver);
  }

  @Override
  public void search(@Nullable String query, @Nullable List<TourCategory> categoryList, @Nullable MapBounds bounds, @Nullable SimpleGeoPoint near, final DataReceiver<List<Tour>> receiver) {
    // Criteria are stored right away, but the search itself runs only when the debouncer fires,
    // reading whatever sRequest holds at that moment.
    sRequest.update(query, categoryList, bounds, near);
    reRunSearch = false;
    loading = true;
    debouncer.submit(new Runnable() {
      @Override public void run() {
        sRequest.search(receiver);
      }
    });
  }

  @Override public boolean isLoading() {
    return loading;
  }

  /**
   * Returns true only when a search was started; otherwise the receiver gets an empty list at
   * once, signalling there is no next page.
   */
  @Override public boolean loadNext(final DataReceiver<List<Tour>> receiver) {
    boolean result = false;
    if (reRunSearch) {
      // The stored query is already lower-cased, and lower-casing it again in update leaves it
      // unchanged.
      search(sRequest.query, sRequest.categoryList, sRequest.mapBounds, sRequest.nearby, receiver);
      result = true;
    }
    else {
      receiver.onReceived(Collections.<Tour>emptyList());
    }
    return result;
  }

  @Override public void stop() {
    loading = false;
  }

  @Override public void resetLoadedCount() {
    reRunSearch = true;
  }

  @Override public boolean hasLoader() {
    return true;
  }

  /*
  REQUEST ENTITY
   */
  class SearchRequest {

    final SearchOfflineTourModel model;
    String query;
    List<TourCategory> categoryList;
    @Nullable MapBounds mapBounds;
    @Nullable
    SimpleGeoPoint nearby;
    private StoppableReceiver<List<OfflineEntity<Tour>>> entityReceiver;

    public SearchRequest(SearchOfflineTourModel searchOfflineTourModel) {
      this.model = searchOfflineTourModel;
      query = "";
      categoryList = Collections.emptyList();
      mapBounds = null;
      nearby = null;
    }

    /**
     * Null query becomes "" and null categories become an empty list, so the filters never need
     * null checks on these two fields.
     */
    public void update(@Nullable String query, @Nullable List<TourCategory> categoryList, @Nullable MapBounds mapBounds, @Nullable SimpleGeoPoint near) {
      this.query = query != null ? query.toLowerCase() : "";
      this.categoryList = categoryList == null ? Collections.<TourCategory>emptyList() : categoryList;
      this.mapBounds = mapBounds;
      this.nearby = near;
    }

    /**
     * Two requests match when queries and categories are equal, bounds are equal or both null, and
     * the near points are both null or closer than 10 by distanceTo.
     */
    public boolean isEqual(SearchRequest other) {
      return query.equals(other.query) &&
          IdentityList.compareLists(categoryList, other.categoryList) &&
        (mapBounds != null && mapBounds.isEqual(other.mapBounds) || mapBounds == other.mapBounds) &&
        (nearby != null && other.nearby != null && nearby.distanceTo(other.nearby) < 10 || nearby == other.nearby);
    }

    public void search(final DataReceiver<List<Tour>> receiver) {
      // Any receiver from an earlier request is stopped before a new one replaces it.
      if (entityReceiver != null) {
        entityReceiver.stop();
      }
      entityReceiver = new StoppableReceiver<List<OfflineEntity<Tour>>>(new DataReceiver<List<OfflineEntity<Tour>>>() {
        @Override public void onReceived(List<OfflineEntity<Tour>> data) {
          List<Tour> result = searchInternal(data);
          receiver.onReceived(result);
          model.loading = false;
        }

        @Override
        public void onException(ErrorMessage errorMessage) {
          receiver.onException(errorMessage);
        }
      });
      // The provider returns the full entity list, and all filtering happens later in
      // searchInternal.
      model.provider.getEntityList(entityReceiver);
    }

    List<Tour> searchInternal(List<OfflineEntity<Tour>> entityList) {
      LatLngBounds bounds = null;
      if (mapBounds != null) {
        bounds = mapBounds.toBounds();
      }
      List<Tour> data = new ArrayList<>();
      // With no query, no categories and no bounds, every non-null tour is kept without running
      // the three filters.
      boolean showAll = query.equals("") && categoryList.size() == 0 && bounds == null;
      for (OfflineEntity<Tour> entity : entityList) {
        Tour model = entity.getModel();
        if (model == null) {
          continue;
        }
        // When not showing everything, a tour must pass all three filters together.
        if (showAll || byQuery(query, model) && byCategory(categoryList, model) && byBounds(bounds, model)) {
          data.add(model);
        }
      }
      // Sorts by ascending distance from nearby, e.g. tours 5 and 2 away become the order [2, 5];
      // there is no sorting without a near point.
      if (nearby != null && data.size() > 1) {
        Collections.sort(data, new Comparator<Tour>() {
          @Override public int compare(Tour lhs, Tour rhs) {
            float dl = nearby.distanceTo(lhs.getGeoLocation());
            float dr = nearby.distanceTo(rhs.getGeoLocation());
            return dl < dr ? -1 : (dl > dr ? 1 : 0);
          }
        });
      }
      return data;
    }

    private boolean byBounds(LatLngBounds bounds, Tour model) {
      // A null bounds matches every tour; otherwise the tour needs a location that lies inside the
      // bounds.
      return bounds == null || model.getGeoLocation() == null && bounds == null || model.getGeoLocation() != null && bounds.contains(model.getGeoLocation().getLatLng());
    }

    /**
     * An empty list accepts every tour; otherwise a tour passes if it has at least one of the
     * requested categories.
     */
    private boolean byCategory(List<TourCategory> categoryList, Tour model) {
      if (categoryList.size() == 0) {
        return true;
      }
      else {
        for (TourCategory category : categoryList) {
          if (IdentityList.find(model.getCategories(), category) != null) {
            return true;
          }
        }
      }
      return false;
    }

    /**
     * The query was lower-cased in update, so matching is case-insensitive against the title or,
     * if present, the description.
     */
    private boolean byQuery(String query, Tour model) {
      return query.length() == 0 || model.getTitle().toLowerCase().contains(query) ||
          model.getDescription() != null && model.getDescription().toLowerCase().contains(query);
    }
  }
}
