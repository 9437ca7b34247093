/*
 * Builds BatteryBlock instances for Dagger by taking a Context from the injected provider and
 * handing it to OfflineModule.provideBatteryBlocker.
 */
package me.round.app.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.round.app.offline.BatteryBlock;

public final class OfflineModule_ProvideBatteryBlockerFactory implements Factory<BatteryBlock> {
    private final OfflineModule module;
    private final Provider<Context> contextProvider;

    public OfflineModule_ProvideBatteryBlockerFactory(OfflineModule module,
                                                      Provider<Context> contextProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null argument is
        // stored and fails later, in get.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public BatteryBlock get() {
        return Preconditions.checkNotNull(
          module.provideBatteryBlocker(contextProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BatteryBlock> create(OfflineModule module,
                                               Provider<Context> contextProvider) {
        return new OfflineModule_ProvideBatteryBlockerFactory(module, contextProvider);
    }
}
