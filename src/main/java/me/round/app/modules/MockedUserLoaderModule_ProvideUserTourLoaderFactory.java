/*
 * Dagger factory for the PageLoader<Tour> bound as "tours". Each get() calls
 * provideUserTourLoader, creating a new LdrUserTourLoader for the module's user id with the flag
 * true. It throws a NullPointerException with the message below if given null.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.model.Tour;
import me.round.app.mvp.model.loaders.PageLoader;

public final class MockedUserLoaderModule_ProvideUserTourLoaderFactory
  implements Factory<PageLoader<Tour>> {
  private final MockedUserLoaderModule module;
  
  public MockedUserLoaderModule_ProvideUserTourLoaderFactory(MockedUserLoaderModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  @Override
  public PageLoader<Tour> get()
  {
    return Preconditions.checkNotNull(this.module.provideUserTourLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<PageLoader<Tour>> create(MockedUserLoaderModule module)
  {
    return new MockedUserLoaderModule_ProvideUserTourLoaderFactory(module);
  }
}
