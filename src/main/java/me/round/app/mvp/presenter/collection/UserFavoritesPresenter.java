/*
 * Shows a user's tours by building a user-space loader from the user id, with its flag set to
 * true, for the base collection presenter.
 */
package me.round.app.mvp.presenter.collection;

import me.round.app.model.Tour;
import me.round.app.mvp.model.loaders.LdrUserSpace;
import me.round.app.mvp.model.loaders.PagedListModelImpl;
import me.round.app.mvp.presenter.SimpleCollectionPresenter;

public class UserFavoritesPresenter extends SimpleCollectionPresenter<Tour> {

    public UserFavoritesPresenter(int userId) {
        super(new PagedListModelImpl<>(new LdrUserSpace(userId, true)));
    }
}
