/*
 * Loads the whole offline tour list from an injected OfflineTourListModel as a single page,
 * passing the bound presenter with the request.
 */
package me.round.app.mvp.model.loaders;

import java.util.List;

import javax.inject.Inject;

import me.round.app.model.Tour;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.StoppableReceiver;
import me.round.app.mvp.model.offline.OfflineTourListModel;
import me.round.app.mvp.presenter.OfflineTourListPresenter;

public class LdrOfflineTour implements OfflineTourLoader {
    private int loadedCount;

    @Inject
    OfflineTourListModel model;
    /**
     * Null until bindPresenter is called; whatever is stored here goes to getTourList.
     */
    private OfflineTourListPresenter presenter;
    boolean loading;

    public LdrOfflineTour() {
        Dagger.component().inject(this);
    }

    @Override
    public void loadNextPage(final DataReceiver<List<OfflineEntity<Tour>>> receiver) {
        // Only the first call with nothing loaded fetches; later calls return until
        // setLoadedCount(0) clears the count.
        if (isLoading() || getLoadedCount() != 0) {
            return;
        }
        loading = true;
        // The count is recorded and loading cleared before the list is passed on, so the receiver
        // already sees isLoading false.
        model.getTourList(new StoppableReceiver<List<OfflineEntity<Tour>>>(receiver) {
            @Override
            public void onReceived(List<OfflineEntity<Tour>> data) {
                setLoadedCount(getLoadedCount() + data.size());
                loading = false;
                super.onReceived(data);
            }
        }, presenter);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void stop() {
        model.stop();
    }

    @Override
    public void setLoadedCount(int loadedCount) {
        this.loadedCount = loadedCount;
    }

    @Override
    public int getLoadedCount() {
        return loadedCount;
    }

    @Override
    public void bindPresenter(OfflineTourListPresenter p) {
        this.presenter = p;
    }
}
