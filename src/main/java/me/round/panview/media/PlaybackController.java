/*
 * Adapts PlayerEngine to the Player interface and listens to its events. prepare builds a
 * RendererSource and engine for the uri, prepares it paused, then calls the callback; start,
 * seekTo, stop and setPan then act on that engine. Engine callbacks keep playing in step with the
 * reported playWhenReady and rewind to zero when playback ends. prepare must run before setPan,
 * seekTo or stop.
 */
package me.round.panview.media;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecStereoAudioTrackRenderer;
import com.google.android.exoplayer.util.Util;

/**
 * Wraps a PlayerEngine; the engine is created lazily in prepare and dropped in release.
 */
public class PlaybackController implements PlayerEventListener, Player {

    /**
     * Only prepareInternal and release synchronize on it; the other methods read player without
     * it.
     */
    private final Object lock = new Object();

    private Context context;
    private long savedPosition;
    /**
     * True for a new engine and after stop, so the next prepare re-prepares the same engine;
     * cleared once prepare has run.
     */
    private boolean needsPrepare;
    private PlayerEngine player;
    /**
     * Last reported playback state, starting at 0; only a change triggers the end-of-media
     * handling.
     */
    private int playbackState;
    private boolean lastPlayWhenReady;
    /**
     * Mirrors the engine's reported playWhenReady, so start alone leaves it unchanged until the
     * engine calls back; stop clears it directly.
     */
    private boolean playing;
    private PlayerListener completionListener;
    private RendererSource rendererSource;

    public PlaybackController(Context context) {
        this.context = context;
    }

    @Override
    public void stop() {
        // Throws if called before prepare or after release cleared the engine.
        player.stop();
        needsPrepare = true;
        playing = false;
    }

    @Override
    public void release() {
        synchronized (lock) {
            if (player != null) {
                savedPosition = player.getCurrentPosition();
                player.release();
                player = null;
            }
        }
    }

    @Override
    public void prepare(Uri uri, PrepareCallback callback) {
        // Any exception from preparing, including one thrown by onPrepared, is printed and handed
        // to callback.onError.
        try {
            prepareInternal(uri, callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e);
        }
    }

    private void prepareInternal(Uri uri, PrepareCallback callback) {
        synchronized (lock) {
            // The uri is used only here, so a prepare on an existing engine ignores its uri
            // argument.
            if (player == null) {
                final String userAgent = Util.getUserAgent(context, "PanViewApp");
                rendererSource = new RendererSource(context, userAgent, uri);
                player = new PlayerEngine(rendererSource);
                player.addListener(this);
                needsPrepare = true;
            }
            // Stays paused after preparing; playback begins only in start.
            player.setPlayWhenReady(false);
            if (needsPrepare) {
                player.prepare();
                needsPrepare = false;
            }
            // Sends 0 for both channels to the audio renderer, if it has been built yet.
            setPan(0.0f, 0.0f);
        }
        callback.onPrepared();
    }

    @Override
    public void setPan(float left, float right) {
        // rendererSource is null before the first prepare, so this throws then; a missing audio
        // renderer is skipped.
        MediaCodecStereoAudioTrackRenderer audioRenderer = rendererSource.getAudioRenderer();
        if (audioRenderer != null) {
            audioRenderer.setVolume(left, right);
        }
    }

    @Override
    public void seekTo(long timeInMillis) {
        // Like stop, this throws when no engine exists.
        player.seekTo(timeInMillis);
    }

    @Override
    public long getPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        } else {
            // Without an engine, reports the position kept by release.
            return savedPosition;
        }
    }

    @Override
    public void start() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setListener(PlayerListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (this.playbackState != playbackState) {
            this.playbackState = playbackState;
            String stateString = "playWhenReady=" + playWhenReady + ", playbackState=";
            switch (playbackState) {
                case ExoPlayer.STATE_READY:
                    stateString += "ready";
                    break;
                case ExoPlayer.STATE_BUFFERING:
                    stateString += "buffering";
                    break;
                case ExoPlayer.STATE_PREPARING:
                    stateString += "preparing";
                    break;
                case ExoPlayer.STATE_IDLE:
                    stateString += "idle";
                    break;
                case ExoPlayer.STATE_ENDED:
                    stateString += "ended";
                    break;
                default:
                    stateString += "unknown";
                    break;
            }
            // At the end of media the engine is told to pause and seek to 0 before the listener is
            // notified with this controller.
            if (playbackState == ExoPlayer.STATE_ENDED) {
                player.setPlayWhenReady(false);
                player.seekTo(0L);
                if (completionListener != null) {
                    completionListener.onPlaybackCompleted(this);
                }
            }
        }
        // Tracked apart from the state, so playing updates even when the state repeats.
        if (lastPlayWhenReady != playWhenReady) {
            lastPlayWhenReady = playWhenReady;
            playing = playWhenReady;
        }
    }

    @Override
    public void onPlayerError(Exception e) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }
}
