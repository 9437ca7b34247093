/*
 * Dagger factory that gets an OfflineTourLoader by calling LoaderModule.provideOfflineLoader on
 * every get(). It keeps no result itself, and checkNotNull turns a null from the module into a
 * NullPointerException carrying the message below.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.mvp.model.loaders.OfflineTourLoader;

public final class LoaderModule_ProvideOfflineLoaderFactory
  implements Factory<OfflineTourLoader> {
  private final LoaderModule module;
  
  public LoaderModule_ProvideOfflineLoaderFactory(LoaderModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  @Override
  public OfflineTourLoader get()
  {
    return Preconditions.checkNotNull(this.module.provideOfflineLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<OfflineTourLoader> create(LoaderModule module)
  {
    return new LoaderModule_ProvideOfflineLoaderFactory(module);
  }
}
