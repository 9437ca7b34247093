/*
 * Runs a list of instructions one after another as a single instruction, stopping at the first
 * non-zero result and returning it. Subclasses can hook each step before it runs, after a success
 * and on a failure.
 */
package me.round.app.model.offline;

import android.support.annotation.Nullable;

import java.util.List;
import java.util.Locale;

import me.round.app.Log;
import me.round.app.service.ExecutionContext;

public class ClusterInstruction implements ServiceInstruction {

    @Override
    public String toString() {
        return String.format(Locale.US, "Cluster(%d)", instructions.size());
    }

    protected ClusterInstruction(List<ServiceInstruction> instructions) {
        this.instructions = instructions;
        // The cluster counts as HEAVY if any member is HEAVY, otherwise LIGHT.
        TaskType t = TaskType.LIGHT;
        for(ServiceInstruction i : this.instructions)
            if(i.describeTaskType() == TaskType.HEAVY) {
                t = TaskType.HEAVY;
                break;
            }
        this.taskType = t;
    }

    /**
     * A non-zero return skips this item's execute and is treated as its failure.
     */
    protected int onItemReady(ServiceInstruction i) {
        execContext.onInstructionStep(i);
        return 0;
    }

    protected void onItemFail(ServiceInstruction i) {
        //nop
    }

    protected void onItemSuccess(ServiceInstruction i , float progress) {
        //nop
    }

    /**
     * Returns 0 when every item succeeds; an empty list also gives 0.
     */
    @Override
    public int execute(ExecutionContext context) {
        int result = 0;
        this.execContext = context;
        int index = 0;
        for(ServiceInstruction s : instructions) {
            log.it(this, index, "->", s);
            result = onItemReady(s);
            if(result == 0) {
                result = s.execute(context);
            }
            if(result != 0) {
                log.it(this, index, "FAILED(" + result + ")");
                onItemFail(s);
                break;
            }
            index++;
            // Progress after each success is the share done; with three items the second success
            // reports 2/3, about 0.667.
            onItemSuccess(s, (float)index * 1f / this.instructions.size());
        }
        return result;
    }

    @Override
    public TaskType describeTaskType() {
        return this.taskType;
    }

    public List<ServiceInstruction> getInstructions() {
        return instructions;
    }

    /**
     * Null or empty input gives null, a single item is returned unwrapped, and only two or more
     * are wrapped in a cluster.
     */
    public static ServiceInstruction create(@Nullable List<ServiceInstruction> instructions) {
        if(instructions == null)
            return null;
        ServiceInstruction result;
        if(instructions.size() == 0)
            result = null;
        else if(instructions.size() == 1)
            result = instructions.get(0);
        else
            result = new ClusterInstruction(instructions);
        return result;
    }

    public ExecutionContext getExecContext() {
        return execContext;
    }

    private Log log = new Log("Offline-Cluster", Log.Config.DISABLED, Log.Config.TIMESTAMP);
    private final List<ServiceInstruction> instructions;
    private final TaskType taskType;
    private ExecutionContext execContext;
}
