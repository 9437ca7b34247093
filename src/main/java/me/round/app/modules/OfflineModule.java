/*
 * Wires the offline subsystem for Dagger: per-account tour and user storages, the instruction
 * executor and sync manager, the tour and user providers with their local models, and the blockers
 * that gate syncing. Each storage is bound under its own name, so the local model and the provider
 * of the same kind receive one shared storage instance. Dependencies run from App to
 * InstructionExecutor to SyncManager, which both providers share. Every binding except
 * OfflineTourModel is scoped @Singleton, so there is one instance per component.
 */
package me.round.app.modules;

import android.content.Context;
import android.os.Build;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.Executors;

import javax.inject.Named;
import javax.inject.Singleton;

import me.round.app.AccountData;
import me.round.app.App;
import me.round.app.billing.OfflineSpacePurchaseImpl;
import me.round.app.billing.PurchaseHelper;
import me.round.app.mvp.model.offline.LocalTourModel;
import me.round.app.mvp.model.offline.LocalUserModel;
import me.round.app.mvp.model.offline.OfflineTourModel;
import me.round.app.mvp.model.offline.OfflineTourModelImpl;
import me.round.app.offline.AccProxyStorage;
import me.round.app.offline.BatteryBlock;
import me.round.app.offline.DiskBlock;
import me.round.app.offline.InstructionExecutor;
import me.round.app.offline.InstructionExecutorImpl;
import me.round.app.offline.NetworkBlock;
import me.round.app.offline.NetworkBlockCompat;
import me.round.app.offline.OfflineStorage;
import me.round.app.offline.OfflineTourProvider;
import me.round.app.offline.OfflineTourStorageImpl;
import me.round.app.offline.OfflineUserProvider;
import me.round.app.offline.OfflineUserStorageImpl;
import me.round.app.offline.SyncBlock;
import me.round.app.offline.SyncBlockImpl;
import me.round.app.offline.SyncManager;
import me.round.app.offline.SyncManagerImpl;
import me.round.app.offline.UserBlock;
import me.round.app.service.WorkersPool;

@Module
public class OfflineModule {

    public static final String STORAGE_TOUR = "tour_storage";
    public static final String STORAGE_USER = "user_storage";

    @Provides
    @Named(STORAGE_TOUR)
    @Singleton
    public OfflineStorage provideTourOfflineStorage(final App app, AccountData accountData) {
        // app is final because the anonymous subclass captures it; the proxy receives AccountData,
        // and the override only decides that tour storage is what gets built for a given account
        // id.
        return new AccProxyStorage(app, accountData) {
            @Override
            protected OfflineStorage createStorage(int accountId) {
                return new OfflineTourStorageImpl(app, accountId);
            }
        };
    }

    @Provides
    @Named(STORAGE_USER)
    @Singleton
    public OfflineStorage provideUserOfflineStorage(final App app, AccountData accountData) {
        // Same proxy shape as the tour storage, but the override builds user storage for the
        // account id.
        return new AccProxyStorage(app, accountData) {
            @Override
            protected OfflineStorage createStorage(int accountId) {
                return new OfflineUserStorageImpl(app, accountId);
            }
        };
    }

    @Provides
    @Singleton
    public InstructionExecutor provideInstructionExecutor(App app) {
        return new InstructionExecutorImpl(app);
    }

    @Provides
    @Singleton
    public SyncManager provideSyncManager(InstructionExecutor executor) {
        // The sync manager gets its own single-thread executor, so work submitted to it runs one
        // task at a time in submission order; the providers do not share this executor.
        return new SyncManagerImpl(executor, Executors.newSingleThreadExecutor());
    }

    @Provides
    @Singleton
    public OfflineTourProvider provideOfflineTourProvider(SyncManager syncManager,
                                                          @Named(STORAGE_TOUR) OfflineStorage storage,
          LocalTourModel localModel) {
        // Each provider owns a separate single-thread executor; the tour provider and the local
        // tour model both receive the STORAGE_TOUR singleton, so they read and write the same
        // storage.
        return new OfflineTourProvider(syncManager, storage,
                Executors.newSingleThreadExecutor(), localModel);
    }

    @Provides
    @Singleton
    public OfflineUserProvider provideOfflineUserProvider(SyncManager syncManager,
                                                          @Named(STORAGE_USER) OfflineStorage strorage,
                                                          LocalUserModel localModel) {
        // Mirrors the tour provider: the user provider and the local user model share the
        // STORAGE_USER singleton.
        return new OfflineUserProvider(syncManager, strorage,
                Executors.newSingleThreadExecutor(), localModel);
    }

    @Provides
    @Singleton
    public LocalUserModel provideLocalUserModel(@Named(STORAGE_USER) OfflineStorage offlineStorage) {
        return new LocalUserModel(offlineStorage);
    }

    @Provides
    @Singleton
    public LocalTourModel provideLocalTourModel(@Named(STORAGE_TOUR) OfflineStorage offlineStorage) {
        return new LocalTourModel(offlineStorage);
    }

    @Provides
    @Singleton
    public WorkersPool provideWorkersPool() {
        return new WorkersPool();
    }

    @Provides
    @Singleton
    public SyncBlock provideSyncBlocker(Context context) {

        SyncBlock networkBlock;

        // API 21 is the cutoff: an SDK_INT of 19 selects NetworkBlockCompat, while 21 or higher
        // selects NetworkBlock.
        if (Build.VERSION.SDK_INT < 21) {
            networkBlock = new NetworkBlockCompat();
        } else {
            networkBlock = new NetworkBlock();
        }

        // The combined blocker takes the user, disk and network blocks in that order; the battery
        // blocker is bound separately and is not part of it.
        return new SyncBlockImpl(new UserBlock(), new DiskBlock(context), networkBlock);
    }

    @Provides
    @Singleton
    public BatteryBlock provideBatteryBlocker(Context context) {
        return new BatteryBlock(context);
    }

    /**
     * Unscoped, so every injection gets a fresh OfflineTourModelImpl.
     */
    @Provides
    public OfflineTourModel provideOfflineTourModel() {
        return new OfflineTourModelImpl();
    }

    @Provides
    @Singleton
    PurchaseHelper providePurchaseHelper(App app) {
        return new OfflineSpacePurchaseImpl(app);
    }
}
