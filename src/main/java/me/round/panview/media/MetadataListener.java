/*
 * Callback that receives each batch of parsed ID3 frames as a list.
 */
package me.round.panview.media;

import com.google.android.exoplayer.metadata.id3.Id3Frame;

import java.util.List;

public interface MetadataListener {
    void onMetadata(List<Id3Frame> list);
}
