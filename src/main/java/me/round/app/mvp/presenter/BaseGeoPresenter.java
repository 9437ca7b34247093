package me.round.app.mvp.presenter;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import me.round.app.model.IdentityList;
import me.round.app.model.MapBounds;
import me.round.app.mvp.view.CollectionView;

/**
 * A {@link Presenter} which presents data from Maps
 */
public abstract class BaseGeoPresenter<T extends IdentityList.Searchable> extends BasePresenter<CollectionView<T>> implements GeoPresenter<T> {

    /**
     * The maximum number of elements allowed to get displayed
     */
    private static final int MAX_ELEMENTS = 1000;

    /**
     * The items in the cache HashMap
     */
    private final HashMap<Integer, T> geoItemsMap;

    /**
     * Creates a new instance of {@link BaseGeoPresenter}
     */
    public BaseGeoPresenter() {
        // A LinkedHashMap keeps insertion order, and eviction below relies on that to drop the
        // oldest items first.
        geoItemsMap = new LinkedHashMap<>();
    }

    /**
     * Requests the data for the given map bounds and shows
     * the progress if the request was issued
     *
     * @param mapBounds the bounds of the map
     */
    @Override
    public void getData(@Nullable MapBounds mapBounds) {

        // Null bounds are ignored, and progress shows only when a subclass reports that it sent a
        // request.
        if (mapBounds != null) {
            boolean requested = requestGeoData(mapBounds);
            if (requested) {
                for (CollectionView<T> view : getViewList()) {
                    view.setProgressVisible(true);
                }
            }
        }
    }

    @Override
    protected void onViewBind(CollectionView<T> view) {
        super.onViewBind(view);

        //refresh the view first
        view.clearCollection();

        //populate the view with the existing data
        if (geoItemsMap.size() > 0) {
            // Copies the values into a list so the view gets the items in insertion order.
            view.addToCollection(new ArrayList<>(geoItemsMap.values()));
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    /**
     * Makes a request to a {@link Model} in order to get
     * the map data
     *
     * @param mapBounds the bounds of the map
     * @return true if the request was issued successfully (or is questionable)
     */
    protected abstract boolean requestGeoData(MapBounds mapBounds);

    /**
     * Adds the {@code items} to the internal cache HashMap
     *
     * @param items the items to be added to the cache
     */
    protected void addItems(List<T> items) {

        //do we exceed the maximum allowed number of items?
        if (geoItemsMap.size() > MAX_ELEMENTS) {
            //replace old items
            for (T item : items) {
                // New items go in before the eviction, so an item already present replaces the old
                // one and is not added twice.
                geoItemsMap.put(item.getIdentity(), item);
            }

            //evict the oldest entries: as many as the new items plus 200
            int tileItems = 200 + items.size();

            //populate a new list with the new items
            List<T> itemList = new ArrayList<>(geoItemsMap.values());

            // Removes the head of the list, oldest first; with 1001 items cached and 50 new ones,
            // 250 are evicted. Eviction stops early once the list is empty.
            while (tileItems > 0 && !itemList.isEmpty()) {
                T t = itemList.get(0);
                geoItemsMap.remove(t.getIdentity());
                itemList.remove(0);
                tileItems--;
            }

            for (CollectionView<T> view : getViewList()) {
                view.setProgressVisible(false);

                // After an eviction the view is rebuilt from the remaining list, because removed
                // items cannot be taken out one by one.
                view.clearCollection();
                view.addToCollection(itemList);
            }
        } else {
            //collect unique items only
            List<T> uniqueItems = new ArrayList<>();

            //do we need a clean start
            boolean cleanStart = geoItemsMap.size() == 0;

            //traverse list
            for (T item : items) {
                // put returns the previous value for that identity; null means the item is new, so
                // only new items reach the views.
                T oldItem = geoItemsMap.put(item.getIdentity(), item);

                //if we updated, then we have duplicate
                //our map already has that key
                if (oldItem == null) {
                    uniqueItems.add(item);
                }
            }

            for (CollectionView<T> view : getViewList()) {
                // Only a clear when the map started empty, so views drop stale content without
                // flashing on later tile loads.
                if (cleanStart) {
                    view.clearCollection();
                }

                view.setProgressVisible(false);
                view.addToCollection(uniqueItems);
            }
        }
    }

    public HashMap<Integer, T> getCache() {
        return geoItemsMap;
    }
}
