package me.round.app.model.google;

import me.round.app.model.MapBounds;
import me.round.app.model.SimpleGeoPoint;

/**
 * One result of the geocoding service: its formatted text and its geometry.
 */
public class GeocoderAddress {

    private String formatted_address;
    private AddressGeometry geometry;

    public String getFormattedAddress() {
        return formatted_address;
    }

    /**
     * The result's viewport as map bounds: north-west and south-east corners, built from the
     * northeast and southwest points. Null when the result has no viewport.
     */
    public MapBounds getBounds() {
        if (geometry == null || geometry.getViewport() == null) {
            return null;
        }
        AddressLocation ne = geometry.getViewport().getNortheast();
        AddressLocation sw = geometry.getViewport().getSouthwest();
        // Example: northeast (50, 10) and southwest (40, 0) give north-west (50, 0) and south-east
        // (40, 10).
        return new MapBounds(new SimpleGeoPoint(ne.getLat(), sw.getLng()), new SimpleGeoPoint(sw.getLat(), ne.getLng()));
    }

    @Override
    public String toString() {
        return formatted_address;
    }
}
