/*
 * Supplies the offline tour list to a receiver, together with the presenter whose collection may
 * be updated, and can stop a running load.
 */
package me.round.app.mvp.model.offline;

import java.util.List;

import me.round.app.model.Tour;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.presenter.OfflineTourListPresenter;

public interface OfflineTourListModel {

    void getTourList(DataReceiver<List<OfflineEntity<Tour>>> callback, OfflineTourListPresenter presenter);

    void stop();
}
