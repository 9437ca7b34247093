/*
 * Receives averaged texture and sound load progress from ProgressTracker.
 */
package me.round.panview.cache;

public interface ProgressListener {
    void onTextureProgressChanged(float previewProgress, float downloadProgress);
    void onSoundProgressChanged(float progress);
}
