/*
 * Gives Dagger a PurchaseHelper by resolving App and calling OfflineModule.providePurchaseHelper,
 * which returns an OfflineSpacePurchaseImpl.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.round.app.App;
import me.round.app.billing.PurchaseHelper;

public final class OfflineModule_ProvidePurchaseHelperFactory implements Factory<PurchaseHelper> {
    private final OfflineModule module;
    private final Provider<App> appProvider;

    public OfflineModule_ProvidePurchaseHelperFactory(OfflineModule module,
                                                      Provider<App> appProvider) {
        // These checks run only when assertions are enabled; a null module would otherwise fail
        // when get is called.
        assert module != null;
        this.module = module;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public PurchaseHelper get() {
        return Preconditions.checkNotNull(
          module.providePurchaseHelper(appProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PurchaseHelper> create(OfflineModule module,
                                                 Provider<App> appProvider) {
        return new OfflineModule_ProvidePurchaseHelperFactory(module, appProvider);
    }
}
