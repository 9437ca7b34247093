/*
 * Hands the news loader of a UserLoaderModule to Dagger. get() calls the module on every call and
 * keeps no instance itself.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.mvp.model.loaders.UserNewsLoader;

/**
 * Factory for the news loader of the module's user.
 */
public final class UserLoaderModule_ProvideUserNewsFactory implements Factory<UserNewsLoader> {
  private final UserLoaderModule module;

  public UserLoaderModule_ProvideUserNewsFactory(UserLoaderModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserNewsLoader get() {
    // A null from provideUserNews ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUserNews(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserNewsLoader> create(UserLoaderModule module) {
    return new UserLoaderModule_ProvideUserNewsFactory(module);
  }
}
