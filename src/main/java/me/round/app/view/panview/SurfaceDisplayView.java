/*
 * Hosts the panorama renderer in a PanSurfaceView that is added as a child of this view, and
 * passes render requests, queued events and pause/resume on to it. createDisplayView must run
 * before the other overrides, because only it assigns glSurfaceView.
 */
package me.round.app.view.panview;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;

class SurfaceDisplayView extends DisplayView {

    private PanSurfaceView glSurfaceView;
    private PanRenderer renderer;

    public SurfaceDisplayView(final ViewGroup parentView, final ViewEngine engine) {
        super(parentView, engine);
    }

    @Override
    protected View createDisplayView(final PanRenderer renderer) {
        this.renderer = renderer;
        glSurfaceView = new PanSurfaceView(getContext(), renderer);
        // Continuous mode makes the surface redraw every frame without waiting for requestRender
        // calls.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        glSurfaceView.requestRender();
        addView(glSurfaceView);
        return glSurfaceView;
    }

    @Override
    protected void requestRender() {
        glSurfaceView.requestRender();
    }

    @Override
    public void onResume() {
        super.onResume();
        glSurfaceView.onResume();
    }

    @Override
    protected void queueEvent(Runnable event) {
        // Queued runnables run on the surface's GL thread, so work that touches GL state is routed
        // through here.
        glSurfaceView.queueEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        glSurfaceView.onPause();
    }
}
