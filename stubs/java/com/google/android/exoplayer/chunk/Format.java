// Stand-in for com.google.android.exoplayer.chunk.Format (ExoPlayer 1.x, not served here): the
// format of a media chunk. Only named as a parameter type here.
package com.google.android.exoplayer.chunk;

public class Format {

    public final String id;
    public final String mimeType;
    public final int bitrate;

    /**
     * Only three of the library's fields.
     */
    public Format(String id, String mimeType, int bitrate) {
        this.id = id;
        this.mimeType = mimeType;
        this.bitrate = bitrate;
    }
}
