/*
 * Map cluster parsed with its corner points, centre coordinates, tour count and tours.
 */
package me.round.app.model;

import java.util.List;

public class MapCluster {
    private SimpleGeoPoint top_left;
    private SimpleGeoPoint bottom_right;
    private double lat;
    private double lon;
    private int count;

    private List<Tour> tour;
    private transient SimpleGeoPoint location;

    /**
     * Builds the centre point on first use and caches it in a transient field.
     */
    public SimpleGeoPoint getLocation() {
        if (location == null) {
            location = new SimpleGeoPoint(lat, lon);
        }
        return location;
    }

    public List<Tour> getTourList() {
        return tour;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns a new MapBounds on each call.
     */
    public MapBounds getBounds() {
        return new MapBounds(top_left, bottom_right);
    }
}
