/*
 * Loads the offline tour list through a tour merger. When a merge changes the list, the
 * presenter's current collection is replaced with the merged entities and the presenter is
 * notified. Every enabled tour whose model is missing or not on the device is then passed to
 * syncManager.sync.
 */
package me.round.app.mvp.model.offline;

import java.util.List;

import me.round.app.model.Tour;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.presenter.OfflineTourListPresenter;

public class OfflineTourListModelImpl implements OfflineTourListModel {

    private final OfflineEntityMerger<Tour> tourMerger;
    OfflineTourListPresenter presenter;

    public OfflineTourListModelImpl() {
        tourMerger = new TourMerger() {
            @Override
            protected void onLocalChanged(List<OfflineEntity<Tour>> merged) {
                List<OfflineEntity<Tour>> list = presenter.getCurrentCollection();
                if (list != null) {
                    list.clear();
                    list.addAll(merged);
                    presenter.notifyCollectionChanged();
                }
                for (OfflineEntity<Tour> entity : merged) {
                    if (entity.getLocal().isEnabled() && (entity.getModel() == null || !entity.getModel().isOnDevice())) {
                        syncManager.sync(entity);
                    }
                }
            }
        };
    }

    @Override
    public void getTourList(DataReceiver<List<OfflineEntity<Tour>>> callback, OfflineTourListPresenter presenter) {
        // A call made while a load is running is ignored, including its callback and presenter.
        if (!tourMerger.isLoading()) {
            this.presenter = presenter;
            tourMerger.loadAndMerge(callback);
        }
    }

    @Override
    public void stop() {
        tourMerger.stop();
    }
}
