/*
 * Hands Dagger an OfflineTourModel on each request by calling
 * OfflineModule.provideOfflineTourModel, which needs no dependencies.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.mvp.model.offline.OfflineTourModel;

public final class OfflineModule_ProvideOfflineTourModelFactory implements Factory<OfflineTourModel> {
    private final OfflineModule module;

    public OfflineModule_ProvideOfflineTourModelFactory(OfflineModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public OfflineTourModel get() {
        return Preconditions.checkNotNull(
          module.provideOfflineTourModel(),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OfflineTourModel> create(OfflineModule module) {
        return new OfflineModule_ProvideOfflineTourModelFactory(module);
    }
}
