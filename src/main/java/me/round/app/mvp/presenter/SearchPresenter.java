package me.round.app.mvp.presenter;

/**
 * A presenter that searches with the query of its screen's query container.
 */
public interface SearchPresenter {

    /**
     * Runs a new search for the container's current query.
     */
    void searchQuery();

    /**
     * True when results of an earlier search are held.
     */
    boolean hasCache();
}
