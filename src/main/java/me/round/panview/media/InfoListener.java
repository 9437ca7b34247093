/*
 * Callbacks for playback diagnostics: dropped frame counts, and the start and completion of each
 * load with its format and media time span. They also report bandwidth samples with a bitrate
 * estimate, changes to a source's available time range, audio and video format switches, and
 * decoder initialization timing.
 */
package me.round.panview.media;

import com.google.android.exoplayer.TimeRange;
import com.google.android.exoplayer.chunk.Format;

public interface InfoListener {

    void onDroppedFrames(int count, long elapsed);

    void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs);

    void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs);

    void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);

    void onAvailableRangeChanged(int sourceId, TimeRange timeRange);

    void onVideoFormatEnabled(Format format, int source, long mediaTimeMs);

    void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs);

    void onAudioFormatEnabled(Format format, int source, long mediaTimeMs);
}
