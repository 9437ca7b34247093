package me.round.app.mvp.model;

import me.round.app.model.GeoData;
import me.round.app.model.MapBounds;

/**
 * Clusters and tours inside map bounds.
 */
public interface GeoModel {

    /**
     * The receiver gets the clusters and tours for the given bounds, or the error.
     */
    void requestTourGeoData(MapBounds mapBounds, DataReceiver<GeoData> receiver);
}
