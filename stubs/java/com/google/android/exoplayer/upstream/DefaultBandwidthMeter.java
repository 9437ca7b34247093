// Stand-in for com.google.android.exoplayer.upstream.DefaultBandwidthMeter (ExoPlayer 1.x, not
// served here): estimates the bitrate of finished transfers (bytes * 8000 / ms) and reports each
// sample to its listener on the given handler.
package com.google.android.exoplayer.upstream;

import android.os.Handler;
import android.os.SystemClock;

public final class DefaultBandwidthMeter implements BandwidthMeter {

    private final Handler eventHandler;
    private final EventListener eventListener;
    private long bytesAccumulator;
    private long startTimeMs;
    private int streamCount;
    private long bitrateEstimate = NO_ESTIMATE;

    public DefaultBandwidthMeter(Handler eventHandler, EventListener eventListener) {
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }

    @Override
    public synchronized void onTransferStart() {
        if (streamCount == 0) {
            startTimeMs = SystemClock.elapsedRealtime();
        }
        streamCount++;
    }

    @Override
    public synchronized void onBytesTransferred(int bytes) {
        bytesAccumulator += bytes;
    }

    @Override
    public synchronized void onTransferEnd() {
        if (streamCount <= 0) {
            throw new IllegalStateException("onTransferEnd without onTransferStart");
        }
        final long nowMs = SystemClock.elapsedRealtime();
        final int elapsedMs = (int) (nowMs - startTimeMs);
        final long bytes = bytesAccumulator;
        if (elapsedMs > 0) {
            // The estimate is the last transfer alone, where the library takes a weighted median
            // over recent samples.
            bitrateEstimate = bytes * 8000 / elapsedMs;
        }
        final long bitrate = bitrateEstimate;
        // A sample is posted even when elapsedMs is 0, where the library reports only timed
        // samples.
        if (eventHandler != null && eventListener != null) {
            eventHandler.post(new Runnable() {
                @Override
                public void run() {
                    eventListener.onBandwidthSample(elapsedMs, bytes, bitrate);
                }
            });
        }
        streamCount--;
        if (streamCount > 0) {
            startTimeMs = nowMs;
        }
        bytesAccumulator = 0;
    }
}
