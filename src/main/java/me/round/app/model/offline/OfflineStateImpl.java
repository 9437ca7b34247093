/*
 * Stores an offline item's state and tells one listener when state, progress or size actually
 * changes, or when the lock is requested.
 */
package me.round.app.model.offline;

public class OfflineStateImpl implements OfflineState {

    /**
     * Package-private; OfflineTourEntity.create builds it and then sets the listener.
     */
    OfflineStateImpl() {}

    @Override
    public State getState() {
        return state;
    }

    @Override
    public float getSyncProgress() {
        return progress;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public long size() {
        return size;
    }

    @Override
    public void setSize(long size) {
        if (size != this.size) {
            this.size = size;
            notifyStateChanged();
        }
    }

    @Override
    public boolean acquireLock() {
        boolean result = true;
        // Test-and-set under syncToken, so of two callers only one gets true until releaseLock.
        // The listener is notified whether or not the lock was taken.
        synchronized (syncToken) {
            if (!locked) {
                locked = true;
            } else result = false;
        }
        notifyStateChanged();
        return result;
    }

    private void notifyStateChanged() {
        if (listener != null)
            listener.onStateChanged();
    }

    @Override
    public synchronized void releaseLock() {
        // Releasing sends no notification.
        locked = false;
    }

    @Override
    public void setState(State state) {
        if(state != this.state) {
            this.state = state;
            notifyStateChanged();
        }
    }

    @Override
    public void setProgress(float progress) {
        // Exact float comparison: any different value, however close, is stored and reported.
        if(this.progress != progress) {
            this.progress = progress;
            notifyStateChanged();
        }
    }

    void setStateListener(OfflineStateListener listener) {
        this.listener = listener;
    }

    private State state = State.UNKNOWN;
    private volatile boolean locked;
    private final Object syncToken = new Object();
    private float progress;
    private long size;

    private OfflineStateListener listener;
}
