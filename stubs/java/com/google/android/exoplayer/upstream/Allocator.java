// Stand-in for com.google.android.exoplayer.upstream.Allocator (ExoPlayer 1.x, not served here):
// hands out media buffers.
package com.google.android.exoplayer.upstream;

public interface Allocator {
    int getIndividualAllocationLength();
}
