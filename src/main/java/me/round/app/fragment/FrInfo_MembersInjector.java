/*
 * Dagger members injector for FrInfo. The component runs injectMembers when FrInfo.init calls
 * inject. It throws for a null fragment and otherwise assigns the provider's current value to
 * endpoints. The static injectEndpoints does the same for one field without the null check.
 */
package me.round.app.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.model.RoundmeEndpoints;

/**
 * Fills the endpoints field of a FrInfo from the provider; each injection calls get() once.
 */
public final class FrInfo_MembersInjector implements MembersInjector<FrInfo> {
  private final Provider<RoundmeEndpoints> endpointsProvider;

  public FrInfo_MembersInjector(Provider<RoundmeEndpoints> endpointsProvider) {
    // Java asserts run only when enabled, so a null provider may be accepted and then fail at the
    // first get().
    assert endpointsProvider != null;
    this.endpointsProvider = endpointsProvider;
  }

  public static MembersInjector<FrInfo> create(Provider<RoundmeEndpoints> endpointsProvider) {
    return new FrInfo_MembersInjector(endpointsProvider);
  }

  @Override
  public void injectMembers(FrInfo instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each fragment gets the same object depends on the provider's binding.
    instance.endpoints = endpointsProvider.get();
  }

  public static void injectEndpoints(FrInfo instance, Provider<RoundmeEndpoints> endpointsProvider) {
    instance.endpoints = endpointsProvider.get();
  }
}
