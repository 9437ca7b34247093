/*
 * Posted by ProgressTracker; it clears texturePending so later changes can post again, then sends
 * the preview and full-texture averages to every listener.
 */
package me.round.panview.cache;

class TextureNotifier implements Runnable {
    final ProgressTracker tracker;

    /* package */ TextureNotifier(ProgressTracker progressTracker) {
        this.tracker = progressTracker;
    }

    @Override
    public void run() {
        tracker.texturePending = false;

        for (ProgressListener listener : tracker.listeners) {
            listener.onTextureProgressChanged(tracker.textureX,tracker.textureY);
        }
    }
}
