/*
 * Supplies PageLoader<TourCollection> by calling StubLoaderModule.provideCollections on each
 * get(), so every call yields a new LdrStubCollections; a null result is rejected with an
 * explanatory message.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.model.TourCollection;
import me.round.app.mvp.model.loaders.PageLoader;

public final class StubLoaderModule_ProvideCollectionsFactory implements Factory<PageLoader<TourCollection>> {
  private final StubLoaderModule module;
  
  public StubLoaderModule_ProvideCollectionsFactory(StubLoaderModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public PageLoader<TourCollection> get() {  
    return Preconditions.checkNotNull(
        module.provideCollections(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PageLoader<TourCollection>> create(StubLoaderModule module) {
    return new StubLoaderModule_ProvideCollectionsFactory(module);
  }
}
