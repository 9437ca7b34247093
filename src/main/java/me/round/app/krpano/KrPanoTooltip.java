/*
 * Gives a point's two coordinates, written as a hotspot's ath and atv.
 */
package me.round.app.krpano;

public interface KrPanoTooltip {
    double getLat();

    double getLng();
}
