/*
 * Turns per-resource load fractions into three group averages (preview textures, full textures,
 * sounds) and delivers them to ProgressListeners on the engine's handler. track() adds a
 * TrackedItem for each requested resource. Downloaders call onLoadProgress, which updates matching
 * items and recomputes the averages only if an item changed. An average is published only after a
 * step of at least 0.05 or on reaching 1. While a notifier is queued, further changes only update
 * the stored averages, which the notifier reads when it runs.
 */
package me.round.panview.cache;

import android.support.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.round.panview.PanoramaEngine;

public class ProgressTracker {

    /**
     * Last published averages: textureX for preview textures, textureY for full textures.
     */
    float textureX = 0f;
    float textureY = 0f;
    float soundProgress = 0f;

    /**
     * Set here when a notifier is posted and cleared by that notifier on the handler thread, so at
     * most one of each kind is queued.
     */
    volatile boolean texturePending;
    volatile boolean soundPending;

    private Runnable soundNotifier = new SoundNotifier(this);
    private Runnable textureNotifier = new TextureNotifier(this);

    private final PanoramaEngine view;
    /**
     * Copy-on-write lets downloader threads iterate while the main thread adds or clears items.
     */
    private List<TrackedItem> trackers = new CopyOnWriteArrayList<>();
    List<ProgressListener> listeners = new CopyOnWriteArrayList<>();

    public ProgressTracker(PanoramaEngine view) {
        this.view = view;
    }

    public void track(ResourceIdentity resource) {
        // Kind 2 means sound; textures become 0 for a preview and 1 for a full texture.
        int type = 2;

        if (resource.getType() == ResourceType.TEXTURE) {
            type = TextureResource.isPreview(resource) ? 0 : 1;
        }

        trackers.add(new TrackedItem(this, type, resource));
    }

    public void clear() {
        // Recomputing on an empty list makes every average 0, so listeners hear a reset whenever a
        // previous value was at least 0.05.
        trackers.clear();
        updateProgress();
    }

    public void onLoadProgress(ResourceHolder holder, float progress) {
        boolean updated = false;

        for (int i=0; i< trackers.size(); i++) {
            TrackedItem item = trackers.get(i);
            // Matched by key, so every item tracked under the same key gets the same value.
            if (item.resource.getKey().equals(holder.getKey())) {
                if (item.setProgress(progress)) {
                    updated = true;
                }
            }
        }

        if (updated) {
            updateProgress();
        }
    }

    private void updateProgress() {
        float previewX = 0f;
        float previewY = 0f;
        float previewSound = 0f;
        int textures = 0;
        int soundTracks = 0;
        int previews = 0;

        // sums up progress in every type
        for (int i=0; i< trackers.size(); i++) {
            TrackedItem tracker = trackers.get(i);
            switch (tracker.kind) {
                case 0:
                    previewX += tracker.getProgress();
                    previews += 1;
                    break;
                case 1:
                    textures += 1;
                    previewY += tracker.getProgress();
                    break;
                case 2:
                    soundTracks += 1;
                    previewSound += tracker.getProgress();
                    break;
            }
        }

        // calculate average values for every group
        previewX /= previews > 0 ? previews : 1f;
        // An empty group divides by 1 and stays 0; e.g. two full textures at 0.5 and 1.0 average
        // to 0.75.
        previewY /= textures > 0 ? textures : 1f;
        previewSound /= soundTracks > 0 ? soundTracks : 1f;

        boolean soundChanged = false;
        boolean textureChanged = false;

        // Changes below 0.05 are ignored unless they complete the group, e.g. 0.42 to 0.46 stays at
        // 0.42, limiting listener calls to about twenty steps per group.
        if (Math.abs(previewX - textureX)>= 0.05f || (previewX == 1f && textureX != 1f)) {
            // if the difference is big enough update average progress in the group
            textureX = previewX;
            textureChanged = true;
        }
        if (Math.abs(previewY - textureY)>= 0.05f || (previewY == 1f && textureY != 1f)) {
            // if the difference is big enough update average progress in the group
            textureY = previewY;
            textureChanged = true;
        }
        if (Math.abs(previewSound - soundProgress)>= 0.05f || (previewSound == 1f && soundProgress != 1f)) {
            // if the difference is big enough update average progress in the group
            soundProgress = previewSound;
            soundChanged = true;
        }
        if(textureChanged) {
            if (!texturePending) {
                // proxy messages
                texturePending = true;
                // The 50 ms delay batches bursts of chunk updates into one listener call.
                view.getHandler().postDelayed(textureNotifier, 50);
            }
        }
        if(soundChanged) {
            if (!soundPending) {
                // proxy messages
                soundPending = true;
                view.getHandler().postDelayed(soundNotifier, 50);
            }
        }
    }

    public void addListener(@Nullable ProgressListener listener) {
        // The contains check keeps a listener from being called twice per update.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
