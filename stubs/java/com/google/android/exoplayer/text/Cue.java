// Stand-in for com.google.android.exoplayer.text.Cue (ExoPlayer 1.x, not served here): one text
// cue. Only named as a parameter type here.
package com.google.android.exoplayer.text;

public class Cue {

    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
