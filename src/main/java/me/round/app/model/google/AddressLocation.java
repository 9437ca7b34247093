/*
 * Latitude and longitude of a single point, as doubles.
 */
package me.round.app.model.google;

public class AddressLocation {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
