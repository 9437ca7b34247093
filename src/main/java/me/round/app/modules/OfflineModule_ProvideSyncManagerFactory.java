/*
 * Supplies SyncManager to Dagger by resolving an InstructionExecutor and handing it to
 * OfflineModule.provideSyncManager.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.round.app.offline.InstructionExecutor;
import me.round.app.offline.SyncManager;

public final class OfflineModule_ProvideSyncManagerFactory implements
  Factory<SyncManager> {
    private final OfflineModule module;
    /**
     * The executor provider is the only dependency; the thread executor the manager uses is
     * created inside the module, not injected.
     */
    private final Provider<InstructionExecutor> executorProvider;

    public OfflineModule_ProvideSyncManagerFactory(OfflineModule module,
                                                   Provider<InstructionExecutor> executorProvider) {
        assert module != null;
        this.module = module;
        assert executorProvider != null;
        this.executorProvider = executorProvider;
    }

    @Override
    public SyncManager get() {
        return Preconditions.checkNotNull(
          module.provideSyncManager(executorProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SyncManager> create(OfflineModule module,
                                              Provider<InstructionExecutor> executorProvider) {
        return new OfflineModule_ProvideSyncManagerFactory(module, executorProvider);
    }
}
