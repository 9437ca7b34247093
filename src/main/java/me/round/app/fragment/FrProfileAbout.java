/*
 * Shows a user's profile details: view and favorite counts, location, website, Twitter handle,
 * description, name, and a static map image sized to the screen width. setUser stores the user and
 * fills the views only once rootView exists; init replays a stored user right after injection. The
 * presenter is started in onStart, bound in onResume, unbound in onPause, and unbound and stopped
 * in onStop. Image loads tagged with picassoTag are resumed in onResume and stopped in onStop.
 * Taps open a browser for the website or Twitter, or AcUserTourMap for the user's tours.
 */
package me.round.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import me.round.app.R;
import me.round.app.activity.AcUserTourMap;
import me.round.app.activity.MapManager;
import me.round.app.model.ErrorMessage;
import me.round.app.model.User;
import me.round.app.mvp.presenter.ProfilePresenter;
import me.round.app.mvp.view.ProfileView;
import me.round.app.utils.PicassoExt;
import me.round.app.utils.ViewUtils;
import me.round.app.view.ExtImageView;

public class FrProfileAbout extends BaseMapFragment implements MapManager.OnMapReadyListener,
        ProfileView, PicassoExt.ImageHolders {

    private static final String PAGE_POSITION = "FrProfileAbout:PAGE_POSITION";

    /**
     * Puts the page position in the fragment's arguments Bundle under PAGE_POSITION; nothing in
     * this class reads it back.
     */
    public static FrProfileAbout newInstance(int position) {
        FrProfileAbout fragment = new FrProfileAbout();
        Bundle args = new Bundle();
        args.putInt(PAGE_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @InjectView(R.id.scrollView)
    NestedScrollView scrollView;

    @InjectView(R.id.tvUserName)
    TextView tvUserName;
    @InjectView(R.id.viewsCount)
    TextView viewsCount;
    @InjectView(R.id.favCount)
    TextView favCount;
    @InjectView(R.id.layoutMap)
    ViewGroup layoutMap;
    @InjectView(R.id.ivMap)
    ExtImageView ivMap;
    @InjectView(R.id.place)
    TextView place;
    @InjectView(R.id.www)
    TextView www;
    @InjectView(R.id.twitter)
    TextView twitter;
    @InjectView(R.id.about)
    TextView description;

    /**
     * Last user passed to setUser. It is kept so init can apply it when setUser ran before the
     * views existed, and so the click handlers can read it.
     */
    private User user;

    @Nullable
    private ProfilePresenter presenter;

    /**
     * Tag for this fragment's Picasso requests. It is returned by getPicassoTag, so
     * PicassoExt.stop and resume act on loads made with it.
     */
    private String picassoTag;

    public FrProfileAbout() {
        // Appending hashCode() gives each instance its own tag, so two about pages do not pause
        // each other's image loads.
        picassoTag = "Picasso:about" + hashCode();
    }

    @Override
    protected int getMapContainerId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return 2130968681;
    }

    @Override
    protected void init(View rootView) {
        super.init(rootView);
        // Injection must come before setUser, because setUser writes to the injected views.
        ButterKnife.inject(this, rootView);
        if (null != this.user) {
            this.setUser(user);
        }
    }

    /**
     * Runs on every onResume, so the map image is requested again each time the fragment returns
     * to the foreground.
     */
    private void loadMapImage() {
        WindowManager wm = (WindowManager) this.rootView.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // The height keeps a 1.91:1 ratio: a 1080 px wide display gives resize(1080, (int)(1080 /
        // 1.91f)) = 1080 x 565. RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888.
        Picasso.with(this.rootView.getContext()).load(2130903073)
                .config(Bitmap.Config.RGB_565).resize(width, (int) (width / 1.91f)).tag(picassoTag)
                .into(ivMap);
    }

    @Override
    public void setUser(User user) {
        this.user = user;
        // Before init, rootView is null and the views are not injected, so the user is only
        // stored.
        if (null != this.rootView) {
            viewsCount.setText(String.valueOf(user.getViews_count()));
            favCount.setText(String.valueOf(user.getTourFavoritesCount()));

            ViewUtils.setTextOrHide(place, user.getLocation());
            ViewUtils.setTextOrHide(www, user.getWebsite());
            ViewUtils.setTextOrHide(twitter, user.getTwitter());
            ViewUtils.setTextOrHide(description, user.getAbout());

            tvUserName.setText(user.getName());

            // The map block is made invisible when the user has zero spaces.
            ViewUtils.setInvisible(layoutMap, user.getSpacesCount() == 0);
        }
    }

    @Override
    public void setPresenter(@Nullable ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        // Turning off every gesture makes the map a non-interactive preview.
        googleMap.getUiSettings().setAllGesturesEnabled(false);
    }

    @Override
    public void setIsFollowing(boolean flag) {
        // NOOP
    }

    @Override
    public void onHandleError(ErrorMessage errorMessage) {
        // NOOP
    }

    @OnClick(R.id.twitter)
    public void onTwitterClick() {
        String url = "https://twitter.com/" + this.user.getTwitter();

        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
    }

    @OnClick(R.id.www)
    public void onWebsiteClick() {
        // Parses the website text with Uri.parse; when it carries no scheme, "http://" is put in
        // front so a browser can resolve it.
        Uri uri = Uri.parse(user.getWebsite());
        if (uri.getScheme() == null) {
            uri = Uri.parse("http://" + user.getWebsite());
        }
        startActivity(new Intent(Intent.ACTION_VIEW).setData(uri));
    }

    @OnClick(R.id.btnMap)
    void onMapBtnClick() {
        openTourMap();
    }

    /**
     * Opens AcUserTourMap with the user's id and username as extras under the "AcMap:" keys. It
     * does nothing when no user has been set yet.
     */
    private void openTourMap() {
        if (null != user) {
            startActivity(new Intent(
                    this.rootView.getContext(), AcUserTourMap.class)
                    .putExtra("AcMap:extra_user_id", user.getUser_id())
                    .putExtra("AcMap:extra_user_name", user.getUsername())
            );
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The view is unbound before stop, so the presenter does not call back into a stopped
        // fragment.
        if (null != this.presenter) {
            this.presenter.unbindView(this);
            this.presenter.stop();
        }

        // Stops pending image loads for this fragment's tag while it is not visible.
        PicassoExt.stop(this.rootView.getContext(), this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (null != this.presenter) {
            // Binding here and unbinding in onPause means the presenter only reaches the view
            // while the fragment is resumed.
            this.presenter.bindView(this);
        }

        PicassoExt.resume(this.rootView.getContext(), this);

        loadMapImage();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (null != this.presenter) {
            this.presenter.unbindView(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != this.presenter) {
            // Starting in onStart pairs with the stop in onStop.
            this.presenter.start();
        }
    }

    @Override
    public Object getPicassoTag() {
        return picassoTag;
    }

    @Override
    public List<ExtImageView> getImageViewList() {
        // Only the map image view is handed to PicassoExt.
        return Collections.singletonList(ivMap);
    }
}
