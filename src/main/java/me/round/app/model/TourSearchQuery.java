/*
 * Holds the current tour search: text, an optional map region, a focus flag, selected categories
 * and a recent flag. The setters keep recent in step with the rest. Setting text clears it,
 * setRecent empties text and categories and sets it, and setCategories recomputes it from both.
 * isEqual compares recent, text and categories, but not bounds or focus.
 */
package me.round.app.model;

import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * Class representing search params with values as text query and categories set.
 */
public class TourSearchQuery {
    private String query;
    private MapBounds mapBounds;
    private boolean focused;
    private List<TourCategory> categories;
    private boolean recent;

    public TourSearchQuery() {
        query = "";
        categories = Collections.emptyList();
        recent = true;
    }

    /**
     * The copy shares the source's categories list and bounds object rather than duplicating them.
     */
    public TourSearchQuery(TourSearchQuery query) {
        this.query = query.query;
        this.mapBounds = query.mapBounds;
        this.focused = query.focused;
        this.categories = query.categories;
        this.recent = query.recent;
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
        // Null becomes empty text. Bounds are dropped and recent is cleared even when the text is
        // empty.
        this.query = query == null ? "" : query;
        mapBounds = null;
        recent = false;
    }

    public void set(String query, MapBounds mapBounds) {
        // Unlike set(String), null text is stored as is; isEmpty and isEqual both allow a null
        // query.
        this.query = query;
        this.mapBounds = mapBounds;
        recent = false;
    }

    public void setRecent(MapBounds mapBounds) {
        this.query = "";
        this.mapBounds = mapBounds;
        categories = Collections.emptyList();
        recent = true;
    }

    public boolean isEmpty() {
        return query == null || query.isEmpty();
    }

    public void setCategories(List<TourCategory> categories) {
        if(categories != null) {
            this.categories = categories;
            recent = false;
        } else {
            this.categories = Collections.emptyList();
        }

        // This replaces the recent value set above. For example, empty text with null or empty
        // categories gives true, while any text or any category gives false.
        this.recent = isEmpty() && this.categories.size() == 0;
    }

    public List<TourCategory> getCategories() {
        return categories;
    }

    public boolean isRecent() {
        return recent;
    }


    public boolean isEqual(@Nullable TourSearchQuery query) {
        if(query != null) {
            if (query == this) {
                return true;
            }

            // Besides the recent flag and the text, the category lists must have the same size.
            if (this.recent != query.isRecent() || (this.query == null ? query.getQuery() != null : !this.query.equals(query.getQuery())) || this.categories.size() != query.categories.size()) {
                return false;
            }

            // Each category must be found by identity in the other list, so the order of
            // categories does not matter.
            for (TourCategory tourCategory : this.categories) {
                if (IdentityList.find(query.categories, tourCategory.getIdentity()) == null) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }
}
