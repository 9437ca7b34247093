/*
 * Shows a set of geolocated items as map markers with a swipeable card pager over the map, and
 * feeds them from a presenter that is cached under a subclass-supplied tag. A marker click or a
 * restored item id goes through showPager, which fills the adapter, moves the camera and
 * highlights the marker. Page changes recentre the camera and refresh the prev, next and position
 * controls. Camera state and the active item id are written to the Bundle and reapplied once the
 * map is ready and laid out. A user camera move away from the active item closes the pager.
 */
package me.round.app.fragment;

import android.database.DataSetObserver;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import me.round.app.R;
import me.round.app.activity.MapManager.OnCameraChangeListener;
import me.round.app.activity.MapManager.OnMapReadyListener;
import me.round.app.activity.MapManager.ZoomLevel;
import me.round.app.adapter.AdtMapPreviews;
import me.round.app.model.ErrorMessage;
import me.round.app.model.GeoLocated;
import me.round.app.model.IdentityList;
import me.round.app.model.MapBounds;
import me.round.app.model.Tour;
import me.round.app.mvp.PresenterCache;
import me.round.app.mvp.PresenterFactory;
import me.round.app.mvp.presenter.Presenter;
import me.round.app.mvp.view.CollectionView;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.LocationHelper;
import me.round.app.utils.ViewUtils;
import me.round.app.view.MapController;
import me.round.app.view.MapController.OnMarkerItemClickListener;

