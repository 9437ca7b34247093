// Stand-in for com.google.android.exoplayer.metadata.id3.Id3Frame (ExoPlayer 1.x, not served
// here): one ID3 frame. Only named as a parameter type here.
package com.google.android.exoplayer.metadata.id3;

public abstract class Id3Frame {

    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }
}
