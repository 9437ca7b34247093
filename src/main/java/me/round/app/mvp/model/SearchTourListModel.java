package me.round.app.mvp.model;

import android.support.annotation.Nullable;

import java.util.List;

import me.round.app.model.MapBounds;
import me.round.app.model.SimpleGeoPoint;
import me.round.app.model.Tour;
import me.round.app.model.TourCategory;
import me.round.app.mvp.model.loaders.PagedListModel;

/**
 * Paged tour search; each call replaces the running search and delivers its first page.
 */
public interface SearchTourListModel extends PagedListModel<Tour> {

    /**
     * near and bounds may each be null. The receiver gets the first page only; later pages come
     * through PagedListModel.
     */
    void searchRecent(@Nullable SimpleGeoPoint near, @Nullable MapBounds bounds, DataReceiver<List<Tour>> receiver);

    void search(String query, List<TourCategory> categories, @Nullable MapBounds bounds,
                @Nullable SimpleGeoPoint near, DataReceiver<List<Tour>> receiver);
}
