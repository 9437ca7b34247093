/*
 * Dagger members injector that sets FrOfflineNoContent's purchaseHelper from a held provider.
 * injectMembers throws on a null fragment and calls get() once per injection. injectPurchaseHelper
 * does the same assignment for a single field and has no null check, so a null instance fails on
 * the field write.
 */
package me.round.app.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.billing.PurchaseHelper;

/**
 * Sets the purchaseHelper field of a FrOfflineNoContent; the fragment's init triggers this through
 * the component.
 */
public final class FrOfflineNoContent_MembersInjector implements MembersInjector<FrOfflineNoContent> {
  private final Provider<PurchaseHelper> purchaseHelperProvider;

  public FrOfflineNoContent_MembersInjector(Provider<PurchaseHelper> purchaseHelperProvider)
  {
    // Active only when assertions are enabled; otherwise a null provider is only noticed at the
    // first get().
    assert (purchaseHelperProvider != null);
    this.purchaseHelperProvider = purchaseHelperProvider;
  }

  public static MembersInjector<FrOfflineNoContent> create(Provider<PurchaseHelper> purchaseHelperProvider)
  {
    return new FrOfflineNoContent_MembersInjector(purchaseHelperProvider);
  }

  @Override
  public void injectMembers(FrOfflineNoContent instance)
  {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether fragments share one helper depends on how the provider is bound.
    instance.purchaseHelper = this.purchaseHelperProvider.get();
  }

  public static void injectPurchaseHelper(FrOfflineNoContent instance, Provider<PurchaseHelper> purchaseHelperProvider)
  {
    // Takes the provider as a parameter, so any provider can be used, not the one held by this
    // injector.
    instance.purchaseHelper = purchaseHelperProvider.get();
  }
}
