/*
 * Width and height for LayoutPosition.applySizes, where null leaves that dimension alone; the view
 * constructor copies a view's current measured size.
 */
package me.round.app.activity;

import android.view.View;

class ViewSize {

    final AcViewerLayoutManager manager;
    Integer width;
    Integer height;

    ViewSize(AcViewerLayoutManager manager, View view) {
        this.manager = manager;
        width = view.getWidth();
        height = view.getHeight();
    }

    @Override
    public String toString() {
        return "{" + width + "x" + height + " }";
    }

    ViewSize(AcViewerLayoutManager manager, Integer w, Integer h) {
            width = w;
            height = h;
        this.manager = manager;
    }
}
