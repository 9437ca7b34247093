// Stand-in for com.google.android.exoplayer.ExoPlayer (ExoPlayer 1.x, not served here). The player
// plays nothing: prepare takes it through PREPARING and BUFFERING to READY, playWhenReady starts
// and stops its clock, seekTo moves the position, stop/release return it to IDLE. As in ExoPlayer
// 1.x, listeners hear a playWhenReady change within the call; state changes come later, with the
// playWhenReady of then, on the looper of the thread that made the player (else the main looper).
package com.google.android.exoplayer;

public interface ExoPlayer {

    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;

    /** The duration when it is not known: nothing is decoded here, so it never is. */
    long UNKNOWN_TIME = -1;

    final class Factory {

        private Factory() {
        }

        public static ExoPlayer newInstance(int rendererCount, int minBufferMs, int minRebufferMs) {
            // Buffer times are ignored; ExoPlayer 1.x uses them to decide when to start playing.
            return new ExoPlayerImpl(rendererCount);
        }

        public static ExoPlayer newInstance(int rendererCount) {
            return new ExoPlayerImpl(rendererCount);
        }
    }

    interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayWhenReadyCommitted();

        void onPlayerError(ExoPlaybackException error);
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    int getPlaybackState();

    void prepare(TrackRenderer... renderers);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void seekTo(long positionMs);

    void stop();

    void release();

    long getDuration();

    long getCurrentPosition();
}
