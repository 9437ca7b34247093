/*
 * Pages new tour collections through getNewCollectionPage, using BasicPageLoader's running offset
 * and 20-item page size.
 */
package me.round.app.mvp.model.loaders;

import java.util.List;

import me.round.app.api.ApiResponse;
import me.round.app.model.TourCollection;

import rx.Observable;

public class LdrCollections extends BasicPageLoader<TourCollection> {
    @Override
    protected Observable<ApiResponse<List<TourCollection>>> getObservable(int skip, int limit) {
        return getApi().getNewCollectionPage(skip, limit);
    }
}
