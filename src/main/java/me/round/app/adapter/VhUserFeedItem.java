/*
 * Holds and fills one user news entry of a feed list, shown as either a default card or a panorama
 * card. The constructor binds the view fields, then has the Dagger component set endpoints, then
 * dims the panorama background. bind stores the UserNews, shows exactly one card according to
 * isPanoCard, picks a label and icon for the news type, formats the creation time and fills only
 * the visible card. The click handlers read the stored userNews, so bind must run before any click
 * can be handled.
 */
package me.round.app.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.text.ParseException;

import javax.inject.Inject;

import me.round.app.R;
import me.round.app.activity.AcProfile;
import me.round.app.activity.AcViewer;
import me.round.app.model.RoundmeEndpoints;
import me.round.app.model.UserNews;
import me.round.app.modules.Dagger;
import me.round.app.utils.DateUtils;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.ViewUtils;
import me.round.app.view.ExtImageView;

public class VhUserFeedItem extends RecyclerView.ViewHolder {

    /**
     * Kept to supply a Context for startActivity in the click handlers.
     */
    private final View rootView;

    @InjectView(R.id.ivEventType) ExtImageView ivEventType;
    @InjectView(R.id.layoutDefaultCard) View layoutDefaultCard;
    @InjectView(R.id.tvEventType) TextView tvEventType;
    @InjectView(R.id.tvEventTime) TextView tvEventTime;
    @InjectView(R.id.tvEventTitle) TextView tvEventTitle;
    @InjectView(R.id.ivAvatar) ExtImageView ivAvatar;
    @InjectView(R.id.tvEventDesc) TextView tvEventDesc;
    @InjectView(R.id.typeLineBottom) View typeLineBottom;

    @InjectView(R.id.layoutPanoCard) View layoutPanoCard;
    @InjectView(R.id.ivPanoBackground) ExtImageView ivPanoBackground;
    @InjectView(R.id.tvPanoEventType) TextView tvPanoEventType;
    @InjectView(R.id.tvPanoEventTime) TextView tvPanoEventTime;
    @InjectView(R.id.ivPanoAvatar) ExtImageView ivPanoAvatar;
    @InjectView(R.id.tvPanoTitle) TextView tvPanoTitle;
    @InjectView(R.id.tvPanoSubtitle) TextView tvPanoSubtitle;

    /**
     * Set during the constructor; bind passes it to getCoverUrl to get the panorama cover image
     * address.
     */
    @Inject RoundmeEndpoints endpoints;

    /**
     * The item most recently passed to bind. It is null until then, and both click handlers
     * dereference it.
     */
    private UserNews userNews;

    public VhUserFeedItem(View itemView) {
        super(itemView);
        // Views must be bound before the dim filter below touches ivPanoBackground.
        ButterKnife.inject(this, itemView);
        Dagger.component().inject(this);

        // Applied once per holder because holders are reused across binds; bind only swaps the
        // image.
        ivPanoBackground.setColorFilter(ImageUtils.createDimFilter());

        rootView = itemView;
    }

