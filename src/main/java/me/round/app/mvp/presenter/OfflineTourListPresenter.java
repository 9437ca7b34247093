/*
 * Contract for the offline tour list, combining paged loading and collection updates with per-tour
 * checking and purchase handling.
 */
package me.round.app.mvp.presenter;

import me.round.app.billing.util.Purchase;
import me.round.app.model.Tour;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.mvp.view.OfflineTourCollection;

public interface OfflineTourListPresenter extends PagedDataListPresenter<OfflineTourCollection>,
        UpdatableCollectionPresenter<OfflineEntity<Tour>> {
    void setItemChecked(OfflineEntity<Tour> it, boolean isChecked);

    void purchase(Purchase purchase);
}
