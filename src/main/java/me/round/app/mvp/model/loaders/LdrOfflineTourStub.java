/*
 * Serves a fixed stub list of offline tours in place of a real offline loader. The first
 * loadNextPage wraps each stub tour in an offline entity, records how many there are and delivers
 * the list. Every later call delivers an empty list until setLoadedCount(0) resets the count.
 * Nothing runs in the background, so isLoading is always false and stop has nothing to end.
 */
package me.round.app.mvp.model.loaders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.round.app.model.Tour;
import me.round.app.model.offline.LocalEntityImpl;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.model.offline.OfflineTourEntity;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.presenter.OfflineTourListPresenter;

public class LdrOfflineTourStub implements OfflineTourLoader {

    private int loadedCount;

    private OfflineTourListPresenter presenter;

    @Override
    public void loadNextPage(final DataReceiver<List<OfflineEntity<Tour>>> dataReceiver) {
        // A zero count means nothing has been served yet. With three stub tours, the first call
        // sets the count to 3 and delivers them, and the second call delivers an empty list.
        if (loadedCount == 0) {
            final List<OfflineEntity<Tour>> list = new ArrayList<>();
            for (Tour tour : Tour.stubList()) {
                list.add(OfflineTourEntity.create(new LocalEntityImpl(tour), tour));
            }
            // The count is stored before the receiver runs, so a receiver reading getLoadedCount
            // sees the new size. If the stub list is empty the count stays 0, and each call
            // delivers the empty list again.
            setLoadedCount(list.size());
            dataReceiver.onReceived(list);
        } else {
            dataReceiver.onReceived(Collections.<OfflineEntity<Tour>>emptyList());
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

    @Override
    public void bindPresenter(OfflineTourListPresenter presenter) {
        this.presenter = presenter;
    }
}
