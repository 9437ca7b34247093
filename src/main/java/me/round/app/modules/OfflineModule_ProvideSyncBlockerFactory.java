/*
 * Produces SyncBlock instances for Dagger by passing a provided Context to
 * OfflineModule.provideSyncBlocker, which picks the network block by API level.
 */
package me.round.app.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.round.app.offline.SyncBlock;

public final class OfflineModule_ProvideSyncBlockerFactory implements Factory<SyncBlock> {
    private final OfflineModule module;
    private final Provider<Context> contextProvider;

    public OfflineModule_ProvideSyncBlockerFactory(OfflineModule module,
                                                   Provider<Context> contextProvider) {
        // These checks run only when assertions are enabled; a null module would otherwise fail
        // when get is called.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public SyncBlock get() {
        return Preconditions.checkNotNull(
          module.provideSyncBlocker(contextProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SyncBlock> create(OfflineModule module,
                                            Provider<Context> contextProvider) {
        return new OfflineModule_ProvideSyncBlockerFactory(module, contextProvider);
    }
}
