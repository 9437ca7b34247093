/*
 * Base for an item kept for offline use: it joins the local record, the current model and an
 * OfflineState, and builds the instruction that brings local storage in line with the cloud copy.
 * Subclasses supply storage, provider and the loading of local and cloud models. tryWait and
 * resumeThread form a one-shot handshake that lets a subclass block until an asynchronous answer
 * arrives.
 */
package me.round.app.model.offline;

import me.round.app.App;
import me.round.app.offline.InstructionFactory;
import me.round.app.offline.OfflineEntityProvider;
import me.round.app.offline.OfflineStorage;

public abstract class BasicOfflineEntity<T extends Synchronizable<T>> implements OfflineEntity<T>, OfflineStateListener {

    @Override
    public LocalEntity getLocal() {
        return entity;
    }

    @Override
    public OfflineState getState() {
        return state;
    }

    @Override
    public T getModel() {
        return model;
    }

    @Override
    public ServiceInstruction loadSyncInstruction() {
        // Stays null when the state lock is already held, so a concurrent call gets no
        // instruction; the lock only guards reading the local model.
        ServiceInstruction instruction = null;
        if (state.acquireLock()) {
            T local = getLocalModel();
            state.releaseLock();
            // Enabled entities are compared with the cloud version, which decides the instruction,
            // and a null cloud model gives none; disabled ones get an erase instruction for the
            // local copy.
            if (getLocal().isEnabled()) {
                T cloud = getCloudModel();
                if (cloud != null) {
                    instruction = cloud.getSyncInstruction(local, this, getStorage());
                }
            } else {
                instruction = InstructionFactory.eraseEntity(this, getStorage(), getProvider(), local);
            }
        }
        return instruction;
    }

    @Override
    public boolean update(T model) {
        boolean result = false;
        LocalEntity localEntity = createLocal(model);
        // isEqual is false when either side is null, so a first local record is always taken; the
        // model is stored whenever it is non-null, which also makes the result true.
        if (!isEqual(localEntity, getLocal())) {
            entity = localEntity;
            result = true;
        }
        if (model != null) {
            this.model = model;
            result = true;
        }
        return result;
    }

    @Override
    public int getIdentity() {
        return entity.getIdentity();
    }

    protected abstract LocalEntity createLocal(T model);

    protected abstract OfflineStorage getStorage();

    protected abstract OfflineEntityProvider<T> getProvider();

    protected abstract T getLocalModel();

    protected abstract T getCloudModel();

    /**
     * Blocks until resumeThread has set ready, then clears it for the next wait. Because the flag
     * persists, a resume that happens before the wait is not lost. An interrupt is reported and
     * the wait continues.
     */
    protected void tryWait() {
        synchronized (monitor) {
            while (!isReady()) {
                try {
                    monitor.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    App.handleSilentException(e);
                }
            }
            setReady(false);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    protected void resumeThread() {
        synchronized (monitor) {
            setReady(true);
            monitor.notifyAll();
        }
    }

    @Override
    public void onStateChanged() {
        //nop
    }

    @Override
    public String toString() {
        return "OfflineEntity{" + entity.toString() + "," + state.getState() + "}";
    }

    /**
     * Matches on id, enabled flag, title and subtitle; e1's title and subtitle must be non-null,
     * which LocalEntityImpl ensures.
     */
    private static boolean isEqual(LocalEntity e1, LocalEntity e2) {
        return e1 != null && e2 != null && e1.getId() == e2.getId()
               && e1.isEnabled() == e2.isEnabled() && e1.getTitle().equals(e2.getTitle())
               && e1.getSubtitle().equals(e2.getSubtitle());
    }

    /**
     * Model may be null; entity and state must not be.
     */
    public BasicOfflineEntity(LocalEntity entity, T model, OfflineState state) {
        this.entity = entity;
        this.model = model;
        this.state = state;
        if (this.entity == null) throw new IllegalArgumentException("entity not provided");
        if (this.state == null) throw new IllegalArgumentException("state not provided");
    }

    private T model;
    private LocalEntity entity;
    private OfflineState state;
    private final Object monitor = new Object();
    private boolean ready;
}
