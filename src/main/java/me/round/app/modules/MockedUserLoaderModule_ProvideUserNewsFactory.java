/*
 * Dagger factory for UserNewsLoader. get() calls provideUserNews, which always builds a new
 * LdrUserNewsMock, so this factory hands out a fresh mock each time. The checkNotNull guard throws
 * a NullPointerException if the module ever returns null.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.mvp.model.loaders.UserNewsLoader;

public final class MockedUserLoaderModule_ProvideUserNewsFactory
  implements Factory<UserNewsLoader> {
  private final MockedUserLoaderModule module;
  
  public MockedUserLoaderModule_ProvideUserNewsFactory(MockedUserLoaderModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  @Override
  public UserNewsLoader get()
  {
    return Preconditions.checkNotNull(this.module.provideUserNews(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<UserNewsLoader> create(MockedUserLoaderModule module)
  {
    return new MockedUserLoaderModule_ProvideUserNewsFactory(module);
  }
}
