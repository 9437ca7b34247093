package me.round.app.offline;

import android.support.annotation.Nullable;

/**
 * Something that can keep the offline sync from running, and says why.
 */
public interface SyncBlock {

    enum Blocker {
        /**
         * The user switched offline sync off.
         */
        USER,
        FREE_SPACE,
        BATTERY,
        /**
         * No connection at all.
         */
        NETWORK,
        /**
         * Sync is set to Wi-Fi only and the device is on mobile data.
         */
        WIFI_ONLY
    }

    /**
     * Null when sync may run.
     */
    @Nullable
    Blocker getBlocker();

    /**
     * Text for the user telling why sync is blocked.
     */
    String getBlockDesc();

    /**
     * Samples the state again where it is not pushed by the system.
     */
    void refresh();

    /**
     * The network blocks hold only one listener, and a second add is ignored.
     */
    void addUpdateListener(SyncBlockUpdate listener);

    void removeUpdateListener(SyncBlockUpdate listener);

    /**
     * The network blocks call this only when their blocker changes, not on every sample.
     */
    interface SyncBlockUpdate {
        /**
         * The block that changed is passed in.
         */
        void onSyncBlockUpdated(@Nullable SyncBlock block);
    }
}
