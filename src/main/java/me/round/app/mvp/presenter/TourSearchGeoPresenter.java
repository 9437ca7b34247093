/*
 * Combines geographic tour loading and search-query handling in one presenter contract.
 */
package me.round.app.mvp.presenter;

import me.round.app.model.Tour;

public interface TourSearchGeoPresenter extends GeoPresenter<Tour>, SearchPresenter {
}
