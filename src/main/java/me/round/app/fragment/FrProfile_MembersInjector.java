/*
 * Supplies FrProfile's endpoints field from a Provider of RoundmeEndpoints. injectMembers throws
 * NullPointerException for a null instance. The static injectEndpoints makes the same assignment
 * for a given instance and provider, without that check.
 */
package me.round.app.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.model.RoundmeEndpoints;

public final class FrProfile_MembersInjector implements MembersInjector<FrProfile> {
  private final Provider<RoundmeEndpoints> endpointsProvider;

  public FrProfile_MembersInjector(Provider<RoundmeEndpoints> endpointsProvider) {  
    // A Java assert only runs when assertions are enabled, so a null provider may otherwise pass.
    assert endpointsProvider != null;
    this.endpointsProvider = endpointsProvider;
  }

  public static MembersInjector<FrProfile> create(Provider<RoundmeEndpoints> endpointsProvider) {  
      return new FrProfile_MembersInjector(endpointsProvider);
  }

  @Override
  public void injectMembers(FrProfile instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.endpoints = endpointsProvider.get();
  }

  public static void injectEndpoints(FrProfile instance, Provider<RoundmeEndpoints> endpointsProvider) {
    instance.endpoints = endpointsProvider.get();
  }
}
