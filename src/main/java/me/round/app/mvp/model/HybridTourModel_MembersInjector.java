/*
 * Fills the two fields HybridTourModel's constructor needs from the object graph: the offline tour
 * provider its getTour reads and the handler its local deliveries are posted to. A new value is
 * requested from each provider on every injection.
 */
package me.round.app.mvp.model;

import android.os.Handler;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.offline.OfflineTourProvider;

/**
 * Sets the provider and handler fields of a HybridTourModel from their providers.
 */
public final class HybridTourModel_MembersInjector implements MembersInjector<HybridTourModel> {
  private final Provider<OfflineTourProvider> providerProvider;
  private final Provider<Handler> handlerProvider;

  public HybridTourModel_MembersInjector(Provider<OfflineTourProvider> providerProvider, Provider<Handler> handlerProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // at its first get().
    assert providerProvider != null;
    this.providerProvider = providerProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  public static MembersInjector<HybridTourModel> create(Provider<OfflineTourProvider> providerProvider, Provider<Handler> handlerProvider) {  
      return new HybridTourModel_MembersInjector(providerProvider, handlerProvider);
  }

  @Override
  public void injectMembers(HybridTourModel instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.provider = providerProvider.get();
    instance.handler = handlerProvider.get();
  }

  /**
   * Unlike injectMembers, the single-field setters make no null check of their own on the
   * instance.
   */
  public static void injectProvider(HybridTourModel instance, Provider<OfflineTourProvider> providerProvider) {
    instance.provider = providerProvider.get();
  }

  public static void injectHandler(HybridTourModel instance, Provider<Handler> handlerProvider) {
    instance.handler = handlerProvider.get();
  }
}
