/*
 * Exposes a typed view plus hooks for progress, completion and animatability.
 */
package me.round.panview.tour;

import android.view.View;

public interface PanItem<V extends View> {
    V           getView();
    void        setProgress(float progress);
    void        complete();
    boolean     canAnimate();
}
