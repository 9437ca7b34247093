/*
 * Playback abstraction: prepare a URI with a callback, then start, stop, seek, set left and right
 * pan, and register a listener for completion.
 */
package me.round.panview.media;

import android.net.Uri;

public interface Player {
    void setPan(float panLeft, float panRight);
    void start();
    void stop();
    void release();

    // prepares a media player
    void prepare(Uri url, PrepareCallback prepareCallback);
    boolean isPlaying();

    // gets current position
    long getPosition();
    void seekTo(long position);

    void setListener(PlayerListener listener);

}
