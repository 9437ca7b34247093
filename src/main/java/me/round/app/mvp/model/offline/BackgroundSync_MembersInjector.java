/*
 * Fills the five injected fields of BackgroundSync from javax.inject providers. injectMembers sets
 * all of them at once and calls get() on each provider on every injection. The static inject
 * methods set one field each and skip the null-instance check.
 */
package me.round.app.mvp.model.offline;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.AccountData;
import me.round.app.offline.BatteryBlock;
import me.round.app.offline.InstructionExecutor;
import me.round.app.offline.OfflineUserProvider;
import me.round.app.offline.SyncManager;

public final class BackgroundSync_MembersInjector implements MembersInjector<BackgroundSync> {
  /**
   * The providers are held rather than their values, so every injection asks the provider again
   * and receives whatever instance it supplies at that moment.
   */
  private final Provider<SyncManager> syncManagerProvider;
  private final Provider<OfflineUserProvider> userProvider;
  private final Provider<AccountData> accountDataProvider;
  private final Provider<InstructionExecutor> executorProvider;
  private final Provider<BatteryBlock> batteryBlockProvider;

  public BackgroundSync_MembersInjector(Provider<SyncManager> syncManagerProvider, Provider<OfflineUserProvider> userProvider, Provider<AccountData> accountDataProvider, Provider<InstructionExecutor> executorProvider, Provider<BatteryBlock> batteryBlockProvider) {  
    // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
    // stored, and the get() call in injectMembers throws a NullPointerException.
    assert syncManagerProvider != null;
    this.syncManagerProvider = syncManagerProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert accountDataProvider != null;
    this.accountDataProvider = accountDataProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert batteryBlockProvider != null;
    this.batteryBlockProvider = batteryBlockProvider;
  }

  /**
   * Static factory that takes its arguments in the same order as the constructor: sync manager,
   * user provider, account data, executor, battery block.
   */
  public static MembersInjector<BackgroundSync> create(Provider<SyncManager> syncManagerProvider, Provider<OfflineUserProvider> userProvider, Provider<AccountData> accountDataProvider, Provider<InstructionExecutor> executorProvider, Provider<BatteryBlock> batteryBlockProvider) {  
      return new BackgroundSync_MembersInjector(syncManagerProvider, userProvider, accountDataProvider, executorProvider, batteryBlockProvider);
  }

  @Override
  public void injectMembers(BackgroundSync instance) {
    // A null target is rejected explicitly, with a message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, one get() per provider, and nothing is cached
    // between injections.
    instance.syncManager = syncManagerProvider.get();
    instance.userProvider = userProvider.get();
    instance.accountData = accountDataProvider.get();
    instance.executor = executorProvider.get();
    instance.batteryBlock = batteryBlockProvider.get();
  }

  /**
   * Single-field setters for injecting one dependency at a time. Unlike injectMembers, they do not
   * check instance for null, so a null instance throws on the field write.
   */
  public static void injectSyncManager(BackgroundSync instance, Provider<SyncManager> syncManagerProvider) {
    instance.syncManager = syncManagerProvider.get();
  }

  public static void injectUserProvider(BackgroundSync instance, Provider<OfflineUserProvider> userProvider) {
    instance.userProvider = userProvider.get();
  }

  public static void injectAccountData(BackgroundSync instance, Provider<AccountData> accountDataProvider) {
    instance.accountData = accountDataProvider.get();
  }

  public static void injectExecutor(BackgroundSync instance, Provider<InstructionExecutor> executorProvider) {
    instance.executor = executorProvider.get();
  }

  public static void injectBatteryBlock(BackgroundSync instance, Provider<BatteryBlock> batteryBlockProvider) {
    instance.batteryBlock = batteryBlockProvider.get();
  }
}