/** Basic fragment for MVP related views with map and location view. */
public abstract class FrBasicGeoCollection<P extends Presenter, G extends GeoLocated> extends BaseMapFragment
        implements ViewPager.OnPageChangeListener,
        GoogleMap.CancelableCallback,
        OnCameraChangeListener,
        OnMapReadyListener,
        CollectionView<G>,
        OnMarkerItemClickListener<G> {

    protected abstract String getPresenterTag();
    protected abstract void bindTo(P presenter);
    protected abstract void unbindFrom(P presenter);
    protected abstract P createPresenter();


    /**
     * onFabClick uses the my-location zoom. The tour zoom is a floor in showPager: a camera at
     * zoom 11 is zoomed in to 13, while one at 15 keeps 15 and only pans.
     */
    private static final float ZOOM_DEFAULT_MY_LOCATION = 10;
    private static final float ZOOM_DEFAULT_TOUR = 13;

    /**
     * Bundle keys written by onSaveInstanceState and read by restoreState; the camera is restored
     * only when all three camera keys are present.
     */
    private static final String STATE_CAMERA_LAT = "state:cam_lat";
    private static final String STATE_CAMERA_LNG = "state:cam_lng";
    private static final String STATE_CAMERA_ZOOM = "state:cam_zoom";
    private static final String STATE_ACTIVE_ITEM = "state:active_item_id";

    /**
     * Window after animationStartTimeMillis during which onCameraChange ignores camera moves, so a
     * programmatic animation cannot close the pager it is serving.
     */
    private int CAMERA_ANIMATION_DURATION_MILLIS = 2000;

    private MapController<G> mapController;
    private LocationHelper locationHelper;

    /**
     * savedCameraPosition comes from the Bundle or from onPause; when non-null it beats both the
     * default camera and the bounds fit in onMapReady. A savedItemId of 0 means no card is waiting
     * to reopen.
     */
    private CameraUpdate savedCameraPosition;
    private int savedItemId;

    /**
     * An animationStartTimeMillis of 0 means no animation window is open. cameraPositionAssigned
     * makes the default camera apply at most once per fragment instance.
     */
    private long animationStartTimeMillis = 0;
    private boolean cameraPositionAssigned = false;

    private P presenter;
    private int mapPaddingPx;
    /**
     * Camera before the first marker click of a pager session. Later clicks do not overwrite it,
     * so closing the cards returns to the view the user started from.
     */
    private CameraUpdate lastCameraPosition;

    @InjectView(R.id.fr_map_pager)
    ViewPager viewPager;

    @InjectView(R.id.fr_map_pager_container)
    View layoutCardPager;

    @InjectView(R.id.fr_map_btn_position)
    TextView tvPosition;

    @InjectView(R.id.fr_map_btn_next)
    ImageButton btnNext;

    @InjectView(R.id.fr_map_btn_prev)
    ImageButton btnPrev;

    @InjectView(R.id.fr_map_fab_btn)
    FloatingActionButton btnFab;

    @InjectView(R.id.fr_map_progressbar_container)
    View layoutProgress;

    private AdtMapPreviews adapter;

    @Override protected int getMapContainerId() {
        return R.id.fr_map_fragment_container;
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_tours_map;
    }

    /**
     * Unbinds before the fragment leaves the foreground and snapshots target and zoom, so
     * applySavedState in onResume can put the camera back.
     */
    @Override public void onPause() {
        super.onPause();

        if (getPresenter() != null) {
            unbindFrom(getPresenter());
            getPresenter().unbindView(mapController);
        }

        if (getMap() != null) {
            savedCameraPosition = CameraUpdateFactory.newLatLngZoom(getMap().getCameraPosition().target,
                    getMap().getCameraPosition().zoom);
        }
    }

    /**
     * Looks up the presenter once and keeps it; the factory passed to the cache delegates to the
     * subclass's createPresenter. The cast is unchecked, so the cached object must really be a P.
     */
    public P getPresenter() {
        if (presenter == null) {
            presenter = (P)PresenterCache.getInstance().getPresenter(getPresenterTag(), new PresenterFactory() {
                @Nullable @Override public Presenter createPresenter() {
                    return FrBasicGeoCollection.this.createPresenter();
                }});
        }
        return presenter;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreState(savedInstanceState);
    }

    /**
     * Called from both onCreate and onViewStateRestored, and does nothing without a map manager or
     * a Bundle. A Bundle without the active-item key resets savedItemId to 0.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (getMapManager() != null && savedInstanceState != null) {
            if (savedInstanceState.containsKey(STATE_CAMERA_LAT) && savedInstanceState.containsKey(STATE_CAMERA_LNG) &&
                    savedInstanceState.containsKey(STATE_CAMERA_ZOOM)) {
                savedCameraPosition= CameraUpdateFactory.newLatLngZoom(new LatLng(savedInstanceState.getDouble
                        (STATE_CAMERA_LAT), savedInstanceState.getDouble(STATE_CAMERA_LNG)),
                        savedInstanceState.getFloat(STATE_CAMERA_ZOOM, ZoomLevel.CITY.getAvg()));
            }

            savedItemId = savedInstanceState.containsKey(STATE_ACTIVE_ITEM) ? savedInstanceState.getInt(STATE_ACTIVE_ITEM, 0) : 0;
        }
    }

    /**
     * The camera is saved only while a map exists. The active item's identity is saved only while
     * the pager shows, read from the adapter list at the current page.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (getMap() != null) {
            CameraPosition cameraPosition = getMap().getCameraPosition();
            outState.putDouble(STATE_CAMERA_LAT, cameraPosition.target.latitude);
            outState.putDouble(STATE_CAMERA_LNG, cameraPosition.target.longitude);
            outState.putFloat(STATE_CAMERA_ZOOM, cameraPosition.zoom);

            if (isPagerVisible()) {
                outState.putInt(STATE_ACTIVE_ITEM, adapter.getTourList().get(viewPager.getCurrentItem()).getIdentity());
            }
        }
    }

    @Override public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        restoreState(savedInstanceState);
    }

    /**
     * When the map is missing or not yet laid out, the saved state is applied later from
     * onMapReady instead.
     */
    @Override public void onResume() {
        super.onResume();

        if (getPresenter() != null) {
            bindTo(getPresenter());
        }

        if (getMap() != null && getMapManager().isLayoutOccurred()) {
            applySavedState(getMap());
        }
    }

    /**
     * The camera comes first, so the pager opened below animates from the restored view. If
     * savedItemId is 7 but the map controller's list has no item 7 yet, the id stays 7 for a later
     * call to retry.
     */
    protected void applySavedState(GoogleMap googleMap) {
        if (savedCameraPosition != null) {
            googleMap.moveCamera(savedCameraPosition);
        }
        else if (!cameraPositionAssigned && getDefaultCameraPosition() != null) {
            googleMap.moveCamera(getDefaultCameraPosition());
        }

        cameraPositionAssigned = true;

        if (savedItemId > 0 && !isPagerVisible()) {
            G item = IdentityList.find(mapController.getItemList(), savedItemId);
            if (item != null) {
                showPager(item);
                savedItemId = 0;
            }
        }
    }

    /**
     * Starts the presenter; onStop undoes this in reverse. onResume and onPause bind and unbind
     * again around the foreground period.
     */
    @Override public void onStart() {
        super.onStart();

        if (getPresenter() != null) {
            bindTo(getPresenter());
            getPresenter().start();
        }
    }

    @Override public void onStop() {
        super.onStop();

        if (getPresenter() != null) {
            unbindFrom(getPresenter());
            getPresenter().stop();
        }
    }

    /**
     * Drops the presenter from the cache, so the next getPresenter under the same tag goes through
     * the factory again.
     */
    @Override public void onPresenterRemove() {
        super.onPresenterRemove();
        PresenterCache.getInstance().removePresenter(getPresenterTag());
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        initWithMap(view);
        return view;
    }

    /**
     * Injection must come first because every later step uses the bound views. The pager's adapter
     * observer keeps the position controls in step with any change to the adapter's data.
     */
    protected void initWithMap(View view) {
        ButterKnife.inject(this, view);

        mapPaddingPx = ImageUtils.dpToPx(getResources(), 50);

        mapController = new MapController<>(getMapManager(), rootView.getContext());
        mapController.setMarkerClickListener(this);

        locationHelper = new LocationHelper(view.getContext());

        adapter = new AdtMapPreviews(getChildFragmentManager(), viewPager);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() {
                super.onChanged();
                updatePositionControls();
            }
        });

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * The camera is animated back before the padding is zeroed and the cards are hidden. Clearing
     * lastCameraPosition lets the next marker click record a fresh starting view.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.fr_map_fullscreen_ckose_btn) public void onCardPagerClose() {
        if (lastCameraPosition != null) {
            getMap().animateCamera(lastCameraPosition);
            lastCameraPosition = null;
        }
        getMap().setPadding(0, 0, 0, 0);
        setPagerVisible(false);
    }

    @Override public void onMarkerClick(G tour) {
        if (lastCameraPosition == null) {
            lastCameraPosition = CameraUpdateFactory.newCameraPosition(getMap().getCameraPosition());
        }
        showPager(tour);
    }

    /**
     * A null item is ignored. If the item is already in the adapter, only the page changes.
     * Otherwise the adapter is replaced by this single item, cast to Tour, and the camera animates
     * to it with this fragment as the callback. The marker is highlighted in both cases.
     */
    private void showPager(G newItem) {
        if (newItem != null) {
            setPagerVisible(true);

            int existingPosition = IdentityList.findIndex(adapter.getTourList(), newItem.getIdentity());
            if (existingPosition != -1) {
                viewPager.setCurrentItem(existingPosition);
            }
            else {
                adapter.clearCollection();
                adapter.addToCollection(Collections.singletonList((Tour) newItem));
                adapter.notifyDataSetChanged();

                if (newItem.getGeoLocation() != null) {
                    animationStartTimeMillis = Calendar.getInstance().getTimeInMillis();

                    if (getMap().getCameraPosition().zoom < ZOOM_DEFAULT_TOUR) {
                        getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(newItem.getGeoLocation().getLatLng(),
                                ZOOM_DEFAULT_TOUR), this);
                    }
                    else {
                        getMap().animateCamera(CameraUpdateFactory.newLatLng(newItem.getGeoLocation().getLatLng()), this);
                    }
                }
            }
            mapController.setActiveMarkerId(newItem.getIdentity());
        }
    }

    /**
     * Opening hides the toolbar and pads the map by the card pager's height at the top and 50dp
     * elsewhere, so the camera centre falls below the cards. Closing zeroes the padding and clears
     * the active marker with -1.
     */
    protected void setPagerVisible(boolean visible) {
        setToolbarVisible(!visible);

        if (visible) {
            updatePositionControls();
            getMap().setPadding(mapPaddingPx, layoutCardPager.getHeight(), mapPaddingPx, mapPaddingPx);
            layoutCardPager.setVisibility(View.VISIBLE);
        }
        else {
            getMap().setPadding(0, 0, 0, 0);
            mapController.setActiveMarkerId(-1);
            layoutCardPager.setVisibility(View.INVISIBLE);
        }
    }

    protected boolean isPagerVisible() {
        return layoutCardPager.getVisibility() == View.VISIBLE;
    }

    /**
     * Prefers the fragment's own toolbar and falls back to the host activity's support action bar;
     * with neither, nothing changes.
     */
    protected void setToolbarVisible(boolean visible) {
        if (getToolbar() != null) {
            getToolbar().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        else if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                if (visible) {
                    actionBar.show();
                }
                else actionBar.hide();
            }
        }
    }

    /**
     * With 3 items on page 0: position text shown, next shown, prev hidden, and the text reads "1
     * <place_of> 3". With 1 item, all three controls are hidden. The isAdded guard stops getString
     * and the views from being used while detached.
     */
    final void updatePositionControls() {
        if (isAdded()) {
            tvPosition.setVisibility(adapter.getCount() > 1 ? View.VISIBLE : View.INVISIBLE);
            btnNext.setVisibility((viewPager.getCurrentItem() < adapter.getCount() - 1 ? View.VISIBLE : View.INVISIBLE));
            btnPrev.setVisibility((viewPager.getCurrentItem() > 0 && adapter.getCount() > 1) ? View.VISIBLE : View.INVISIBLE);

            tvPosition.setText((viewPager.getCurrentItem() + 1) + " " + getString(R.string.place_of) + " " + adapter.getCount());
        }
    }

    /**
     * The button is hidden on the last page, and ViewPager clamps an index past the end in any
     * case.
     */
    @OnClick(R.id.fr_map_btn_next) @SuppressWarnings("unused") void onNextClick() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @OnClick(R.id.fr_map_btn_prev) @SuppressWarnings("unused") void onPrevClick() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    /**
     * The location layer is enabled only when LocationHelper confirms the grant; a denial leaves
     * the map without it.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (LocationHelper.isLocationPermissionGranted(requestCode, grantResults)) {
            getMapManager().requestMyLocationEnabled(true);
        }
    }

    /**
     * The flag is computed before super.onMapReady so it reflects whether a map was held before
     * this call. The setup below runs only when none was. A failed request to enable my-location
     * asks for permissions with the same request code that onFabClick uses.
     */
    @Override public void onMapReady(GoogleMap googleMap) {
        final boolean mapReadyNotify = (getMap() == null && googleMap != null);

        super.onMapReady(googleMap);

        if (mapReadyNotify) {
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            getMapManager().addOnCameraChangeListener(this);

            if (!getMapManager().requestMyLocationEnabled(true)) {
                requestPermissions(LocationHelper.PERMISSIONS, 144);
            }

            applySavedState(googleMap);

            // Items that came before the map was ready are fitted now, as addToCollection fits
            // them; a saved camera still wins.
            MapBounds mapBounds = MapBounds.from(getMapController().getItemList());
            if (savedCameraPosition == null && mapBounds != null && getMapManager().isLayoutOccurred()) {
                googleMap.moveCamera(getMapManager().extractCameraUpdate(mapBounds, mapPaddingPx));
            }
        }
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    /**
     * The animation timestamp opens the ignore window, so this pan, which keeps the zoom, does not
     * close the pager through onCameraChange.
     */
    @Override public void onPageSelected(int position) {
        Tour tour = adapter.getTourList().get(position);

        mapController.setActiveMarkerId(tour.getId());

        if (tour.getGeoLocation() != null && getMap() != null) {
            animationStartTimeMillis = Calendar.getInstance().getTimeInMillis();
            getMap().animateCamera(CameraUpdateFactory.newLatLng(tour.getGeoLocation().getLatLng()));
        }

        updatePositionControls();
    }

    @Override public void onPageScrollStateChanged(int state) {}

    /**
     * With permission, it animates to the last known location at zoom 10. Without it, the call
     * only asks for permission, and the result lands in onRequestPermissionsResult.
     */
    @OnClick(R.id.fr_map_fab_btn) @SuppressWarnings("unused") public void onFabClick() {
        if (getMap() != null) {
            if (LocationHelper.isLocationPermissionGranted(rootView.getContext())) {
                locationHelper.getLastKnownLocation(new LocationListener() {
                    @Override public void onLocationChanged(Location location) {
                        getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()),
                                ZOOM_DEFAULT_MY_LOCATION));
                    }
                });
            }
            else {
                requestPermissions(LocationHelper.PERMISSIONS, 144);
            }
        }
    }

    @Override public void onHandleError(ErrorMessage errorMessage) {

    }

    @Override public void onCameraChange(CameraPosition cameraPosition) {
        // Hides the pager only after any programmatic animation window has passed and the camera
        // centre is more than 200 from the active item, in distanceBetween's units. Those units
        // are not shown here; if distanceBetween works in metres, a user drag of 250 m closes the
        // cards but a drift of 150 m does not. An item without a geo location counts as moved
        // away from.
        if (isPagerVisible() && (animationStartTimeMillis == 0 ||
                Calendar.getInstance().getTimeInMillis() - animationStartTimeMillis > CAMERA_ANIMATION_DURATION_MILLIS) &&
                (getActivePageItem() == null || getActivePageItem().getGeoLocation() == null || getActivePageItem().getGeoLocation().
                        distanceBetween(cameraPosition.target.latitude, cameraPosition.target.longitude) > 200)) {
            // camera moved away from the active item: hide the pager
            setPagerVisible(false);
            // Clearing both fields lets the next marker click record its own starting camera and
            // stops a stale timestamp from shielding later moves.
            lastCameraPosition = null;
            animationStartTimeMillis = 0;
        }
    }

    /**
     * Returns null when the pager index is outside the adapter list, for example index 0 with an
     * empty list.
     */
    @Nullable
    private GeoLocated getActivePageItem() {
        if (viewPager.getCurrentItem() >= 0 && viewPager.getCurrentItem() < adapter.getTourList().size()) {
            return adapter.getTourList().get(viewPager.getCurrentItem());
        }
        return null;
    }

    @Override public void onFinish() {}
    @Override public void onCancel() {}

    /**
     * The progress view sits 40dp below the cards while they show. Otherwise it sits 10dp below
     * the toolbar, or below the bar_height dimension when there is no toolbar.
     */
    @Override public void setProgressVisible(boolean visible) {
        if (isAdded() && layoutCardPager != null) {
            if (layoutCardPager.getVisibility() == View.VISIBLE) {
                layoutProgress.setY(layoutCardPager.getHeight() + ImageUtils.dpToPx(getResources(), 40));
            }
            else {
                if (getToolbar() != null) {
                    layoutProgress.setY(getToolbar().getHeight() + ImageUtils.dpToPx(getResources(), 10));
                }
                else {
                    layoutProgress.setY(getResources().getDimensionPixelSize(R.dimen.bar_height) + ImageUtils.dpToPx(getResources(), 10));
                }
            }

            ViewUtils.setGone(layoutProgress, !visible);
        }
    }

    /**
     * Markers are added only when the map controller has no presenter and the list is non-empty.
     * Once the map is laid out, the camera fits the bounds of all items or, without bounds, the
     * default position. Before layout, onMapReady performs the fit instead.
     */
    @Override public void addToCollection(List<G> itemList) {
        if (getMapController().getPresenter() == null && itemList.size() > 0 && mapController != null) {
            mapController.addToCollection(itemList);

            if (getMap() != null && getMapManager().isLayoutOccurred()) {
                MapBounds mapBounds =  MapBounds.from(getMapController().getItemList());
                CameraUpdate cameraUpdate = getDefaultCameraPosition();

                if (cameraUpdate != null || mapBounds != null) {
                    getMap().moveCamera(mapBounds != null ? getMapManager().extractCameraUpdate(mapBounds, mapPaddingPx) : cameraUpdate);
                }
            }
        }
    }

    /**
     * Like addToCollection, this acts only when the map controller has no presenter. The map is
     * cleared and reset only when a default camera exists and the map is present.
     */
    @Override public void clearCollection() {
        if (getMapController().getPresenter() == null) {
            mapController.clearCollection();

            GoogleMap map = getMap();

            if (getDefaultCameraPosition() != null&& map != null) {
                getMapManager().clearMap();
                map.moveCamera(getDefaultCameraPosition());
            }
        }
    }

    /**
     * Exposes the pending camera restore; it is null when nothing was saved.
     */
    public CameraUpdate getSavedCameraPosition() {
        return savedCameraPosition;
    }

    protected MapController<G> getMapController() {
        return mapController;
    }
}
