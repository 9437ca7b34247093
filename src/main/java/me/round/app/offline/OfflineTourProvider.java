/*
 * Binds the shared provider logic to tours: it recognises tour entities, wraps stored records as
 * OfflineTourEntity, and reads a tour's stored model for offline display.
 */
package me.round.app.offline;

import android.support.annotation.Nullable;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import me.round.app.model.Tour;
import me.round.app.model.offline.LocalEntity;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.model.offline.OfflineTourEntity;
import me.round.app.mvp.model.offline.LocalTourModel;

/**
 * The tours kept for offline use by the signed-in account.
 */
public class OfflineTourProvider extends OfflineEntityProviderImpl<Tour> {

    /**
     * Kept under its own type because the base class does not offer readShort.
     */
    private final LocalTourModel localModel;

    public OfflineTourProvider(SyncManager syncManager, OfflineStorage storage,
                               ExecutorService executor, LocalTourModel localModel) {
        super(syncManager, storage, executor, localModel);
        this.localModel = localModel;
    }

    @Override
    protected boolean isOwnerOf(OfflineEntity<?> entity) {
        // The sync manager asks each registered provider this question to find the one that may
        // rebuild an entity's instruction.
        return entity instanceof OfflineTourEntity;
    }

    @Override
    protected OfflineEntity<Tour> createEntity(LocalEntity local, @Nullable Tour model) {
        // The model may be null, so an entity can exist before its tour has been read.
        return OfflineTourEntity.create(local, model);
    }

    /**
     * tour.json with its pictures pointing at the files on the device.
     */
    @Nullable
    @Override
    protected Tour readLocalModel(LocalEntity local) throws IOException {
        // Reads only the short form of the tour, then switches it to its offline form before it is
        // handed out.
        Tour tour = localModel.readShort(local);
        Tour.enableOffline(tour);
        return tour;
    }
}
