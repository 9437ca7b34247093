/*
 * Supplies FrDrawer with its RoundmeEndpoints dependency for Dagger. It pulls a value from the
 * held Provider each time an injection method is called.
 */
package me.round.app.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.model.RoundmeEndpoints;

public final class FrDrawer_MembersInjector implements MembersInjector<FrDrawer> {
  private final Provider<RoundmeEndpoints> endpointsProvider;

  public FrDrawer_MembersInjector(Provider<RoundmeEndpoints> endpointsProvider) {    
    // This check runs only when the JVM has assertions enabled. Without them, a null provider
    // first shows up as a NullPointerException inside injectMembers.
    assert endpointsProvider != null;
    this.endpointsProvider = endpointsProvider;
  }

  public static MembersInjector<FrDrawer> create(Provider<RoundmeEndpoints> endpointsProvider) {    
    return new FrDrawer_MembersInjector(endpointsProvider);
  }

  @Override
  public void injectMembers(FrDrawer instance) {    
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every call, so whether repeated injections share one endpoints object depends
    // on how the provider is scoped.
    instance.endpoints = endpointsProvider.get();
  }

  /**
   * Makes the same assignment as injectMembers, but with no null check on instance.
   */
  public static void injectEndpoints(FrDrawer instance, Provider<RoundmeEndpoints> endpointsProvider) {
    instance.endpoints = endpointsProvider.get();
  }
}
