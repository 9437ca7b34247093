/*
 * Serves a fixed dummy list of tour collections once, then empty lists. The first loadNextPage
 * delivers the dummy list and stores its size, and later calls deliver an empty list until the
 * count is reset to zero. Loading is synchronous, so isLoading is always false and stop has
 * nothing to end.
 */
package me.round.app.mvp.model.loaders;

import java.util.Collections;
import java.util.List;

import me.round.app.model.TourCollection;
import me.round.app.mvp.model.DataReceiver;

public class LdrStubCollections implements PageLoader<TourCollection> {

    private int loadedCount;

    @Override
    public void loadNextPage(DataReceiver<List<TourCollection>> dataReceiver) {
        if (loadedCount == 0) {
            final List<TourCollection> dummyListCollection = TourCollection.dummyListCollection();
            dataReceiver.onReceived(dummyListCollection);
            // The count is stored after delivery, so a receiver reading getLoadedCount inside
            // onReceived still sees 0.
            setLoadedCount(dummyListCollection.size());
        } else {
            dataReceiver.onReceived(Collections.<TourCollection>emptyList());
        }
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void stop() {

    }

    @Override
    public void setLoadedCount(int loaded) {
        loadedCount = loaded;
    }

    @Override
    public int getLoadedCount() {
        return loadedCount;
    }
}
