/*
 * Supplies InstructionExecutor instances to Dagger by resolving App from its provider and
 * delegating to OfflineModule.provideInstructionExecutor.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.round.app.App;
import me.round.app.offline.InstructionExecutor;

public final class OfflineModule_ProvideInstructionExecutorFactory implements Factory<InstructionExecutor> {
    private final OfflineModule module;
    private final Provider<App> appProvider;

    public OfflineModule_ProvideInstructionExecutorFactory(OfflineModule module,
                                                           Provider<App> appProvider) {
        // The argument checks apply only when assertions are enabled at runtime; a null module
        // would otherwise surface when get is called.
        assert module != null;
        this.module = module;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public InstructionExecutor get() {
        return Preconditions.checkNotNull(
          module.provideInstructionExecutor(appProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InstructionExecutor> create(OfflineModule module,
                                                      Provider<App> appProvider) {
        return new OfflineModule_ProvideInstructionExecutorFactory(module, appProvider);
    }
}
