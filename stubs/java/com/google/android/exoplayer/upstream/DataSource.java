// Stand-in for com.google.android.exoplayer.upstream.DataSource (ExoPlayer 1.x, not served here):
// where a sample source reads its bytes. Nothing reads here.
package com.google.android.exoplayer.upstream;

public interface DataSource {
}
