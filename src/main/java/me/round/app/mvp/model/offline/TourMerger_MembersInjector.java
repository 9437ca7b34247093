/*
 * Sets the seven injected fields of a TourMerger from Providers: the tour and user providers, two
 * named storages, the instruction executor, the sync manager and the offline tour model. create()
 * and the constructor keep one Provider per field, and injectMembers fills them all. Each static
 * inject method sets a single field. A null instance is rejected with NullPointerException, and
 * the asserts on the providers only run when assertions are enabled.
 */
package me.round.app.mvp.model.offline;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.offline.InstructionExecutor;
import me.round.app.offline.OfflineStorage;
import me.round.app.offline.OfflineTourProvider;
import me.round.app.offline.OfflineUserProvider;
import me.round.app.offline.SyncManager;

public final class TourMerger_MembersInjector implements MembersInjector<TourMerger> {
  /**
   * tourStorageProvider and userStorageProvider have the same type, Provider<OfflineStorage>. Only
   * their position and name tell them apart, matching the "tour_storage" and "user_storage"
   * qualifiers on the fields.
   */
  private final Provider<OfflineStorage> tourStorageProvider;
  private final Provider<OfflineTourProvider> tourProvider;
  private final Provider<OfflineStorage> userStorageProvider;
  private final Provider<OfflineUserProvider> userProvider;
  private final Provider<InstructionExecutor> instructionExecutorProvider;
  private final Provider<SyncManager> syncManagerProvider;
  private final Provider<OfflineTourModel> offlineTourModelProvider;

  /**
   * Argument order matters because the first and third parameters share a type. Swapping them
   * still compiles but makes TourMerger write tours into user storage and users into tour storage.
   */
  public TourMerger_MembersInjector(Provider<OfflineStorage> tourStorageProvider, Provider<OfflineTourProvider> tourProvider, Provider<OfflineStorage> userStorageProvider, Provider<OfflineUserProvider> userProvider, Provider<InstructionExecutor> instructionExecutorProvider, Provider<SyncManager> syncManagerProvider, Provider<OfflineTourModel> offlineTourModelProvider) {  
    assert tourStorageProvider != null;
    this.tourStorageProvider = tourStorageProvider;
    assert tourProvider != null;
    this.tourProvider = tourProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert instructionExecutorProvider != null;
    this.instructionExecutorProvider = instructionExecutorProvider;
    assert syncManagerProvider != null;
    this.syncManagerProvider = syncManagerProvider;
    assert offlineTourModelProvider != null;
    this.offlineTourModelProvider = offlineTourModelProvider;
  }

  public static MembersInjector<TourMerger> create(Provider<OfflineStorage> tourStorageProvider, Provider<OfflineTourProvider> tourProvider, Provider<OfflineStorage> userStorageProvider, Provider<OfflineUserProvider> userProvider, Provider<InstructionExecutor> instructionExecutorProvider, Provider<SyncManager> syncManagerProvider, Provider<OfflineTourModel> offlineTourModelProvider) {  
      return new TourMerger_MembersInjector(tourStorageProvider, tourProvider, userStorageProvider, userProvider, instructionExecutorProvider, syncManagerProvider, offlineTourModelProvider);
  }

  @Override
  public void injectMembers(TourMerger instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs on every injection. TourMerger calls this from its constructor, so every
    // field is set before any merge step uses it.
    instance.tourStorage = tourStorageProvider.get();
    instance.tourProvider = tourProvider.get();
    instance.userStorage = userStorageProvider.get();
    instance.userProvider = userProvider.get();
    instance.instructionExecutor = instructionExecutorProvider.get();
    instance.syncManager = syncManagerProvider.get();
    // offlineTourModel supplies TourMerger's cloud tour list and is cancelled by its stop(), so
    // this provider decides where cloud tours come from.
    instance.offlineTourModel = offlineTourModelProvider.get();
  }

  /**
   * The static injectors each set one field and leave the rest untouched, so a caller can replace
   * a single dependency after construction.
   */
  public static void injectTourStorage(TourMerger instance, Provider<OfflineStorage> tourStorageProvider) {
    instance.tourStorage = tourStorageProvider.get();
  }

  public static void injectTourProvider(TourMerger instance, Provider<OfflineTourProvider> tourProvider) {
    instance.tourProvider = tourProvider.get();
  }

  /**
   * Takes the same Provider type as injectTourStorage, so passing the tour storage provider here
   * compiles but makes user entities go to tour storage.
   */
  public static void injectUserStorage(TourMerger instance, Provider<OfflineStorage> userStorageProvider) {
    instance.userStorage = userStorageProvider.get();
  }

  public static void injectUserProvider(TourMerger instance, Provider<OfflineUserProvider> userProvider) {
    instance.userProvider = userProvider.get();
  }

  public static void injectInstructionExecutor(TourMerger instance, Provider<InstructionExecutor> instructionExecutorProvider) {
    instance.instructionExecutor = instructionExecutorProvider.get();
  }

  public static void injectSyncManager(TourMerger instance, Provider<SyncManager> syncManagerProvider) {
    instance.syncManager = syncManagerProvider.get();
  }

  public static void injectOfflineTourModel(TourMerger instance, Provider<OfflineTourModel> offlineTourModelProvider) {
    instance.offlineTourModel = offlineTourModelProvider.get();
  }
}
