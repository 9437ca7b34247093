/*
 * Fills the two injected fields of FrDevSettings from providers given at construction.
 * injectMembers sets both fields with fresh get calls, and the static helpers set one field each.
 * The assert checks only run when assertions are enabled.
 */
package me.round.app.fragment;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.model.RoundmeEndpoints;

public final class FrDevSettings_MembersInjector
    implements MembersInjector<FrDevSettings> {
  private final Provider<RoundmeEndpoints> endpointsProvider;
  private final Provider<SharedPreferences> preferencesProvider;

  public FrDevSettings_MembersInjector(
      Provider<RoundmeEndpoints> endpointsProvider,
      Provider<SharedPreferences> preferencesProvider) {  
    assert endpointsProvider != null;
    this.endpointsProvider = endpointsProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<FrDevSettings> create(
      Provider<RoundmeEndpoints> endpointsProvider,
      Provider<SharedPreferences> preferencesProvider) {  
      return new FrDevSettings_MembersInjector(endpointsProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(FrDevSettings instance) {  
    // A null instance is rejected with a NullPointerException before either provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether instances share a value depends on the
    // providers' scope.
    instance.endpoints = endpointsProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  public static void injectEndpoints(FrDevSettings instance, Provider<RoundmeEndpoints> endpointsProvider) {
    instance.endpoints = endpointsProvider.get();
  }

  public static void injectPreferences(FrDevSettings instance, Provider<SharedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
