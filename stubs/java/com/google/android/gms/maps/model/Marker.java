// Stand-in for com.google.android.gms.maps.model.Marker (Google Play services maps, not served
// here): a marker that a GoogleMap keeps; nothing is drawn.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final String title;
    private final String snippet;
    private BitmapDescriptor icon;
    private float rotation;
    private boolean infoWindowShown;

    /**
     * Made by GoogleMap.addMarker.
     */
    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
        this.rotation = options.rotation;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /**
     * As in the library, a marker without a title has no info window to show.
     */
    public void showInfoWindow() {
        infoWindowShown = title != null;
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + ", snippet=" + snippet + ", rotation=" + rotation
                + ", infoWindowShown=" + infoWindowShown + "}";
    }
}
