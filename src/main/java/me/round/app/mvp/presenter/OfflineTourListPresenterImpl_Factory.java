/*
 * Dagger factory that builds the offline tour list presenter. It keeps a members injector and
 * Providers for the three constructor arguments. Each get() asks every Provider for a value,
 * constructs a new presenter with them, and then runs the members injector on it before returning
 * it. The static create wraps the same four inputs, so callers never invoke the constructor
 * directly.
 */
package me.round.app.mvp.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.round.app.mvp.model.loaders.OfflineTourLoader;
import me.round.app.offline.OfflineTourProvider;
import me.round.app.offline.SyncManager;

public final class OfflineTourListPresenterImpl_Factory implements Factory<OfflineTourListPresenterImpl> {
  private final MembersInjector<OfflineTourListPresenterImpl> offlineTourListPresenterImplMembersInjector;
  private final Provider<SyncManager> syncManagerProvider;
  private final Provider<OfflineTourLoader> loaderProvider;
  private final Provider<OfflineTourProvider> providerProvider;

  public OfflineTourListPresenterImpl_Factory(MembersInjector<OfflineTourListPresenterImpl> offlineTourListPresenterImplMembersInjector, Provider<SyncManager> syncManagerProvider, Provider<OfflineTourLoader> loaderProvider, Provider<OfflineTourProvider> providerProvider) {  
    // As with every assert here, this check runs only when assertions are enabled. A null argument
    // is otherwise stored as is.
    assert offlineTourListPresenterImplMembersInjector != null; 
    this.offlineTourListPresenterImplMembersInjector = offlineTourListPresenterImplMembersInjector;
    assert syncManagerProvider != null; 
    this.syncManagerProvider = syncManagerProvider;
    assert loaderProvider != null; 
    this.loaderProvider = loaderProvider;
    assert providerProvider != null; 
    this.providerProvider = providerProvider;
  }

  @Override
  public OfflineTourListPresenterImpl get() {  
    // A new presenter is built on every call, never cached. Field injection runs after the
    // constructor returns, so anything read by the constructor body cannot come from this
    // injector.
    return MembersInjectors.injectMembers(offlineTourListPresenterImplMembersInjector, new OfflineTourListPresenterImpl(syncManagerProvider.get(), loaderProvider.get(), providerProvider.get()));
  }

  public static Factory<OfflineTourListPresenterImpl> create(MembersInjector<OfflineTourListPresenterImpl> offlineTourListPresenterImplMembersInjector, Provider<SyncManager> syncManagerProvider, Provider<OfflineTourLoader> loaderProvider, Provider<OfflineTourProvider> providerProvider) {  
      return new OfflineTourListPresenterImpl_Factory(offlineTourListPresenterImplMembersInjector, syncManagerProvider, loaderProvider, providerProvider);
  }
}
