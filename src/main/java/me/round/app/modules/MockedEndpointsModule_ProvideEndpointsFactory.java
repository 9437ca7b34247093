/*
 * Dagger factory for MockedEndpointsModule.provideEndpoints. Each get() first asks
 * preferencesProvider for the SharedPreferences, then passes them to the module and returns the
 * result. It throws a NullPointerException if that result is null.
 */
package me.round.app.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.round.app.model.RoundmeEndpoints;

public final class MockedEndpointsModule_ProvideEndpointsFactory
  implements Factory<RoundmeEndpoints> {
  private final MockedEndpointsModule module;
  private final Provider<SharedPreferences> preferencesProvider;
  
  public MockedEndpointsModule_ProvideEndpointsFactory(MockedEndpointsModule module, Provider<SharedPreferences> preferencesProvider)
  {
    // These asserts run only when Java assertions are enabled; otherwise a null argument shows up
    // later, as a NullPointerException inside get().
    assert (module != null);
    this.module = module;
    assert (preferencesProvider != null);
    this.preferencesProvider = preferencesProvider;
  }
  
  @Override
  public RoundmeEndpoints get()
  {
    return Preconditions.checkNotNull(this.module.provideEndpoints(this.preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<RoundmeEndpoints> create(MockedEndpointsModule module, Provider<SharedPreferences> provider)
  {
    return new MockedEndpointsModule_ProvideEndpointsFactory(module, provider);
  }
}
