/*
 * Pages through the tours of one space page by passing the page key fixed at construction, with
 * offset and page size, to the API space page request.
 */
package me.round.app.mvp.model.loaders;

import java.util.List;

import me.round.app.api.ApiResponse;
import me.round.app.model.Tour;

import rx.Observable;

public class LdrToursPage extends BasicPageLoader<Tour> {

    private final String spacePage;

    public LdrToursPage(String spacePage) {
        this.spacePage = spacePage;
    }

    @Override
    protected Observable<ApiResponse<List<Tour>>> getObservable(int offset, int pageSize) {
        return getApi().getSpacePage(spacePage, offset, pageSize);
    }
}
