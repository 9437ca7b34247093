/*
 * Dagger factory for the "following" FollowEntryLoader. get() delegates to
 * provideUserFollowingLoader, which picks a HybridFollowingLoader when hybridMock is true and an
 * LdrUserEntryMock otherwise, building a new instance per call. A null result is rejected by
 * checkNotNull.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.mvp.model.loaders.FollowEntryLoader;

public final class MockedUserLoaderModule_ProvideUserFollowingLoaderFactory
  implements Factory<FollowEntryLoader> {
  private final MockedUserLoaderModule module;
  
  public MockedUserLoaderModule_ProvideUserFollowingLoaderFactory(MockedUserLoaderModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  @Override
  public FollowEntryLoader get()
  {
    return Preconditions.checkNotNull(this.module.provideUserFollowingLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<FollowEntryLoader> create(MockedUserLoaderModule module)
  {
    return new MockedUserLoaderModule_ProvideUserFollowingLoaderFactory(module);
  }
}
