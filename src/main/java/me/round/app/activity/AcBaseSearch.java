/*
 * Runs an abstract search screen whose toolbar text box, address autocomplete list, pull-down
 * category drawer and nearby toggle are all kept in step with one SearchQuery held by a cached
 * presenter. Typing is recorded as the input query while the box is focused, and submitting
 * commits it. applyQuery then redraws the toolbar from that query, and performSearch or
 * searchByQuery hand it to the subclass's current SearchPresenter. Category data arrives through
 * the CollectionView callbacks into one list shared by two adapters. CategoriesDrawer turns
 * touches on the arrow into an open fraction from 0 to 1 and places the drawer, toolbar and
 * category strip from it. Subclasses supply the fragments, the presenter tag, the current search
 * presenter and the location-availability display.
 */
package me.round.app.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.location.LocationListener;

import java.util.ArrayList;
import java.util.List;

import me.round.app.R;
import me.round.app.adapter.AdtAddressList;
import me.round.app.adapter.AdtTourCategoryList;
import me.round.app.adapter.OnItemClickListener;
import me.round.app.model.ErrorMessage;
import me.round.app.model.SearchQuery;
import me.round.app.model.SimpleGeoPoint;
import me.round.app.model.TourCategory;
import me.round.app.model.google.GeocoderAddress;
import me.round.app.mvp.PresenterCache;
import me.round.app.mvp.PresenterFactory;
import me.round.app.mvp.presenter.CategoryPresenter;
import me.round.app.mvp.presenter.CategoryPresenterImpl;
import me.round.app.mvp.presenter.SearchPresenter;
import me.round.app.mvp.presenter.SearchQueryContainerPresenter;
import me.round.app.mvp.presenter.SearchQueryContainerPresenterImpl;
import me.round.app.mvp.view.CollectionView;
import me.round.app.mvp.view.GeocoderView;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.LocationHelper;
import me.round.app.utils.ViewUtils;
import me.round.app.view.ExtToolbar;

