/*
 * Shows a panorama through a rendering view that a subclass supplies, and lays tunnel and hotspot
 * child views over it. The constructor builds a PanRenderer, asks the subclass for the display
 * view, adds itself to the parent, listens to the engine's camera orientation and starts a Ticker.
 * Renderer changes go through queueEvent, so the subclass decides which thread runs them. The
 * Ticker reposts itself on the UI queue and, on each pass, projects every tunnel and hotspot's
 * lat/lon onto the screen, keeps the centred tunnel selected and places the progress wheel.
 * onPause stops the Ticker and disposes the renderer, and onResume restarts the Ticker and hands
 * the engine's panorama back.
 */
package me.round.app.view.panview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import me.round.app.R;
import me.round.app.model.Hotspot;
import me.round.app.model.Panorama;
import me.round.app.model.Tunnel;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.ViewUtils;

abstract class DisplayView extends ViewGroup implements View.OnClickListener, StateDependent, OnOrientationChangedListener {

    static final float DEFAULT_FIELD_OF_VIEW = 90f;
    /**
     * Bounds applied by getLimitedFov when clamping a field-of-view angle.
     */
    private static final float FOV_MAX = 150f;
    private static final float FOV_MIN = 15f;
    private PanoramaEventsListener panListener;
    private final TextureLoader textureLoader;
    /**
     * Rebuilt by setPanorama; each entry is both a child view and a listener on the engine's
     * projection camera, so the two registrations must be added and removed together.
     */
    protected final List<TunnelImageView> tunnels = new ArrayList<>();
    /**
     * Every button carries its Hotspot as its tag, which onClick and the Ticker cast back.
     */
    protected final List<ImageButton> hotspotList = new ArrayList<>();
    int orientation;
    GestureDetector.OnDoubleTapListener tapListener;
    TouchNavigation touchNavigation;
    ViewEngine engine;
    /**
     * Set only by setProgressVisible; while non-null, clicks on other tunnels are ignored and the
     * Ticker skips selection animation.
     */
    TunnelImageView loadingTunnel;
    private PanRenderer renderer;
    private final ViewGroup parentView;
    private ProgressWheel progressWheel;
    private int progressWheelSide;
    private Ticker ticker;
    private View displayView;

    public DisplayView(ViewGroup parentView, ViewEngine engine, TextureLoader textureLoader) {
        super(parentView.getContext());
        this.engine = engine;
        this.parentView = parentView;
        this.textureLoader = textureLoader;
        // Runs after the fields are assigned because init reads parentView and engine.
        init(parentView.getContext());
    }

    public DisplayView(ViewGroup parentView, ViewEngine engine) {
        this(parentView, engine, engine.textureLoader);
    }

    private void init(Context context) {
        orientation = context.getResources().getConfiguration().orientation;
        renderer = new PanRenderer(this);
        // Called from the superclass constructor, so a subclass's own field initialisers have not
        // run yet when its createDisplayView executes.
        displayView = createDisplayView(renderer);
        parentView.addView(this);
        engine.projectionCamera.addOnOrientationChangedListener(this);
        // The Ticker posts its first pass right away, so positioning starts before any panorama is
        // set.
        ticker = new Ticker(new LatLngProjector(renderer));
        ticker.start();
    }

