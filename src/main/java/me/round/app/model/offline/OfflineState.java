/*
 * Status of an offline item: its State, sync progress and size, plus a lock that acquireLock takes
 * and releaseLock frees.
 */
package me.round.app.model.offline;

public interface OfflineState {

    enum State {
        UNKNOWN,
        VALID,
        INVALID,
        SYNC
    }

    State getState();

    float getSyncProgress();

    boolean isLocked();

    boolean acquireLock();

    void releaseLock();

    long size();

    void setState(State state);

    void setProgress(float progress);

    void setSize(long size);
}
