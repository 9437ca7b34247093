/*
 * Adapts EndpointsModule.provideEndpoints to a Factory. Each get reads the preferences from its
 * provider and calls the module again; the factory itself caches nothing.
 */
package me.round.app.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.round.app.model.RoundmeEndpoints;

public final class EndpointsModule_ProvideEndpointsFactory implements Factory<RoundmeEndpoints> {
  private final EndpointsModule module;
  private final Provider<SharedPreferences> preferencesProvider;

  public EndpointsModule_ProvideEndpointsFactory(
      EndpointsModule module, Provider<SharedPreferences> preferencesProvider) {  
    // These asserts run only with assertions enabled. Otherwise a null module or provider surfaces
    // later, inside get.
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RoundmeEndpoints get() {  
    // A null from provideEndpoints becomes a NullPointerException with this message, so this
    // factory never returns a null RoundmeEndpoints.
    return Preconditions.checkNotNull(
        module.provideEndpoints(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RoundmeEndpoints> create(
      EndpointsModule module, Provider<SharedPreferences> preferencesProvider) {  
    return new EndpointsModule_ProvideEndpointsFactory(module, preferencesProvider);
  }
}
