/*
 * Feeds Dagger LocalTourModel instances by taking an OfflineStorage from its provider and passing
 * it to OfflineModule.provideLocalTourModel.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.round.app.mvp.model.offline.LocalTourModel;
import me.round.app.offline.OfflineStorage;

public final class OfflineModule_ProvideLocalTourModelFactory implements Factory<LocalTourModel> {
    private final OfflineModule module;
    /**
     * The provider type carries no qualifier, so whoever builds this factory must pass the
     * STORAGE_TOUR binding to match the module parameter.
     */
    private final Provider<OfflineStorage> storageProvider;

    public OfflineModule_ProvideLocalTourModelFactory(OfflineModule module,
                                                      Provider<OfflineStorage> storageProvider) {
        assert module != null;
        this.module = module;
        assert storageProvider != null;
        this.storageProvider = storageProvider;
    }

    @Override
    public LocalTourModel get() {
        return Preconditions.checkNotNull(
          module.provideLocalTourModel(storageProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocalTourModel> create(OfflineModule module,
                                                 Provider<OfflineStorage> storageProvider) {
        return new OfflineModule_ProvideLocalTourModelFactory(module, storageProvider);
    }
}
