/*
 * Holds the search state (text, map bounds, categories, nearby point, focus) and calls registered
 * listeners after set, reset, setCategories and setNearby. The recent flag marks the blank default
 * state. isEqual compares two queries field by field, matching categories by identity.
 */
package me.round.app.model;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Description of search query.
 * Contains query text, bounds, selected categories and nearby point.
 */
public class SearchQuery {

    private String query = "";
    /**
     * Raw text as typed, kept apart from query; changing it does not notify listeners.
     */
    private String inputQuery = "";
    private MapBounds mapBounds;
    private MapBounds projectionBounds;

    public interface QueryChangeListener {
        void onQueryChanged(SearchQuery query);
    }

    /**
     * True while no text or categories are set; set clears it and reset restores it.
     */
    private boolean recent = true;
    private List<TourCategory> categories = Collections.emptyList();
    private SimpleGeoPoint nearby;
    private List<QueryChangeListener> listeners = new ArrayList<>();
    private boolean focused;

    public SearchQuery() {}

    /**
     * Copies values but not listeners; the categories list and bounds objects are shared with the
     * source.
     */
    public SearchQuery(SearchQuery query) {
        this.query = query.query;
        this.inputQuery = query.inputQuery;
        this.mapBounds = query.mapBounds;
        this.projectionBounds = query.projectionBounds;
        this.focused = query.focused;
        this.categories = query.categories;
        this.recent = query.recent;
        this.nearby = query.nearby;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public boolean isFocused() {
        return focused;
    }

    public String getQuery() {
        return query;
    }

    public MapBounds getMapBounds() {
        return mapBounds;
    }

    public void set(String query) {
        // A null text becomes "", and map bounds are cleared before listeners run.
        this.query = query != null ? query : "";
        mapBounds = null;
        recent = false;
        notifyQueryChanged();
    }

    public void set(String query, MapBounds queryBounds) {
        // Unlike set(String), this stores a null query as-is, which makes isEmpty true.
        this.query = query;
        mapBounds = queryBounds;
        recent = false;
        notifyQueryChanged();
    }

    public void reset() {
        query = "";
        mapBounds = null;
        categories = Collections.emptyList();
        recent = true;
        notifyQueryChanged();
    }

    public boolean isEmpty() {
        return query == null || query.isEmpty();
    }

    public void setCategories(List<TourCategory> categories) {
        // Null becomes an empty list.
        if (categories != null) {
            this.categories = categories;
            recent = false;
        } else {
            this.categories = Collections.emptyList();
        }

        // recent ends true only when the text is empty and no categories remain: "" with [] gives
        // true, "park" with [] gives false.
        recent = isEmpty() && this.categories.size() == 0;
        notifyQueryChanged();

    }

    public List<TourCategory> getCategories() {
        return categories;
    }

    public boolean isRecent() {
        return recent;
    }

    public boolean isEqual(@Nullable SearchQuery o) {
        // Checks the cheap fields first. nearby is compared by reference, and categories by
        // identity regardless of order.
        if (o == null) {
            return false;
        } else if (o == this) {
            return true;
        } else if (o.focused != focused) {
            return false;
        } else if (nearby != o.nearby) {
            return false;
        } else if (recent != o.isRecent()) {
            return false;
        } else if (!inputQuery.equals(o.getInputQuery())) {
            return false;
        } else if (query == null ? o.getQuery() != null : !query.equals(o.getQuery())) {
            return false;
        } else if (categories.size() == o.categories.size()) {
            for (TourCategory category : categories) {
                if (IdentityList.find(o.categories, category.getIdentity()) == null) {
                    return false;
                }
            }
        } else {
            return false;
        }
        // Once all else matches, the result needs a non-null projectionBounds that is equal by
        // MapBounds.isEqual.
        return projectionBounds != null && projectionBounds.isEqual(o.projectionBounds);
    }

    public SimpleGeoPoint getNearby() {
        return nearby;
    }

    public void setNearby(SimpleGeoPoint nearby) {
        this.nearby = nearby;
        notifyQueryChanged();
    }

    public String getInputQuery() {
        return inputQuery;
    }

    public void setInputQuery(String query) {
        inputQuery = query != null ? query : "";
    }

    public MapBounds getProjectionBounds() {
        return projectionBounds;
    }

    public void setProjectionBounds(MapBounds projectionBounds) {
        // No listener call, so projection changes do not count as query changes.
        this.projectionBounds = projectionBounds;
    }

    private void notifyQueryChanged() {
        for (QueryChangeListener l : listeners) {
            l.onQueryChanged(this);
        }
    }

    public void addOnQueryChangeListener(QueryChangeListener l) {
        // Duplicates are ignored, so each listener is called once per change.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeOnQueryChangeListener(QueryChangeListener l) {
        listeners.remove(l);
    }
}
