/*
 * Hands out the offline search presenter: each get() forwards to the stored PresenterModule and
 * rejects a null result with an explanatory message.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.mvp.presenter.TourSearchPagedPresenterImpl;

public final class PresenterModule_ProvideOfflineSearchPresenterFactory implements Factory<TourSearchPagedPresenterImpl> {
  private final PresenterModule module;
  
  public PresenterModule_ProvideOfflineSearchPresenterFactory(PresenterModule module) {  
    // The assert runs only when JVM assertions are enabled; otherwise a null module is stored and
    // the failure shows up on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public TourSearchPagedPresenterImpl get() {  
    return Preconditions.checkNotNull(
        module.provideOfflineSearchPresenter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TourSearchPagedPresenterImpl> create(PresenterModule module) {
    return new PresenterModule_ProvideOfflineSearchPresenterFactory(module);
  }
}
