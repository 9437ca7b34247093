/*
 * Pages through recent tours by requesting the recent page of the API at the given offset and page
 * size.
 */
package me.round.app.mvp.model.loaders;

import java.util.List;

import me.round.app.api.ApiResponse;
import me.round.app.model.Tour;

import rx.Observable;

public class LdrRecent extends BasicPageLoader<Tour> implements TourLoader {

    @Override
    protected Observable<ApiResponse<List<Tour>>> getObservable(int offset, int pageSize) {
        return getApi().getRecentPage(offset, pageSize);
    }

}
