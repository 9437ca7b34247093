// Stand-in for com.google.android.exoplayer.TrackRenderer (ExoPlayer 1.x, not served here): one
// track of what an ExoPlayer plays. Nothing is rendered.
package com.google.android.exoplayer;

public abstract class TrackRenderer {
}
