/*
 * Places the viewer screen's panels, titles, floating button and sound control for four modes, and
 * moves between them. calibrateLayers measures the live views, builds one LayoutPosition of target
 * sizes and points per mode into positionMap, and applies the current mode's entry. setMode then
 * switches mode, either animating to the stored points or jumping to them. Calibration needs
 * layoutRoot, layoutPanoDetail and layoutToolbar to be measured; until then it hangs a one-shot
 * layout listener on the unmeasured view and retries from there. Window focus and run re-enter
 * immersive fullscreen through the decor view.
 */
package me.round.app.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.Arrays;
import java.util.HashMap;

import me.round.app.R;

class AcViewerLayoutManager implements View.OnLayoutChangeListener, View.OnSystemUiVisibilityChangeListener,
        ViewTreeObserver.OnGlobalLayoutListener, Runnable {

    private static final String TAG = "AcViewerLayoutManager";
    /**
     * Turns on debug logging of mode changes here, and of each applied view position in
     * LayoutPosition, which reads it through its manager.
     */
    boolean logging = false;
    @InjectView(R.id.btnSound)
    ImageButton btnSound;
    @InjectView(R.id.progressWheel)
    ProgressWheel pwSound;
    @InjectView(R.id.layoutSound)
    ViewGroup layoutSound;
    @InjectView(R.id.pnlBack)
    ViewGroup layoutBack;
    @InjectView(R.id.pnlFront)
    View layoutFront;
    @InjectView(R.id.layoutControl)
    View layoutRoot;
    @InjectView(R.id.layoutMapLocation)
    View layoutMapLocation;
    @InjectView(R.id.pnlPanoDetail)
    View layoutPanoDetail;
    @InjectView(R.id.pnlToolbar)
    View layoutToolbar;
    @InjectView(R.id.tvTourTitle)
    TextView tvTourTitle;
    @InjectView(R.id.tvPanoTitle)
    TextView tvPanoTitle;
    @InjectView(R.id.tvLocation)
    TextView tvLocation;
    @InjectView(R.id.btnClose)
    ImageButton btnClose;
    final private int frontMargin;
    final private int fabMargin;
    /**
     * Starts as a dimension resource. On the first pre-draw with a sized root it becomes a quarter
     * of the root's height in portrait or width in landscape, e.g. 1920 / 4 = 480 px. Later
     * calibrations do not recompute it.
     */
    int backMargin;
    /**
     * Cached Configuration orientation, refreshed on each calibration. isPortrait and getSide read
     * it, so they reflect the last calibration, not the live configuration.
     */
    int orientation;
    private float toolbarBtnMargin;
    /**
     * Holds one LayoutPosition per Mode and is rebuilt whole on every successful calibrateLayers.
     * It stays empty until the first one succeeds, which setMode checks for.
     */
    private HashMap<Mode, LayoutPosition> positionMap = new HashMap<>();
    private AcViewer acViewer;
    private View decorView;
    /**
     * Set once the system UI first reports fullscreen while layoutBack is measured, and never
     * cleared, so that callback recalibrates at most once.
     */
    private boolean fullscreenCalibration = false;
    /**
     * setMode may store a mode before any layout exists; calibrateLayers then applies it.
     */
    private Mode mode = Mode.NORMAL;

    AcViewerLayoutManager(final AcViewer acViewer) {
        this.acViewer = acViewer;
        ButterKnife.inject(this, this.acViewer);
        frontMargin = acViewer.getResources().getDimensionPixelSize(R.dimen.panel_front_margin);
        fabMargin = acViewer.getResources().getDimensionPixelSize(R.dimen.fab_margin);
        backMargin = acViewer.getResources().getDimensionPixelSize(R.dimen.panel_back_margin);
        toolbarBtnMargin = btnClose.getResources().getDimensionPixelSize(R.dimen.toolbar_button_margin);
        decorView = acViewer.getWindow().getDecorView();
        // The titles panel is placed again whenever a layout moves or resizes it, e.g. once the
        // sizes that calibrateLayers sets take effect.
        layoutPanoDetail.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (top != oldTop || bottom != oldBottom) {
                    calibrateLayers();
                }
            }
        });
        final ViewTreeObserver vto = layoutRoot.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(this);
        // Waits for the first frame in which layoutRoot has a size. Returning false cancels that
        // draw; once the root is sized, the listener removes itself, sets orientation and
        // backMargin, and calibrates.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (layoutRoot.getWidth() > 0 && layoutRoot.getHeight() > 0) {
                    layoutRoot.getViewTreeObserver().removeOnPreDrawListener(this);
                    orientation = acViewer.getResources().getConfiguration().orientation;
                    backMargin = (isPortrait() ? layoutRoot.getHeight() : layoutRoot.getWidth()) / 4;
                    calibrateLayers();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Calibrate the layout.
     */
    final void calibrateLayers() {
        // A zero side on any of these three means layout has not run yet. A one-shot listener is
        // then attached to that view, and calibration retries when it is laid out; views later in
        // the list are not checked in that pass.
        for (View view : Arrays.asList(layoutRoot, layoutPanoDetail, layoutToolbar)) {
            if (view.getHeight() == 0 || view.getWidth() == 0) {
                view.addOnLayoutChangeListener(this);
                return;
            }
        }
        // Layout direction picks the fab's side in portrait and in the PANO and FULLSCREEN modes:
        // the right edge for left-to-right, the left edge otherwise.
        int layoutDirection = acViewer.getWindow().getDecorView().getLayoutDirection();
        orientation = acViewer.getResources().getConfiguration().orientation;
        LayoutPosition pos;
        // NORMAL
        pos = new LayoutPosition(this);
        // layoutFront is stretched by backMargin along the long axis and shifted back by the same
        // amount, so its first backMargin pixels lie off screen. E.g. a 1080x1920 portrait root
        // with backMargin 480 gives a 1080x2400 front at y = -480.
        pos.sizes.put(this.layoutFront, isPortrait() ? new ViewSize(this, layoutRoot.getWidth(), layoutRoot.getHeight() + backMargin) :
                new ViewSize(this, layoutRoot.getWidth() + backMargin, layoutRoot.getHeight()));
        pos.positions.put(this.layoutFront, isPortrait() ? new ViewPoint(this, 0, -backMargin) : new ViewPoint(this, -backMargin, 0));
        pos.sizes.put(acViewer.panView, new ViewSize(this, layoutRoot));
        pos.positions.put(acViewer.panView, new ViewPoint(this, 0, 0));
        // Offsets that center layoutSound on the fab across its width or height; negative when
        // layoutSound is bigger than the fab. Its set width counts even while it is gone and
        // unmeasured, so that the titles end before the fab.
        int btnSoundYMargin = (acViewer.fab.getHeight() - layoutSound.getHeight()) / 2;
        int btnSoundXMargin = (acViewer.fab.getWidth() - layoutSound.getLayoutParams().width) / 2;
        ViewSize viewSize;
        if (isPortrait()) {
            pos.positions.put(layoutToolbar, new ViewPoint(this, 0, 0));
            pos.positions.put(layoutPanoDetail, new ViewPoint(this, 0, pos.sizes.get(acViewer.panView).height - getSide(layoutPanoDetail)));
            // The fab sits fabMargin in from the trailing side and straddles panView's bottom
            // edge, with its centre on that edge.
            pos.positions.put(acViewer.fab, new ViewPoint(this,
                    layoutDirection == View.LAYOUT_DIRECTION_LTR ? layoutRoot.getWidth() - acViewer.fab.getWidth() - fabMargin : fabMargin,
                    pos.sizes.get(acViewer.panView).height - acViewer.fab.getHeight() / 2));
            // layoutSound sits above the fab, fabMargin/2 clear of its top, and is centred on it
            // horizontally.
            pos.positions.put(layoutSound, new ViewPoint(this, pos.positions.get(acViewer.fab), btnSoundXMargin, -fabMargin / 2 - layoutSound.getHeight()));
            pos.sizes.put(layoutToolbar, new ViewSize(this, layoutRoot.getWidth(), layoutToolbar.getHeight()));
            // Since root width minus (root width minus x) is just x, the title width is
            // layoutSound's x less fabMargin and the panel's left padding. E.g. x 900, fabMargin
            // 48 and padding 32 give 820 px, so the titles stop before the sound control.
            viewSize = new ViewSize(this,
                    (int) (layoutRoot.getWidth() - (layoutRoot.getWidth() - pos.positions.get(layoutSound).x)) - fabMargin - layoutPanoDetail.getPaddingLeft(),
                    tvTourTitle.getHeight()
            );
        } else {
            // In landscape the titles panel keeps its height (null) but spans the root width, with
            // its bottom on layoutFront's bottom.
            pos.positions.put(layoutPanoDetail, new ViewPoint(this, 0, pos.sizes.get(layoutFront).height - layoutPanoDetail.getHeight()));
            pos.sizes.put(layoutPanoDetail, new ViewSize(this, layoutRoot.getWidth(), null));
            // Titles keep their current top and start fabMargin beyond backMargin.
            pos.positions.put(tvTourTitle, new ViewPoint(this, fabMargin + backMargin, tvTourTitle.getTop()));
            pos.positions.put(tvPanoTitle, new ViewPoint(this, fabMargin + backMargin, tvPanoTitle.getTop()));
            // tvLocation gets 80% of backMargin, e.g. 480 gives 384 px, and wraps its height.
            pos.sizes.put(tvLocation, new ViewSize(this, (int) (backMargin * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT));
            pos.sizes.put(layoutToolbar, new ViewSize(this, pos.sizes.get(acViewer.panView).width, layoutToolbar.getHeight()));
            pos.positions.put(layoutToolbar, pos.positions.get(layoutFront));
            pos.positions.put(btnClose, new ViewPoint(this, backMargin + toolbarBtnMargin, pos.sizes.get(layoutToolbar).height / 2 - btnClose.getHeight() / 2));
            // The fab's centre lies on panView's right edge, and the fab stays fabMargin above the
            // root's bottom.
            pos.positions.put(acViewer.fab, new ViewPoint(this, pos.sizes.get(acViewer.panView).width - acViewer.fab.getWidth() / 2, layoutRoot.getHeight() - acViewer.fab.getHeight() - fabMargin));
            pos.positions.put(layoutSound, new ViewPoint(this, pos.positions.get(acViewer.fab), -fabMargin / 2 - layoutSound.getWidth(), btnSoundYMargin));
            // The width here reduces to layoutSound's x, less its width and backMargin, plus
            // fabMargin.
            viewSize = new ViewSize(this,
                    (int) (layoutRoot.getWidth() - (layoutRoot.getWidth() - pos.positions.get(layoutSound).x) - layoutSound.getWidth() - backMargin + fabMargin),
                    tvTourTitle.getHeight()
            );
        }
        pos.sizes.put(tvTourTitle, viewSize);
        pos.sizes.put(tvPanoTitle, viewSize);
        // The map location block starts where panView ends along the long axis.
        pos.positions.put(layoutMapLocation, isPortrait() ? new ViewPoint(this, 0, pos.sizes.get(acViewer.panView).height) : new ViewPoint(this, pos.sizes.get(acViewer.panView).width, 0));
        pos.sizes.put(layoutBack, isPortrait() ? new ViewSize(this, layoutRoot.getWidth(), layoutRoot.getHeight() - frontMargin) :
                (new ViewSize(this, layoutRoot.getWidth() - frontMargin, layoutRoot.getHeight())));
        // layoutBack is frontMargin shorter than the root, and its centre sits backMargin/2 from
        // the far edge. E.g. height 1920, backMargin 480 and frontMargin 100 give height 1820 and
        // y = 1920 - 480 - 910 + 240 = 770, so the centre is at 1680.
        pos.positions.put(layoutBack, isPortrait() ?
                new ViewPoint(this, 0, layoutRoot.getHeight() - backMargin - pos.sizes.get(layoutBack).height / 2 + backMargin / 2) :
                new ViewPoint(this, layoutRoot.getWidth() - backMargin - pos.sizes.get(layoutBack).width / 2 + backMargin / 2, 0));
        positionMap.put(Mode.NORMAL, pos);

        // PANO
        pos = new LayoutPosition(this, pos);
        // The front moves to the origin, so its extra backMargin length hangs past the far edge,
        // and layoutBack is pushed entirely beyond the root.
        pos.positions.put(layoutFront, new ViewPoint(this, 0, 0));
        pos.positions.put(layoutBack, isPortrait() ? new ViewPoint(this, 0, layoutRoot.getHeight()) : new ViewPoint(this, layoutRoot.getWidth(), 0));
        if (!isPortrait()) {
            pos.positions.put(layoutToolbar, new ViewPoint(this, pos.positions.get(layoutFront).x, 0.f));
            pos.positions.put(btnClose, new ViewPoint(this, toolbarBtnMargin, pos.sizes.get(layoutToolbar).height / 2 - btnClose.getHeight() / 2));
            // This checks the pano title's text, not its visibility. With a title, the two titles
            // stack from fabMargin; without one, the tour title is centred vertically in the
            // toolbar.
            if (!TextUtils.isEmpty(tvPanoTitle.getText())) {
                pos.positions.put(tvTourTitle, new ViewPoint(this, fabMargin, fabMargin));
                pos.positions.put(tvPanoTitle, new ViewPoint(this, fabMargin,
                        tvTourTitle.getHeight() + fabMargin));
            } else {
                pos.positions.put(tvTourTitle, new ViewPoint(this, fabMargin,
                        pos.sizes.get(layoutToolbar).height / 2 - tvTourTitle.getHeight() / 2));
            }
            viewSize = new ViewSize(this,
                    (int) (layoutRoot.getWidth() - (layoutRoot.getWidth() - pos.positions.get(layoutSound).x) - layoutSound.getWidth() - fabMargin),
                    tvTourTitle.getHeight()
            );
            pos.sizes.put(tvTourTitle, viewSize);
            pos.sizes.put(tvPanoTitle, viewSize);
        }
        // The fab moves fully inside, fabMargin from the bottom and trailing edges.
        pos.positions.put(acViewer.fab, isPortrait() ? new ViewPoint(this, layoutDirection == View.LAYOUT_DIRECTION_LTR ? layoutRoot.getWidth() - acViewer.fab.getWidth() - fabMargin : fabMargin,
                pos.sizes.get(acViewer.panView).height - acViewer.fab.getHeight() - fabMargin) :
                new ViewPoint(this, layoutDirection == View.LAYOUT_DIRECTION_LTR ? layoutRoot.getWidth() - acViewer.fab.getWidth() - fabMargin : fabMargin, layoutRoot.getHeight() - acViewer.fab.getHeight() - fabMargin));
        pos.positions.put(layoutSound, isPortrait() ? new ViewPoint(this, pos.positions.get(acViewer.fab), btnSoundXMargin, -fabMargin / 2 - layoutSound.getHeight()) :
                new ViewPoint(this, pos.positions.get(acViewer.fab), -fabMargin / 2 - layoutSound.getWidth(), btnSoundYMargin));
        positionMap.put(Mode.PANO, pos);

        // FULLSCREEN
        pos = new LayoutPosition(this, pos);
        // FULLSCREEN builds on PANO. It hides the toolbar above the top, puts the titles panel at
        // twice the root height, and drops the fab to the root's bottom edge.
        pos.positions.put(layoutToolbar, new ViewPoint(this, 0, -layoutToolbar.getHeight()));
        pos.positions.put(layoutPanoDetail, new ViewPoint(this, 0, layoutRoot.getHeight() + layoutRoot.getHeight()));
        pos.positions.put(acViewer.fab, isPortrait() ? new ViewPoint(this,
                layoutDirection == View.LAYOUT_DIRECTION_LTR ? layoutRoot.getWidth() - acViewer.fab.getWidth() - fabMargin : fabMargin,
                layoutRoot.getHeight()) :
                new ViewPoint(this, layoutDirection == View.LAYOUT_DIRECTION_LTR ? layoutRoot.getWidth() - acViewer.fab.getWidth() - fabMargin : fabMargin, layoutRoot.getHeight()));
        // In portrait layoutSound shares the fab's point; in landscape it sits left of the fab and
        // three of its own widths lower.
        pos.positions.put(layoutSound, isPortrait() ? new ViewPoint(this, pos.positions.get(acViewer.fab), 0, 0) :
                new ViewPoint(this, pos.positions.get(acViewer.fab), -fabMargin / 2 - layoutSound.getWidth(), layoutSound.getWidth() * 3));
        positionMap.put(Mode.FULLSCREEN, pos);

        // MAP
        pos = new LayoutPosition(this, positionMap.get(Mode.NORMAL));
        // MAP derives from NORMAL. The front slides back until only backMargin + frontMargin of
        // its end stays visible: a 2400 px front with 480 and 100 gets -1820, leaving 580 px.
        pos.positions.put(layoutFront, isPortrait() ? new ViewPoint(this, 0, -pos.sizes.get(layoutFront).height + backMargin + frontMargin) :
                new ViewPoint(this, -pos.sizes.get(layoutFront).width + backMargin + frontMargin, 0));
        if (!isPortrait()) {
            pos.positions.put(layoutPanoDetail,
                    new ViewPoint(this,
                            pos.positions.get(layoutFront).x, pos.sizes.get(layoutFront).height - layoutPanoDetail.getHeight()
                    )
            );
            pos.sizes.put(tvLocation, new ViewSize(this, pos.sizes.get(layoutBack).width, ViewGroup.LayoutParams.WRAP_CONTENT));
            pos.sizes.put(layoutMapLocation, new ViewSize(this, pos.sizes.get(layoutBack).width, ViewGroup.LayoutParams.WRAP_CONTENT));
            // These landscape size changes take effect only through applySizes. That runs at the
            // end of an animated setMode or at the next calibration; a non-animated setMode moves
            // views without resizing them.
            pos.sizes.put(layoutFront, new ViewSize(this, layoutRoot.getWidth() * 2 - frontMargin, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        pos.positions.put(layoutBack, isPortrait() ? new ViewPoint(this, 0, frontMargin) :
                new ViewPoint(this, frontMargin, 0));
        pos.positions.put(layoutToolbar,
                isPortrait() ? new ViewPoint(this, 0, -positionMap.get(Mode.NORMAL).sizes.get(layoutToolbar).height) :
                        new ViewPoint(this, pos.positions.get(layoutFront).x, 0));
        positionMap.put(Mode.MAP, pos);

        // Only the current mode is applied, without animation; the other modes wait for setMode.
        positionMap.get(mode).applySizes();
        positionMap.get(mode).applyPositions();
    }

    final boolean isPortrait() {
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Extent along the long axis of the last calibrated orientation: height in portrait, width
     * otherwise.
     */
    private int getSide(View view) {
        return isPortrait() ? view.getHeight() : view.getWidth();
    }

    /**
     * Only NORMAL opens the map, animated; other modes ignore the click.
     */
    public void onBackPanelClick() {
        if (mode == Mode.NORMAL) {
            setMode(Mode.MAP, true);
        }
    }

    /**
     * Regaining focus reapplies the fullscreen flags and recalibrates; losing focus does nothing.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            enableFullscreen();
            calibrateLayers();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onGlobalLayout() {
        ViewTreeObserver obs = layoutRoot.getViewTreeObserver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            obs.removeOnGlobalLayoutListener(this);
        } else {
            obs.removeGlobalOnLayoutListener(this);
        }
        calibrateLayers();
    }

    /**
     * The mode is stored even if no layout exists yet, so a later calibration applies it. If
     * calibrating here still leaves no entry because views are unmeasured, nothing moves now.
     * Animated switches also resize at the end; direct switches only move views.
     */
    public void setMode(Mode mode, boolean animate) {
        this.mode = mode;
        // Tells panView's config whether the new mode is anything other than FULLSCREEN.
        acViewer.panView.getConfig().c(mode != Mode.FULLSCREEN);
        if (!positionMap.containsKey(mode)) {
            calibrateLayers();
            if (!positionMap.containsKey(mode)) {
                return;
            }
        }
        if (logging) {
            Log.d(TAG, mode.toString());
        }
        if (animate) {
            positionMap.get(mode).animatePositions();
        } else {
            positionMap.get(mode).applyPositions();
        }
    }

    private void enableFullscreen() {
        decorView.setOnSystemUiVisibilityChangeListener(this);
        enableFullscreen(decorView);
    }

    /**
     * On API 19 and above this sets hide-navigation, fullscreen, their layout variants and
     * immersive sticky; below 19 it leaves the view untouched.
     */
    public static void enableFullscreen(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            if (Build.VERSION.SDK_INT >= 16) {
                flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
            if (Build.VERSION.SDK_INT >= 19) {
                flags += View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            view.setSystemUiVisibility(flags);
        }
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                if (mode == Mode.NORMAL && acViewer.layoutCover.getVisibility() != View.VISIBLE) {
                }
            }
        } else {
            // Once the system reports fullscreen and layoutBack has a side, the layers are
            // recalibrated a single time.
            if (getSide(layoutBack) > 0 && !fullscreenCalibration) {
                fullscreenCalibration = true;
                calibrateLayers();
            }
        }
    }

    @Override
    public void run() {
        if (mode == Mode.NORMAL) {
            enableFullscreen();
        }
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * An empty or null pano title hides its view rather than setting the text. The one-shot
     * listener makes the next layout of the titles panel recalibrate, so the new text sizes count.
     */
    public void setTitles(String tourTitle, String panoTitle) {
        tvTourTitle.setText(tourTitle);
        if (!TextUtils.isEmpty(panoTitle)) {
            tvPanoTitle.setText(panoTitle);
            tvPanoTitle.setVisibility(View.VISIBLE);
        } else {
            tvPanoTitle.setVisibility(View.GONE);
        }
        layoutPanoDetail.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        calibrateLayers();
    }

    public enum Mode {
        FULLSCREEN, MAP, NORMAL, PANO
    }
}
