/*
 * Fills the two @Inject fields of WorkersPool, the instruction executor and the App, from the
 * providers given at creation. injectMembers sets both fields at once, and the static helpers set
 * one field each from a provider passed in.
 */
package me.round.app.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.App;
import me.round.app.offline.InstructionExecutor;

public final class WorkersPool_MembersInjector implements MembersInjector<WorkersPool> {
  private final Provider<InstructionExecutor> instructionExecutorProvider;
  private final Provider<App> appProvider;

  public WorkersPool_MembersInjector(
      Provider<InstructionExecutor> instructionExecutorProvider, Provider<App> appProvider) {
    // These asserts are checked only when assertions are enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert instructionExecutorProvider != null;
    this.instructionExecutorProvider = instructionExecutorProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<WorkersPool> create(
      Provider<InstructionExecutor> instructionExecutorProvider, Provider<App> appProvider) {
    return new WorkersPool_MembersInjector(instructionExecutorProvider, appProvider);
  }

  @Override
  public void injectMembers(WorkersPool instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() once per field, so the provider's scope decides whether
    // WorkersPool instances share the same objects.
    instance.instructionExecutor = instructionExecutorProvider.get();
    instance.app = appProvider.get();
  }

  public static void injectInstructionExecutor(
      WorkersPool instance, Provider<InstructionExecutor> instructionExecutorProvider) {
    instance.instructionExecutor = instructionExecutorProvider.get();
  }

  public static void injectApp(WorkersPool instance, Provider<App> appProvider) {
    instance.app = appProvider.get();
  }
}
