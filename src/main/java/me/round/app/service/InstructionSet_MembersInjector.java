/*
 * Sets the instructionExecutor field of an InstructionSet from a stored Provider, calling get()
 * only when injection runs. injectMembers refuses a null target. The static helper takes its
 * Provider from the caller and does no null check.
 */
package me.round.app.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.offline.InstructionExecutor;

public final class InstructionSet_MembersInjector implements MembersInjector<InstructionSet> {
  private final Provider<InstructionExecutor> instructionExecutorProvider;
  
  public InstructionSet_MembersInjector(Provider<InstructionExecutor> instructionExecutorProvider)
  {
    // The assert only runs with assertions enabled; otherwise a null Provider fails at get().
    assert (instructionExecutorProvider != null);
    this.instructionExecutorProvider = instructionExecutorProvider;
  }
  
  public static MembersInjector<InstructionSet> create(Provider<InstructionExecutor> instructionExecutorProvider)
  {
    return new InstructionSet_MembersInjector(instructionExecutorProvider);
  }
  
  @Override
  public void injectMembers(InstructionSet instance)
  {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.instructionExecutor = this.instructionExecutorProvider.get();
  }
  
  public static void injectInstructionExecutor(InstructionSet instance, Provider<InstructionExecutor> instructionExecutorProvider)
  {
    instance.instructionExecutor = instructionExecutorProvider.get();
  }
}
