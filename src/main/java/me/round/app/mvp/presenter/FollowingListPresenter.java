/*
 * Lists the users a user follows. The following-named FollowEntryLoader injected for that uid
 * serves as the page loader, and each entry maps to its getFollower value.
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

public class FollowingListPresenter extends UserListPresenter {

    @Inject
    @Named("following")
    FollowEntryLoader loader;

    public FollowingListPresenter(int uid) {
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
        return element.getFollower();
    }

}
