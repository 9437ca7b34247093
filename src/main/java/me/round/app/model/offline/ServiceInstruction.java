package me.round.app.model.offline;

import me.round.app.service.ExecutionContext;

public interface ServiceInstruction {

    /* result codes */

    final int CODE_SUCCESS = 0;
    /**
     * Zero means success and every failure code is negative.
     */
    final int CODE_EXCEPTION = -1;
    final int CODE_IO_EXCEPTION = -2;
    final int CODE_NETWORK_EXCEPTION = -3;
    final int CODE_STOPPED = -4;

    /**
     * Kind of work an instruction performs.
     */
    enum TaskType {
        LIGHT, HEAVY;
    }

    /**
     * Reports whether the instruction counts as LIGHT or HEAVY work.
     */
    public TaskType describeTaskType();

    /* execution of the instruction */

    public int execute(ExecutionContext context);
}
