/*
 * Supplies VhUserFeedItem's endpoints field from a Provider. create only wraps the provider.
 * injectMembers rejects a null holder and calls get() on each injection, so each holder receives
 * whatever the provider returns at that moment.
 */
package me.round.app.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.model.RoundmeEndpoints;

public final class VhUserFeedItem_MembersInjector implements MembersInjector<VhUserFeedItem> {
  private final Provider<RoundmeEndpoints> endpointsProvider;

  public VhUserFeedItem_MembersInjector(Provider<RoundmeEndpoints> endpointsProvider) {  
    // The assert runs only when assertions are enabled. Otherwise a null provider first fails at
    // get().
    assert endpointsProvider != null;
    this.endpointsProvider = endpointsProvider;
  }

  public static MembersInjector<VhUserFeedItem> create(Provider<RoundmeEndpoints> endpointsProvider) {  
    return new VhUserFeedItem_MembersInjector(endpointsProvider);
  }

  @Override
  public void injectMembers(VhUserFeedItem instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.endpoints = endpointsProvider.get();
  }

  public static void injectEndpoints(VhUserFeedItem instance, Provider<RoundmeEndpoints> endpointsProvider) {  
    instance.endpoints = endpointsProvider.get();
  }
}
