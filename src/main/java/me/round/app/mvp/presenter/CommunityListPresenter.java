/*
 * Presents a paged list of users by handing SimpleCollectionPresenter a PagedListModelImpl built
 * over an LdrUsers loader.
 */
package me.round.app.mvp.presenter;

import me.round.app.model.User;
import me.round.app.mvp.model.loaders.LdrUsers;
import me.round.app.mvp.model.loaders.PagedListModelImpl;

public class CommunityListPresenter extends SimpleCollectionPresenter<User> {

    /**
     * Creates a new instance of {@link CommunityListPresenter}
     */
    public CommunityListPresenter() {
        super(new PagedListModelImpl<>(new LdrUsers()));
    }
}
