package me.round.app.offline;

import android.support.annotation.Nullable;

import me.round.app.model.ErrorMessage;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.model.offline.Synchronizable;

/**
 * Brings offline entities in line with the server: downloads what changed, erases what was
 * switched off. Work is refused while the sync block says so and resumes when it clears.
 */
public interface SyncManager {

    <T extends Synchronizable> void sync(OfflineEntity<T> entity);

    /**
     * Told on the main thread about each sync that failed.
     */
    void setErrorListener(@Nullable SyncErrorListener listener);

    /**
     * Providers register themselves, so a sync can lay out the folders of their entities.
     */
    void addProvider(OfflineEntityProviderImpl<?> provider);

    /**
     * failedEntity is declared nullable, so a listener must cope with a report tied to no entity.
     * errorMessage wraps the caught exception when there was one.
     */
    interface SyncErrorListener {
        void onSyncError(@Nullable OfflineEntity failedEntity, ErrorMessage errorMessage);
    }
}
