// Stand-in for com.google.android.exoplayer.MediaCodecTrackRenderer (ExoPlayer 1.x, not served
// here): a renderer that would decode with MediaCodec, with its listener and decoder error.
package com.google.android.exoplayer;

import android.media.MediaCodec;

public abstract class MediaCodecTrackRenderer extends TrackRenderer {

    public interface EventListener {
        void onDecoderInitializationError(DecoderInitializationException e);

        void onCryptoError(MediaCodec.CryptoException e);

        void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs);
    }

    public static class DecoderInitializationException extends Exception {

        public DecoderInitializationException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
