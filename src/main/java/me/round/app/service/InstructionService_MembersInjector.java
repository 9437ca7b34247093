/*
 * Sets the five injected fields of an InstructionService from Providers held by this injector. The
 * constructor and create only store the Providers, and nothing is fetched until injectMembers or
 * one of the static inject methods runs. injectMembers fills the fields in the order workers,
 * executor, tourProvider, userProvider, accountData, with a separate get() call for each.
 */
package me.round.app.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.AccountData;
import me.round.app.offline.InstructionExecutor;
import me.round.app.offline.OfflineTourProvider;
import me.round.app.offline.OfflineUserProvider;

public final class InstructionService_MembersInjector implements MembersInjector<InstructionService> {
  private final Provider<WorkersPool> workersProvider;
  private final Provider<InstructionExecutor> executorProvider;
  /**
   * These two fields are Provider wrappers rather than the provider objects themselves; get()
   * yields the OfflineTourProvider and the OfflineUserProvider.
   */
  private final Provider<OfflineTourProvider> tourProvider;
  private final Provider<OfflineUserProvider> userProvider;
  private final Provider<AccountData> accountDataProvider;
  
  public InstructionService_MembersInjector(Provider<WorkersPool> workersProvider, Provider<InstructionExecutor> executorProvider, Provider<OfflineTourProvider> tourProvider, Provider<OfflineUserProvider> userProvider, Provider<AccountData> accountDataProvider)
  {
    // The asserts only take effect with assertions enabled; otherwise a null Provider is stored
    // and fails at its first get().
    assert (workersProvider != null);
    this.workersProvider = workersProvider;
    assert (executorProvider != null);
    this.executorProvider = executorProvider;
    assert (tourProvider != null);
    this.tourProvider = tourProvider;
    assert (userProvider != null);
    this.userProvider = userProvider;
    assert (accountDataProvider != null);
    this.accountDataProvider = accountDataProvider;
  }
  
  public static MembersInjector<InstructionService> create(Provider<WorkersPool> workersProvider, Provider<InstructionExecutor> executorProvider, Provider<OfflineTourProvider> tourProvider, Provider<OfflineUserProvider> userProvider, Provider<AccountData> accountDataProvider)
  {
    return new InstructionService_MembersInjector(workersProvider, executorProvider, tourProvider, userProvider, accountDataProvider);
  }
  
  @Override
  public void injectMembers(InstructionService instance)
  {
    // A null target fails here, before any Provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.workers = this.workersProvider.get();
    instance.executor = this.executorProvider.get();
    instance.tourProvider = this.tourProvider.get();
    instance.userProvider = this.userProvider.get();
    instance.accountData = this.accountDataProvider.get();
  }
  
  /**
   * The static helpers skip the null check. With a null instance, Java evaluates get() before the
   * field write throws NullPointerException, so any side effect of get() still happens.
   */
  public static void injectWorkers(InstructionService instance, Provider<WorkersPool> workersProvider)
  {
    instance.workers = workersProvider.get();
  }
  
  public static void injectExecutor(InstructionService instance, Provider<InstructionExecutor> executorProvider)
  {
    instance.executor = executorProvider.get();
  }
  
  public static void injectTourProvider(InstructionService instance, Provider<OfflineTourProvider> tourProvider)
  {
    instance.tourProvider = tourProvider.get();
  }
  
  public static void injectUserProvider(InstructionService instance, Provider<OfflineUserProvider> userProvider)
  {
    instance.userProvider = userProvider.get();
  }
  
  public static void injectAccountData(InstructionService instance, Provider<AccountData> accountDataProvider)
  {
    instance.accountData = accountDataProvider.get();
  }
}
