/*
 * Fills VhOfflineTour's four injected fields, each from its own Provider, on every injectMembers
 * call. The constructor and create keep the four providers. injectMembers rejects a null instance,
 * then takes one value from each provider in this order: executor, sync manager, storage, offline
 * provider. Each static inject method sets a single field from the provider it is given, without
 * the null check on the instance.
 */
package me.round.app.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.offline.InstructionExecutor;
import me.round.app.offline.OfflineStorage;
import me.round.app.offline.OfflineTourProvider;
import me.round.app.offline.SyncManager;

public final class VhOfflineTour_MembersInjector implements MembersInjector<VhOfflineTour> {
  private final Provider<InstructionExecutor> executorProvider;
  private final Provider<SyncManager> syncManagerProvider;
  private final Provider<OfflineStorage> storageProvider;
  private final Provider<OfflineTourProvider> offlineProvider;

  /**
   * Java assert checks run only when assertions are enabled. Otherwise a null provider is stored
   * and fails on its first get in injectMembers.
   */
  public VhOfflineTour_MembersInjector(Provider<InstructionExecutor> executorProvider,
      Provider<SyncManager> syncManagerProvider, Provider<OfflineStorage> storageProvider,
      Provider<OfflineTourProvider> offlineProvider) {
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert syncManagerProvider != null;
    this.syncManagerProvider = syncManagerProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert offlineProvider != null;
    this.offlineProvider = offlineProvider;
  }

  @Override
  public void injectMembers(VhOfflineTour instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.executor = executorProvider.get();
    instance.syncManager = syncManagerProvider.get();
    instance.storage = storageProvider.get();
    // Every call takes a fresh get from each provider. Whether the values are shared instances
    // depends on how each provider is scoped.
    instance.offlineProvider = offlineProvider.get();
  }

  public static MembersInjector<VhOfflineTour> create(
      Provider<InstructionExecutor> executorProvider, Provider<SyncManager> syncManagerProvider,
      Provider<OfflineStorage> storageProvider, Provider<OfflineTourProvider> offlineProvider) {  
      return new VhOfflineTour_MembersInjector(
      executorProvider, syncManagerProvider, storageProvider, offlineProvider);
  }

  public static void injectExecutor(VhOfflineTour instance,
      Provider<InstructionExecutor> executorProvider) {  
    instance.executor = executorProvider.get();
  }

  public static void injectSyncManager(VhOfflineTour instance,
      Provider<SyncManager> syncManagerProvider) {  
    instance.syncManager = syncManagerProvider.get();
  }

  public static void injectStorage(VhOfflineTour instance,
      Provider<OfflineStorage> storageProvider) {  
    instance.storage = storageProvider.get();
  }

  public static void injectOfflineProvider(VhOfflineTour instance,
      Provider<OfflineTourProvider> offlineProvider) {  
    instance.offlineProvider = offlineProvider.get();
  }
}
