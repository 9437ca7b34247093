/*
 * Keeps pending ServiceInstruction jobs in a concurrent queue and starts InstructionService on
 * every add. execute runs an instruction only if the executor is not paused and the instruction is
 * still queued, then reports success for result 0 and failure for anything else to every
 * registered callback; it leaves the instruction in the queue, which only remove or stop clears.
 * Pausing and stopping are passed on to the shared workers pool from the Dagger component.
 */
package me.round.app.offline;

import android.content.Intent;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import me.round.app.App;
import me.round.app.Log;
import me.round.app.Log.Config;
import me.round.app.model.offline.ServiceInstruction;
import me.round.app.modules.Dagger;
import me.round.app.service.ExecutionContext;
import me.round.app.service.InstructionService;

public class InstructionExecutorImpl implements InstructionExecutor {

    private final App app;
    private Queue<ServiceInstruction> instructionList = new ConcurrentLinkedQueue<>();
    private volatile boolean paused;
    /**
     * Copy-on-write so callbacks can be iterated during execute or stop while listeners are added
     * or removed on other threads.
     */
    private List<InstructionCallback> callbackList = new CopyOnWriteArrayList<>();
    private Log log = new Log("InstructionExecutor", Config.DISABLED, Config.TIMESTAMP);

    public InstructionExecutorImpl(App app) {
        this.app = app;
    }

    @Override
    public synchronized void addCallbackListener(InstructionCallback callback) {
        // synchronized makes the contains-then-add check atomic, so the same callback is never
        // registered twice.
        if (!callbackList.contains(callback)) {
            callbackList.add(callback);
        }
    }

    @Override
    public synchronized void removeCallbackListener(InstructionCallback callback) {
        callbackList.remove(callback);
    }

    @Override
    public void add(@NonNull ServiceInstruction instruction) {
        if (instruction != null) {
            instructionList.add(instruction);
            log.it(instructionList.size() + " = +" + instruction);
            startService();
        }
    }

    private void startService() {
        Intent intent = new Intent(app, InstructionService.class);
        app.startService(intent);
    }

    @Override
    public void execute(ServiceInstruction instruction, ExecutionContext executionContext) {
        // An instruction already removed, or any instruction while paused, is skipped with no
        // callback.
        if (!paused && instructionList.contains(instruction)) {
            /*Execute instruction; -1 marks a failure by exception*/
            int result = -1;
            Exception exception = null;

            try {
                // Any exception is wrapped with the instruction's text and reported, and result
                // stays -1 so callbacks see a failure carrying that wrapped exception.
                result = instruction.execute(executionContext);
            } catch (Exception e) {
                e.printStackTrace();

                exception = new Exception(instruction.toString(), e);
                App.handleSilentException(exception);
            }

            log.it(instruction, "=", result);

            /*Run callbacks*/
            if (result == 0) {
                for (InstructionCallback callback : callbackList) {
                    callback.onSuccess(instruction);
                }
            } else {
                for (InstructionCallback callback : callbackList) {
                    callback.onFail(instruction, result, exception);
                }
            }
        }
    }

    @Override
    public Collection<ServiceInstruction> getInstructions() {
        // A read-only view of the live queue, so it reflects later adds and removes.
        return Collections.unmodifiableCollection(instructionList);
    }

    @Override
    public boolean remove(ServiceInstruction instruction) {
        // Returns true whether or not the instruction was in the queue.
        instructionList.remove(instruction);
        log.it(instructionList.size() + " = -" + instruction);

        return true;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (paused) {
             Dagger.component().getWorkersPool().pause();
        } else {
             Dagger.component().getWorkersPool().resume();
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void stop() {
        /*Clear jobs*/
        List<ServiceInstruction> instructions = new ArrayList<>(instructionList);
        for (InstructionCallback callback : callbackList) {
            for (ServiceInstruction instruction : instructions) {
                callback.onFail(instruction, -4, null);
            }
        }
        instructionList.clear();

         Dagger.component().getWorkersPool().stop();
        paused = false;
    }

}
