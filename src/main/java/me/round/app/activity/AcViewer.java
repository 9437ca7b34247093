/*
 * Shows one tour's panoramas in a PanView, alongside a Google map of panorama markers and a cover
 * layer for welcome, draft and loading states. A cached TourPresenter, keyed by tour id, loads the
 * tour and calls back through TourView (setTour, onTourInDraft, setFavorite, onHandleError). The
 * panorama view reports through PanoramaListener and ProgressListener, which drive the marker
 * icons, the map camera and the loader. ensureLoader is called from several asynchronous
 * completions and removes the cover, or shows the welcome card, only when all of them are done.
 * Layout modes are switched through AcViewerLayoutManager and survive recreation via the saved
 * instance state.
 */
package me.round.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.opengl.GLException;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMapClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashMap;

import me.round.app.R;
import me.round.app.activity.AcViewerLayoutManager.Mode;
import me.round.app.dialog.DlgHotspot;
import me.round.app.dialog.profile.DlgProfileSignIn;
import me.round.app.fragment.FrTourInfo;
import me.round.app.model.Draft;
import me.round.app.model.ErrorMessage;
import me.round.app.model.Hotspot;
import me.round.app.model.IdentityList;
import me.round.app.model.IdentityList.Searchable;
import me.round.app.model.MapBounds;
import me.round.app.model.Panorama;
import me.round.app.model.Tour;
import me.round.app.modules.Dagger;
import me.round.app.mvp.PresenterCache;
import me.round.app.mvp.PresenterFactory;
import me.round.app.mvp.presenter.TourPresenter;
import me.round.app.mvp.presenter.TourPresenterImpl;
import me.round.app.mvp.view.TourView;
import me.round.app.networking.RMServiceException;
import me.round.app.utils.AnalyticsSender;
import me.round.app.utils.GeoUtils;
import me.round.app.utils.GooglePlayUtils;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.MarkerUtils;
import me.round.app.utils.MarkerUtils.SightMarker;
import me.round.app.utils.PicassoExt;
import me.round.app.utils.ViewUtils;
import me.round.app.utils.transform.TrBlur;
import me.round.app.utils.transform.TrGrayscale;
import me.round.app.view.ExtImageView;
import me.round.app.view.PanView;
import me.round.app.view.PwViewerMenu;
import me.round.panview.PanoramaListener;
import me.round.panview.cache.ProgressListener;
import me.round.panview.geometry.Projection;
import me.round.panview.util.CircleTransform;
import me.round.panview.util.FileUtils;

/**
 * Panorama viewer activity<br/>
 * You can open activity with static AcViewer.open() method,
 * by passing context and tour model.<br/><br/>
 *
 * Supported intent extras:
 * <ul>
 *  <li>AcViewer:extra_panoramaId - open tour starting from particular panorama</li>
 * </ul>
 */
