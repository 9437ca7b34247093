/*
 * Wraps LoaderModule.provideBestNewLoader as a Factory that calls the module on every get, with no
 * caching of its own.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.mvp.model.loaders.TourLoader;

public final class LoaderModule_ProvideBestNewLoaderFactory implements Factory<TourLoader> {
  private final LoaderModule module;

  public LoaderModule_ProvideBestNewLoaderFactory(LoaderModule module) {  
    // The assert is checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public TourLoader get() {  
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideBestNewLoader(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TourLoader> create(LoaderModule module) {  
    return new LoaderModule_ProvideBestNewLoaderFactory(module);
  }
}
