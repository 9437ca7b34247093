/*
 * Tracks whether every display has caught up with the current panorama. reset records the panorama
 * and queues all displays. Each setSynchronized call for that same panorama removes one display,
 * and the flag turns true once the queue is empty.
 */
package me.round.app.view.panview;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import me.round.app.model.Panorama;

class DisplayTextureSync {
    private volatile Panorama syncPano;
    private Queue<DisplayView> syncQueue = new ConcurrentLinkedQueue<>();
    private volatile boolean isSynchronized = true;

    public synchronized void reset(Panorama currentPanorama, List<DisplayView> displayList) {
        syncPano = currentPanorama;

        // Entries from an earlier reset are cleared first.
        syncQueue.clear();
        syncQueue.addAll(displayList);
        // With an empty display list the flag stays false, because no setSynchronized call can
        // remove an entry.
        isSynchronized = false;
    }

    public void setSynchronized(Panorama panorama, DisplayView displayView) {
        // Calls for any other panorama, compared by reference, or for a display that is not queued
        // change nothing.
        if (syncPano == panorama && syncQueue.remove(displayView))
            isSynchronized = syncQueue.size() == 0;
    }

    public boolean isSynchronized() {
        return isSynchronized;
    }
}
