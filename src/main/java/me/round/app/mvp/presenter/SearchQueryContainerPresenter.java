package me.round.app.mvp.presenter;

import me.round.app.model.SearchQuery;
import me.round.app.mvp.view.View;

/**
 * Holds a search screen's query, so it outlives the activity; the screen's search presenters find
 * it in the PresenterCache by the screen's tag.
 */
public interface SearchQueryContainerPresenter extends Presenter<View> {

    /**
     * Read at each search, so the latest query is used.
     */
    SearchQuery getQuery();
}
