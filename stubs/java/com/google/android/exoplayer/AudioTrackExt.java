// Stand-in for com.google.android.exoplayer.AudioTrackExt, the project's own variant of ExoPlayer
// 1.x's audio.AudioTrack (not served here): only its two exceptions are named by the app.
package com.google.android.exoplayer;

public final class AudioTrackExt {

    private AudioTrackExt() {
    }

    /** An android.media.AudioTrack could not be set up. */
    public static final class InitializationException extends Exception {

        public final int audioTrackState;

        public InitializationException(int audioTrackState, int sampleRate, int channelConfig, int bufferSize) {
            super("AudioTrack init failed: " + audioTrackState + ", Config(" + sampleRate + ", "
                    + channelConfig + ", " + bufferSize + ")");
            this.audioTrackState = audioTrackState;
        }
    }

    /** An android.media.AudioTrack write failed. */
    public static final class WriteException extends Exception {

        public final int errorCode;

        public WriteException(int errorCode) {
            super("AudioTrack write failed: " + errorCode);
            this.errorCode = errorCode;
        }
    }
}
