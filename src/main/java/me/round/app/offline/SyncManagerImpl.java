/*
 * Runs entity syncs in two stages: a background task loads the entity's sync instruction, then the
 * instruction goes to the InstructionExecutor, whose success or failure callback ends the work.
 * Three shared maps and lists track entities in work, instructions waiting for their result, and
 * entities refused while sync was blocked. When the block clears, the refused entities are synced
 * again through the handler. Failures other than a stop are reported to one error listener on the
 * handler.
 */
package me.round.app.offline;

import android.os.Handler;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

import me.round.app.model.ErrorMessage;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.model.offline.OfflineState;
import me.round.app.model.offline.ServiceInstruction;
import me.round.app.model.offline.Synchronizable;
import me.round.app.modules.Dagger;

/**
 * Asks each entity for its sync instruction on a background executor (the entity fetches its
 * cloud version there, blocking) and queues the result with the InstructionExecutor. An entity is
 * in work only once at a time; entities refused by the block are kept and synced when it clears.
 */
public class SyncManagerImpl implements SyncManager, SyncBlock.SyncBlockUpdate, InstructionExecutor.InstructionCallback {

    /**
     * Injected in the constructor, before it registers as a listener on it.
     */
    @Inject
    SyncBlock syncBlock;

    @Inject
    Handler handler;

    private final InstructionExecutor executor;
    private final ExecutorService service;
    private final List<OfflineEntityProviderImpl<?>> providers = new CopyOnWriteArrayList<>();
    /**
     * Entities in work, keyed by kind and identity.
     */
    private final Map<String, OfflineEntity> active = new ConcurrentHashMap<>();
    private final Map<ServiceInstruction, OfflineEntity> queued = new ConcurrentHashMap<>();
    /**
     * Entities refused while blocked, each at most once, replayed when the block clears.
     */
    private final List<OfflineEntity> blocked = new CopyOnWriteArrayList<>();
    /**
     * Volatile because it is set from one thread and read in posted runnables.
     */
    private volatile SyncErrorListener errorListener;

    public SyncManagerImpl(InstructionExecutor executor, ExecutorService service) {
        this.executor = executor;
        this.service = service;
        Dagger.component().inject(this);
        // Hooked to the executor's results and to the block before any sync can start.
        executor.addCallbackListener(this);
        syncBlock.addUpdateListener(this);
    }

    @Override
    public <T extends Synchronizable> void sync(final OfflineEntity<T> entity) {
        if (entity == null) {
            return;
        }
        // Example key: an entity of class X with identity 42 gives "X:42", so a tour and a user
        // with equal identity never collide.
        final String key = key(entity);
        // A second request for an entity already in work is dropped, not queued.
        if (active.containsKey(key)) {
            return;
        }
        // While blocked, the entity only waits in the blocked list; its state stays as it was.
        if (syncBlock.getBlocker() != null) {
            if (!blocked.contains(entity)) {
                blocked.add(entity);
            }
            return;
        }
        // Marked active before the background task starts, so a repeat call made meanwhile is
        // dropped.
        active.put(key, entity);

        // Remembers the prior state so it can be restored if there turns out to be nothing to do.
        final OfflineState.State before = entity.getState().getState();
        entity.getState().setState(OfflineState.State.INVALID);
        service.execute(new Runnable() {
            @Override
            public void run() {
                ServiceInstruction instruction = null;
                Exception error = null;
                try {
                    // Blocking call; it runs on the service so the caller's thread is not held.
                    instruction = entity.loadSyncInstruction();
                } catch (Exception e) {
                    error = e;
                }

                if (instruction == null) {
                    // Nothing to do, or no cloud version to compare with.
                    entity.getState().setState(before == OfflineState.State.INVALID ? OfflineState.State.UNKNOWN : before);
                    active.remove(key);
                    // Only a thrown exception is reported; a plain null instruction ends silently.
                    if (error != null) {
                        report(entity, new ErrorMessage(error));
                    }
                    return;
                }

                OfflineEntityProviderImpl provider = findProvider(entity);
                // The provider's instruction replaces the loaded one only for enabled entities;
                // otherwise the loaded instruction runs unchanged.
                if (entity.getLocal().isEnabled() && provider != null) {
                    instruction = provider.createSyncInstruction(entity, instruction);
                }
                // Stored before it is handed to the executor, so a quick callback always finds its
                // entity.
                queued.put(instruction, entity);
                executor.add(instruction);
            }
        });
    }

    @Override
    public void setErrorListener(@Nullable SyncErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void addProvider(OfflineEntityProviderImpl<?> provider) {
        if (!providers.contains(provider)) {
            providers.add(provider);
        }
    }

    @Override
    public void onSyncBlockUpdated(@Nullable SyncBlock block) {
        // Acts only when the block passed in reports no blocker and something is waiting.
        if (block != null && block.getBlocker() == null && !blocked.isEmpty()) {
            final List<OfflineEntity> waiting = new ArrayList<>(blocked);
            // The list is copied and cleared first; an entity blocked again during the replay is
            // added back by sync itself.
            blocked.clear();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (OfflineEntity entity : waiting) {
                        // Each replay goes through all of sync's checks again, including the block
                        // and the active set.
                        sync(entity);
                    }
                }
            });
        }
    }

    @Override
    public void onSuccess(ServiceInstruction instruction) {
        OfflineEntity entity = queued.remove(instruction);
        // Instructions not queued here are ignored; the entity's state is left to the instruction.
        if (entity != null) {
            active.remove(key(entity));
        }
    }

    @Override
    public void onFail(ServiceInstruction instruction, int reason, @Nullable Exception e) {
        OfflineEntity entity = queued.remove(instruction);
        if (entity == null) {
            return;
        }
        active.remove(key(entity));
        // Only the INVALID mark set by sync is undone; any other state the instruction left stays.
        if (entity.getState().getState() == OfflineState.State.INVALID) {
            entity.getState().setState(OfflineState.State.UNKNOWN);
        }
        // A stopped instruction counts as intended and is not reported.
        if (reason != ServiceInstruction.CODE_STOPPED) {
            // Example: title Alps with the network code gives: Could not sync "Alps" (network
            // error). Locale.US keeps the formatting independent of the device's language.
            String text = String.format(Locale.US, "Could not sync \"%s\" (%s)",
                    entity.getLocal().getTitle(), describe(reason));
            report(entity, new ErrorMessage(e, text));
        }
    }

    private void report(final OfflineEntity entity, final ErrorMessage message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Read when the runnable runs, so a listener set or cleared after the failure is
                // the one that counts.
                SyncErrorListener listener = errorListener;
                if (listener != null) {
                    listener.onSyncError(entity, message);
                }
            }
        });
    }

    @Nullable
    private OfflineEntityProviderImpl findProvider(OfflineEntity entity) {
        for (OfflineEntityProviderImpl<?> provider : providers) {
            // The first registered provider that claims the entity wins.
            if (provider.isOwnerOf(entity)) {
                return provider;
            }
        }
        return null;
    }

    private static String key(OfflineEntity entity) {
        return entity.getClass().getName() + ":" + entity.getIdentity();
    }

    private static String describe(int reason) {
        switch (reason) {
            case ServiceInstruction.CODE_IO_EXCEPTION:
                return "storage error";
            case ServiceInstruction.CODE_NETWORK_EXCEPTION:
                return "network error";
            default:
                // Codes without their own text show the raw number, for example "error 7".
                return "error " + reason;
        }
    }
}
