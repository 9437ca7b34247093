/*
 * Each worker drains its queue on the supplied Executor. It peeks at the head instruction, runs it
 * through the shared InstructionExecutor with itself as the ExecutionContext, and removes it from
 * the queue only when the executor's remove returns true. Pausing is cooperative: pause only sets
 * a flag, and the worker thread blocks on the monitor at its next check point until resume or stop
 * wakes it. The check points are the start of run, after each instruction, and each
 * onInstructionStep. tryAdd must be followed by startIfNeeded for a worker to launch.
 */
package me.round.app.service;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import me.round.app.model.offline.ServiceInstruction;
import me.round.app.model.offline.ServiceInstruction.TaskType;
import me.round.app.modules.Dagger;
import me.round.app.offline.InstructionExecutor;

/**
 * Worker queue for one TaskType. On the given executor it runs queued instructions one at a time.
 * It calls the completion listener when the queue drains; a paused worker waits for resume.
 */
public class InstructionSet implements Runnable, ExecutionContext {
	@Inject
    InstructionExecutor instructionExecutor;
    /**
     * Guarded by acquireLock and releaseLock so that only one instruction is active at a time.
     */
    private volatile ServiceInstruction active;
    private final CompletionListener completeListener;
    private Queue<ServiceInstruction> instructionQueue = new ConcurrentLinkedQueue<>();
    /**
     * Set by a successful tryAdd and cleared by startIfNeeded, so a call with nothing newly queued
     * launches nothing.
     */
    private boolean modified = false;
    private volatile boolean isRunning = false;
    private final Executor executor;
    private TaskType taskType;
    /**
     * While false, a pause request stays scheduled but no wait happens until pausing is allowed
     * again.
     */
    private boolean canPause = true;
    private boolean stopped;
    private volatile boolean pauseScheduled;
    private volatile boolean paused;
    private final Object monitor = new Object();

    private void pauseIfNecessary() {
        if (!canPause || !pauseScheduled) {
            return;
        }
        pauseScheduled = false;
        paused = true;
        synchronized (monitor) {
            // The loop guards against spurious wake-ups. An interrupt is printed and the wait
            // resumes, so only resume or stop ends it.
            while (paused) {
                try {
                    monitor.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public InstructionSet(TaskType taskType, Executor executor, CompletionListener completeListener) {
        Dagger.component().inject(this);
        this.taskType = taskType;
        this.executor = executor;
        this.completeListener = completeListener;
    }

    public void tryAdd(ServiceInstruction instruction) {
    	 TaskType origTypeTask = instruction.describeTaskType();
         // instructions without a declared type count as heavy
         if (origTypeTask == null) {
           origTypeTask = TaskType.HEAVY;
         }
        // Only instructions of this set's type are accepted, and an equal instruction already
        // queued is not added twice. An instruction with a null type lands only in the HEAVY set.
        if (origTypeTask.equals(taskType) && !instructionQueue.contains(instruction)) {
            if (instructionQueue.add(instruction)) {
                modified = true;
            }
        }
    }

    public void startIfNeeded() {
        if (modified) {
            startWorker();
            modified = false;
        }
    }

    /**
     * Synchronized so that two callers cannot both see isRunning false and launch two workers. It
     * also resets stopped.
     */
    private synchronized void startWorker() {
        if (!isRunning) {
            isRunning = true;
            stopped = false;
            executor.execute(this);
        }
    }

    private synchronized boolean acquireLock(ServiceInstruction instruction) {

        if (active == null) {
            active = instruction;
            return true;
        }
        return false;
    }

    @Override
    public void run() {
        // A worker started while paused waits for resume, so the paused sync keeps its notification.
        pauseIfNecessary();
        // The loop exits as soon as the executor is paused, leaving the remaining instructions
        // queued.
        while (!instructionExecutor.isPaused() && instructionQueue.size() > 0) {
            ServiceInstruction instr = instructionQueue.peek();
            if (acquireLock(instr)) {

                instructionExecutor.execute(active, this);
                releaseLock();

                // If remove returns false, the instruction stays at the head and is peeked and run
                // again on the next pass.
                if (instructionExecutor.remove(instr)) {
                    instructionQueue.remove(instr);
                }

            }
            pauseIfNecessary();
        }
        isRunning = false;
        if (!instructionExecutor.isPaused() && instructionQueue.size() > 0) {
            // An instruction added while this worker was finishing gets a new worker.
            startWorker();
            return;
        }
        // Runs on the worker thread once the queue is empty or the executor is paused.
        completeListener.onComplete(this);
    }

    private synchronized void releaseLock() {
        active = null;
    }

    public void pause() {
        // The caller does not block; the pause takes effect at the worker's next check point.
        pauseScheduled = true;
    }

    public void resume() {
        synchronized (monitor) {
            paused = false;
            pauseScheduled = false;
            monitor.notifyAll();
        }
    }

    public void stop() {
        // Wakes a paused worker so running instructions can see isStopped. The queue is left as it
        // is.
        stopped = true;
        resume();
    }

    @Override
    public void setPausable(boolean canPause) {
        this.canPause = canPause;
    }

    @Override
    public boolean isStopped() {
        return stopped;
    }



    public boolean isRunning() {
        return isRunning;
    }

    public static interface CompletionListener {
        public void onComplete(InstructionSet instructionSet);
    }

	@Override
	public void onInstructionStep(ServiceInstruction instruction) {
		// Lets an instruction that calls this between its steps pause partway through.
		pauseIfNecessary();
	}

}
