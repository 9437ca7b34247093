/*
 * Answers every tour list request at once with an empty immutable list and ignores stop; the
 * presenter argument is not used.
 */
package me.round.app.mvp.model.offline;

import java.util.Collections;
import java.util.List;

import me.round.app.model.Tour;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.presenter.OfflineTourListPresenter;

/**
 * Local emulator for tour model. It always return empty list of data.
 */
public class OfflineTourListModelStub implements OfflineTourListModel {
    @Override
    public void getTourList(DataReceiver<List<OfflineEntity<Tour>>> callback, OfflineTourListPresenter presenter) {
        // The callback runs synchronously, before getTourList returns.
        callback.onReceived(Collections.<OfflineEntity<Tour>>emptyList());
    }

    @Override
    public void stop() {

    }
}
