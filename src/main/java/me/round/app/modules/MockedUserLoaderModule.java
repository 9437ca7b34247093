/*
 * Dagger module that supplies profile loaders for the one user id given to its constructor,
 * choosing between mock loaders and hybrid ones. When hybridMock is set, the follower and
 * following bindings are real loaders that pass their first page back through wrapObservable;
 * otherwise both are LdrUserEntryMock. News always comes from a mock. Tours and drafts both use
 * LdrUserTourLoader and differ only in its boolean argument (true versus false). Those two
 * bindings are unscoped, so each injection gets a new loader.
 */
package me.round.app.modules;

import dagger.Provides;

import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

import me.round.app.api.ApiResponse;
import me.round.app.api.FollowEntry;
import me.round.app.model.Tour;
import me.round.app.mvp.model.loaders.FollowEntryLoader;
import me.round.app.mvp.model.loaders.LdrUserEntryMock;
import me.round.app.mvp.model.loaders.LdrUserNewsMock;
import me.round.app.mvp.model.loaders.LdrUserTourLoader;
import me.round.app.mvp.model.loaders.PageLoader;
import me.round.app.mvp.model.loaders.UserNewsLoader;

import rx.Observable;

@dagger.Module
public class MockedUserLoaderModule
{
    private final int userId;
    private final boolean hybridMock;

    public MockedUserLoaderModule(boolean hybridMock, int userId)
    {
        this.userId = userId;
        this.hybridMock = hybridMock;
    }

    @Provides
    @Named("following")
    @Singleton
    public FollowEntryLoader provideUserFollowingLoader()
    {
        return hybridMock ? new HybridFollowingLoader(this, userId) : new LdrUserEntryMock();
    }

    /**
     * The hybrid loaders call this only for offset 0. doOnNext runs StubInsertAction on each
     * emitted response before subscribers see it, adding a stub entry at index 0 of the list that
     * response.get() returns.
     */
    final Observable<ApiResponse<List<FollowEntry>>> wrapObservable(Observable<ApiResponse<List<FollowEntry>>> observable)
    {
        return observable.doOnNext(new StubInsertAction(this));
    }

    @Provides
    @Named("follower")
    @Singleton
    public FollowEntryLoader provideUserFollowersLoader()
    {
        return hybridMock ? new HybridFollowersLoader(this, userId) : new LdrUserEntryMock();
    }

    @Provides
    @Singleton
    public UserNewsLoader provideUserNews()
    {
        return new LdrUserNewsMock();
    }

    @Provides
    @Named("tours")
    public PageLoader<Tour> provideUserTourLoader()
    {
        return new LdrUserTourLoader(userId, true);
    }

    @Provides
    @Named("drafts")
    public PageLoader<Tour> provideUserDraftLoader()
    {
        return new LdrUserTourLoader(userId, false);
    }
}
