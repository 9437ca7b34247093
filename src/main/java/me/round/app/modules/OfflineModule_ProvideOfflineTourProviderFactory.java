/*
 * Builds OfflineTourProvider for Dagger from three providers: the sync manager, the tour storage
 * and the local tour model. get resolves all three and passes them to
 * OfflineModule.provideOfflineTourProvider, which adds its own single-thread executor.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.round.app.mvp.model.offline.LocalTourModel;
import me.round.app.offline.OfflineStorage;
import me.round.app.offline.OfflineTourProvider;
import me.round.app.offline.SyncManager;

public final class OfflineModule_ProvideOfflineTourProviderFactory implements
  Factory<OfflineTourProvider> {
    private final OfflineModule module;
    private final Provider<SyncManager> syncManagerProvider;
    /**
     * This must supply the STORAGE_TOUR binding, the same instance the local tour model wraps, so
     * that the provider and the model work on one storage.
     */
    private final Provider<OfflineStorage> storageProvider;
    private final Provider<LocalTourModel> localModelProvider;

    public OfflineModule_ProvideOfflineTourProviderFactory(OfflineModule module,
                                                           Provider<SyncManager> syncManagerProvider,
                                                           Provider<OfflineStorage> storageProvider,
                                                           Provider<LocalTourModel> localModelProvider) {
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
    public OfflineTourProvider get() {
        return Preconditions.checkNotNull(
          module.provideOfflineTourProvider(
            syncManagerProvider.get(), storageProvider.get(), localModelProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that takes its arguments in the same order as the constructor.
     */
    public static Factory<OfflineTourProvider> create(
      OfflineModule module,
      Provider<SyncManager> syncManagerProvider,
      Provider<OfflineStorage> storageProvider,
      Provider<LocalTourModel> localModelProvider) {
        return new OfflineModule_ProvideOfflineTourProviderFactory(
          module, syncManagerProvider, storageProvider, localModelProvider);
    }
}
