/*
 * Dagger members injector for FrOfflineTourCollection: it keeps one provider per injected field,
 * and injectMembers fills app and syncManager by calling each provider once per injection.
 * injectSyncManager fills only syncManager.
 */
package me.round.app.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.App;
import me.round.app.offline.SyncManager;

public final class FrOfflineTourCollection_MembersInjector implements MembersInjector<FrOfflineTourCollection> {
  private final Provider<App> appProvider;
  private final Provider<SyncManager> syncManagerProvider;

  public FrOfflineTourCollection_MembersInjector(Provider<App> appProvider, Provider<SyncManager> syncManagerProvider) {  
    // These checks run only when Java assertions are enabled.
    assert appProvider != null;
    this.appProvider = appProvider;  
    assert syncManagerProvider != null;
    this.syncManagerProvider = syncManagerProvider;  
  }

  public static MembersInjector<FrOfflineTourCollection> create(Provider<App> appProvider, Provider<SyncManager> syncManagerProvider) {  
      return new FrOfflineTourCollection_MembersInjector(appProvider, syncManagerProvider);  
  }

  @Override
  public void injectMembers(FrOfflineTourCollection instance) {  
    // A null target is rejected before any field is written.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    instance.app = appProvider.get();  
    instance.syncManager = syncManagerProvider.get();  
  }

  public static void injectSyncManager(FrOfflineTourCollection instance, Provider<SyncManager> syncManagerProvider) {
    instance.syncManager = syncManagerProvider.get();
  }
}
