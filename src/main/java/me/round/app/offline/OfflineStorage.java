package me.round.app.offline;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.round.app.model.offline.LocalEntityImpl;

/**
 * Where the offline entities of one kind live on disk: the entity list, and per entity a folder
 * with its files plus a sibling folder that a running sync fills.
 */
public interface OfflineStorage {

    /**
     * Null when the list is busy with another read or write.
     */
    List<LocalEntityImpl> readEntityList() throws IOException;

    /**
     * False when the list is busy with another read or write.
     */
    boolean writeEntityList(List<LocalEntityImpl> entities) throws IOException;

    /**
     * Folder with the entity's files, replaced as a whole when a sync commits.
     */
    File getEntityPath(int entityId);

    /**
     * Filled while a sync runs, and removed when the sync fails.
     */
    File getEntitySyncPath(int entityId);
}
