/*
 * Distributes the InstructionExecutor's pending ServiceInstructions between a light and a heavy
 * InstructionSet and starts them. Each set has its own single-thread executor. start() queues
 * run() on a separate executor, and the isRunning flag stops a second scan from being queued while
 * one is pending. pause(), resume() and stop() go to both sets. Each set reports completion to
 * onComplete, which sends a closeup action to InstructionService once neither set is running.
 */
package me.round.app.service;

import android.content.Intent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import me.round.app.App;
import me.round.app.model.offline.ServiceInstruction;
import me.round.app.modules.Dagger;
import me.round.app.offline.InstructionExecutor;

/**
 * WorkersPool is a pool that runs all InstructionSet, i.e. only instructions that are managed by {@link me.round.app.offline.InstructionExecutor}
 */
public class WorkersPool implements Runnable, //run instructions
        InstructionSet.CompletionListener { //wait until completion

    /**
     * True from start() until run() finishes scanning. It is volatile because start() sets it on
     * the caller's thread and run() clears it on the executor thread.
     */
    private volatile boolean isRunning;
    private InstructionSet lightSet = new InstructionSet(ServiceInstruction.TaskType.LIGHT, Executors.newSingleThreadExecutor(), this);
    private InstructionSet heavySet = new InstructionSet(ServiceInstruction.TaskType.HEAVY, Executors.newSingleThreadExecutor(), this);
    @Inject InstructionExecutor instructionExecutor;
    @Inject App app;

    Executor executor;

    /**
     * Lets a caller supply the executor that runs the scan; the injected fields are filled before
     * the executor is assigned.
     */
    WorkersPool(Executor executor) {
        Dagger.component().inject(this);
        this.executor = executor;
    }

    public WorkersPool() {
        this(Executors.newSingleThreadExecutor());
    }

    public void start() {
        if (!isRunning) {
            isRunning = true;
            // A start() while a scan is queued or running is ignored; after run() clears the flag,
            // the next start() scans again.
            executor.execute(this);
        }
    }

    @Override
    public void run() {
        //runnable class. run the thread
        for (ServiceInstruction si : instructionExecutor.getInstructions()) {
            // Each instruction is offered to both sets, one built for the LIGHT task type and one
            // for HEAVY.
            lightSet.tryAdd(si); //not necessarily added, right?
            heavySet.tryAdd(si); //not necessarily added, right?
        }
        lightSet.startIfNeeded();
        heavySet.startIfNeeded();
        isRunning = false;
    }

    public void pause() {
        lightSet.pause();
        heavySet.pause();
    }

    public void resume() {
        lightSet.resume();
        heavySet.resume();
    }

    public void stop() {
        lightSet.stop();
        heavySet.stop();
    }

    @Override
    public void onComplete(InstructionSet set) { //completion listener
        if (!lightSet.isRunning() && !heavySet.isRunning()) {
            // Checked on every completion from either set, so the closeup is requested only when
            // the last running set finishes.
            app.startService(new Intent(app, InstructionService.class).putExtra("extra:action", "extra_action:closeup"));
        }
    }

    public boolean hasRunningInstructions() {
        return lightSet.isRunning() || heavySet.isRunning();
    }
}
