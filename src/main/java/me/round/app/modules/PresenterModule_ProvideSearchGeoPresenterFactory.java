/*
 * Hands out a GeoPresenter<Tour>: each get() calls provideSearchGeoPresenter on the stored
 * PresenterModule and rejects a null result with an explanatory message.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.model.Tour;
import me.round.app.mvp.presenter.GeoPresenter;

public final class PresenterModule_ProvideSearchGeoPresenterFactory implements Factory<GeoPresenter<Tour>> {
  private final PresenterModule module;
  
  public PresenterModule_ProvideSearchGeoPresenterFactory(PresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public GeoPresenter<Tour> get() {  
    // Nothing is cached here, so every get() asks the module again, and any reuse of one instance
    // is up to the module method.
    return Preconditions.checkNotNull(
        module.provideSearchGeoPresenter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeoPresenter<Tour>> create(PresenterModule module) {
    return new PresenterModule_ProvideSearchGeoPresenterFactory(module);
  }
}
