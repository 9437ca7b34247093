package me.round.app.offline;

import java.util.List;

import me.round.app.model.offline.OfflineEntity;
import me.round.app.model.offline.Synchronizable;
import me.round.app.mvp.model.DataReceiver;

/**
 * Keeps the offline entities of one kind in memory, loaded once from their storage, and tells
 * listeners about their state changes. Lists and state changes are delivered on the main thread.
 */
public interface OfflineEntityProvider<T extends Synchronizable> {

    /**
     * The list arrives later through the receiver, and a failed load goes to its exception path.
     */
    void getEntityList(DataReceiver<List<OfflineEntity<T>>> receiver);

    /**
     * An entity whose identity is already known is ignored.
     */
    void addEntity(OfflineEntity<T> entity);

    /**
     * Removing an entity that is not known does nothing.
     */
    void removeEntity(OfflineEntity<T> entity);

    void addStateChangeListener(StateChangeListener<T> listener);

    void removeStateChangeListener(StateChangeListener<T> listener);

    /**
     * Called by an entity whenever its state changes.
     */
    void onStateChanged(OfflineEntity<T> entity);

    /**
     * Drops the entities in memory; the next list is read from storage again.
     */
    void invalidate();

    /**
     * Told about state changes of every entity this provider keeps.
     */
    interface StateChangeListener<T extends Synchronizable> {
        void onStateChanged(OfflineEntity<T> entity);
    }
}
