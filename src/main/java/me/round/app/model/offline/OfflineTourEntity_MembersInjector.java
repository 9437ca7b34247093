/*
 * Fills the four injectable fields of an OfflineTourEntity from Dagger providers: two tour models
 * (local and cloud), an offline storage and an offline tour provider. Build it with the four
 * javax.inject providers, either directly or through create. injectMembers then calls get once on
 * each provider and writes the result into the instance's package-visible fields. The static
 * inject methods do the same for one field at a time, so a caller can set a single field without
 * an injector instance.
 */
package me.round.app.model.offline;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.mvp.model.TourModel;
import me.round.app.mvp.model.offline.LocalTourModel;
import me.round.app.offline.OfflineStorage;
import me.round.app.offline.OfflineTourProvider;

public final class OfflineTourEntity_MembersInjector implements MembersInjector<OfflineTourEntity> {
  private final Provider<LocalTourModel> localModelProvider;
  private final Provider<TourModel> cloudModelProvider;
  private final Provider<OfflineStorage> storageProvider;
  private final Provider<OfflineTourProvider> offlineEntityProvider;
  /**
   * The asserts run only when the JVM has assertions enabled. Otherwise a null provider is stored
   * without complaint and fails later, when injectMembers calls get on it.
   */
  public OfflineTourEntity_MembersInjector(Provider<LocalTourModel> localModelProvider, Provider<TourModel> cloudModelProvider, Provider<OfflineStorage> storageProvider, Provider<OfflineTourProvider> offlineEntityProvider) {  
    assert localModelProvider != null;
    this.localModelProvider = localModelProvider;
    assert cloudModelProvider != null;
    this.cloudModelProvider = cloudModelProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert offlineEntityProvider != null;
    this.offlineEntityProvider = offlineEntityProvider;
  }

  /**
   * Fields are assigned in a fixed order: local model, cloud model, storage, then tour provider.
   * Each call asks every provider again, so whether repeated injections share objects depends on
   * the providers' scope.
   */
  @Override
  public void injectMembers(OfflineTourEntity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.localModel = localModelProvider.get();
    instance.cloudModel = cloudModelProvider.get();
    instance.storage = storageProvider.get();
    // The entity field named offlineEntityProvider receives the OfflineTourProvider object
    // returned by get, not the javax.inject Provider that holds it.
    instance.offlineEntityProvider = offlineEntityProvider.get();
  }

  public static MembersInjector<OfflineTourEntity> create(Provider<LocalTourModel> localModelProvider, Provider<TourModel> cloudModelProvider, Provider<OfflineStorage> storageProvider, Provider<OfflineTourProvider> offlineEntityProvider) {  
      return new OfflineTourEntity_MembersInjector(localModelProvider, cloudModelProvider, storageProvider, offlineEntityProvider);
  }

  /**
   * Unlike injectMembers, these helpers do no null check on the instance, so a null instance fails
   * with a plain NullPointerException on assignment.
   */
  public static void injectLocalModel(OfflineTourEntity instance, Provider<LocalTourModel> localModelProvider) {
    instance.localModel = localModelProvider.get();
  }

  public static void injectCloudModel(OfflineTourEntity instance, Provider<TourModel> cloudModelProvider) {
    instance.cloudModel = cloudModelProvider.get();
  }

  public static void injectStorage(OfflineTourEntity instance, Provider<OfflineStorage> storageProvider) {
    instance.storage = storageProvider.get();
  }

  public static void injectOfflineEntityProvider(OfflineTourEntity instance, Provider<OfflineTourProvider> offlineEntityProvider) {
    instance.offlineEntityProvider = offlineEntityProvider.get();
  }
}
