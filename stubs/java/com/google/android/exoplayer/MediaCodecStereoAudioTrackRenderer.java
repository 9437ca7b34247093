// Stand-in for com.google.android.exoplayer.MediaCodecStereoAudioTrackRenderer, the project's own
// audio renderer on ExoPlayer 1.x (not served here) with separate left/right volume. It plays
// nothing; it keeps the volume it is given.
package com.google.android.exoplayer;

import android.os.Handler;

import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.drm.DrmSessionManager;

public class MediaCodecStereoAudioTrackRenderer extends MediaCodecTrackRenderer {

    public interface EventListener extends MediaCodecTrackRenderer.EventListener {
        void onAudioTrackInitializationError(AudioTrackExt.InitializationException e);

        void onAudioTrackWriteError(AudioTrackExt.WriteException e);

        void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);
    }

    private final SampleSource source;
    private final int streamType;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    public MediaCodecStereoAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector,
                                              DrmSessionManager drmSessionManager,
                                              boolean playClearSamplesWithoutKeys, Handler eventHandler,
                                              EventListener eventListener, AudioCapabilities audioCapabilities,
                                              int streamType) {
        this.source = source;
        this.streamType = streamType;
    }

    public void setVolume(float left, float right) {
        this.leftVolume = left;
        this.rightVolume = right;
    }

    @Override
    public String toString() {
        return "MediaCodecStereoAudioTrackRenderer{stream=" + streamType + ", volume=" + leftVolume
                + "/" + rightVolume + ", source=" + source + "}";
    }
}
