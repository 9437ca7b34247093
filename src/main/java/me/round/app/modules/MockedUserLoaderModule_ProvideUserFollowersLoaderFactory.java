/*
 * Dagger factory for the "follower" FollowEntryLoader. get() delegates to
 * provideUserFollowersLoader, which returns a HybridFollowersLoader or an LdrUserEntryMock
 * depending on the module's hybridMock flag and creates a new one on each call. A null result is
 * rejected by checkNotNull.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.mvp.model.loaders.FollowEntryLoader;

public final class MockedUserLoaderModule_ProvideUserFollowersLoaderFactory
  implements Factory<FollowEntryLoader> {
  private final MockedUserLoaderModule module;
  
  public MockedUserLoaderModule_ProvideUserFollowersLoaderFactory(MockedUserLoaderModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  @Override
  public FollowEntryLoader get()
  {
    return Preconditions.checkNotNull(this.module.provideUserFollowersLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<FollowEntryLoader> create(MockedUserLoaderModule module)
  {
    return new MockedUserLoaderModule_ProvideUserFollowersLoaderFactory(module);
  }
}
