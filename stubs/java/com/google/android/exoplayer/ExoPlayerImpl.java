// Part of the stand-in for ExoPlayer 1.x (not served here): the player behind ExoPlayer.Factory.
// See ExoPlayer for what it does.
package com.google.android.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArraySet;

final class ExoPlayerImpl implements ExoPlayer {

    private final int rendererCount;
    private final Handler eventHandler;
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean released;
    /** Position when the clock last started or stopped. */
    private long positionMs;
    /** SystemClock.elapsedRealtime() when the clock started, or -1 while it stands. */
    private long clockStartMs = -1;

    ExoPlayerImpl(int rendererCount) {
        this.rendererCount = rendererCount;
        Looper looper = Looper.myLooper();
        eventHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void prepare(TrackRenderer... renderers) {
        if (renderers.length != rendererCount) {
            throw new IllegalStateException("Expected " + rendererCount + " renderers, got " + renderers.length);
        }
        if (released || playbackState != STATE_IDLE) {
            return;
        }
        // The renderers are never used and each state is set at once, where ExoPlayer would load
        // and buffer media between them.
        setState(STATE_PREPARING);
        setState(STATE_BUFFERING);
        setState(STATE_READY);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        positionMs = getCurrentPosition();
        this.playWhenReady = playWhenReady;
        updateClock();
        // As ExoPlayer 1.x does, listeners hear of the change at once; the commit comes later.
        for (Listener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onPlayWhenReadyCommitted();
                }
            }
        });
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * Moves the position; a prepared player buffers again before it is ready.
     */
    @Override
    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        if (playbackState == STATE_READY || playbackState == STATE_ENDED) {
            setState(STATE_BUFFERING);
            setState(STATE_READY);
        } else {
            updateClock();
        }
    }

    @Override
    public void stop() {
        if (!released) {
            setState(STATE_IDLE);
        }
    }

    @Override
    public void release() {
        positionMs = getCurrentPosition();
        released = true;
        playbackState = STATE_IDLE;
        clockStartMs = -1;
        listeners.clear();
        eventHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public long getDuration() {
        return UNKNOWN_TIME;
    }

    @Override
    public long getCurrentPosition() {
        // Position is wall-clock time and counts on without limit, since nothing here sets
        // STATE_ENDED, unlike ExoPlayer, which ends at the end of the media.
        return clockStartMs < 0 ? positionMs : positionMs + SystemClock.elapsedRealtime() - clockStartMs;
    }

    private void setState(int state) {
        positionMs = getCurrentPosition();
        playbackState = state;
        updateClock();
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onPlayerStateChanged(playWhenReady, state);
                }
            }
        });
    }

    /** The clock runs only while the player is ready and meant to play. */
    private void updateClock() {
        clockStartMs = playbackState == STATE_READY && playWhenReady ? SystemClock.elapsedRealtime() : -1;
    }
}
