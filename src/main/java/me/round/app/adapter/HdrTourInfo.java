/*
 * Builds and fills the header view that introduces a tour. create inflates the layout, the
 * constructor binds views with ButterKnife and endpoints with Dagger, and bind copies a Tour's
 * text, images and counters into them. showPanoCount is set separately, and a tap on the author
 * area opens that user's profile. Both injections happen in the constructor, so an instance is
 * ready for bind as soon as create returns.
 */
package me.round.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.text.ParseException;
import java.util.Locale;

import javax.inject.Inject;

import me.round.app.App;
import me.round.app.R;
import me.round.app.activity.AcProfile;
import me.round.app.model.RoundmeEndpoints;
import me.round.app.model.Tour;
import me.round.app.modules.Dagger;
import me.round.app.utils.DateUtils;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.transform.TrTopCorners;
import me.round.app.view.ExtImageView;

public class HdrTourInfo {

    @InjectView(R.id.ivPreview)
    ExtImageView ivPreview;

    @InjectView(2131755257)
    TextView tvTitle;

    @InjectView(R.id.tvViews)
    TextView tvViews;

    @InjectView(R.id.tvFaves)
    TextView tvFaves;



    @InjectView(R.id.layoutBody)
    RelativeLayout layoutBody;

    @InjectView(R.id.ivAvatar)
    ImageView ivAvatar;

    @InjectView(R.id.tvProfile)
    TextView tvProfile;

    @InjectView(R.id.tvPostTime)
    TextView tvPostTime;

    @InjectView(R.id.tvDescription)
    TextView tvDescription;

    @InjectView(R.id.tvPanoCount)
    TextView tvPanoCount;

    /**
     * Filled by Dagger in the constructor; bind needs it to build the welcome image URL.
     */
    @Inject
    RoundmeEndpoints endpoints;

    private final View rootView;
    /**
     * The tour last passed to bind, kept for onUserClick; null before any bind or after binding
     * null.
     */
    private Tour tour;

    private HdrTourInfo(View rootView) {
        this.rootView = rootView;
        // ButterKnife must run first, because the next statements use ivPreview.
        ButterKnife.inject(this, rootView);
        Dagger.component().inject(this);

        // Rounds the preview's top corners by 2 dp converted to pixels for the screen density,
        // e.g. 4 px at density 2.
        ivPreview.addTransformation(new TrTopCorners(ImageUtils.dpToPx(rootView.getResources(), 2)));
    }

    public static HdrTourInfo create(Context context) {
        // Inflated with a null parent, so the caller must place getView() into a container itself.
        View rootView = LayoutInflater.from(context).inflate(2130968628, null);
        return new HdrTourInfo(rootView);
    }

    /**
     * A null tour only clears the stored reference; the views keep whatever they showed before.
     */
    public void bind(@Nullable Tour tour) {
        this.tour = tour;
        if (tour != null) {

            if (tour.getInfo() != null) {
                // Prefers the info text. A missing or empty info text falls back to the tour
                // description.
                tvDescription.setText(TextUtils.isEmpty(tour.getInfo().getText()) ? tour.getDescription() : tour.getInfo().getText());
            } else {
                tvDescription.setText(tour.getDescription());
            }

            ivPreview.setImageUrl(tour.getWelcomeImageUrl(endpoints));
            ivPreview.setColorFilter(ImageUtils.createDimFilter());

            // Without a user, the avatar and, further down, the name keep their earlier content.
            if (tour.getUser() != null) {
                ImageUtils.loadUserPic(ivAvatar, tour.getUser().getAvatar());
            }
            tvTitle.setText(tour.getTitle());

            // A create time that fails to parse is reported silently along with the default
            // locale, and the post time is left blank so the rest of the header still fills.
            try {
                tvPostTime.setText(rootView.getResources()
                        .getString(2131296552, DateUtils.getTimeText(rootView.getContext(), tour.getCreateTime(), false)));
            } catch (ParseException e) {
                e.printStackTrace();
                App.handleSilentException(new RuntimeException("Error Parsing crate time. Locale: "+Locale.getDefault(), e));
                tvPostTime.setText("");
            }

            if (tour.getUser() != null) {
                tvProfile.setText(tour.getUser().getName());
            }

            tvViews.setText(String.valueOf(tour.getViewsCount()));
            tvFaves.setText(String.valueOf(tour.getFavoritesCount()));
        }
    }

    /**
     * With one panorama or none the counter is hidden. From two upward it shows, e.g. 3 is
     * formatted into the string resource.
     */
    public void showPanoCount(int panoCount) {
        if (panoCount > 1) {
            tvPanoCount.setText(tvPanoCount.getResources().getString(2131296545, panoCount));
            tvPanoCount.setVisibility(View.VISIBLE);
        } else {
            tvPanoCount.setVisibility(View.GONE);
        }

    }

    @OnClick(2131755261)
    void onUserClick() {
        // Acts only when the bound tour has a user; the profile activity receives that user's id
        // under Extra_user_id.
        if (tour != null && tour.getUser() != null) {
            rootView.getContext().startActivity(new Intent(rootView.getContext(), AcProfile.class)
                    .putExtra("Extra_user_id", tour.getUser().getUser_id()));

        }
    }

    public View getView() {
        return rootView;
    }
}
