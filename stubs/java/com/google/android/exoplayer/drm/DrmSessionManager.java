// Stand-in for com.google.android.exoplayer.drm.DrmSessionManager (ExoPlayer 1.x, not served
// here). The app passes none.
package com.google.android.exoplayer.drm;

public interface DrmSessionManager {
}
