// Stand-in for com.google.android.exoplayer.extractor.ExtractorSampleSource (ExoPlayer 1.x, not
// served here): the samples of one media URI. The stand-in player loads nothing from it.
package com.google.android.exoplayer.extractor;

import android.net.Uri;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.upstream.Allocator;
import com.google.android.exoplayer.upstream.DataSource;

public final class ExtractorSampleSource implements SampleSource {

    private final Uri uri;
    private final DataSource dataSource;
    private final int requestedBufferSize;

    /**
     * Keeps no allocator and loads nothing, unlike the library, which reads the URI into allocated
     * buffers.
     */
    public ExtractorSampleSource(Uri uri, DataSource dataSource, Allocator allocator, int requestedBufferSize) {
        if (allocator.getIndividualAllocationLength() > requestedBufferSize) {
            throw new IllegalArgumentException("buffer size smaller than one allocation");
        }
        this.uri = uri;
        this.dataSource = dataSource;
        this.requestedBufferSize = requestedBufferSize;
    }

    @Override
    public String toString() {
        return "ExtractorSampleSource{" + uri + ", buffer=" + requestedBufferSize + ", " + dataSource + "}";
    }
}
