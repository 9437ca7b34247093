/*
 * Receives a PlayerEngine's state changes, errors and video size changes; PlaybackController
 * registers itself as one.
 */
package me.round.panview.media;

public interface PlayerEventListener {
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    void onPlayerError(Exception e);
    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
}
