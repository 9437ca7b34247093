/*
 * Dagger factory for the hybrid TourModel. Each get() first pulls a TourModel from
 * backendModelProvider and hands it to provideHybridTourModel as the cloud model, so every call
 * builds a fresh HybridTourModel with its own single-thread executor. The result is null-checked
 * by Preconditions, which throws a NullPointerException.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.round.app.mvp.model.TourModel;

public final class ModelsModule_ProvideHybridTourModelFactory
  implements Factory<TourModel> {
  private final ModelsModule module;
  private final Provider<TourModel> backendModelProvider;
  
  public ModelsModule_ProvideHybridTourModelFactory(ModelsModule module, Provider<TourModel> backendModelProvider)
  {
    assert (module != null);
    this.module = module;
    assert (backendModelProvider != null);
    this.backendModelProvider = backendModelProvider;
  }
  
  @Override
  public TourModel get()
  {
    return Preconditions.checkNotNull(this.module.provideHybridTourModel(this.backendModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<TourModel> create(ModelsModule module, Provider<TourModel> provider)
  {
    return new ModelsModule_ProvideHybridTourModelFactory(module, provider);
  }
}
