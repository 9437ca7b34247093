// Stand-in for com.google.android.exoplayer.upstream.BandwidthMeter (ExoPlayer 1.x, not served
// here): estimates bandwidth from transfers.
package com.google.android.exoplayer.upstream;

public interface BandwidthMeter extends TransferListener {

    long NO_ESTIMATE = -1;

    interface EventListener {
        void onBandwidthSample(int elapsedMs, long bytes, long bitrate);
    }

    long getBitrateEstimate();
}
