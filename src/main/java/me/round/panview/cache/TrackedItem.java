/*
 * Holds one tracked resource's latest load fraction and its group kind (0 preview texture, 1 full
 * texture, 2 sound), which ProgressTracker reads when averaging the groups.
 */
package me.round.panview.cache;

class TrackedItem {
    int kind;
    ResourceIdentity resource;
    private float progress;

    public TrackedItem(ProgressTracker progressTracker, int kind, ResourceIdentity resource) {
        this.tracker = progressTracker;
        this.kind = kind;
        this.resource = resource;
    }

    final ProgressTracker tracker;

    float getProgress() {
        return progress;
    }

    /**
     * @return true if the progress has changed
     */
    public boolean setProgress(float progress) {
        // Exact float comparison: repeating the same value returns false, so the tracker skips
        // recomputing.
        if (progress != this.progress) {
            this.progress = progress;
            return true;
        }

        return false;
    }
}
