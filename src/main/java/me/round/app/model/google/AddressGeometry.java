/*
 * Holds an address's location point and its viewport box, each read through a getter.
 */
package me.round.app.model.google;

public class AddressGeometry {

    private String location_type;
    private AddressLocation location;
    private AddressViewPort viewport;

    public AddressLocation getLocation() {
        return location;
    }

    public AddressViewPort getViewport() {
        return viewport;
    }
}
