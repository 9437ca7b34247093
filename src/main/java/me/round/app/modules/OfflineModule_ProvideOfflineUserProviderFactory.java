/*
 * Builds OfflineUserProvider for Dagger from three providers: the sync manager, the user storage
 * and the local user model. get resolves all three and passes them to
 * OfflineModule.provideOfflineUserProvider, which adds its own single-thread executor.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.round.app.mvp.model.offline.LocalUserModel;
import me.round.app.offline.OfflineStorage;
import me.round.app.offline.OfflineUserProvider;
import me.round.app.offline.SyncManager;

public final class OfflineModule_ProvideOfflineUserProviderFactory implements
  Factory<OfflineUserProvider> {
    private final OfflineModule module;
    private final Provider<SyncManager> syncManagerProvider;
    /**
     * This must supply the STORAGE_USER binding, the same instance the local user model wraps, so
     * that the provider and the model work on one storage.
     */
    private final Provider<OfflineStorage> storageProvider;
    private final Provider<LocalUserModel> localModelProvider;

    public OfflineModule_ProvideOfflineUserProviderFactory(OfflineModule module,
                                                           Provider<SyncManager> syncManagerProvider,
                                                           Provider<OfflineStorage> storageProvider,
                                                           Provider<LocalUserModel> localModelProvider) {
        // The asserts take effect only with assertions enabled; every field stays final after
        // construction.
        assert module != null;
        this.module = module;
        assert syncManagerProvider != null;
        this.syncManagerProvider = syncManagerProvider;
        assert storageProvider != null;
        this.storageProvider = storageProvider;
        assert localModelProvider != null;
        this.localModelProvider = localModelProvider;
    }

    @Override
    public OfflineUserProvider get() {
        return Preconditions.checkNotNull(
          module.provideOfflineUserProvider(
            syncManagerProvider.get(), storageProvider.get(), localModelProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that takes its arguments in the same order as the constructor.
     */
    public static Factory<OfflineUserProvider> create(
      OfflineModule module,
      Provider<SyncManager> syncManagerProvider,
      Provider<OfflineStorage> storageProvider,
      Provider<LocalUserModel> localModelProvider) {
        return new OfflineModule_ProvideOfflineUserProviderFactory(
          module, syncManagerProvider, storageProvider, localModelProvider);
    }
}