public abstract class AcBaseSearch<T>
    extends BaseActivity
    implements TextWatcher,
               View.OnFocusChangeListener,
               ViewTreeObserver.OnPreDrawListener,
               OnItemClickListener<GeocoderAddress>,
               CollectionView<TourCategory>,
               GeocoderView {

    //region Fields

    private static final String PRESENTER_TAG_CATEGORIES =
        "AcBaseSearch:presenter_categories";

    /**
     * Package-visible so CategoriesDrawer can request categories when the drawer opens with an
     * empty list. It is obtained from PresenterCache under PRESENTER_TAG_CATEGORIES.
     */
    CategoryPresenter categoryPresenter;

    /**
     * Created lazily by getPresenter. Every getSearchQuery call goes through it, so the
     * SearchQuery it holds is the single store of search state on this screen.
     */
    private SearchQueryContainerPresenter presenter;

    /**
     * Shared by both category adapters. addToCollection and clearCollection change it and then
     * notify both adapters, so the vertical list and the horizontal strip show the same items.
     */
    List<TourCategory> categoryList = new ArrayList<>();

    private AdtTourCategoryList adtCategories;

    private AdtTourCategoryList adtSimpleCategories;

    private AdtAddressList adtLocations;

    private CategoriesDrawer drawer;

    /**
     * Gate for afterTextChanged. It is false between onPause and onResume and while
     * setTextSilently writes the box, so text set by code is never recorded as the user's input
     * query.
     */
    private boolean isWatchingTextChanges = true;

    //endregion

    //region Views

    @InjectView(R.id.layout_toolbar)
    View layoutToolbar;

    @InjectView(R.id.toolbar)
    ExtToolbar toolbar;

    @InjectView(R.id.input)
    EditText etInput;

    @InjectView(R.id.container_list)
    View containerTourList;

    @InjectView(R.id.container_map)
    View containerMap;

    @InjectView(R.id.layout_content)
    View layoutContent;

    @InjectView(R.id.btn_switch_view)
    ImageButton btnSwitchView;

    @InjectView(R.id.btn_clear)
    ImageButton btnDeleteText;

    @InjectView(R.id.btn_cancel)
    ImageButton btnCancelSearch;

    @InjectView(R.id.layout_categories)
    View layoutCategories;

    @InjectView(R.id.btn_drawer_categories)
    View layoutDrawerCategories;

    @InjectView(R.id.rv_categories)
    RecyclerView rvCategories;

    @InjectView(R.id.rv_categories_simple)
    RecyclerView rvSimpleCategories;

    @InjectView(R.id.rv_autocomplete)
    RecyclerView rvAutocomplete;

    @InjectView(R.id.layout_acutocomplete)
    View layoutAutocomplete;

    @InjectView(R.id.layout_root)
    View layoutRoot;

    @InjectView(R.id.toolbar_btn_back)
    View toolbarBtnBack;

    @InjectView(R.id.btn_drawer_arrow)
    ImageButton btnDrawerArrow;

    @InjectView(R.id.progress_wheel_categories)
    View progressWheelCategories;

    @InjectView(R.id.fab)
    FloatingActionButton fab;

    //endregion

    //region Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init binds views from it.
        setContentView(R.layout.ac_search_tour);
        init();
    }

    protected void init() {
        // Must run first, since every later step in init touches injected views.
        ButterKnife.inject(this);
        drawer = new CategoriesDrawer(this);
        // View heights are unknown until layout, so the one-time placement of the drawer and
        // content is left to onPreDraw.
        layoutCategories.getViewTreeObserver().addOnPreDrawListener(this);

        toolbar.getArrowDrawable().setProgress(1.0f);
        toolbar.getArrowDrawable()
               .setColor(getResources().getColor(R.color.primary_light));
        toolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setUpFragments();

        categoryPresenter = PresenterCache.getInstance()
                                          .getPresenter(
                                              PRESENTER_TAG_CATEGORIES,
                                              new PresenterFactory<CategoryPresenter>() {
                                                  @Nullable
                                                  @Override
                                                  public CategoryPresenter createPresenter() {
                                                      return new
                                                          CategoryPresenterImpl();
                                                  }
                                              });

        rvCategories.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters receive the same categoryList. Only the last flag differs: false for the
        // vertical drawer list and true for the horizontal strip.
        adtCategories = new AdtTourCategoryList(this, categoryList, false);
        rvCategories.setAdapter(adtCategories);

        adtSimpleCategories =
            new AdtTourCategoryList(this, categoryList, true);
        rvSimpleCategories.setLayoutManager(
            new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSimpleCategories.setAdapter(adtSimpleCategories);

        adtLocations = new AdtAddressList(this, R.layout.address_item);
        adtLocations.setOnItemListener(this);

        rvAutocomplete.setAdapter(adtLocations);
        rvAutocomplete.setLayoutManager(new LinearLayoutManager(this));

        etInput.addTextChangedListener(this);
        etInput.setOnFocusChangeListener(this);

        etInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only an Enter key-down with non-empty text submits. The trimmed text becomes the
                // committed query, the search runs and the box loses focus. Every other key, and
                // the key-up of Enter, returns false and is left to default handling.
                boolean handled = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER &&
                        !TextUtils.isEmpty(etInput.getText())) {
                        getSearchQuery().set(etInput.getText().toString().trim());
                        performSearch();
                        setInputFocused(false);
                        etInput.clearFocus();
                        handled = true;
                    }
                }
                return handled;
            }
        });

        // Shows the toggle as on when the query already holds a nearby point. getSearchQuery
        // creates the search presenter here if it does not exist yet.
        fab.setActivated(getSearchQuery().getNearby() != null);

        btnDrawerArrow.setOnTouchListener(drawer);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both presenters are started and stopped in pairs in onStart and onStop. The category
        // view binding instead follows onResume and onPause.
        getPresenter().start();
        categoryPresenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isWatchingTextChanges = true;

        categoryPresenter.bindView(this);

        if (getSearchQuery() != null) {
            // The focus state is stored in the query, so re-applying it redraws the toolbar as it
            // was before the pause.
            setInputFocused(getSearchQuery().isFocused());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        getPresenter().stop();
        categoryPresenter.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isWatchingTextChanges = false;
        categoryPresenter.unbindView(this);
    }

    @Override
    protected void onPresenterRemove() {
        // Removes both cache entries: the subclass's search presenter under its tag and the
        // category presenter.
        PresenterCache.getInstance().removePresenter(getPresenterTag());
        PresenterCache.getInstance()
                      .removePresenter(PRESENTER_TAG_CATEGORIES);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    //endregion

    //region Click handlers

    @OnClick(R.id.btn_clear)
    void onClearText() {
        // setText fires afterTextChanged, which records the empty input query when the box is
        // focused. Focus is then requested so the user can type again at once.
        etInput.setText("");
        etInput.requestFocus();
        btnDeleteText.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.btn_switch_view)
    protected void onSwitchViewClick() {
        // The committed query is replaced only when the trimmed box text differs from it. A search
        // then runs and the box is unfocused, which makes applyQuery show the committed query
        // again.
        if (!ViewUtils.getTextOrEmpty(etInput)
                      .trim()
                      .equals(getSearchQuery().getQuery())) {
            getSearchQuery().set(ViewUtils.getTextOrEmpty(etInput).trim());
        }
        performSearch();
        etInput.clearFocus();
        setInputFocused(false);
    }

    @OnClick(R.id.fab)
    void onFabClick() {
        // The state is flipped first, so the branches below read the new state. When switched on,
        // it fetches a location at once if permission is held; otherwise, on API 23 and later, it
        // requests permission with code 144 and waits for onRequestPermissionsResult. When
        // switched off, it clears the nearby point and searches again.
        fab.setActivated(!fab.isActivated());

        if (fab.isActivated()) {
            LocationHelper helper = new LocationHelper(this);
            if (LocationHelper.isLocationPermissionGranted(this)) {
                updateNearby(helper);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setMyLocationAvailable(false);
                requestPermissions(LocationHelper.PERMISSIONS,
                                   144);
            }
        } else {
            setMyLocationAvailable(true);
            getSearchQuery().setNearby(null);
            searchByQuery();
        }
    }

    @OnClick(R.id.btn_cancel)
    void onSearchCancelClick() {
        // Unfocusing first makes applyQuery show the committed query. The discarded input query is
        // then cleared and the toolbar redrawn.
        setInputFocused(false);
        etInput.clearFocus();
        getSearchQuery().setInputQuery("");
        applyQuery(getSearchQuery());
    }

    @OnClick(R.id.btn_drawer_categories)
    public void onCategoryDrawerClick() {
    }

    //endregion

    //region TextWatcher, Watchers

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, typing "par" while focused stores "par" as the input query, shows the clear
        // button and feeds the autocomplete adapter. Text set while unfocused, or while the gate
        // is closed, changes nothing here.
        if (isWatchingTextChanges && getSearchQuery().isFocused()) {
            String query = (s != null) ? s.toString() : "";
            ViewUtils.setGone(btnDeleteText, TextUtils.isEmpty(s));
            getSearchQuery().setInputQuery(query);

            if (isAutocompleteEnabled()) {
                adtLocations.onTextChanged(query);
                ViewUtils.setInvisible(layoutAutocomplete, query.length() == 0);
            }
        }
    }

    /**
     * Subclasses may override this to turn off address suggestions; typed text is still recorded
     * as the input query.
     */
    protected boolean isAutocompleteEnabled() {
        return true;
    }

    //endregion

    @Override
    public boolean onPreDraw() {
        // The listener removes itself on the first call, so the placement below runs once, after
        // the views have real heights.
        layoutCategories.getViewTreeObserver().removeOnPreDrawListener(this);
        // Starts the drawer fully closed.
        drawer.takePosition(0);
        ViewGroup.LayoutParams lp = layoutContent.getLayoutParams();
        // For example, content 1000 px tall with a 100 px drawer bar and a 150 px toolbar gets a
        // height of 750, placed at y 250 directly under both bars.
        lp.height =
            layoutContent.getHeight() -
            (layoutDrawerCategories.getHeight() + layoutToolbar.getHeight());
        layoutContent.setY(layoutDrawerCategories.getHeight() + layoutToolbar.getHeight());
        // The autocomplete panel covers the whole root below the toolbar. Returning true lets this
        // first frame draw.
        layoutAutocomplete.getLayoutParams().height = layoutRoot.getHeight() - toolbar.getHeight();
        layoutAutocomplete.setY(toolbar.getHeight());
        return true;
    }

    @Override
    public void onHandleError(ErrorMessage error) {
        ViewUtils.showSnackbar(layoutRoot, error);
    }

    @Override
    public void onItemClick(GeocoderAddress item) {
        // Choosing a suggestion commits its formatted address and bounds, together with the
        // currently selected categories. It then unfocuses the box and searches with that query.
        getSearchQuery().set(item.getFormattedAddress(), item.getBounds());
        getSearchQuery().setCategories(adtCategories.getSelectedItems());
        applyQuery(getSearchQuery());

        etInput.clearFocus();
        setInputFocused(false);
        searchByQuery();
        layoutAutocomplete.setVisibility(View.INVISIBLE);
    }

    private void setTextSilently(String text) {
        // The gate is closed only around setText, so afterTextChanged ignores this write and the
        // input query keeps its value.
        isWatchingTextChanges = false;
        etInput.setText(text);
        isWatchingTextChanges = true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !getSearchQuery().isFocused()) {
            setInputFocused(true);
        }

        // Losing focus always hides the soft keyboard for this window. Gaining focus marks the
        // query as focused only if it is not already.
        if (!hasFocus) {
            InputMethodManager imm =
                (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        }
    }

    protected void setInputFocused(boolean focused) {
        // The flag is stored in the query before applyQuery reads it, which is what lets onResume
        // restore it later.
        getSearchQuery().setFocused(focused);
        applyQuery(getSearchQuery());
    }

    public void showCategoriesLoader(boolean show) {
        ViewUtils.setGone(progressWheelCategories, !show);
    }

    @Override
    public void setAddresses(List<GeocoderAddress> addresses) {
    }

    @Override
    public void setGeocodeProgressVisible(boolean isVisible) {
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        showCategoriesLoader(isVisible);
    }

    @Override
    public void addToCollection(List<TourCategory> data) {
        // Appends to the shared list without clearing it; replacing the contents needs
        // clearCollection before this call.
        categoryList.addAll(data);
        adtCategories.notifyDataSetChanged();
        adtSimpleCategories.notifyDataSetChanged();
    }

    @Override
    public void clearCollection() {
        categoryList.clear();
        adtCategories.notifyDataSetChanged();
        adtSimpleCategories.notifyDataSetChanged();
    }

    public SearchQueryContainerPresenter getPresenter() {
        // Resolved once and then kept in the field, so later calls return it without asking
        // PresenterCache again.
        if (presenter == null) {
            presenter = PresenterCache.getInstance()
                                      .getPresenter(
                                          getPresenterTag(),
                                          new PresenterFactory<SearchQueryContainerPresenter>() {
                                              @Nullable
                                              @Override
                                              public SearchQueryContainerPresenter createPresenter() {
                                                  return new
                                                      SearchQueryContainerPresenterImpl();
                                              }
                                          });
        }
        return presenter;
    }

    /**
     * Returns null when no search presenter is available. In that case performSearch and
     * searchByQuery do nothing, and searchDefaultIfEmpty runs a default search only if the query
     * itself is null.
     */
    @Nullable
    protected abstract SearchPresenter getCurrentSearchPresenter();

    /**
     * Key of the search presenter's cache entry, also used by onPresenterRemove to drop it.
     */
    protected abstract String getPresenterTag();

    protected abstract void setUpFragments();

    protected abstract void setMyLocationAvailable(boolean available);

    protected final SearchQuery getSearchQuery() {
        return getPresenter().getQuery();
    }

    void applyQuery(SearchQuery query) {
        // When focused, the box shows what is being typed; when unfocused, it shows the committed
        // query. The write is silent, so it is not recorded back as input.
        setTextSilently(
            query.isFocused() ? query.getInputQuery() : query.getQuery());
        // Activated marks a map-bounded query, and it is shown only while the box is not being
        // edited.
        etInput.setActivated(query.getMapBounds() != null && !query.isFocused());
        ViewUtils.setInvisible(toolbarBtnBack, query.isFocused());
        ViewUtils.setInvisible(btnCancelSearch, !query.isFocused());
        // The clear button is hidden unless a non-empty query is being edited. While focused, it
        // is checked again just below against the box's actual text.
        ViewUtils.setInvisible(btnDeleteText, !query.isFocused() || query.isEmpty());
        if (query.isFocused()) {
            ImageUtils.load(btnSwitchView, R.drawable.ic_search_tour);
            ViewUtils.setGone(btnDeleteText, TextUtils.isEmpty(etInput.getText()));
        } else {
            if (layoutAutocomplete.getVisibility() == View.VISIBLE) {
                ViewUtils.setGone(layoutAutocomplete, true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                                         permissions,
                                         grantResults);
        // Only request code 144, the one onFabClick uses, is handled. If the permission is
        // refused, the nearby toggle is switched back off.
        switch (requestCode) {
            case 144: {
                // The results are empty when the permission request was interrupted
                if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    updateNearby(new LocationHelper(this));
                } else {
                    setMyLocationAvailable(false);
                    fab.setActivated(false);
                }
            }
            default: {
            }
        }
    }

    //region Searching

    public void searchDefaultIfEmpty() {
        // A default search runs when there is no query at all. It also runs when the query has no
        // text, categories or map bounds and the current search presenter reports no cache.
        if (getSearchQuery() == null ||
            (getSearchQuery().isEmpty() &&
             getSearchQuery().getCategories().isEmpty() &&
             getSearchQuery().getMapBounds() == null &&
             getCurrentSearchPresenter() != null &&
             !getCurrentSearchPresenter().hasCache())) {
            performDefaultSearch();
        }
    }

    void performDefaultSearch() {
        getSearchQuery().reset();
        searchByQuery();
    }

    public void performSearch() {
        SearchPresenter currentSearchPresenter = getCurrentSearchPresenter();
        if (currentSearchPresenter != null) {
            layoutAutocomplete.setVisibility(View.INVISIBLE);
            List<TourCategory> selectedItems = adtCategories.getSelectedItems();
            // A recent query combined with selected categories loses its text and bounds, so the
            // categories alone drive the search.
            if (getSearchQuery().isRecent() && selectedItems.size() > 0) {
                getSearchQuery().set("", null);
            }
            getSearchQuery().setCategories(selectedItems);
            // There are three outcomes. If the nearby toggle is shown and on but no location has
            // been stored yet, setMyLocationAvailable(false) is called and no search starts. If
            // there are no categories, text or bounds, the default search runs. Otherwise the
            // current presenter searches the query. In every case the toolbar and both category
            // lists are refreshed afterwards.
            if (ViewUtils.isVisible(fab) && fab.isActivated() &&
                getSearchQuery().getNearby() == null) {
                setMyLocationAvailable(false);
            } else if (getSearchQuery().getCategories().size() == 0 &&
                       getSearchQuery().isEmpty() &&
                       getSearchQuery().getMapBounds() == null) {
                performDefaultSearch();
            } else {
                currentSearchPresenter.searchQuery();
            }
            applyQuery(getSearchQuery());
            adtCategories.notifyDataSetChanged();
            adtSimpleCategories.notifyDataSetChanged();
        }
    }

    final void searchByQuery() {
        SearchPresenter currentSearchPresenter = getCurrentSearchPresenter();
        if (currentSearchPresenter != null) {
            currentSearchPresenter.searchQuery();
        }
    }

    private void updateNearby(LocationHelper helper) {
        setMyLocationAvailable(true);
        // The search starts inside the callback, so it runs only once a location arrives, with
        // that point stored as the query's nearby filter.
        helper.getLastKnownLocation(new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                getSearchQuery()
                    .setNearby(new SimpleGeoPoint(location.getLatitude(),
                                                  location.getLongitude()));
                searchByQuery();
            }
        });
    }
    //endregion

    static class CategoriesDrawer extends GestureDetector.SimpleOnGestureListener
        implements ValueAnimator.AnimatorUpdateListener,
                   View.OnTouchListener {

        /**
         * Raw type. The drawer reads and moves the activity's package-visible views directly.
         */
        final AcBaseSearch activity;

        private final GestureDetector gestureDetector;

        public CategoriesDrawer(AcBaseSearch activity) {
            this.activity = activity;
            // onTouch feeds touches on the arrow button to this detector, which calls back into
            // this listener's gesture methods.
            gestureDetector = new GestureDetector(activity.getApplicationContext(), this);
        }

        @Override
        public boolean onScroll(MotionEvent downEvent,
                                MotionEvent currentEvent,
                                float distanceX,
                                float distanceY) {
            final boolean handled;
            // While the finger is between the drawer's top margin and its bottom edge, the drawer
            // follows it directly.
            float position = getPositionFromY(currentEvent.getRawY());
            if (position >= 0) {
                takePosition(position);
                handled = true;
            } else {
                handled = super.onScroll(downEvent, currentEvent, distanceX, distanceY);
            }

            return handled;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            float position = getPositionFromY(e.getRawY());
            if (position < 0) {
                // A tap at an undetermined height infers the drawer's state from its offset: a
                // negative y means closed.
                position = (activity.layoutCategories.getY() < 0) ? 0 : 1;
            }

            // A tap toggles the drawer. Above halfway it animates from 1 to 0, otherwise from 0 to
            // 1, starting at the end point rather than at the current fraction.
            animate(position > 0.5f ? 1f : 0, (position > 0.5f) ? 0 : 1);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            final boolean handled;
            float position = getPositionFromY(e2.getRawY());
            if (position >= 0) {
                // A fling continues from the finger's fraction: toward open when moving down the
                // screen and toward closed when moving up.
                animate(position, (e1.getRawY() < e2.getRawY()) ? 1f : 0f);
                handled = true;
            } else {
                handled = super.onFling(e1, e2, velocityX, velocityY);
            }

            return handled;
        }

        void animate(float from, float to) {
            // Each frame of the 150 ms animation arrives in onAnimationUpdate and is applied
            // through takePosition.
            ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration(150);
            animator.addUpdateListener(this);
            animator.start();
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            takePosition((float) animator.getAnimatedValue());
        }

        final void takePosition(float positionFraction) {
            // totalHeight is the drawer's travel. For example, a drawer 800 px tall with a 250 px
            // top margin gives 550. A fraction of 0 places it at y -550, 0.5 at -275, and 1 at 0.
            int totalHeight = activity.layoutCategories.getHeight() - getTopMargin();

            activity.layoutCategories.setY(-totalHeight + totalHeight * positionFraction);
            // The arrow turns from 270 degrees when closed to 450 when open, half a turn over the
            // full travel.
            activity.btnDrawerArrow.setRotation(180 + 90 + (180 * positionFraction));

            float toolbarPosition = 0f;
            // The toolbar sits at totalHeight times (1 - f). Past f = 0.75 it is also moved up by
            // a growing share of its own height, from none at 0.75 to its full height at 1.
            if (positionFraction < 0.75f) {
                toolbarPosition = (totalHeight - (totalHeight * positionFraction));
                activity.layoutToolbar.setY(toolbarPosition);
                ViewUtils.setInvisible(activity.rvSimpleCategories, false);
            } else {
                ViewUtils.setInvisible(activity.rvSimpleCategories, true);
                toolbarPosition = (totalHeight - (totalHeight * positionFraction));
                toolbarPosition -= activity.layoutToolbar.getHeight() * (1f + (positionFraction - 1f) / 0.25f);
                activity.layoutToolbar.setY(toolbarPosition);
            }
            ViewUtils.setInvisible(activity.rvSimpleCategories, false);

            // The horizontal strip fades as the drawer opens, from alpha 1 when closed to 0 when
            // open.
            activity.rvSimpleCategories.setAlpha((1 - positionFraction));

            if (activity.etInput.hasFocus()) {
                activity.etInput.clearFocus();
            }

            // Exact comparisons are used because animations end exactly on their target value and
            // getPositionFromY clamps to exactly 0 or 1.
            if (Float.compare(positionFraction, 1f) == 0) {
                onDrawerOpened();
            }
            if (Float.compare(positionFraction, 0f) == 0) {
                onDrawerClosed();
            }
        }

        private void onDrawerClosed() {
            clearArrowFocus();
        }

        private void clearArrowFocus() {
            activity.btnDrawerArrow.setPressed(false);
            activity.btnDrawerArrow.clearFocus();
        }

        private void onDrawerOpened() {
            // Categories are requested only when the drawer opens while the shared list is empty;
            // later openings reuse what was loaded.
            if (activity.categoryList.size() == 0) {
                activity.categoryPresenter.updateCategoryList();
            }
            clearArrowFocus();
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean gestureHandled = gestureDetector.onTouchEvent(event);
            // A release or cancel that no gesture consumed snaps the drawer: above 0.60 it opens,
            // otherwise it closes. An undetermined fraction leaves the drawer where it is.
            if (!gestureHandled &&
                (event.getAction() == MotionEvent.ACTION_UP ||
                 event.getAction() == MotionEvent.ACTION_CANCEL)) {
                float fraction = getPositionFromY(event.getRawY());
                float direction = fraction > 0.60f ? 1f : 0f;
                if (fraction >= 0) {
                    animate(fraction, direction);
                }
            }
            return gestureHandled;
        }

        // Opening fraction of the drawer for a raw Y coordinate, -1 if undetermined
        private float getPositionFromY(float y) {
            final float fraction;

            // For example, with a drawer 800 px tall, a top margin of 250 and a raw y of 525, the
            // fraction is (525 - 250) / 550 = 0.5. A y above the margin gives 0, a y below the
            // drawer gives 1, and a y exactly on either bound gives -1.
            float totalHeight = activity.layoutCategories.getHeight();
            float topMargin = getTopMargin();

            if (y > topMargin && y < totalHeight) {
                fraction = (y - topMargin) / (totalHeight - topMargin);
            } else if (y > totalHeight) {
                fraction = 1f;
            } else if (y < topMargin) {
                fraction = 0f;
            } else {
                fraction = -1f;
            }

            return fraction;
        }

        private int getTopMargin() {
            // Combined height of the toolbar and the drawer bar, the offset from which every
            // drawer fraction and the drawer's travel are measured.
            return activity.layoutToolbar.getHeight() +
                   activity.layoutDrawerCategories.getHeight();
        }

        public boolean isDrawerOpened() {
            // Reports the drawer as open when the horizontal strip is not visible.
            return activity.rvSimpleCategories.getVisibility() != View.VISIBLE;
        }
    }
}