    public void bind(UserNews userNews) {
        this.userNews = userNews;

        // Both visibility flags are set on every bind so that a recycled holder never shows both
        // cards or neither card.
        ViewUtils.setGone(layoutDefaultCard, userNews.getType().isPanoCard());
        ViewUtils.setGone(layoutPanoCard, !userNews.getType().isPanoCard());

        // string resource for the event type label and drawable resource for its icon
        int typeRes;
        int iconRes;

        // Any type not named in a case gets the default label and icon pair.
        switch (userNews.getType()) {
            case EVENT_TOUR_COMMENT:
                typeRes = 2131296556;
                iconRes = 2130903061;
                break;
            case EVENT_TOUR_FAVORITE:
                typeRes = 2131296557;
                iconRes = 2130903063;
                break;
            case EVENT_TOUR_PUBLISH:
                typeRes = 2131296559;
                iconRes = 2130903064;
                break;
            case EVENT_FOLLOW:
                typeRes = 2131296558;
                iconRes = 2130903062;
                break;
            case EVENT_REGISTER:
                typeRes = 2131296560;
                iconRes = 2130903066;
                break;
            case EVENT_TOUR_PANORAMA:
                typeRes = 2131296562;
                iconRes = 2130903065;
                break;
            default:
                typeRes = 2131296561;
                iconRes = 2130903139;
                break;
        }
        String time;
        try {
            // getTimeText can throw ParseException. In that case the time reads "???" instead of
            // bind failing.
            time = DateUtils.getTimeText(tvPanoEventTime.getContext(), userNews.getCreateTime(), true);
        } catch (ParseException e) {
            e.printStackTrace();
            time = "???";
        }


        // The icon and the bottom line sit outside the card-specific branches, so they update for
        // both kinds of card. The line is hidden only for EVENT_REGISTER.
        ImageUtils.load(ivEventType, iconRes);
        ViewUtils.setInvisible(typeLineBottom, userNews.getType() == UserNews.NewsType.EVENT_REGISTER);

        // Only the visible card's views are written. The hidden card's views keep whatever an
        // earlier bind left in them.
        if (userNews.getType().isPanoCard()) {

            ivPanoBackground.setImageUrl(userNews.getCoverUrl(endpoints));
            ImageUtils.loadUserPic(ivPanoAvatar, userNews.getAvatarUrl());
            tvPanoEventTime.setText(time);
            tvPanoEventType.setText(typeRes);
            tvPanoTitle.setText(userNews.getTourName());
            tvPanoSubtitle.setText(userNews.getTourLocation());
        } else {
            ImageUtils.loadUserPic(ivAvatar, userNews.getAvatarUrl());
            tvEventTime.setText(time);
            tvEventType.setText(typeRes);

            // The title is hidden for follow, unknown and register events. The avatar and
            // description are hidden only for register events. Each flag is recomputed on every
            // bind, so a recycled holder drops the visibility left by a previous type.
            ViewUtils.setGone(tvEventTitle, userNews.getType() == UserNews.NewsType.EVENT_FOLLOW
                    || userNews.getType() == UserNews.NewsType.EVENT_UNKNOWN
                    || userNews.getType() == UserNews.NewsType.EVENT_REGISTER);
            ViewUtils.setGone(ivAvatar, userNews.getType() == UserNews.NewsType.EVENT_REGISTER );
            ViewUtils.setGone(tvEventDesc, userNews.getType() == UserNews.NewsType.EVENT_REGISTER );

            // For example, EVENT_FOLLOW puts the followed user's name in the description and
            // leaves the hidden title untouched. EVENT_TOUR_COMMENT takes the else branch, showing
            // the tour name as the title and the newsmaker's name as the description.
            // EVENT_REGISTER also takes the else branch and writes text into views that are
            // hidden.
            if (userNews.getType() == UserNews.NewsType.EVENT_FOLLOW) {
                tvEventDesc.setText((userNews.getFollowing_user_username()));
            } else if (userNews.getType() == UserNews.NewsType.EVENT_UNKNOWN)  {
                tvEventDesc.setText(userNews.getNewsmaker_username());
            }
            else {
                tvEventTitle.setText(userNews.getTourName());
                tvEventDesc.setText(userNews.getNewsmaker_username());
            }
        }
    }

    /**
     * Opens AcProfile for the newsmaker, passing the id under "Extra_user_id". onCardClick also
     * calls it for follow events.
     */
    @OnClick({R.id.ivAvatar, R.id.ivPanoAvatar})
    void onAvatarClick() {
        rootView.getContext().startActivity(new Intent(rootView.getContext(), AcProfile.class)
                .putExtra("Extra_user_id", userNews.getNewsmaker_user_id()));
    }

    /**
     * Follow events open the newsmaker's profile, and unknown and register events do nothing.
     * Every other type opens AcViewer with getToutId, including the panorama types.
     */
    @OnClick({R.id.ivPanoBackground, R.id.tvDescription, R.id.layoutDefaultCard})
    void onCardClick(View v) {
        if (userNews.getType() == UserNews.NewsType.EVENT_FOLLOW) {
            onAvatarClick();
        }
        else if (userNews.getType() == UserNews.NewsType.EVENT_UNKNOWN ||
                userNews.getType() == UserNews.NewsType.EVENT_REGISTER) {
            // these events have no tour to open
        }
        else {
            rootView.getContext().startActivity(AcViewer.getIntent(rootView.getContext(), userNews.getToutId()));
        }

    }

    /**
     * Returns the panorama background even when the default card is the one showing.
     */
    public ExtImageView getIvPanoBackground() {
        return ivPanoBackground;
    }
}
