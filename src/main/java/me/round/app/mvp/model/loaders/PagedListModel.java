/*
 * Contract for a model that feeds a list page by page, can restart from the first page and reports
 * whether a loader is set.
 */
package me.round.app.mvp.model.loaders;

import java.util.List;

import me.round.app.mvp.model.DataReceiver;

public interface PagedListModel <T> {

    boolean isLoading();

    boolean loadNext(DataReceiver<List<T>> receiver);

	void resetLoadedCount();

    void stop();

	boolean hasLoader();
}
