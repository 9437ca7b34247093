/*
 * A collection of offline tour entities that can also show a purchase offer, a purchase failure
 * and a sync block, the last with its blocker and optional text.
 */
package me.round.app.mvp.view;

import android.support.annotation.Nullable;

import me.round.app.model.Tour;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.offline.SyncBlock;

public interface OfflineTourCollection extends UpdatableCollection<OfflineEntity<Tour>> {
    void setPurchaseOfferVisible(boolean visible);
    void showPurchaseException();
    void onSyncBlocked(SyncBlock.Blocker blocker, @Nullable String text);
}
