/*
 * Hands Dagger an offline GeoPresenter<Tour> by calling
 * PresenterModule.provideOfflineSearchGeoPresenter, which has no dependencies.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.model.Tour;
import me.round.app.mvp.presenter.GeoPresenter;

public final class PresenterModule_ProvideOfflineSearchGeoPresenterFactory implements
  Factory<GeoPresenter<Tour>> {
    private final PresenterModule module;

    public PresenterModule_ProvideOfflineSearchGeoPresenterFactory(PresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public GeoPresenter<Tour> get() {
        return Preconditions.checkNotNull(
          module.provideOfflineSearchGeoPresenter(),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GeoPresenter<Tour>> create(PresenterModule module) {
        return new PresenterModule_ProvideOfflineSearchGeoPresenterFactory(module);
    }
}
