/*
 * Implements Dagger's MembersInjector for UserTourPresenterImpl by filling its four
 * package-visible @Inject fields from javax.inject Providers. The instance holds one Provider for
 * each field. injectMembers sets all four fields in one call. The static inject methods each set a
 * single field from a Provider passed in by the caller. create is a factory for the instance form.
 */
package me.round.app.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.mvp.model.offline.OfflineTourModel;
import me.round.app.offline.OfflineTourProvider;
import me.round.app.offline.OfflineUserProvider;
import me.round.app.offline.SyncManager;

public final class UserTourPresenterImpl_MembersInjector implements MembersInjector<UserTourPresenterImpl> {
  private final Provider<OfflineTourModel> modelProvider;
  private final Provider<OfflineTourProvider> offlineTourProvider;
  private final Provider<OfflineUserProvider> offlineUserProvider;
  private final Provider<SyncManager> syncManagerProvider;

  /**
   * Java assert checks run only when assertions are enabled. Without them, a null provider is
   * stored and only fails later, when injectMembers calls get on it.
   */
  public UserTourPresenterImpl_MembersInjector(Provider<OfflineTourModel> modelProvider, Provider<OfflineTourProvider> offlineTourProvider, Provider<OfflineUserProvider> offlineUserProvider, Provider<SyncManager> syncManagerProvider) {  
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert offlineTourProvider != null;
    this.offlineTourProvider = offlineTourProvider;
    assert offlineUserProvider != null;
    this.offlineUserProvider = offlineUserProvider;
    assert syncManagerProvider != null;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public void injectMembers(UserTourPresenterImpl instance) {  
    // A null target fails at once with a message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called each time members are injected, so what each field receives depends on how
    // that provider is scoped.
    instance.model = modelProvider.get();  
    instance.offlineTourProvider = offlineTourProvider.get();  
    instance.offlineUserProvider = offlineUserProvider.get();  
    instance.syncManager = syncManagerProvider.get();  
  }

  /**
   * Returns a new injector each time, holding the same four providers.
   */
  public static MembersInjector<UserTourPresenterImpl> create(Provider<OfflineTourModel> modelProvider, Provider<OfflineTourProvider> offlineTourProvider, Provider<OfflineUserProvider> offlineUserProvider, Provider<SyncManager> syncManagerProvider) {  
      return new UserTourPresenterImpl_MembersInjector(modelProvider, offlineTourProvider, offlineUserProvider, syncManagerProvider);
  }

  /**
   * Each static helper sets exactly one field and checks neither the instance nor the provider for
   * null.
   */
  public static void injectModel(UserTourPresenterImpl instance, Provider<OfflineTourModel> modelProvider) {  
    instance.model = modelProvider.get();  
  }

  public static void injectOfflineTourProvider(UserTourPresenterImpl instance, Provider<OfflineTourProvider> offlineTourProviderProvider) {  
    instance.offlineTourProvider = offlineTourProviderProvider.get();  
  }

  public static void injectOfflineUserProvider(UserTourPresenterImpl instance, Provider<OfflineUserProvider> offlineUserProviderProvider) {  
    instance.offlineUserProvider = offlineUserProviderProvider.get();  
  }

  public static void injectSyncManager(UserTourPresenterImpl instance, Provider<SyncManager> syncManagerProvider) {  
    instance.syncManager = syncManagerProvider.get();  
  }
}
