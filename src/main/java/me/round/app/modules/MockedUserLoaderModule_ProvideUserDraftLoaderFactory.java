/*
 * Dagger factory for the PageLoader<Tour> bound as "drafts". Each get() calls
 * provideUserDraftLoader, which builds a new LdrUserTourLoader with the flag false, so every call
 * yields a fresh loader. A null result throws a NullPointerException.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.model.Tour;
import me.round.app.mvp.model.loaders.PageLoader;

public final class MockedUserLoaderModule_ProvideUserDraftLoaderFactory
  implements Factory<PageLoader<Tour>> {
  private final MockedUserLoaderModule module;
  
  public MockedUserLoaderModule_ProvideUserDraftLoaderFactory(MockedUserLoaderModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  @Override
  public PageLoader<Tour> get()
  {
    return Preconditions.checkNotNull(this.module.provideUserDraftLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<PageLoader<Tour>> create(MockedUserLoaderModule module)
  {
    return new MockedUserLoaderModule_ProvideUserDraftLoaderFactory(module);
  }
}
