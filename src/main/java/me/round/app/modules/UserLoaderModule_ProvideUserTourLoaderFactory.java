package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.model.Tour;
import me.round.app.mvp.model.loaders.PageLoader;

/**
 * Factory for the published tours of the module's user; unscoped, so each get() gives a new loader.
 */
public final class UserLoaderModule_ProvideUserTourLoaderFactory implements Factory<PageLoader<Tour>> {
  private final UserLoaderModule module;

  /**
   * A null module fails here only when assertions are enabled.
   */
  public UserLoaderModule_ProvideUserTourLoaderFactory(UserLoaderModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Calls the module every time, so each call yields a new tours loader; a null from the module
   * throws NullPointerException.
   */
  @Override
  public PageLoader<Tour> get() {
    return Preconditions.checkNotNull(
        module.provideUserTourLoader(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PageLoader<Tour>> create(UserLoaderModule module) {
    return new UserLoaderModule_ProvideUserTourLoaderFactory(module);
  }
}