public class AcViewer extends BaseMapActivity
        implements
        DialogInterface.OnDismissListener,
        GestureDetector.OnDoubleTapListener,
        OnMarkerClickListener, TourView, ProgressListener, PanoramaListener {

    /**
     * Blurred and dimmed cover background. It also shows the draft image, grayscaled, when the
     * tour is a draft.
     */
    @InjectView(R.id.ivBackground) ExtImageView ivBackground;
    @InjectView(R.id.layoutToolbar) View layoutToolbar;
    @InjectView(R.id.panoramas) PanView panView;

    // menu
    @InjectView(R.id.fab) FloatingActionButton fab;
    /**
     * Toolbar action buttons. onStateChanged disables them while a panorama is loading.
     */
    @InjectView(R.id.ibMenu) ImageButton btnMenu;
    @InjectView(R.id.ibShare) ImageButton btnShare;
    @InjectView(R.id.ibComment) ImageButton btnComment;
    @InjectView(R.id.ibFavorite) ImageButton btnFavorite;

    /**
     * Full-screen cover over the viewer. While it is visible, ensureLoader decides when to show
     * the welcome card or to hide the cover.
     */
    @InjectView(R.id.layoutCover) View layoutCover;
    @InjectView(R.id.progressWheel) ProgressWheel progressWheel;

    // draft mode
    @InjectView(R.id.layoutDraft) RelativeLayout layoutDraft;
    @InjectView(R.id.ivAvatar) ExtImageView ivAvatar;
    @InjectView(R.id.tvUserName) TextView tvUserName;

    /**
     * Container that the welcome/info fragment is added into, under TAG_FRAGMENT_WELCOME.
     */
    @InjectView(R.id.cvWelcome) CardView cvWelcome;

    /**
     * Markers used for Google Maps
     */
    private BitmapDescriptor greenMarkerIcon;
    /**
     * Marker icons are only created when Google Play services are available. updateMarkers runs
     * only when a map exists.
     */
    private BitmapDescriptor blueMarkerIcon;
    private BitmapDescriptor sightMarkerIcon;
    /**
     * Supplies the sight-angle icon and its anchor point, used for the active panorama's rotating
     * marker.
     */
    private SightMarker sightMarker;

    /**
     * Maps each marker on the map to its panorama so that onMarkerClick can switch panoramas.
     * updateMarkers clears and rebuilds it together with the map.
     */
    private HashMap<Marker, Panorama> markerMap = new HashMap<>();

    /**
     * Keys for the saved instance state. STATE_MODE holds a Mode ordinal, so reordering the Mode
     * constants would change what restores.
     */
    private static final String STATE_SHOW_WELCOME = "AcViewer:welcome";
    private static final String STATE_SHOW_INFO = "AcViewer:info";
    private static final String STATE_MODE = "AcViewer:state_mode";
    private static final String STATE_PANORAMA_ID = "AcViewer:state_panoramaId";

    /**
     * Holds the remaining layout views (sound controls, titles, root) and owns the switching
     * between layout modes.
     */
    AcViewerLayoutManager layoutManager;

    private static final String EXTRA_PANORAMA_ID = "AcViewer:extra_panoramaId";
    private static final String EXTRA_TOUR_ID = "AcViewer:extra_tourID";
    private static final String TAG_FRAGMENT_WELCOME = "AcViewer:WelcomeFragment";

    /**
     * Remember value of sound FX setting between activities
     */
    public static boolean SOUND_ENABLED = true;
    /**
     * Static, so the sound and gyroscope choices carry over to every later viewer in the same
     * process. onDismiss reapplies them after a dialog has changed them.
     */
    public static boolean GYRO_ENABLED = true;

    /**
     * Indicate that we need to show hints related to fullscreen mode
     */
    private static boolean SHOW_FULLSCREEN_HINT = true;

    /**
     * True when the tour has map bounds or a geolocation. It gates map mode in the menu and on
     * double tap.
     */
    private boolean mappedTour;

    private TrGrayscale trGrayscale;
    @Nullable Panorama panorama;
    @Nullable Tour tour;

    /**
     * Last yaw that was accepted by onOrientationChanged. It feeds the rotation of the sight
     * marker.
     */
    private float yaw;
    private Draft draft;
    private Marker activeMarker;

    /**
     * Set by loadTour after the VR viewer returns a different tour. setTour prefers this id when
     * it picks the first panorama, and onPanoramaChanged applies orientationToSet only when the
     * loaded panorama matches it.
     */
    private int panoramaToOpen;
    private Projection orientationToSet;

    /**
     * Layout state
     */
    private boolean showingInfo = true;
    /**
     * The mode that was active before onFabClick went fullscreen. hideInfoLayout restores it and
     * then clears it.
     */
    private AcViewerLayoutManager.Mode lastPanoMode;
    TourPresenter presenter;
    /**
     * Set to "AcViewer:tour_" plus the tour id. It is also passed to FrTourInfo and to the VR
     * viewer so they can find the same presenter.
     */
    String presenterTag;

    /**
     * Drops the cached presenter once the activity no longer needs it, so a later viewer for this
     * tour builds a fresh one.
     */
    @Override protected void onPresenterRemove() {
        super.onPresenterRemove();
        PresenterCache.getInstance().removePresenter(presenterTag);
    }

    /**
     * Tapping empty map area is forwarded to the layout manager. Marker taps go to onMarkerClick
     * instead.
     */
    @Override public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnMapClickListener(new OnMapClickListener() {
            @Override public void onMapClick(LatLng latLng) {
                layoutManager.onBackPanelClick();
            }
        });
    }

    @SuppressWarnings("deprecation")
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() == null) {
            Toast.makeText(this, R.string.error_unspecified, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            final int tourId = getIntent().getExtras().getInt(EXTRA_TOUR_ID);
            // Each tour id gets its own cache key, so a presenter kept across recreation is reused
            // for the same tour.
            presenterTag = "AcViewer:tour_" + tourId;

            ButterKnife.inject(this);
            Dagger.component().inject(this);
            progressWheel.setProgress(0);
            ivAvatar.addTransformation(new CircleTransform());
            ivBackground.addTransformation(TrBlur.create(getApplicationContext()));
            ivBackground.setColorFilter(ImageUtils.createDimFilter());
            // The background image finishing, whether it loads or fails, is one of the conditions
            // ensureLoader waits for.
            ivBackground.setCallbackListener(new Callback() {
                @Override public void onSuccess() {
                    ensureLoader();
                }

                @Override public void onError() {
                    ensureLoader();
                }
            });

            if (panView.isGyroscopeAvailable()) {
                PanView.setScreenOrientationFromDisplay(this);
            }

            // bypass our view to layout manager, to unify view access
            layoutManager = new AcViewerLayoutManager(this);
            panView.setPanoramaListener(this);
            panView.setTapListener(this);
            panView.getConfig().setInputEnabled(false);
            panView.getConfig().setSoundEnabled(SOUND_ENABLED);
            panView.getConfig().setGyroscopeEnabled(GYRO_ENABLED);
            ensureBtnSoundState();

            // The map marker icons need Maps initialized first. Without Play services they stay
            // null.
            if (GooglePlayUtils.isGooglePlayServicesAvailable(this)) {
                MapsInitializer.initialize(getApplicationContext());
                sightMarker = MarkerUtils.createResSightMarkerIcon(this);
                sightMarkerIcon = sightMarker.getBitmapDescriptor();
                blueMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_pin_dot_blue);
                greenMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_pin_dot_green);
            }

            presenter = PresenterCache.getInstance().getPresenter(presenterTag, new PresenterFactory<TourPresenter>() {
                @Nullable @Override public TourPresenter createPresenter() {
                    return new TourPresenterImpl(tourId);
                }
            });

            // If a presenter cached under this key is bound to another tour, it is unbound,
            // evicted and replaced, so the view never shows stale tour data.
            if (presenter.getTourId() != tourId) {
                presenter.unbindView(this);
                PresenterCache.getInstance().removePresenter(presenterTag);
                presenter = PresenterCache.getInstance().getPresenter(presenterTag, new PresenterFactory<TourPresenter>() {
                    @Nullable @Override public TourPresenter createPresenter() {
                        return new TourPresenterImpl(tourId);
                    }
                });
            }

            // After recreation the saved panorama id can only be resolved when the presenter
            // already holds the tour. Otherwise setTour picks it later.
            if (savedInstanceState != null && savedInstanceState.containsKey(STATE_PANORAMA_ID) && presenter.getTour() != null) {
                panorama = IdentityList.find(presenter.getTour().getPanoramas(), savedInstanceState.getInt(STATE_PANORAMA_ID, -1));
            }
        }
    }

    @Override protected int getMapContainerId() {
        return R.id.mapContainer;
    }

    @Override protected int getContentViewId() {
        return R.layout.ac_viewer;
    }

    @Override protected void onResume() {
        super.onResume();

        // The Picasso cache is cleared on every resume, before the presenter rebinds and pushes
        // its data again.
        PicassoExt.clearCache();
        presenter.bindView(this);
        panView.onResume();

        // When returning to a visible cover for a tour with info, the welcome fragment is added
        // again. addFragment skips this if it already exists.
        if (layoutCover.getVisibility() == View.VISIBLE) {
            if (tour != null && tour.showInfo()) {
                addFragment(true);
            }
        }
    }

    @Override protected void onPause() {
        super.onPause();

        presenter.unbindView(this);
        panView.onPause();
    }

    /**
     * Clears the panorama file cache before leaving the viewer.
     */
    @OnClick({R.id.ivLogo, R.id.tvClose}) void onClose() {
        FileUtils.clearCache(this);
        finish();
    }

    /**
     * The presenter's main callback. It configures the map, picks and shows a panorama, and starts
     * loading the welcome picture when the cover is up.
     */
    @Override public void setTour(Tour tour) {
        this.tour = tour;

        // distance should be more than 50m to apply custom bounds
        final MapBounds mapBounds = tour.getMapBounds();
        if (mapBounds != null && GeoUtils.distanceBetween(mapBounds.toBounds()) > 50f) {
            if (getMapManager() != null) {
                getMapManager().setViewBounds(mapBounds);
            }
        }

        // A tour counts as mapped with either bounds or a geolocation, even when the bounds are
        // too small to be applied.
        mappedTour = mapBounds != null || tour.getGeoLocation() != null;
        ensureBtnFavoriteState();
        layoutManager.tvLocation.setText(tour.getLocation());

        // Recreation case: the panorama restored in onCreate belongs to this tour, so only its
        // titles and sound button are refreshed, and the view gets the panorama if it has none
        // yet.
        if (this.panorama != null && tour.getPanoramas().contains(panorama)) {
            if (panorama != null) {
                // just in case if panorama was set before tour was loaded
                if (panView.getPanorama() == null) {
                    panView.setPanorama(panorama);
                }

                layoutManager.setTitles(tour.getTitle(), panorama.getTitle());
                ViewUtils.setGone(layoutManager.layoutSound, panorama.getSoundList().size() == 0);
            }
        } else {
            // Chooses which panorama to open: panoramaToOpen if positive, else the one already in
            // the view, else the intent extra (-1 when absent), else 0. For example, with no
            // pending id, no view panorama and extra 7, it looks up panorama 7.
            int panoramaId = panoramaToOpen > 0 ?
                    panoramaToOpen : panView.getPanorama() != null ?
                    panView.getPanorama().getId() : getIntent().getExtras() != null ?
                    getIntent().getExtras().getInt(EXTRA_PANORAMA_ID, -1) : 0;

            Panorama panorama = IdentityList.find(tour.getPanoramas(), panoramaId);
            // An id that is not found falls back to the first panorama. This assumes the tour has
            // at least one.
            if (panorama == null) {
                panorama = tour.getPanoramas().get(0);
            }

            ensureLoader();
            setPanorama(panorama);
        }

        if (layoutCover.getVisibility() == View.VISIBLE) {
            ivBackground.setOnClickListener(ivBackgroundClick);

            if (tour.showInfo()) {
                if (tour.getInfo() != null) {
                    // Kept in a field because Picasso holds Targets only weakly. While this field
                    // is non-null, ensureLoader treats the welcome image as still loading.
                    this.trgWelcome = new Target() {
                        @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            trgWelcome = null;
                            ensureLoader();
                        }

                        @Override public void onBitmapFailed(Drawable errorDrawable) {
                            trgWelcome = null;
                            ensureLoader();
                        }

                        @Override public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    };

                    Picasso.with(this).load(tour.getWelcomeImageUrl(Dagger.component().getEndpoints())).into(trgWelcome);
                } else {
                    this.trgWelcome = null;
                }

                /**
                 * Remove grayscale effect from info picture
                 * if it was set for a draft picture
                 */
                if (this.trGrayscale != null) {
                    ivBackground.removeTransformation(trGrayscale);
                }

                // Loading the preview into the background triggers the ivBackground callback,
                // which calls ensureLoader again.
                ivBackground.setImageUrl(tour.getPreviewPicUrl());
            }
        }

        // Runs once more in case every condition the loader waits for was already met before this
        // point.
        ensureLoader();
    }

    final void ensureBtnFavoriteState() {
        // isFavorite returns a tri-state: negative hides the button, positive marks it active, and
        // zero shows it as inactive.
        int fav = Tour.isFavorite(tour, Dagger.component().getAccountData().getUser());
        ViewUtils.setInvisible(btnFavorite, fav < 0);
        btnFavorite.setActivated(fav > 0);
    }

    /**
     * Presenter confirmation of a favorite change. The account data is refreshed so the stored
     * user favorites match.
     */
    @Override public void setFavorite(boolean on) {
        btnFavorite.setActivated(on);
        Dagger.component().getAccountData().update();
    }

    /**
     * A draft tour replaces the loader with the author panel and shows the draft image in
     * grayscale.
     */
    @Override public void onTourInDraft(Draft draft) {
        this.draft = draft;

        ViewUtils.setInvisible(progressWheel, true);
        ViewUtils.setInvisible(layoutDraft, false);
        ivAvatar.setImageUrl(draft.getUser().getAvatarUrl(Dagger.component().getEndpoints()));
        tvUserName.setText(draft.getUser().getName());

        /**
         * Also we need to set grayscale effect,
         * if image set before draft object is loaded.
         */
        if (trGrayscale == null) {
            trGrayscale = new TrGrayscale();
            ivBackground.addTransformation(trGrayscale);
        }

        ivBackground.setImageUrl(draft.getTour().getImage());
    }

    Target trgWelcome;

    /**
     * touristOnly is passed to the fragment as its welcome-only flag: true from the automatic
     * welcome, false from the FAB.
     */
    private void addFragment(boolean touristOnly) {
        // Skipped when the activity is no longer alive. The lookup by tag keeps a single welcome
        // fragment.
        if (isAlive()) {
            final FragmentManager manager = getSupportFragmentManager();
            final Fragment fragment = manager.findFragmentByTag(TAG_FRAGMENT_WELCOME);
            if (fragment == null) {
                final FragmentTransaction tran = manager.beginTransaction();
                final FrTourInfo fr = new FrTourInfo();
                final Bundle args = new Bundle();
                args.putString("FrTourInfo:extra_presenter_tag", presenterTag);
                args.putBoolean("FrTourInfo:extra_welcome_only", touristOnly);
                fr.setArguments(args);
                tran.add(R.id.cvWelcome, fr, TAG_FRAGMENT_WELCOME);
                // Allows state loss because this can run from asynchronous image callbacks after
                // the state has been saved.
                tran.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Switches the panorama and syncs the titles, the sound button, the map camera and the
     * markers. It is used by taps, marker clicks, tour loads and VR results.
     */
    public void setPanorama(@Nullable Panorama panorama) {
        panView.setPanorama(panorama);
        this.panorama = panorama;

        if (panorama != null && tour != null) {
            ViewUtils.setGone(layoutManager.layoutSound, panorama.getSoundList().size() == 0);
            layoutManager.setTitles(tour.getTitle(), panorama.getTitle());

            final LatLng latLng = panorama.getLocation();
            // The camera moves only after the map layout has happened, since the padding depends
            // on the available space. A located panorama zooms to its point, otherwise the tour
            // bounds are fitted.
            if (getMap() != null && getMapManager() != null && getMapManager().isLayoutOccurred()) {
                if (latLng != null) {
                    getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, panorama.getZoomLevel()), getMapManager().getAvailablePadding(MAP_PADDING_PX), null);
                } else {
                    final MapBounds bounds = tour.getMapBounds();
                    if (bounds != null) {
                        getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.toBounds(), getMapManager().getAvailablePadding(MAP_PADDING_PX)));
                    }
                }
            }

            // updateMarkers returns false when no panorama has a location, and also when only the
            // single-panorama fallback marker was drawn.
            if (!updateMarkers()) {
                /**
                 * no panorama markers: zoom to the tour location if it has one,
                 * otherwise switch to panorama-only mode
                 */
                if (mappedTour && tour.getGeoLocation() != null && getMap() != null) {
                    getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(tour.getGeoLocation().getLatLng(), MapManager.ZoomLevel.CITY.getStart()), getMapManager().getAvailablePadding(MAP_PADDING_PX), null);
                } else {
                    layoutManager.setMode(AcViewerLayoutManager.Mode.PANO, false);
                }
            }
        }
    }

    /**
     * Requested padding in pixels, passed to getAvailablePadding before the camera updates.
     */
    private static final int MAP_PADDING_PX = 250;

    /**
     * Rebuilds all markers: the active panorama gets the sight or green icon, and the others get
     * blue. It returns whether any panorama has its own location. Without a map it only checks the
     * locations.
     */
    private boolean updateMarkers() {
        if (getMap() != null) {
            getMapManager().clearMap();
            markerMap.clear();

            if (tour != null) {
                // -1 is used as the active id when no panorama is set, so no marker becomes
                // active.
                int activePano = panorama != null ? panorama.getId() : -1;
                boolean isAdded = false;

                for (Panorama p : tour.getPanoramas()) {
                    if (p.getLocation() != null) {
                        final MarkerOptions mo = new MarkerOptions()
                                .position(p.getLocation())
                                .title(p.getTitle());

                        if (p.getId() == activePano) {

                            /**
                             * Draw special marker marks if we have special
                             * sight-angle marker
                             */
                            if (p.isSightAngleAvailable()) {
                                mo
                                        .icon(this.sightMarkerIcon)
                                        .anchor(sightMarker.getAnchorU(), sightMarker.getAnchorV())
                                        .rotation(getActiveMarkerRotation(p));
                            } else {
                                mo.icon(greenMarkerIcon);
                            }
                        } else {
                            mo.icon(blueMarkerIcon);
                        }

                        // The marker of the active panorama is kept so that onOrientationChanged
                        // can rotate it without rebuilding the map.
                        Marker marker = getMap().addMarker(mo);
                        if (p.getId() == activePano) {
                            activeMarker = marker;
                        }

                        markerMap.put(marker, p);
                        isAdded = true;
                    }
                }

                // Example: a tour with one unlocated panorama but with a geolocation gets one
                // active marker at the tour location. isAdded stays false, so setPanorama then
                // zooms to that location.
                if (!isAdded) {
                    /**
                     * For one-panoramic tour, we need to emulate
                     * map activity and show one marker.
                     */
                    if (tour.getPanoramas().size() == 1 && tour.getGeoLocation() != null) {
                        final Panorama p = tour.getPanoramas().get(0);
                        final MarkerOptions mo = new MarkerOptions()
                                .position(tour.getGeoLocation().getLatLng());

                        /**
                         * Draw special marker marks if we have special
                         * sight-angle marker
                         */
                        if (p.isSightAngleAvailable()) {
                            mo
                                    .icon(this.sightMarkerIcon)
                                    .anchor(sightMarker.getAnchorU(), sightMarker.getAnchorV())
                                    .rotation(getActiveMarkerRotation(p));
                        } else {
                            mo.icon(greenMarkerIcon);
                        }

                        activeMarker = getMap().addMarker(mo);
                        markerMap.put(activeMarker, p);
                    }
                }

                return isAdded;
            }

        } else {
            if (tour != null) {
                for (Panorama p : tour.getPanoramas()) {
                    if (p.getLocation() != null) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Worked case: sight angle 30, yaw 370 and hlookat 20 give 180 + 30 + (10 - 20) = 200 degrees.
     */
    private float getActiveMarkerRotation(Panorama p) {
        /**
         * Marker rotation from the panorama sight angle and the current view yaw
         */
        return 180 + p.getSightAngle() + (yaw % 360f - p.getHlookat());
    }

    /**
     * Ignored while loading. Only the view gets the new panorama here, and this.panorama is not
     * changed in this method.
     */
    @Override public void onTunnelClicked(int panoramaId) {
        if (!panView.isLoading() && tour != null) {
            Searchable model = IdentityList.find(tour.getPanoramas(), panoramaId);
            if (model instanceof Panorama) {
                panView.setPanorama((Panorama) model);
            }
        }
    }

    @Override public void onHotspotClicked(int hotspotId) {
        if (!panView.isLoading() && panorama != null) {
            // Sound is muted while the hotspot dialog is up. onDismiss restores the saved setting.
            panView.getConfig().setSoundEnabled(false);

            Hotspot hotspot = IdentityList.find(panorama.getHotspotList(), hotspotId);
            if (hotspot != null) {
                DlgHotspot.newInstance(getFragmentManager(), hotspot);
            }
        }
    }

    /**
     * Syncs activity state with the panorama the view now shows, and reports it to analytics.
     */
    @Override public void onPanoramaChanged(int panoramaId) {
        ensureLoader();

        if (tour != null) {
            Panorama panorama = IdentityList.find(tour.getPanoramas(), panoramaId);
            setPanorama(panorama);

            AnalyticsSender.getInstance().sendPanorama(tour, panorama);
        }

        // The orientation returned by the VR viewer is applied once, and only when the loaded
        // panorama is the one requested. Roll is zeroed when the gyroscope is off.
        if (orientationToSet != null && panoramaToOpen == panoramaId) {
            panView.setOrientation((float) orientationToSet.getPitch(), (float) orientationToSet.getYaw(), panView.getConfig().isGyroscopeEnabled() ? (float) orientationToSet.getRoll() : 0.0f);
            orientationToSet = null;
        }
    }

    /**
     * Called from every asynchronous completion. While the cover and the wheel are visible, a tour
     * with info shows the welcome card once the background is loaded and trgWelcome is cleared.
     * Any other tour hides the cover once its panorama has finished loading.
     */
    final void ensureLoader() {
        if (tour != null && ViewUtils.isVisible(layoutCover) && ViewUtils.isVisible(progressWheel)) {
            if (tour.showInfo()) {
                if (ivBackground.isImageLoaded() && trgWelcome == null) {
                    cvWelcome.setVisibility(View.VISIBLE);
                    addFragment(true);
                    panView.getConfig().setInputEnabled(true);
                }
            } else {
                if (panView.getPanorama() != null && !panView.isLoading()) {
                    hideInfo();
                    panView.getConfig().setInputEnabled(true);
                }
            }
        } else {
            // With no cover or wheel showing there is nothing to wait for, so input is enabled at
            // once.
            panView.getConfig().setInputEnabled(true);
        }
    }

    @Override public void onViewException(Exception e) {
        // A GL error makes the viewer unusable, so it ends the activity. Other errors only show a
        // snackbar.
        if (e instanceof GLException) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        } else {
            ViewUtils.showSnackbar(layoutManager.layoutRoot, new ErrorMessage(e));
        }
    }

    /**
     * While a panorama loads, the toolbar and FAB are disabled and the progress wheel is reset.
     * The sound button shrinks and its ring is tinted while a sound plays.
     */
    @Override public void onStateChanged(boolean isLoading, boolean isPlayingSound) {
        btnFavorite.setEnabled(!isLoading);
        btnMenu.setEnabled(!isLoading);
        btnShare.setEnabled(!isLoading);
        btnComment.setEnabled(!isLoading);

        if (isLoading) {
            progressWheel.setProgress(0);
        }

        fab.setEnabled(!isLoading);

        if (Build.VERSION.SDK_INT >= 21) {
            fab.setElevation(isLoading ? 0 : 12f);
        }

        if (isPlayingSound) {
            layoutManager.btnSound.setAlpha(0.8f);
            layoutManager.btnSound.setScaleX(0.8f);
            layoutManager.btnSound.setScaleY(0.8f);
            layoutManager.pwSound.setRimColor(getResources().getColor(R.color.primary_dark));
            layoutManager.pwSound.setActivated(true);
        } else {
            layoutManager.btnSound.setAlpha(1.0f);
            layoutManager.btnSound.setScaleX(1.0f);
            layoutManager.btnSound.setScaleY(1.0f);
            layoutManager.pwSound.stopSpinning();
            layoutManager.pwSound.setRimColor(Color.TRANSPARENT);
            layoutManager.pwSound.setActivated(false);
        }
    }

    @Override public void onOrientationChanged(float pitch, float yaw, float roll) {
        // Changes of one degree or less are ignored to limit marker updates. For example, yaw
        // moving from 10.0 to 10.5 is skipped, while moving to 11.2 is applied.
        if (Math.abs(yaw - this.yaw) > 1.0f) {
            this.yaw = yaw;
            if (activeMarker != null && panorama != null && panorama.isSightAngleAvailable()) {
                activeMarker.setRotation(getActiveMarkerRotation(panorama));
            }
        }
    }

    @Override public boolean onMarkerClick(Marker marker) {
        if (!panView.isLoading()) {
            // Returning true consumes the tap, so the map skips its default centering and info
            // window for panorama markers.
            Panorama panorama = markerMap.get(marker);
            if (panorama != null) {
                setPanorama(panorama);
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the info card over the viewer in fullscreen mode. The current mode is remembered so
     * that hiding the info returns to it.
     */
    @OnClick(R.id.fab) void onFabClick() {
        lastPanoMode = layoutManager.getMode();
        layoutManager.setMode(Mode.FULLSCREEN, true);
        layoutCover.setVisibility(View.VISIBLE);

        Fragment fr = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_WELCOME);
        if (fr instanceof FrTourInfo) {
            ((FrTourInfo) fr).onShow();
        } else {
            addFragment(false);
        }

        cvWelcome.setVisibility(View.VISIBLE);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        layoutManager.onWindowFocusChanged(hasFocus);
    }

    /**
     * Hides the cover, and ensures a panorama is shown by using the intent extra or else the first
     * panorama.
     */
    public void hideInfo() {
        hideInfoLayout();
    }

    private void hideInfoLayout() {
        showingInfo = false;
        layoutCover.setVisibility(View.GONE);
        ViewUtils.setGone(progressWheel, true);
        layoutCover.setBackgroundColor(Color.TRANSPARENT);
        ivBackground.setVisibility(View.GONE);

        if (panorama == null && tour != null && tour.getPanoramas().size() > 0) {
            Panorama panorama = null;

            if (getIntent().getExtras() != null) {
                panorama = IdentityList.find(tour.getPanoramas(), getIntent().getExtras().getInt(EXTRA_PANORAMA_ID, -1));
            }

            if (panorama == null) {
                panorama = tour.getPanoramas().get(0);
            }

            setPanorama(panorama);
        }

        if (lastPanoMode != null) {
            layoutManager.setMode(lastPanoMode, true);
            lastPanoMode = null;
        }
    }

    /**
     * The panorama is taken from the view or the intent extra, not from the saved bundle. The
     * cover and layout mode are restored before the superclass runs.
     */
    @Override protected void onRestoreInstanceState(Bundle state) {

        int panoramaId = 0;

        if (panView.getPanorama() != null) {
            panoramaId = panView.getPanorama().getId();
        } else if (getIntent().getExtras() != null) {
            panoramaId = getIntent().getExtras().getInt(EXTRA_PANORAMA_ID, -1);
        }

        if (tour != null) {
            panorama = IdentityList.find(tour.getPanoramas(), panoramaId);
        }

        layoutCover.setVisibility(state.getBoolean(STATE_SHOW_INFO) ? View.VISIBLE : View.INVISIBLE);

        if (!state.getBoolean(STATE_SHOW_WELCOME)) {
            layoutCover.setBackgroundColor(Color.TRANSPARENT);
        }

        ensureLoader();
        // Mode is rebuilt from the saved ordinal, so it relies on the same enum order as when it
        // was saved.
        AcViewerLayoutManager.Mode mode = AcViewerLayoutManager.Mode.values()[state.getInt(STATE_MODE)];
        layoutManager.setMode(mode, false);

        super.onRestoreInstanceState(state);
    }

    @Override public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Welcome stays true only while the cover is visible and the info has not been hidden.
        outState.putBoolean(STATE_SHOW_WELCOME, (layoutCover.getVisibility() == View.VISIBLE) && showingInfo);
        outState.putBoolean(STATE_SHOW_INFO, layoutCover.getVisibility() == View.VISIBLE);
        outState.putInt(STATE_MODE, layoutManager.getMode().ordinal());

        if (panorama != null) {
            outState.putInt(STATE_PANORAMA_ID, panorama.getId());
        }
    }

    @Override public void onStop() {
        super.onStop();
        presenter.stop();
    }

    /**
     * The menu toggles: a second press dismisses the open menu instead of opening another one.
     */
    @OnClick(R.id.ibMenu) void onMenuClick() {
        if (PwViewerMenu.getInstance() != null) {
            PwViewerMenu.getInstance().dismiss(this);
        } else {
            PwViewerMenu.newInstance(this)
                    .setMapEnabled(mappedTour, mapVisible)
                    .setCardboardEnabled(getResources().getBoolean(R.bool.feature_cardboard))
                    .setGyroscopeEnabled(panView.getConfig().isGyroscopeEnabled(), panView.isGyroscopeAvailable())
                    .setOnClickListener(menuClick);
        }
    }

    /**
     * Expects draft to be set, which happens in onTourInDraft.
     */
    @OnClick({R.id.ivAvatar, R.id.tvUserName}) void onDraftAvatarClick() {
        startActivity(AcProfile.createIntent(this, draft.getUser().getUsername()));
    }

    /**
     * Handles the popup menu buttons. Cardboard needs a gyroscope and a loaded tour and panorama,
     * and opens the VR viewer for a result.
     */
    private OnClickListener menuClick = new OnClickListener() {
        @Override public void onClick(View v) {
            Button button = (Button) v;

            switch (v.getId()) {
                case R.id.btnCardBoard:
                    if (!panView.isGyroscopeAvailable()) {
                        ViewUtils.showSnackbar(layoutManager.layoutRoot, new ErrorMessage(null, getString(R.string.error_no_gyroscope)));
                    } else if (panorama != null && tour != null) {
                        startActivityForResult(AcViewerVR.getIntent(AcViewer.this, presenterTag, tour.getId(), panorama.getId()).putExtra("AcViewerVR:offline_vr", tour.isOnDevice()), ACTIVITY_OPEN_VIEWER);
                    }
                    break;

                case R.id.btnGyroscope:
                    /**
                     * Gyroscope option affects not only for menu
                     * but for main image view, as well.
                     */
                    GYRO_ENABLED = !panView.getConfig().isGyroscopeEnabled();
                    panView.getConfig().setGyroscopeEnabled(GYRO_ENABLED);

                    PwViewerMenu pw = PwViewerMenu.getInstance();
                    if (pw != null) {
                        pw.setGyroscopeEnabled(panView.getConfig().isGyroscopeEnabled(), panView.isGyroscopeAvailable());
                    }
                    break;

                case R.id.btnMap:
                    // When the button's label equals the map label, the map is hidden (PANO),
                    // otherwise it is shown (NORMAL).
                    mapVisible = !button.getText().equals(getString(R.string.menu_btn_map));
                    layoutManager.setMode(mapVisible ? Mode.NORMAL : Mode.PANO, true);
                    break;

                case R.id.ibFeedback:
                    startActivity(new Intent(AcViewer.this, AcFeedback.class).putExtra("FrFeedBack:feedback_source", "Viewer:" + (tour != null ? tour.toString() : "???")));
                    break;
            }
        }
    };

    /**
     * A logged-in user toggles at once and the presenter saves the change. Otherwise the user
     * signs in first, and after that the favorite is only set when the button is visible and not
     * already active.
     */
    @OnClick(R.id.ibFavorite) void onFavClick() {
        if (Dagger.component().getAccountData().isLogged()) {
            presenter.setFavorite(!btnFavorite.isActivated());
            btnFavorite.setActivated(!btnFavorite.isActivated());
        } else {
            DlgProfileSignIn.newInstance(getSupportFragmentManager(), new Runnable() {
                @Override public void run() {
                    ensureBtnFavoriteState();

                    // check on case, when we hide button
                    if (ViewUtils.isVisible(btnFavorite) && !btnFavorite.isActivated()) {
                        presenter.setFavorite(!btnFavorite.isActivated());
                    }
                }
            });
        }
    }

    @OnClick(R.id.ibComment) void onCommentClick() {
        if (tour != null && tour.getUser() != null) {
            startActivity(new Intent(this, AcComments.class)
                    .putExtra("FrComments:extraTourId", tour.getId())
                    .putExtra("FrComments:extraTourUserId", tour.getUser().getUser_id())
                    .putExtra("AcComments:extra_tour_cover", tour.getPreviewPicUrl()));
        }
    }

    @OnClick(R.id.ibShare) void onShareClick() {
        if (panorama != null && tour != null) {
            // For example, tour 12 viewed at panorama 5 shares the endpoint followed by
            // "/tour/12/view/5".
            String sharerUrl = Dagger.component().getEndpoints().getEndpoint() + "/tour/" + tour.getId() + "/view/" + panorama.getId();
            startActivity(new Intent(android.content.Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(android.content.Intent.EXTRA_SUBJECT, "TourSpace: " + tour.getTitle())
                    .putExtra(android.content.Intent.EXTRA_TEXT, sharerUrl));
        }
    }

    /**
     * Without a loaded tour there is nothing to show, so the error ends the activity. A 403
     * response is reported as needing a paid account.
     */
    @Override public void onHandleError(ErrorMessage e) {
        if (tour == null) {
            String message = e.getMessage();
            RMServiceException se = e.getServiceException();
            if (se != null) {
                if (se.getResponse() != null && se.getResponse().getStatus() == 403) {
                    message = getString(R.string.error_need_paid_account);
                }
            }
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            finish();
        } else {
            ViewUtils.showSnackbar(layoutManager.layoutRoot, e);
        }
    }

    /**
     * Cycles the modes: NORMAL and PANO go to FULLSCREEN, and FULLSCREEN goes back to NORMAL when
     * the tour is mapped and the map is visible, otherwise to PANO. Other modes stay as they are.
     * The fullscreen hint shows once per process.
     */
    @Override public boolean onDoubleTap(MotionEvent e) {
        Mode mode = layoutManager.getMode();

        switch (layoutManager.getMode()) {
            case NORMAL:
                mode = Mode.FULLSCREEN;
                break;
            case FULLSCREEN:
                mode = mappedTour && mapVisible ? Mode.NORMAL : Mode.PANO;
                break;
            case PANO:
                mode = Mode.FULLSCREEN;
                break;
        }

        if (mode == Mode.FULLSCREEN && SHOW_FULLSCREEN_HINT) {
            Toast.makeText(this, R.string.dialog_back_to_fullscreen, Toast.LENGTH_SHORT).show();
            SHOW_FULLSCREEN_HINT = false;
        }

        layoutManager.setMode(mode, true);
        return false;
    }

    @OnClick(R.id.btnSound) void onSoundClick() {
        SOUND_ENABLED = !SOUND_ENABLED;
        panView.getConfig().setSoundEnabled(SOUND_ENABLED);
        ensureBtnSoundState();
    }

    @Override public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    private void ensureBtnSoundState() {
        layoutManager.btnSound.setImageResource(SOUND_ENABLED ? R.drawable.ic_volume_on : R.drawable.ic_volume_off);
    }

    /**
     * Only MAP mode changes, to NORMAL. Any other mode is set again unchanged.
     */
    @Override public boolean onSingleTapConfirmed(MotionEvent e) {
        Mode mode = layoutManager.getMode();

        switch (layoutManager.getMode()) {
            case MAP:
                mode = Mode.NORMAL;
                break;
        }

        layoutManager.setMode(mode, true);
        return false;
    }

    @Override public void onTextureProgressChanged(float progress, float initialProgress) {
        progressWheel.setProgress(progress);
    }

    @Override public void onSoundProgressChanged(float progress) {
        // The sound progress ring is updated only while a sound is playing, as set in
        // onStateChanged.
        if (layoutManager.pwSound.isActivated()) {
            layoutManager.pwSound.setProgress(progress);
        }
    }

    boolean mapVisible = true;

    /**
     * A tap on the cover closes it only when no background picture is shown.
     */
    private View.OnClickListener ivBackgroundClick = new OnClickListener() {
        @Override public void onClick(View v) {

            /**
             * hide cover layout if the background picture is not shown
             */
            if (ivBackground.getVisibility() != View.VISIBLE) {
                layoutCover.setVisibility(View.GONE);
            }
        }
    };

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A tour id of 0 in the result is treated as the current tour. A different id loads that
        // tour, carrying the requested panorama and orientation.
        if (requestCode == ACTIVITY_OPEN_VIEWER && resultCode == RESULT_OK && data != null) {
            int panoId = data.getIntExtra("AcViewerVR:result_pano_id", 0);
            int tourId = data.getIntExtra("AcViewerVR:result_tour_id", 0);

            if (tour != null && (tour.getId() == tourId || tourId == 0)) {
                Panorama panorama = IdentityList.find(tour.getPanoramas(), panoId);
                if (panorama != null) {
                    setPanorama(panorama);

                    Projection projection = getCameraOrientation(data);
                    if (projection != null) {
                        panView.setOrientation((float)projection.getPitch(), (float)projection.getYaw(), (float)projection.getRoll());
                    }
                }
            } else {
                loadTour(tourId, panoId, getCameraOrientation(data));
            }
        }
    }

    /**
     * Returns null unless all three angles are present. Degrees are converted to radians and
     * passed in yaw, pitch, roll order.
     */
    @Nullable
    private Projection getCameraOrientation(Intent data) {
        return data.hasExtra("AcViewerVR:result_pitch") && data.hasExtra("AcViewerVR:result_yaw") && data.hasExtra("AcViewerVR:result_roll") ?
                new Projection(
                    Math.toRadians(data.getFloatExtra("AcViewerVR:result_yaw", 0f)),
                    Math.toRadians(data.getFloatExtra("AcViewerVR:result_pitch", 0f)),
                    Math.toRadians(data.getFloatExtra("AcViewerVR:result_roll", 0f))) : null;
    }

    /**
     * Switches the viewer to another tour. It clears the welcome fragment and the current tour and
     * panorama, stores what to open next, and shows the white loading cover until setTour and
     * onPanoramaChanged consume it.
     */
    private void loadTour(int tourId, int panoId, Projection projection) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fr = fm.findFragmentByTag(TAG_FRAGMENT_WELCOME);
        if (fr != null) {
            fm.beginTransaction().remove(fr).commit();
        }
        hideInfoLayout();
        panView.setPanorama(null);
        panorama = null;
        tour = null;
        panoramaToOpen = panoId;
        orientationToSet = projection;
        presenter.setTour(tourId);
        layoutCover.setVisibility(View.VISIBLE);
        layoutCover.setBackgroundColor(Color.WHITE);
        ViewUtils.setGone(progressWheel, false);
    }

    private static final int ACTIVITY_OPEN_VIEWER = 3830;

    public static Intent getIntent(Context context, int tourId) {
        return getIntent(context, tourId, 0);
    }

    /**
     * A panorama extra is added only for positive ids, so 0 opens the tour at its default
     * panorama.
     */
    public static Intent getIntent(Context context, int tourId, int panoramaId) {
        final Intent intent = new Intent().setClass(context, AcViewer.class).putExtra(EXTRA_TOUR_ID, tourId);
        if (panoramaId > 0) {
            intent.putExtra(EXTRA_PANORAMA_ID, panoramaId);
        }
        return intent;
    }

    /**
     * Welcome way to open Viewer without bothering of gluing
     * intent logic in all places where you use it.
     *
     * @param context Context of any sort
     * @param tour Tour model to show
     * */
    public static void open(Context context, Tour tour) {
        context.startActivity(getIntent(context, tour.getId()));
    }

    /**
     * Reapplies the static sound and gyroscope settings after any dialog closes, which undoes the
     * muting done by onHotspotClicked.
     */
    @Override public void onDismiss(DialogInterface dialog) {
        if (panView != null) {
            panView.getConfig().setSoundEnabled(SOUND_ENABLED);
            panView.getConfig().setGyroscopeEnabled(GYRO_ENABLED);
        }
    }
}
