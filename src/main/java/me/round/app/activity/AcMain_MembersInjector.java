package me.round.app.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.AccountData;
import me.round.app.billing.PurchaseHelper;

/**
 * Fills the account data and the purchase helper of AcMain from their providers; each injection
 * calls get() once per field, so provider scoping decides whether instances share a value.
 */
public final class AcMain_MembersInjector implements MembersInjector<AcMain> {
  private final Provider<AccountData> accountDataProvider;
  private final Provider<PurchaseHelper> purchaseHelperProvider;

  public AcMain_MembersInjector(Provider<AccountData> accountDataProvider, Provider<PurchaseHelper> purchaseHelperProvider) {
    assert accountDataProvider != null;
    this.accountDataProvider = accountDataProvider;
    assert purchaseHelperProvider != null;
    this.purchaseHelperProvider = purchaseHelperProvider;
  }

  public static MembersInjector<AcMain> create(Provider<AccountData> accountDataProvider, Provider<PurchaseHelper> purchaseHelperProvider) {
    return new AcMain_MembersInjector(accountDataProvider, purchaseHelperProvider);
  }

  @Override
  public void injectMembers(AcMain instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountData = accountDataProvider.get();
    instance.purchaseHelper = purchaseHelperProvider.get();
  }

  public static void injectAccountData(AcMain instance, Provider<AccountData> accountDataProvider) {
    instance.accountData = accountDataProvider.get();
  }

  public static void injectPurchaseHelper(AcMain instance, Provider<PurchaseHelper> purchaseHelperProvider) {
    instance.purchaseHelper = purchaseHelperProvider.get();
  }
}
