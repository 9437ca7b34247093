/*
 * Supplies one user's loaders to a Dagger component, passing the constructor's user id into every
 * loader it provides. Two bindings share FollowEntryLoader and two share PageLoader<Tour>, so
 * @Named qualifiers tell them apart. Without the qualifiers, Dagger would reject the duplicate
 * bindings.
 */
package me.round.app.modules;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import me.round.app.model.Tour;
import me.round.app.mvp.model.loaders.FollowEntryLoader;
import me.round.app.mvp.model.loaders.LdrUserFollowers;
import me.round.app.mvp.model.loaders.LdrUserFollowing;
import me.round.app.mvp.model.loaders.LdrUserNews;
import me.round.app.mvp.model.loaders.LdrUserTourLoader;
import me.round.app.mvp.model.loaders.PageLoader;
import me.round.app.mvp.model.loaders.UserNewsLoader;

/**
 * User loaders of one user, backed by the API; the production twin of MockedUserLoaderModule.
 */
@dagger.Module
public class UserLoaderModule
{
    /**
     * Fixed for the life of the module, so another user needs another module instance.
     */
    private final int userId;

    public UserLoaderModule(int userId)
    {
        this.userId = userId;
    }

    @Provides
    @Named("follower")
    @Singleton
    public FollowEntryLoader provideUserFollowers()
    {
        return new LdrUserFollowers(userId);
    }

    @Provides
    @Named("following")
    @Singleton
    public FollowEntryLoader provideUserFollowing()
    {
        return new LdrUserFollowing(userId);
    }

    @Provides
    @Singleton
    public UserNewsLoader provideUserNews()
    {
        return new LdrUserNews(userId);
    }

    /**
     * Unscoped, as is the drafts binding, so each injection gets its own loader. The two bindings
     * differ only in the flag, which is true here and false for drafts.
     */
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
