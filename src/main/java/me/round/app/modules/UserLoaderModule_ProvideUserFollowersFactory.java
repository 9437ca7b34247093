/*
 * Hands the followers loader of a UserLoaderModule to Dagger. get() calls the module on every call
 * and keeps no instance itself.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.mvp.model.loaders.FollowEntryLoader;

/**
 * Factory for the followers loader of the module's user.
 */
public final class UserLoaderModule_ProvideUserFollowersFactory implements Factory<FollowEntryLoader> {
  private final UserLoaderModule module;

  public UserLoaderModule_ProvideUserFollowersFactory(UserLoaderModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FollowEntryLoader get() {
    // A null from provideUserFollowers ends in a NullPointerException carrying this message,
    // instead of an injected null.
    return Preconditions.checkNotNull(
        module.provideUserFollowers(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowEntryLoader> create(UserLoaderModule module) {
    return new UserLoaderModule_ProvideUserFollowersFactory(module);
  }
}
