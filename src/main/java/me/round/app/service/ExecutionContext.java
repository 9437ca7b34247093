/*
 * The callbacks a running instruction uses to check for stop, report each step, and allow or
 * forbid pausing.
 */
package me.round.app.service;

import me.round.app.model.offline.ServiceInstruction;

public abstract interface ExecutionContext {
  public abstract boolean isStopped();
  
  public abstract void onInstructionStep(ServiceInstruction instruction);
  
  public abstract void setPausable(boolean pausable);
}
