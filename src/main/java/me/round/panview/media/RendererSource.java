/*
 * Builds the renderer set for one uri and hands it to the PlayerEngine. Data flows from a
 * DefaultUriDataSource, which carries the user agent and reports to a bandwidth meter, through an
 * ExtractorSampleSource into a single stereo audio renderer. That renderer is kept so
 * PlaybackController can set its volume.
 */
package me.round.panview.media;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecStereoAudioTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

public class RendererSource implements MediaSource {

    private MediaCodecStereoAudioTrackRenderer audioRenderer;
    private final Context context;
    private final String userAgent;
    private final Uri uri;

    public RendererSource(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    @Override
    public void buildRenderers(PlayerEngine parser) {
        // Allocator segments are 65536 bytes (64 KiB), and the sample source may buffer up to
        // 16777216 bytes (16 MiB).
        DefaultAllocator allocator = new DefaultAllocator(65536);

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(parser.getMainHandler(), null);
        DefaultUriDataSource dataSource = new DefaultUriDataSource(context, bandwidthMeter, userAgent);
        ExtractorSampleSource sampleSource =
                new ExtractorSampleSource(uri, dataSource, allocator, 16777216);

        // Renderer events go on the engine's main handler to the engine, which is passed as the
        // listener; output uses the music stream.
        MediaCodecStereoAudioTrackRenderer audioRenderer = new MediaCodecStereoAudioTrackRenderer(
                sampleSource, MediaCodecSelector.DEFAULT, null, true,
                parser.getMainHandler(), parser, AudioCapabilities.getCapabilities(context),
                AudioManager.STREAM_MUSIC);

        // Only slot 1 is filled; slots 0, 2 and 3 are still null when the array reaches
        // onRenderers.
        TrackRenderer[] renderers = new TrackRenderer[4];
        renderers[1] = this.audioRenderer = audioRenderer;

        parser.onRenderers(renderers, bandwidthMeter);
    }

    @Override
    public void release() {
    }

    /**
     * Null until buildRenderers has run.
     */
    public MediaCodecStereoAudioTrackRenderer getAudioRenderer() {
        return audioRenderer;
    }
}
