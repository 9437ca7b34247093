/*
 * Keeps an in-memory list of this provider's offline entities, read lazily from the storage's
 * saved list and handed to receivers on the main thread. getEntityList, loadIfNeeded, saveList and
 * the save after a sync all run on the executor. addEntity and removeEntity change the
 * copy-on-write list from any thread, and a removal queues a save. A sync is wrapped as
 * copy-folder, the given instruction, then a commit that swaps the folders and calls onSynced.
 * onSynced refreshes the entity, adds it and, once the stored list is merged, saves the list.
 * State changes reach the listeners on the main thread.
 */
package me.round.app.offline;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import me.round.app.model.ErrorMessage;
import me.round.app.model.IdentityList;
import me.round.app.model.offline.LocalEntity;
import me.round.app.model.offline.LocalEntityImpl;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.model.offline.OfflineState;
import me.round.app.model.offline.ServiceInstruction;
import me.round.app.model.offline.SyncInstruction;
import me.round.app.model.offline.Synchronizable;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.offline.LocalModel;
import me.round.app.service.ExecutionContext;
import me.round.app.utils.FileUtils;

/**
 * Loads the entity list of its storage once, on its own executor, and keeps it in memory. A
 * storage that moved to another account (another folder) is read again.
 */
public abstract class OfflineEntityProviderImpl<T extends Synchronizable<T>> implements OfflineEntityProvider<T> {

    private final OfflineStorage storage;
    private final ExecutorService executor;
    private final LocalModel<T> localModel;
    /**
     * Main-thread handler: every receiver callback and every listener notification is posted
     * through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so the copy in getEntityList and the walk in saveList never throw while other
     * threads add or remove.
     */
    private final List<OfflineEntity<T>> entities = new CopyOnWriteArrayList<>();
    private final List<StateChangeListener<T>> listeners = new CopyOnWriteArrayList<>();
    /**
     * Folder the entities in memory were read from; null until the first load or after
     * invalidate.
     */
    private volatile File loadedFrom;

    public OfflineEntityProviderImpl(SyncManager syncManager, OfflineStorage storage,
                                     ExecutorService executor, LocalModel<T> localModel) {
        this.storage = storage;
        this.executor = executor;
        this.localModel = localModel;
        // Registers itself during construction, before any subclass constructor has run.
        syncManager.addProvider(this);
    }

    /**
     * Builds a fresh LocalEntityImpl from each entity's local record, in list order; an empty list
     * gives an empty result.
     */
    public static <T extends Synchronizable> List<LocalEntityImpl> extractLocalList(List<OfflineEntity<T>> entities) {
        List<LocalEntityImpl> result = new ArrayList<>(entities.size());
        for (OfflineEntity<T> entity : entities) {
            result.add(new LocalEntityImpl(entity.getLocal()));
        }
        return result;
    }

    /**
     * True for entities of the kind this provider keeps.
     */
    protected abstract boolean isOwnerOf(OfflineEntity<?> entity);

    protected abstract OfflineEntity<T> createEntity(LocalEntity local, @Nullable T model);

    /**
     * The model as stored on the device, ready to be shown offline; null when not downloaded.
     */
    @Nullable
    protected T readLocalModel(LocalEntity local) throws IOException {
        return localModel.readShort(local);
    }

