/*
 * Callbacks for playback failures: audio underruns with buffer size and timings, source load
 * errors, MediaCodec crypto errors, audio track initialization and write failures, decoder
 * initialization failures, and a catch-all for any other exception.
 */
package me.round.panview.media;

import android.media.MediaCodec;

import com.google.android.exoplayer.AudioTrackExt.InitializationException;
import com.google.android.exoplayer.AudioTrackExt.WriteException;
import com.google.android.exoplayer.MediaCodecTrackRenderer.DecoderInitializationException;

import java.io.IOException;

public interface ErrorListener {
    void onAudioUnderrun(int bufferSize, long bufferedMs, long elapsedMs);

    void onLoadError(int sourceId, IOException e);

    void onCryptoError(MediaCodec.CryptoException e);

    void onAudioInitError(InitializationException e);

    void onAudioWriteError(WriteException e);

    void onDecoderInitError(DecoderInitializationException e);

    void onError(Exception e);
}
