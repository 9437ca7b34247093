/*
 * Defines a queue of ServiceInstruction jobs that can be added, executed with an ExecutionContext,
 * removed, paused and stopped, with listeners told the outcome of each execution.
 */
package me.round.app.offline;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collection;

import me.round.app.model.offline.ServiceInstruction;
import me.round.app.service.ExecutionContext;

public interface InstructionExecutor {

    void addCallbackListener(InstructionCallback callback);

    void removeCallbackListener(InstructionCallback callback);

    boolean isPaused();

    void add(@NonNull ServiceInstruction instruction);

    void execute(ServiceInstruction instruction, ExecutionContext executionContext);

    Collection<ServiceInstruction> getInstructions();

    boolean remove(ServiceInstruction instruction);

    void setPaused(boolean paused);

    void stop();

    interface InstructionCallback {
        void onSuccess(ServiceInstruction instruction);
        /**
         * reason is a nonzero code; InstructionExecutorImpl passes the instruction's own result,
         * -1 when it threw, or -4 when stop cancels it.
         */
        void onFail(ServiceInstruction instruction, int reason, @Nullable Exception e);
    }

}
