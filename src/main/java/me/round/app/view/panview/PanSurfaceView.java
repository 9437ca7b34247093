/*
 * Surface that creates an OpenGL ES 2.0 context, keeps it across pauses and hands drawing to the
 * given PanRenderer.
 */
package me.round.app.view.panview;

import android.content.Context;
import android.opengl.GLSurfaceView;

class PanSurfaceView extends GLSurfaceView {

    public PanSurfaceView(Context context, PanRenderer renderer) {
        super(context);

        setEGLContextClientVersion(2);

        setPreserveEGLContextOnPause(true);

        setRenderer(renderer);
    }
}
