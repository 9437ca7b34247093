/*
 * Presents a paged user news list by wrapping the injected loader in a PagedListModelImpl for the
 * collection base class.
 */
package me.round.app.mvp.presenter;

import javax.inject.Inject;

import me.round.app.model.UserNews;
import me.round.app.mvp.model.loaders.PagedListModelImpl;
import me.round.app.mvp.model.loaders.UserNewsLoader;

public class UserNewsListPresenter extends SimpleCollectionPresenter<UserNews> {

    @Inject
    public UserNewsListPresenter(UserNewsLoader loader) {
        super(new PagedListModelImpl<UserNews>(loader));
    }
}
