/*
 * Pages through one user's tours, choosing published tours or drafts by the flag given at
 * construction. The api and app fields are filled by the Dagger component inside the constructor.
 * getObservable then uses that injected api instead of getApi().
 */
package me.round.app.mvp.model.loaders;

import java.util.List;

import javax.inject.Inject;

import me.round.app.App;
import me.round.app.api.ApiResponse;
import me.round.app.api.RoundmeApi;
import me.round.app.model.Tour;
import me.round.app.modules.Dagger;

import rx.Observable;

public class LdrUserTourLoader extends BasicPageLoader<Tour> implements PageLoader<Tour>{

    private final int userId;

    private boolean published;

    @Inject RoundmeApi api;

    @Inject App app;

    public LdrUserTourLoader(int userId, boolean published) {
        // Injection has to finish before any page is requested, since getObservable calls methods
        // on api.
        Dagger.component().inject(this);
        this.userId = userId;
        this.published = published;
    }

    @Override
    protected Observable<ApiResponse<List<Tour>>> getObservable(int offset, int pageSize) {
        return published ? api.getUserTourList(userId, offset, pageSize) : api.getUserDraftList(userId, offset, pageSize);
    }
}
