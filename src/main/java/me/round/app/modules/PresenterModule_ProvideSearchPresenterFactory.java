/*
 * Hands out the search presenter: each get() calls provideSearchPresenter on the stored
 * PresenterModule and rejects a null result with an explanatory message.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.mvp.presenter.TourSearchPagedPresenterImpl;

public final class PresenterModule_ProvideSearchPresenterFactory implements Factory<TourSearchPagedPresenterImpl> {
  private final PresenterModule module;
  
  public PresenterModule_ProvideSearchPresenterFactory(PresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TourSearchPagedPresenterImpl get() {  
    return Preconditions.checkNotNull(
        module.provideSearchPresenter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives the same object as the constructor, typed only as the Factory interface, so callers
   * depend on get() alone.
   */
  public static Factory<TourSearchPagedPresenterImpl> create(PresenterModule module) {
    return new PresenterModule_ProvideSearchPresenterFactory(module);
  }
}