    public void setPanorama(final Panorama panorama) {
        // Only the renderer update is queued; the hotspot and tunnel views below are rebuilt at
        // once on the calling thread.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                renderer.setPanorama(panorama);
            }
        });
        // Reads engine.panorama rather than the argument, so the hotspots match this panorama only
        // if the engine already holds it.
        updateHotspotViews();
        // remove tunnels from parent view group
        for (View v : tunnels) {
            removeView(v);
        }
        // remove tunnels from camera listening
        for (TunnelImageView tunnel : tunnels) {
            // Unregistered too, otherwise removed tunnels would still receive camera orientation
            // callbacks.
            engine.projectionCamera.removeOnOrientationChangedListener(tunnel);
        }
        tunnels.clear();
        // add tunnels to camera listening, to adjust tunnel view's rotation
        int portalSize = getResources().getDimensionPixelSize(R.dimen.ac_viewer_portal_width);
        // A panorama with a null tunnel list leaves no tunnel views.
        if (panorama.getTunnels() != null) {
            for (Tunnel t : panorama.getTunnels()) {
                TunnelImageView imageView = new TunnelImageView(this, t);
                imageView.setMinimumWidth(portalSize);
                imageView.setOnClickListener(this);
                engine.projectionCamera.addOnOrientationChangedListener(imageView);
                addView(imageView);
                tunnels.add(imageView);
            }
        }
    }

    void updateHotspotViews() {
        final Panorama panorama = engine.panorama;
        for (View v : hotspotList) {
            removeView(v);
        }
        hotspotList.clear();
        // engine.panorama is dereferenced here, so it must be non-null; with hotspots hidden by
        // config, the list just stays empty.
        if (engine.getConfig().isHotspotsVisible() && panorama.getHotspotList() != null) {
            for (Hotspot h : panorama.getHotspotList()) {
                ImageButton b = new ImageButton(getContext());
                b.setOnClickListener(this);
                ImageUtils.load(b, R.mipmap.ic_viewer_hotspot);
                b.setBackgroundColor(Color.TRANSPARENT);
                b.setTag(h);
                addView(b);
                hotspotList.add(b);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposal is queued so it runs on the same path as other renderer work; the null check
        // covers detaching before init finished.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (renderer != null) {
                    renderer.setPanorama(null);
                    renderer.dispose();
                }
            }
        });
        super.onDetachedFromWindow();
    }

    @Override
    public void onPause() {
        // The stopped flag keeps the already-posted pass from reposting, so the loop ends after at
        // most one more run.
        ticker.stop();
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (renderer != null) {
                    renderer.setPanorama(null);
                    renderer.dispose();
                }
            }
        });
    }

    /**
     * The display view fills the whole group. Tunnels and hotspots are laid out at the origin at
     * their natural size, and the Ticker then moves them into place. The wheel is a square of
     * progressWheelSide brought to the front so it draws above them.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // UI elements
        displayView.measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
        );
        displayView.layout(0, 0, displayView.getMeasuredWidth(), displayView.getMeasuredHeight());
        // tunnels
        for (View v : tunnels) {
            v.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            );
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
        // hotspots
        for (View v : hotspotList) {
            v.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            );
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
        // progress wheel
        if (progressWheel != null) {
            progressWheel.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
            );
            progressWheel.layout(0, 0, progressWheelSide, progressWheelSide);
            progressWheel.bringToFront();
        }
    }

    protected abstract View createDisplayView(PanRenderer renderer);
    /**
     * Renderer calls such as setPanorama and dispose go through this hook instead of being made
     * directly.
     */
    protected abstract void queueEvent(Runnable runnable);
    protected abstract void requestRender();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a TouchNavigation, touches fall back to default ViewGroup handling.
        return touchNavigation != null ? touchNavigation.onTouchEvent(event) : super.onTouchEvent(event);
    }

    public void setPanoramaListener(PanoramaEventsListener listener) {
        this.panListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (panListener != null) {
            if (v instanceof TunnelImageView) {
                TunnelImageView tunnelImageView = (TunnelImageView) v;
                // Clicking the loading tunnel cancels navigation, clicking another tunnel while
                // one loads does nothing, and only with nothing loading does the listener get the
                // destination panorama id.
                if (tunnelImageView == loadingTunnel) {
                    // cancel tunnel loading
                    engine.cancelNavigation();
                } else if (loadingTunnel == null) {
                    panListener.onTunnelClicked(tunnelImageView.getTunnel().getDestPanoramaId());
                }
            } else if (v.getTag() instanceof Hotspot) {
                panListener.onHotspotClicked((Hotspot) v.getTag());
            }
        }
    }

    @Override
    public void onResume() {
        ticker.start();
        // Needed because onPause cleared the renderer's panorama; with no engine panorama there is
        // nothing to restore.
        if (engine.panorama != null) {
            final Panorama panorama = engine.panorama;
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    renderer.setPanorama(panorama);
                }
            });
        }
    }

    @Override
    public void onSaveState(Bundle savedState) {

    }

    @Override
    public void onRestoreState(Bundle savedState) {

    }

    @Override
    public void onOrientationChanged(float pitch, float yaw, float roll) {
        // Counter-rotates visible hotspot icons by the roll, so they stay upright: a roll of 30
        // gives each a rotation of -30.
        for (View hotspot : hotspotList) {
            if (hotspot.getVisibility() == View.VISIBLE) {
                hotspot.setRotation(-roll);
            }
        }
    }

    /* Ticker is used to update view's representation. For example rotation and position */

    private class Ticker implements Runnable {

        /**
         * Maps lat/lon to normalized screen coordinates through the renderer; a false result means
         * the point is hidden for this pass.
         */
        private final LatLngProjector projector;

        /**
         * Fetched only while it has zero width or height, so it is read once and then reused.
         */
        private Rect viewRect = new Rect();
        private TunnelImageView selectedTunnel;
        /**
         * Starts true so the first start() call posts a pass.
         */
        private boolean stopped = true;

        private Ticker(LatLngProjector projector) {
            this.projector = projector;
        }

        @Override
        public void run() {
            invalidate(); // call onDraw() for view group to make sure children will be redrawn too
            // One point is reused for every projection in this pass.
            PointF sc = new PointF();
            int width = getWidth();
            int height = getHeight();
            for (TunnelImageView v : tunnels) {
                Tunnel t = v.getTunnel();
                if (projector.project(sc, t.getLat(), t.getLon())) {
                    float x = sc.x * width;
                    // Projected y grows upward while view y grows downward, hence the flip:
                    // sc=(0.25,0.8) on a 1000x500 view gives x=250, y=100.
                    float y = (1 - sc.y) * height;
                    v.setPosition(x, y);
                    if (engine.getConfig().isTunnelsSelectable() && loadingTunnel == null) {
                        // update view's selection animation
                        if (viewRect.width() == 0 || viewRect.height() == 0) {
                            getGlobalVisibleRect(viewRect);
                        }
                        // A tunnel counts as selected when it contains the centre of this group's
                        // global visible rect.
                        boolean isSelected = v.contains(viewRect.left + viewRect.width() / 2, viewRect.top + viewRect.height() / 2);

                        // The previous tunnel is deselected first so at most one is animated as
                        // selected.
                        if (isSelected && selectedTunnel != null && v != selectedTunnel) {
                            selectedTunnel.animateTunnelSelected(false);
                        }

                        // Every projected tunnel is updated each pass, with false for those away
                        // from the centre.
                        v.animateTunnelSelected(isSelected);

                        if (isSelected) {
                            selectedTunnel = v;
                        }
                    }
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.INVISIBLE);
                }
                if (loadingTunnel == v) {
                    // ViewUtils.setGone hides the wheel while the loading tunnel isn't visible;
                    // its result gates reattaching the wheel and copying the tunnel's rotation.
                    if (!ViewUtils.setGone(progressWheel, !ViewUtils.isVisible(v))) {
                        loadingTunnel.assignProgressWheel(progressWheel);
                        progressWheel.setRotation(v.getRotation());
                    }
                }
            }
            // update hotspots position
            for (View v : hotspotList) {
                Hotspot hotspot = (Hotspot) v.getTag();
                if (projector.project(sc, hotspot.getLat(), hotspot.getLng())) {
                    // Centres the button on the point: a 40x40 button at projected (300,200) goes
                    // to x=280, y=180.
                    v.setX(sc.x * width - v.getWidth() / 2);
                    v.setY((1 - sc.y) * height - v.getHeight() / 2);
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.INVISIBLE);
                }
            }
            // center progress wheel only when there's no loading tunnel
            if (ViewUtils.isVisible(progressWheel) && loadingTunnel == null) {
                progressWheel.setX((width - progressWheel.getWidth()) / 2);
                progressWheel.setY((height - progressWheel.getHeight()) / 2);
                if (renderer.isTexturesLoaded()) {
                    // hide progress wheel, when all textures have been loaded
                    setProgressVisible(false, -1);
                }
            }
            // Reposts only while running and still the active ticker, so a stopped or replaced
            // instance ends its loop.
            if (!stopped && ticker == this) {
                post(this);
            }
        }

        public void stop() {
            stopped = true;
        }

        public void start() {
            // Guarding on stopped stops a second call from starting a second parallel loop.
            if (stopped) {
                stopped = false;
                post(this);
            }
        }
    }

    public TextureLoader getTextureLoader() {
        return textureLoader;
    }

    public PanoramaEventsListener getPanListener() {
        return panListener;
    }

    public boolean isTexturesLoaded() {
        return renderer.isTexturesLoaded();
    }

    float getFieldOfViewAngle() {
        return renderer.getFieldOfViewAngle();
    }

    /**
     * Clamps to [15, 150]: 10 becomes 15 and 200 becomes 150.
     */
    private float getLimitedFov(float fov) {
        if (fov < FOV_MIN)
            fov = FOV_MIN;

        return fov > FOV_MAX ? FOV_MAX : fov;
    }

    void setFieldOfViewAngle(float fieldOfViewAngle) {
        renderer.setFieldOfViewAngle(fieldOfViewAngle);
    }

    /**
     * tunnelId is a destination panorama id, and -1 means a centred wheel tied to no tunnel. The
     * wheel is created on first use and later only shown or hidden.
     */
    public void setProgressVisible(boolean visible, int tunnelId) {
        if (visible) {
            if (tunnelId != -1) {
                for (TunnelImageView tunnel : tunnels) {
                    // The first tunnel leading to that panorama is taken; with no match,
                    // loadingTunnel keeps its previous value.
                    if (tunnel.getTunnel().getDestPanoramaId() == tunnelId) {
                        loadingTunnel = tunnel;
                        loadingTunnel.setFillProgress(1f);
                        break;
                    }
                }
            } else {
                if (loadingTunnel != null) {
                    loadingTunnel.animateTunnelSelected(false);
                }
                loadingTunnel = null;
            }
            if (this.progressWheel == null) {
                // Half the portal width, with a radius of half that: a 120px portal gives a 60px
                // wheel of radius 30.
                progressWheelSide = getResources().getDimensionPixelSize(R.dimen.ac_viewer_portal_width) / 2;
                this.progressWheel = new ProgressWheel(getContext());
                this.progressWheel.setCircleRadius(progressWheelSide / 2);
                this.progressWheel.setBarColor(Color.WHITE);
                this.progressWheel.setBarWidth(ImageUtils.dpToPx(getResources(), 2));
                this.progressWheel.setRimWidth(ImageUtils.dpToPx(getResources(), 2));
                addView(progressWheel);
            }
            // A centred wheel gets its scale and rotation reset, since rotation may have been
            // copied from a tunnel.
            if (loadingTunnel == null) {
                progressWheel.setScaleX(1f);
                progressWheel.setScaleY(1f);
                progressWheel.setRotation(0f);
            } else if (loadingTunnel.getVisibility() == View.VISIBLE) {
                loadingTunnel.assignProgressWheel(this.progressWheel);
                progressWheel.setRotation(loadingTunnel.getRotation());
            }
            this.progressWheel.setVisibility(View.VISIBLE);
            this.progressWheel.spin();
        } else {
            // Hiding also clears the tunnel fill and loadingTunnel, which turns tunnel clicks and
            // selection back on.
            if (this.progressWheel != null) {
                this.progressWheel.stopSpinning();
                this.progressWheel.setVisibility(View.GONE);
            }
            if (loadingTunnel != null) {
                loadingTunnel.setFillProgress(0f);
                loadingTunnel = null;
            }
        }
    }
}
