/*
 * Returns a WorkersPool for Dagger by calling OfflineModule.provideWorkersPool, which takes no
 * dependencies.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.service.WorkersPool;

public final class OfflineModule_ProvideWorkersPoolFactory implements Factory<WorkersPool> {
    private final OfflineModule module;

    public OfflineModule_ProvideWorkersPoolFactory(OfflineModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public WorkersPool get() {
        return Preconditions.checkNotNull(
          module.provideWorkersPool(),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WorkersPool> create(OfflineModule module) {
        return new OfflineModule_ProvideWorkersPoolFactory(module);
    }
}