    @Override
    public void getEntityList(final DataReceiver<List<OfflineEntity<T>>> receiver) {
        // Loading and copying run on the executor, and only the outcome is posted to the main
        // thread. Any failure goes to onException, including the busy-list IOException from
        // loadIfNeeded.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    loadIfNeeded();
                    // Snapshot, so later adds and removes do not change the list the receiver
                    // holds.
                    final List<OfflineEntity<T>> result = new ArrayList<>(entities);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            receiver.onReceived(result);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            receiver.onException(new ErrorMessage(e));
                        }
                    });
                }
            }
        });
    }

    @Override
    public void addEntity(OfflineEntity<T> entity) {
        // Null and already-known identities are ignored. Nothing is saved here; the list is
        // written in onSynced or on removal.
        if (entity != null && IdentityList.find(entities, entity) == null) {
            entities.add(entity);
        }
    }

    @Override
    public void removeEntity(OfflineEntity<T> entity) {
        // Matched by identity, so a different instance with the same identity removes the stored
        // one.
        OfflineEntity<T> known = IdentityList.find(entities, entity);
        if (known != null) {
            entities.remove(known);
            // The save is queued on the executor, so it runs after any load already submitted
            // there.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    saveList();
                }
            });
        }
    }

    @Override
    public void addStateChangeListener(StateChangeListener<T> listener) {
        // Each listener is kept once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeStateChangeListener(StateChangeListener<T> listener) {
        listeners.remove(listener);
    }

    @Override
    public void onStateChanged(final OfflineEntity<T> entity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener list is read when the posted task runs, not when the change was
                // reported.
                for (StateChangeListener<T> listener : listeners) {
                    listener.onStateChanged(entity);
                }
            }
        });
    }

    @Override
    public void invalidate() {
        // Clearing is queued behind work already on the executor; the next getEntityList then
        // reads the stored list again.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                entities.clear();
                loadedFrom = null;
            }
        });
    }

    /**
     * Wraps the entity's own sync instruction: the sync folder starts as a copy of the entity
     * folder, takes the changes, and replaces the entity folder at the end; on failure it is
     * dropped and the entity folder stays as it was.
     */
    ServiceInstruction createSyncInstruction(final OfflineEntity<T> entity, ServiceInstruction instruction) {
        final File path = storage.getEntityPath(entity.getIdentity());
        final File syncPath = storage.getEntitySyncPath(entity.getIdentity());
        // Final step: turns the finished sync folder into the entity folder.
        ServiceInstruction commit = new ServiceInstruction() {
            @Override
            public TaskType describeTaskType() {
                return TaskType.LIGHT;
            }

            @Override
            public int execute(ExecutionContext context) {
                // If the swap fails, the IO code is returned and onSynced is not called.
                if (!InstructionFactory.replaceFolder(syncPath, path)) {
                    return CODE_IO_EXCEPTION;
                }
                onSynced(entity, path);
                return CODE_SUCCESS;
            }

            @Override
            public String toString() {
                return "Commit(" + entity.getIdentity() + ")";
            }
        };
        // The steps run in list order: copy, the entity's instruction, commit. The erase of the
        // sync folder is passed separately to SyncInstruction.create.
        return SyncInstruction.create(Arrays.asList(InstructionFactory.copyFolder(path, syncPath), instruction, commit),
                InstructionFactory.erase(syncPath), entity);
    }

    /**
     * The entity now shows what is on the device; the list is saved so the entity is known after
     * a restart.
     */
    private void onSynced(OfflineEntity<T> entity, File path) {
        T model = null;
        // A failed read is only logged, and the entity keeps its previous model.
        try {
            model = readLocalModel(entity.getLocal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (model != null) {
            // The enabled flag is taken before update and put back afterwards, so a refreshed
            // model never changes it.
            boolean enabled = entity.getLocal().isEnabled();
            entity.update(model);
            entity.getLocal().setEnabled(enabled);
        }
        // The size is measured on the committed folder.
        entity.getState().setSize(FileUtils.getFileSize(path));
        addEntity(entity);
        // The save waits for loadIfNeeded so the stored list is merged first. Writing before that
        // would leave only the entities in memory. If loading fails, nothing is saved.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    loadIfNeeded();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                saveList();
            }
        });
    }

    private void saveList() {
        try {
            // Write errors are only logged; the list in memory stays as it is.
            InstructionFactory.writeList(storage, extractLocalList(entities));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the executor only.
     */
    private void loadIfNeeded() throws IOException {
        // The parent folder of the entity paths identifies the current account's storage.
        File folder = storage.getEntityPath(0).getParentFile();
        if (folder.equals(loadedFrom)) {
            return;
        }
        if (loadedFrom != null) {
            // another account: nothing in memory belongs to it
            entities.clear();
        }
        List<LocalEntityImpl> list = InstructionFactory.readList(storage);
        // loadedFrom stays unchanged, so the next call tries to read the list again.
        if (list == null) {
            throw new IOException("offline list is busy");
        }
        for (LocalEntityImpl local : list) {
            // Entities already in memory, such as ones added by a sync before the first load, are
            // kept as they are and not created again.
            if (IdentityList.find(entities, local.getId()) == null) {
                T model = null;
                try {
                    model = readLocalModel(local);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                OfflineEntity<T> entity = createEntity(local, model);
                File path = storage.getEntityPath(local.getId());
                // A missing entity folder gives size 0.
                entity.getState().setSize(path.exists() ? FileUtils.getFileSize(path) : 0);
                // Only an entity whose model could be read is marked VALID; otherwise its state
                // stays as createEntity set it.
                if (model != null) {
                    entity.getState().setState(OfflineState.State.VALID);
                }
                entities.add(entity);
            }
        }
        // Set last, so a load that throws part-way is retried on the next call.
        loadedFrom = folder;
    }
}
