/*
 * Wraps an ExoPlayer for one MediaSource. The constructor creates the player, registers the engine
 * as its listener and asks the source to build renderers, which come back through onRenderers;
 * prepare then hands that array to the player. Player state changes and errors are passed on to
 * every added PlayerEventListener, and audio renderer faults are only logged. release shuts down
 * the source, then the player, then drops the listeners.
 */
package me.round.panview.media;

import android.media.MediaCodec;
import android.os.Handler;
import android.util.Log;

import com.google.android.exoplayer.AudioTrackExt;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecStereoAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.upstream.BandwidthMeter;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An ExoPlayer with the renderers of one MediaSource. The renderers are built by the
 * constructor and handed to the player by prepare; state changes and errors go to the added
 * PlayerEventListeners on the thread that created the engine.
 */
public class PlayerEngine implements ExoPlayer.Listener, MediaCodecStereoAudioTrackRenderer.EventListener {

    private static final String TAG = "PlayerEngine";
    /**
     * Number of renderer slots the player is created with; the array stored by onRenderers fills
     * them.
     */
    private static final int RENDERER_COUNT = 4;
    /**
     * Milliseconds of media that must be buffered before playback starts or resumes after a seek.
     */
    private static final int MIN_BUFFER_MS = 1000;
    /**
     * Milliseconds of media that must be buffered before playback resumes after the buffer ran
     * dry.
     */
    private static final int MIN_REBUFFER_MS = 5000;

    private final MediaSource source;
    private final ExoPlayer player;
    private final Handler mainHandler;
    private final CopyOnWriteArrayList<PlayerEventListener> listeners = new CopyOnWriteArrayList<>();
    private TrackRenderer[] renderers;
    private BandwidthMeter bandwidthMeter;

    public PlayerEngine(MediaSource source) {
        this.source = source;
        // Handler() binds to the looper of the creating thread, so the engine must be built on a
        // thread that has one.
        mainHandler = new Handler();
        player = ExoPlayer.Factory.newInstance(RENDERER_COUNT, MIN_BUFFER_MS, MIN_REBUFFER_MS);
        player.addListener(this);
        // The source reports its renderers through onRenderers; until it does, renderers is null
        // and prepare must not be called.
        source.buildRenderers(this);
    }

    /**
     * Called by the source with the renderers, one slot per track type.
     */
    public void onRenderers(TrackRenderer[] renderers, BandwidthMeter bandwidthMeter) {
        this.renderers = renderers;
        this.bandwidthMeter = bandwidthMeter;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public BandwidthMeter getBandwidthMeter() {
        return bandwidthMeter;
    }

    public void addListener(PlayerEventListener listener) {
        // There is no duplicate check, so a listener added twice is notified twice per event.
        listeners.add(listener);
    }

    public void prepare() {
        // Requires onRenderers to have run, since this passes the array that callback stored.
        player.prepare(renderers);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void stop() {
        player.stop();
    }

    public void release() {
        // The source is released before the player, and the listeners are cleared last, so any
        // later player callback reaches no listener.
        source.release();
        player.release();
        listeners.clear();
    }

    // ExoPlayer.Listener

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The copy-on-write list iterates over a snapshot, so a listener may add others while
        // being notified without disturbing this loop.
        for (PlayerEventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void onPlayWhenReadyCommitted() {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        for (PlayerEventListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    // Audio renderer events: the player reports the failures that stop playback through
    // onPlayerError, so these are only logged.

    @Override
    public void onAudioTrackInitializationError(AudioTrackExt.InitializationException e) {
        Log.w(TAG, "Audio track initialization failed", e);
    }

    @Override
    public void onAudioTrackWriteError(AudioTrackExt.WriteException e) {
        Log.w(TAG, "Audio track write failed", e);
    }

    @Override
    public void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        Log.w(TAG, "Audio track underrun: " + bufferSize + " bytes, " + bufferSizeMs + " ms");
    }

    @Override
    public void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException e) {
        Log.w(TAG, "Decoder initialization failed", e);
    }

    @Override
    public void onCryptoError(MediaCodec.CryptoException e) {
        Log.w(TAG, "Crypto error", e);
    }

    @Override
    public void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs) {
    }
}
