/*
 * Supplies the TourLoader bound under the recent name by calling
 * StubLoaderModule.provideRecentLoader on each get(); every call yields a new TourLoaderStub, and
 * a null result is rejected.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.mvp.model.loaders.TourLoader;

public final class StubLoaderModule_ProvideRecentLoaderFactory implements Factory<TourLoader> {
  private final StubLoaderModule module;
  
  public StubLoaderModule_ProvideRecentLoaderFactory(StubLoaderModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TourLoader get() {  
    return Preconditions.checkNotNull(
        module.provideRecentLoader(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TourLoader> create(StubLoaderModule module) {
    return new StubLoaderModule_ProvideRecentLoaderFactory(module);
  }
}
