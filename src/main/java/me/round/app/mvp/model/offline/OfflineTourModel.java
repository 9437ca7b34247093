/*
 * Contract for listing offline tours, setting a tour's offline flag by id, purchasing by sku and
 * stopping work, with each result arriving through a DataReceiver.
 */
package me.round.app.mvp.model.offline;

import java.util.List;

import me.round.app.model.Tour;
import me.round.app.mvp.model.DataReceiver;

import retrofit.client.Response;

public interface OfflineTourModel {
    void getOfflineTourList(DataReceiver<List<Tour>> callback);

    void setOffline(int id, boolean offline, DataReceiver<Response> callback);

    void purchase(String sku, DataReceiver<Boolean> callback);

    void stop();
}
