// Stand-in for com.google.android.exoplayer.MediaCodecSelector (ExoPlayer 1.x, not served here):
// chooses decoders. Nothing is decoded here, so it only has to exist.
package com.google.android.exoplayer;

public interface MediaCodecSelector {

    /**
     * Has no methods, unlike the library interface.
     */
    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
