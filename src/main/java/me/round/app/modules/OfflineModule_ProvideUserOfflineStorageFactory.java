/*
 * Builds the user OfflineStorage for Dagger: get resolves App and AccountData and calls
 * OfflineModule.provideUserOfflineStorage, which wraps them in an account proxy that creates
 * OfflineUserStorageImpl.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.round.app.AccountData;
import me.round.app.App;
import me.round.app.offline.OfflineStorage;

/**
 * Its type alone matches the tour storage factory; only the module method it calls tells the two
 * apart, so the graph must pair it with the STORAGE_USER name.
 */
public final class OfflineModule_ProvideUserOfflineStorageFactory implements
  Factory<OfflineStorage> {
    private final OfflineModule module;
    private final Provider<App> appProvider;
    private final Provider<AccountData> accountDataProvider;

    public OfflineModule_ProvideUserOfflineStorageFactory(OfflineModule module,
                                                          Provider<App> appProvider,
                                                          Provider<AccountData> accountDataProvider) {
        // These checks run only when assertions are enabled; otherwise a null provider fails on
        // the first get.
        assert module != null;
        this.module = module;
        assert appProvider != null;
        this.appProvider = appProvider;
        assert accountDataProvider != null;
        this.accountDataProvider = accountDataProvider;
    }

    @Override
    public OfflineStorage get() {
        return Preconditions.checkNotNull(
          module.provideUserOfflineStorage(appProvider.get(), accountDataProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OfflineStorage> create(OfflineModule module,
                                                 Provider<App> appProvider,
                                                 Provider<AccountData> accountDataProvider) {
        return new OfflineModule_ProvideUserOfflineStorageFactory(module, appProvider,
                accountDataProvider);
    }
}
