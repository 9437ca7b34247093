/*
 * Dagger factory for the TourLoader from LoaderModule.provideRecentLoader. create() and the
 * constructor only store the module, and each get() calls the module method again and rejects a
 * null result with a NullPointerException.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.mvp.model.loaders.TourLoader;

public final class LoaderModule_ProvideRecentLoaderFactory
  implements Factory<TourLoader> {
  private final LoaderModule module;
  
  public LoaderModule_ProvideRecentLoaderFactory(LoaderModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  @Override
  public TourLoader get()
  {
    return Preconditions.checkNotNull(this.module.provideRecentLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<TourLoader> create(LoaderModule module)
  {
    return new LoaderModule_ProvideRecentLoaderFactory(module);
  }
}
