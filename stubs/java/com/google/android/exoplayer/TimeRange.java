// Stand-in for com.google.android.exoplayer.TimeRange (ExoPlayer 1.x, not served here): the span
// of media available to seek in. Only named as a parameter type here.
package com.google.android.exoplayer;

public interface TimeRange {
}
