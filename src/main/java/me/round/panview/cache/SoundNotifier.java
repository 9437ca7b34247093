/*
 * Posted by ProgressTracker; it clears soundPending so later changes can post again, then sends
 * the current sound average to every listener.
 */
package me.round.panview.cache;

class SoundNotifier implements Runnable {
    final ProgressTracker tracker;

    /* package */ SoundNotifier(ProgressTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.soundPending = false;

        for (ProgressListener listener : tracker.listeners) {
            listener.onSoundProgressChanged(tracker.soundProgress);
        }
    }
}
