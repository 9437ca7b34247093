/*
 * Feeds Dagger LocalUserModel instances by taking an OfflineStorage from its provider and passing
 * it to OfflineModule.provideLocalUserModel.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.round.app.mvp.model.offline.LocalUserModel;
import me.round.app.offline.OfflineStorage;

public final class OfflineModule_ProvideLocalUserModelFactory implements Factory<LocalUserModel> {
    private final OfflineModule module;
    /**
     * The provider type carries no qualifier, so whoever builds this factory must pass the
     * STORAGE_USER binding to match the module parameter.
     */
    private final Provider<OfflineStorage> storageProvider;

    public OfflineModule_ProvideLocalUserModelFactory(OfflineModule module,
                                                      Provider<OfflineStorage> storageProvider) {
        assert module != null;
        this.module = module;
        assert storageProvider != null;
        this.storageProvider = storageProvider;
    }

    @Override
    public LocalUserModel get() {
        return Preconditions.checkNotNull(
          module.provideLocalUserModel(storageProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocalUserModel> create(OfflineModule module,
                                                 Provider<OfflineStorage> storageProvider) {
        return new OfflineModule_ProvideLocalUserModelFactory(module, storageProvider);
    }
}
