/*
 * Pages tours of the "bestnew" space, handing BasicPageLoader's offset and page size straight to
 * getSpacePage.
 */
package me.round.app.mvp.model.loaders;

import java.util.List;

import me.round.app.api.ApiResponse;
import me.round.app.model.Tour;

import rx.Observable;

public class LdrBestNew extends BasicPageLoader<Tour> implements TourLoader {
    @Override
    protected Observable<ApiResponse<List<Tour>>> getObservable(int skip, int limit) {
        return getApi().getSpacePage("bestnew", skip, limit);
    }
}
