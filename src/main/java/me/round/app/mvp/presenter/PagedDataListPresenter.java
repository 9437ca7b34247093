/*
 * Refreshable presenter that can also request the next page of data.
 */
package me.round.app.mvp.presenter;

import me.round.app.mvp.view.View;

public interface PagedDataListPresenter<V extends View> extends RefreshablePresenter<V> {
    void loadMoreData();
}
