/*
 * Dagger member injector for HdrTourInfo. It holds a RoundmeEndpoints provider, and injectMembers
 * asks it for an instance and stores that in the endpoints field. A null instance is rejected with
 * a NullPointerException before the provider is asked.
 */
package me.round.app.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.model.RoundmeEndpoints;

public final class HdrTourInfo_MembersInjector implements MembersInjector<HdrTourInfo> {
  private final Provider<RoundmeEndpoints> endpointsProvider;

  public HdrTourInfo_MembersInjector(Provider<RoundmeEndpoints> endpointsProvider) {  
    assert endpointsProvider != null;
    this.endpointsProvider = endpointsProvider;
  }

  public static MembersInjector<HdrTourInfo> create(Provider<RoundmeEndpoints> endpointsProvider) {  
      return new HdrTourInfo_MembersInjector(endpointsProvider);
  }

  @Override
  public void injectMembers(HdrTourInfo instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectEndpoints(instance, endpointsProvider);
  }

  public static void injectEndpoints(HdrTourInfo instance, Provider<RoundmeEndpoints> endpointsProvider) {
    // The provider is asked on every injection, so whether headers share one endpoints object
    // depends on how the provider is scoped.
    instance.endpoints = endpointsProvider.get();
  }
}
