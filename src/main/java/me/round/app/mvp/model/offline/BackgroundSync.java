/*
 * Runs offline synchronization in the background, at most once per hour, while the account is
 * logged in and the battery check reports no blocker. startIfNeeded drives a tour merger, with
 * this object receiving the local tour list, and fetches offline users. Every tour and user that
 * arrives is passed to SyncManager.sync.
 */
package me.round.app.mvp.model.offline;

import java.util.List;

import javax.inject.Inject;

import me.round.app.AccountData;
import me.round.app.model.ErrorMessage;
import me.round.app.model.Tour;
import me.round.app.model.User;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.offline.BatteryBlock;
import me.round.app.offline.InstructionExecutor;
import me.round.app.offline.OfflineUserProvider;
import me.round.app.offline.SyncManager;

public class BackgroundSync implements DataReceiver<List<OfflineEntity<Tour>>> {

    /**
     * One hour: 60 * 60 * 1000 = 3,600,000 ms.
     */
    public static final long BACKGROUND_SYNC_INTERVAL_MILLIS = 60*60*1000;

    @Inject
    SyncManager syncManager;

    @Inject
    OfflineUserProvider userProvider;

    @Inject
    AccountData accountData;

    @Inject
    InstructionExecutor executor;

    @Inject
    BatteryBlock batteryBlock;

    private final OfflineEntityMerger<Tour> merger;

    public BackgroundSync() {
        Dagger.component().inject(this);
        // A merge that changes the stored list hands the merged tours to the same sync method
        // again, so a tour can reach SyncManager.sync both when local data arrives and after the
        // merge.
        merger = new TourMerger() {
            @Override
            protected void onLocalChanged(List<OfflineEntity<Tour>> tours) {
                BackgroundSync.this.sync(tours);
            }
        };
    }

    public void startIfNeeded() {
        // Refreshed first so that getBlocker reflects the current battery state. Example: with the
        // last sync at t, a check at t + 3,600,000 ms is not greater than the interval, so nothing
        // runs; one millisecond later it does.
        batteryBlock.refresh();
        if (accountData.isLogged() && batteryBlock.getBlocker() == null
                && System.currentTimeMillis() - accountData.getLastSyncTimeMillis() > BACKGROUND_SYNC_INTERVAL_MILLIS) {

            // The time is stamped before any work starts, so the next attempt waits a full
            // interval even if this one fails or is slow.
            accountData.setLastSyncTime(System.currentTimeMillis());

            // A new merge is skipped while one is in flight, but the user sync below runs either
            // way.
            if (!merger.isLoading()) {
                merger.loadAndMerge(this);
            }

            userProvider.getEntityList(new DataReceiver<List<OfflineEntity<User>>>() {
                @Override
                public void onReceived(List<OfflineEntity<User>> users) {
                    for (OfflineEntity<User> user : users) {
                        syncManager.sync(user);
                    }
                }

                @Override
                public void onException(ErrorMessage errorMessage) {
                }
            });

        }
    }

    @Override
    public void onReceived(List<OfflineEntity<Tour>> offlineEntities) {
        sync(offlineEntities);
    }

    @Override
    public void onException(ErrorMessage errorMessage) {
    }

    final void sync(List<OfflineEntity<Tour>> offlineEntities) {
        if (offlineEntities != null) {
            for (OfflineEntity<Tour> tour : offlineEntities) {
                syncManager.sync(tour);
            }
        }
    }
}
