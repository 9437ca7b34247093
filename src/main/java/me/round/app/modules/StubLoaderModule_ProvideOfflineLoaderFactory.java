/*
 * Supplies OfflineTourLoader by calling StubLoaderModule.provideOfflineLoader on each get(), so
 * every call yields a new LdrOfflineTourStub; a null result is rejected.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.mvp.model.loaders.OfflineTourLoader;

public final class StubLoaderModule_ProvideOfflineLoaderFactory implements Factory<OfflineTourLoader> {
  private final StubLoaderModule module;
  
  public StubLoaderModule_ProvideOfflineLoaderFactory(StubLoaderModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public OfflineTourLoader get() {  
    return Preconditions.checkNotNull(
        module.provideOfflineLoader(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfflineTourLoader> create(StubLoaderModule module) {
    return new StubLoaderModule_ProvideOfflineLoaderFactory(module);
  }
}
