/*
 * An address lookup view that receives progress changes and the list of geocoder results.
 */
package me.round.app.mvp.view;

import java.util.List;

import me.round.app.model.google.GeocoderAddress;

public interface GeocoderView extends View {
    void setGeocodeProgressVisible(boolean visible);
    void setAddresses(List<GeocoderAddress> addressList);
}
