/*
 * Tracks which PanoramaViews of the current model still wait for loading: start replaces the
 * pending set and clears ready, and onLoaded removes views until none remain.
 */
package me.round.panview.util;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import me.round.panview.model.PanoramaModel;
import me.round.panview.render.PanoramaView;

public class LoadQueue {

    private Queue<PanoramaView> pending = new ConcurrentLinkedQueue<>();
    private volatile PanoramaModel model;
    private volatile boolean ready = true;

    /**
     * Views from an earlier start are dropped from pending, because the queue is cleared.
     */
    public synchronized void start(PanoramaModel model, List<PanoramaView> panoramas) {
        this.model = model;
        this.pending.clear();
        this.pending.addAll(panoramas);
        ready = false;
    }

    public void onLoaded(PanoramaModel model, PanoramaView panoramaView) {
        // Models are compared by reference, so loads reported for an earlier model are ignored.
        if (this.model == model) {
            if (pending.remove(panoramaView)) {
                // Only a view that is still pending can make the queue ready.
                ready = pending.size() == 0;
            }
        }
    }

    public boolean isReady() {
        return ready;
    }
}
