/*
 * Binds the shared provider logic to users: it recognises user entities and wraps stored records
 * as OfflineUserEntity. Reading the stored model is left to the base class.
 */
package me.round.app.offline;

import android.support.annotation.Nullable;

import java.util.concurrent.ExecutorService;

import me.round.app.model.User;
import me.round.app.model.offline.LocalEntity;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.model.offline.OfflineUserEntity;
import me.round.app.mvp.model.offline.LocalUserModel;

/**
 * The authors of the offline tours, kept so their tours can be shown without a connection.
 */
public class OfflineUserProvider extends OfflineEntityProviderImpl<User> {

    public OfflineUserProvider(SyncManager syncManager, OfflineStorage storage,
                               ExecutorService executor, LocalUserModel localModel) {
        super(syncManager, storage, executor, localModel);
    }

    @Override
    protected boolean isOwnerOf(OfflineEntity<?> entity) {
        // Used by the sync manager to pick this provider for user entities.
        return entity instanceof OfflineUserEntity;
    }

    @Override
    protected OfflineEntity<User> createEntity(LocalEntity local, @Nullable User model) {
        // The model may be null when only the stored record is known.
        return OfflineUserEntity.create(local, model);
    }
}
