/*
 * Fills the syncBlock and handler fields of a SyncManagerImpl from two Providers. Each field gets
 * its own get() call, made only when injection runs. create just builds the injector.
 * injectMembers rejects a null target and then sets both fields. The two static helpers each set
 * one field from a Provider the caller passes in.
 */
package me.round.app.offline;

import android.os.Handler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncManagerImpl_MembersInjector implements MembersInjector<SyncManagerImpl> {
  private final Provider<SyncBlock> syncBlockProvider;
  private final Provider<Handler> handlerProvider;
  
  public SyncManagerImpl_MembersInjector(Provider<SyncBlock> syncBlockProvider, Provider<Handler> handlerProvider)
  {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null Provider is
    // stored and fails later, at get().
    assert (syncBlockProvider != null);
    this.syncBlockProvider = syncBlockProvider;
    assert (handlerProvider != null);
    this.handlerProvider = handlerProvider;
  }
  
  public static MembersInjector<SyncManagerImpl> create(Provider<SyncBlock> syncBlockProvider, Provider<Handler> handlerProvider)
  {
    return new SyncManagerImpl_MembersInjector(syncBlockProvider, handlerProvider);
  }
  
  @Override
  public void injectMembers(SyncManagerImpl instance)
  {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.syncBlock = this.syncBlockProvider.get();
    instance.handler = this.handlerProvider.get();
  }
  
  public static void injectSyncBlock(SyncManagerImpl instance, Provider<SyncBlock> syncBlockProvider)
  {
    instance.syncBlock = syncBlockProvider.get();
  }
  
  public static void injectHandler(SyncManagerImpl instance, Provider<Handler> handlerProvider)
  {
    instance.handler = handlerProvider.get();
  }
}
