/*
 * Pages through the comments of one tour by passing the tour id fixed at construction, with offset
 * and page size, to the API comment request.
 */
package me.round.app.mvp.model.loaders;

import java.util.List;

import me.round.app.api.ApiResponse;
import me.round.app.model.TourComment;

import rx.Observable;

public class LdrTourComment extends BasicPageLoader<TourComment> {

    private int tourId;

    public LdrTourComment(int tourId) {
        this.tourId = tourId;
    }

    @Override
    protected Observable<ApiResponse<List<TourComment>>> getObservable(int offset, int pageSize) {
        return getApi().getComment(tourId, offset, pageSize);
    }
}
