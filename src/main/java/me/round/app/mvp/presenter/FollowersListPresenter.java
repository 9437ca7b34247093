/*
 * Lists the followers of a user. The follower-named FollowEntryLoader injected for that uid serves
 * as the page loader, and each entry maps to its getUser value.
 */
package me.round.app.mvp.presenter;

import android.support.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Named;

import me.round.app.api.FollowEntry;
import me.round.app.model.User;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.loaders.FollowEntryLoader;
import me.round.app.mvp.model.loaders.PageLoader;

public class FollowersListPresenter extends UserListPresenter {

    @Inject
    @Named("follower")
    FollowEntryLoader loader;

    public FollowersListPresenter(int uid) {
        super(uid);
        Dagger.loaderComponent(uid).inject(this);
    }

    @NonNull
    @Override
    protected PageLoader<FollowEntry> createUserLoader(int uid) {
        // Ignores uid, because the loader was already injected from loaderComponent(uid) in the
        // constructor.
        return loader;
    }

    @Override
    protected User extractUsers(FollowEntry element) {
        return element.getUser();
    }

}
