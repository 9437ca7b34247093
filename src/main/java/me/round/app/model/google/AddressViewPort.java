/*
 * Rectangular area bounded by two corner points, the northeast and the southwest one.
 */
package me.round.app.model.google;

public class AddressViewPort {

    private AddressLocation northeast;
    private AddressLocation southwest;

    public AddressLocation getNortheast() {
        return northeast;
    }

    public AddressLocation getSouthwest() {
        return southwest;
    }
}
