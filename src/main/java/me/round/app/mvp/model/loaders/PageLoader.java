/*
 * Contract for page-by-page loading: each loadNextPage hands the next items to a receiver, and the
 * loaded count tracks progress.
 */
package me.round.app.mvp.model.loaders;

import java.util.List;

import me.round.app.mvp.model.DataReceiver;

public interface PageLoader <T> {

    void loadNextPage(DataReceiver<List<T>> dataReceiver);

    boolean isLoading();

    void stop();

    void setLoadedCount(int loaded);

    int getLoadedCount();

}
