/*
 * Supplies VhCommunityItem with its RoundmeEndpoints, pulling one from the given Provider on each
 * injectMembers call. The constructor and create keep the provider. injectMembers rejects a null
 * instance and then sets endpoints. injectEndpoints makes the same assignment without the null
 * check.
 */
package me.round.app.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.model.RoundmeEndpoints;

public final class VhCommunityItem_MembersInjector implements MembersInjector<VhCommunityItem> {
  private final Provider<RoundmeEndpoints> endpointsProvider;

  public VhCommunityItem_MembersInjector(Provider<RoundmeEndpoints> endpointsProvider) {
    assert endpointsProvider != null;
    this.endpointsProvider = endpointsProvider;
  }

  @Override
  public void injectMembers(VhCommunityItem instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.endpoints = endpointsProvider.get();
  }

  public static MembersInjector<VhCommunityItem> create(Provider<RoundmeEndpoints> endpointsProvider) {  
      return new VhCommunityItem_MembersInjector(endpointsProvider);
  }

  public static void injectEndpoints(VhCommunityItem instance, Provider<RoundmeEndpoints> endpointsProvider) {  
    instance.endpoints = endpointsProvider.get();
  }
}
