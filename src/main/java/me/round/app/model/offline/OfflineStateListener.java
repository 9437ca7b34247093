/*
 * Callback that OfflineStateImpl invokes when its status changes or its lock is requested.
 */
package me.round.app.model.offline;

interface OfflineStateListener {
    void onStateChanged();
}
