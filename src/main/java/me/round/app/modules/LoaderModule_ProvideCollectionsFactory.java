/*
 * Wraps LoaderModule.provideCollections as a Factory of collection page loaders. Each get calls
 * the module again, which returns a new LdrMixedCollections.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.model.TourCollection;
import me.round.app.mvp.model.loaders.PageLoader;

public final class LoaderModule_ProvideCollectionsFactory implements Factory<PageLoader<TourCollection>> {
  private final LoaderModule module;

  public LoaderModule_ProvideCollectionsFactory(LoaderModule module) {  
    // The assert is checked only when assertions are enabled; otherwise a null module fails on the
    // first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public PageLoader<TourCollection> get() {  
    // A null from provideCollections becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCollections(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PageLoader<TourCollection>> create(LoaderModule module) {  
    return new LoaderModule_ProvideCollectionsFactory(module);
  }
}
