/*
 * Supplies RoundmeApi by taking a RestAdapter from its provider and asking RoundmeModule to create
 * the interface proxy from it, rejecting a null result.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.round.app.api.RoundmeApi;

import retrofit.RestAdapter;

public final class RoundmeModule_ProvideRoundMeApiFactory implements Factory<RoundmeApi> {
  private final RoundmeModule module;
  private final Provider<RestAdapter> restAdapterProvider;
  
  public RoundmeModule_ProvideRoundMeApiFactory(RoundmeModule module, Provider<RestAdapter> restAdapterProvider) {  
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public RoundmeApi get() {  
    // Whether proxies share one adapter is decided by the adapter provider; this class only
    // forwards, so each get() creates a new proxy.
    return Preconditions.checkNotNull(
        module.provideRoundMeApi(restAdapterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RoundmeApi> create(RoundmeModule module, Provider<RestAdapter> restAdapterProvider) {
    return new RoundmeModule_ProvideRoundMeApiFactory(module, restAdapterProvider);
  }
}
