/*
 * Dagger members injector for the offline tour list presenter, covering its seven field
 * dependencies: storage, instruction executor, model, sync blocker, handler, account data and
 * purchase helper. The constructor stores one Provider per field, and injectMembers asks each for
 * a value and assigns them in declaration order. Static helpers set a single field from a given
 * Provider. Because the fields are package-visible rather than private, this injector can assign
 * them directly.
 */
package me.round.app.mvp.presenter;

import android.os.Handler;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.AccountData;
import me.round.app.billing.PurchaseHelper;
import me.round.app.mvp.model.offline.OfflineTourModel;
import me.round.app.offline.InstructionExecutor;
import me.round.app.offline.OfflineStorage;
import me.round.app.offline.SyncBlock;

public final class OfflineTourListPresenterImpl_MembersInjector implements MembersInjector<OfflineTourListPresenterImpl> {
  /**
   * The storage Provider supplies the binding named "tour_storage", matching the qualifier on the
   * presenter's field.
   */
  private final Provider<OfflineStorage> storageProvider;
  private final Provider<InstructionExecutor> executorProvider;
  private final Provider<OfflineTourModel> modelProvider;
  private final Provider<SyncBlock> blockerProvider;
  private final Provider<Handler> handlerProvider;
  private final Provider<AccountData> accountDataProvider;
  private final Provider<PurchaseHelper> purchaseHelperProvider;

  public OfflineTourListPresenterImpl_MembersInjector(Provider<OfflineStorage> storageProvider, Provider<InstructionExecutor> executorProvider, Provider<OfflineTourModel> modelProvider, Provider<SyncBlock> blockerProvider, Provider<Handler> handlerProvider, Provider<AccountData> accountDataProvider, Provider<PurchaseHelper> purchaseHelperProvider) {  
    // These asserts guard the constructor arguments only when assertions are enabled, so a null
    // Provider otherwise fails later, when injectMembers calls get() on it.
    assert storageProvider != null; 
    this.storageProvider = storageProvider;
    assert executorProvider != null; 
    this.executorProvider = executorProvider;
    assert modelProvider != null; 
    this.modelProvider = modelProvider;
    assert blockerProvider != null; 
    this.blockerProvider = blockerProvider;
    assert handlerProvider != null; 
    this.handlerProvider = handlerProvider;
    assert accountDataProvider != null; 
    this.accountDataProvider = accountDataProvider;
    assert purchaseHelperProvider != null; 
    this.purchaseHelperProvider = purchaseHelperProvider;
  }

  public static MembersInjector<OfflineTourListPresenterImpl> create(Provider<OfflineStorage> storageProvider, Provider<InstructionExecutor> executorProvider, Provider<OfflineTourModel> modelProvider, Provider<SyncBlock> blockerProvider, Provider<Handler> handlerProvider, Provider<AccountData> accountDataProvider, Provider<PurchaseHelper> purchaseHelperProvider) {  
      return new OfflineTourListPresenterImpl_MembersInjector(storageProvider, executorProvider, modelProvider, blockerProvider, handlerProvider, accountDataProvider, purchaseHelperProvider);
  }

  @Override
  public void injectMembers(OfflineTourListPresenterImpl instance) {  
    // A null target is rejected up front, before any Provider's get() runs, so no dependency is
    // created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each Provider is asked once per call. Injecting the same presenter twice replaces every
    // field with whatever the Providers return on the second call, and whether that is the same
    // object depends on each binding's scope.
    instance.storage = storageProvider.get();
    instance.executor = executorProvider.get();
    instance.model = modelProvider.get();
    instance.blocker = blockerProvider.get();
    instance.handler = handlerProvider.get();
    instance.accountData = accountDataProvider.get();
    instance.purchaseHelper = purchaseHelperProvider.get();
  }

  /**
   * Sets only the storage field. The other static helpers below each set one field in the same
   * way.
   */
  public static void injectStorage(OfflineTourListPresenterImpl instance, Provider<OfflineStorage> storageProvider) {
    instance.storage = storageProvider.get();
  }

  public static void injectExecutor(OfflineTourListPresenterImpl instance, Provider<InstructionExecutor> executorProvider) {
    instance.executor = executorProvider.get();
  }

  public static void injectModel(OfflineTourListPresenterImpl instance, Provider<OfflineTourModel> modelProvider) {
    instance.model = modelProvider.get();
  }

  public static void injectBlocker(OfflineTourListPresenterImpl instance, Provider<SyncBlock> blockerProvider) {
    instance.blocker = blockerProvider.get();
  }

  public static void injectHandler(OfflineTourListPresenterImpl instance, Provider<Handler> handlerProvider) {
    instance.handler = handlerProvider.get();
  }

  public static void injectAccountData(OfflineTourListPresenterImpl instance, Provider<AccountData> accountDataProvider) {
    instance.accountData = accountDataProvider.get();
  }

  public static void injectPurchaseHelper(OfflineTourListPresenterImpl instance, Provider<PurchaseHelper> purchaseHelperProvider) {
    instance.purchaseHelper = purchaseHelperProvider.get();
  }
}
