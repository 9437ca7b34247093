/*
 * Callback that receives each batch of ExoPlayer text cues as a list.
 */
package me.round.panview.media;

import com.google.android.exoplayer.text.Cue;

import java.util.List;

public interface CueListener {
    void onCues(List<Cue> list);
}
