// Stand-in for com.google.android.exoplayer.SampleSource (ExoPlayer 1.x, not served here): where a
// renderer's samples come from.
package com.google.android.exoplayer;

public interface SampleSource {
}
