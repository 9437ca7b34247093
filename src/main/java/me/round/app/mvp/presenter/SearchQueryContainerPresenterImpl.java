/*
 * Holds one SearchQuery for its whole life and returns that same object, so changes made through
 * getQuery reach every later reader.
 */
package me.round.app.mvp.presenter;

import me.round.app.model.SearchQuery;
import me.round.app.mvp.view.View;

public class SearchQueryContainerPresenterImpl extends BasePresenter<View> implements SearchQueryContainerPresenter {

    private final SearchQuery query = new SearchQuery();

    @Override
    public SearchQuery getQuery() {
        return query;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
