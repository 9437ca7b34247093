/*
 * Runs a flat sequence of service instructions that synchronise one offline entity, and mirrors
 * progress into that entity's state. create flattens any nested cluster instructions into a single
 * list, which ClusterInstruction then steps through, calling the item hooks below. Before each
 * item, the run stops if the execution context is stopped or the entity's enabled flag has changed
 * since construction. The first and last items are run as not pausable. On a failure the optional
 * failInstruction runs and the state is reset to UNKNOWN. When the last item succeeds, the state
 * becomes VALID.
 */
package me.round.app.model.offline;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class SyncInstruction extends ClusterInstruction {

    private final OfflineEntity entity;

    private ServiceInstruction failInstruction;

    /**
     * Snapshot of the local entity's enabled flag, taken at construction. Toggling that flag
     * mid-run makes the next onItemReady stop the sync.
     */
    private final boolean enabledAtStart;

    public static SyncInstruction create(@NonNull List<ServiceInstruction> instructions, @Nullable ServiceInstruction failInstruction, OfflineEntity entity) {
        if (instructions == null) {
            // A null list yields a null instruction rather than an exception, so callers must
            // handle null despite the @NonNull hint.
            return null;
        } else {
            List<ServiceInstruction> unwrapped = new ArrayList<>();
            // The list is flattened depth-first in order. For example [A, Cluster[B, Cluster[C]],
            // D] becomes [A, B, C, D], so first and last always refer to leaf instructions.
            unwrapCluster(unwrapped, instructions);
            return new SyncInstruction(unwrapped, failInstruction, entity);
        }
    }

    private static void unwrapCluster(List<ServiceInstruction> output, List<ServiceInstruction> instructions) {
        for (ServiceInstruction inst : instructions) {
            if (inst instanceof ClusterInstruction) {
                ClusterInstruction cluster = (ClusterInstruction) inst;
                unwrapCluster(output, cluster.getInstructions());
            } else {
                output.add(inst);
            }
        }
    }

    protected SyncInstruction(List<ServiceInstruction> instructions, @Nullable ServiceInstruction failInstruction, OfflineEntity entity) {
        super(instructions);
        this.entity = entity;
        this.failInstruction = failInstruction;
        this.enabledAtStart = entity.getLocal().isEnabled();
    }

    @Override
    protected int onItemReady(ServiceInstruction itemInstruction) {
        super.onItemReady(itemInstruction);
        // The superclass hook runs first. The stop check then returns CODE_STOPPED before the
        // entity state is touched.
        if (getExecContext().isStopped() || enabledAtStart != entity.getLocal().isEnabled()) {
            return CODE_STOPPED;
        }
        entity.getState().setState(OfflineState.State.SYNC);
        // The check compares references, so an instance that also sits first or last is treated as
        // critical wherever it appears. With four items, items 0 and 3 run unpausable and items 1
        // and 2 pausable.
        boolean criticalInst = itemInstruction == getInstructions().get(0)
                || itemInstruction == getInstructions().get(getInstructions().size() - 1);
        getExecContext().setPausable(!criticalInst);
        return CODE_SUCCESS;
    }

    @Override
    protected void onItemFail(ServiceInstruction itemInstruction) {
        super.onItemFail(itemInstruction);
        // Pausing is blocked while progress and state are reset and the fail instruction runs. It
        // is re-enabled afterwards, and the fail instruction's result code is ignored.
        getExecContext().setPausable(false);
        entity.getState().setProgress(0f);
        entity.getState().setState(OfflineState.State.UNKNOWN);
        if (failInstruction != null) {
            failInstruction.execute(getExecContext());
        }
        getExecContext().setPausable(true);
    }

    @Override
    protected void onItemSuccess(ServiceInstruction itemInstruction, float progress) {
        super.onItemSuccess(itemInstruction, progress);
        getExecContext().setPausable(true);
        entity.getState().setProgress(progress);
        // Reaching VALID requires the last item itself to succeed. Success of earlier items only
        // updates progress.
        if (itemInstruction == getInstructions().get(getInstructions().size() - 1)) {
            entity.getState().setState(OfflineState.State.VALID);
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
