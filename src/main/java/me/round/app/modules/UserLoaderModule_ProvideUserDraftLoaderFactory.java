/*
 * Hands the drafts loader of a UserLoaderModule to Dagger, asking the module for a new loader on
 * every get().
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.model.Tour;
import me.round.app.mvp.model.loaders.PageLoader;

/**
 * Factory for the drafts of the module's user; unscoped, so each get() gives a new loader.
 */
public final class UserLoaderModule_ProvideUserDraftLoaderFactory implements Factory<PageLoader<Tour>> {
  private final UserLoaderModule module;

  public UserLoaderModule_ProvideUserDraftLoaderFactory(UserLoaderModule module) {
    // The assert only checks when assertions are enabled. Otherwise a null module fails on the
    // first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public PageLoader<Tour> get() {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideUserDraftLoader(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PageLoader<Tour>> create(UserLoaderModule module) {
    return new UserLoaderModule_ProvideUserDraftLoaderFactory(module);
  }
}
