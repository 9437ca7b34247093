/*
 * Binds a PreviewCard into one recyclable card view whose optional subviews depend on the inflated
 * layout. bind sends tour and panorama styles to bindSingle and all other styles to
 * bindCollection. Each branch shows its own layout, hides the other one and undoes the other's
 * image changes, because a holder can be reused for a card of the other style. "Rich" layouts,
 * which contain the pano count, description, author and time views, also get tour details and an
 * offline switch. Clicks and switch changes are forwarded to the ItemCheckListener together with
 * the currently bound card.
 */
package me.round.app.adapter;

import android.graphics.ColorFilter;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.squareup.picasso.RequestCreator;

import java.text.ParseException;
import java.util.List;

import me.round.app.R;
import me.round.app.model.IdentityList;
import me.round.app.model.PreviewCard;
import me.round.app.model.Tour;
import me.round.app.model.TourCollection;
import me.round.app.model.User;
import me.round.app.modules.Dagger;
import me.round.app.utils.DateUtils;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.ViewUtils;
import me.round.app.utils.transform.TrTopCorners;
import me.round.app.view.ExtImageView;

public class VhPreviewItem<T extends PreviewCard> extends RecyclerView.ViewHolder
        implements CompoundButton.OnCheckedChangeListener, ExtImageView.PicassoUrlRequestInterceptor {

    @InjectView(R.id.iv_background)
    ExtImageView ivBackground;

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @Nullable
    @InjectView(R.id.tv_subtitle)
    @Optional
    TextView tvSubtitle;

    @Nullable
    @InjectView(R.id.tv_description)
    @Optional
    TextView tvDescription;

    @Nullable
    @InjectView(R.id.tv_author)
    @Optional
    TextView tvAuthor;

    @Nullable
    @InjectView(R.id.tv_create_time)
    @Optional
    TextView tvCreateTime;

    @Nullable
    @InjectView(R.id.tv_pano_count)
    @Optional
    TextView tvPanoCount;

    @Nullable
    @InjectView(R.id.iv_avatar)
    @Optional
    ImageView ivAvatar;

    @Nullable
    @InjectView(R.id.tv_collection_title)
    @Optional
    TextView tvCollectionTitle;

    @Nullable
    @InjectView(R.id.tv_collection_subtitle)
    @Optional
    TextView tvCollectionSubtitle;

    @Nullable
    @InjectView(R.id.layout_collection)
    @Optional
    View collectionLayout;

    @Nullable
    @InjectView(R.id.layout_single_item)
    @Optional
    View singleItemLayout;

    @Nullable
    @InjectView(R.id.iv_collection_front)
    @Optional
    ExtImageView ivCollectionFront;

    @Nullable
    @InjectView(R.id.iv_collection_back)
    @Optional
    ExtImageView ivCollectionBack;

    @Nullable
    @InjectView(R.id.sw_trigger)
    @Optional
    SwitchCompat swTrigger;

    /**
     * Kept for the lifetime of the holder.
     */
    private final View rootView;

    private ItemCheckListener<T> listenerCard;
    /**
     * Set by bind and read by the click and switch callbacks, so those callbacks report whichever
     * card was bound last.
     */
    private T card;
    /**
     * One filter per holder. It is applied to collection images and removed again in bindSingle.
     */
    private ColorFilter dimFilter = ImageUtils.createDimFilter();
    /**
     * Handed to the image views so their image requests carry this tag.
     */
    private Object picassoTag;

    public VhPreviewItem(View itemView, Object picassoTag, ItemCheckListener<T> listener) {
        super(itemView);
        this.listenerCard = listener;
        this.picassoTag = picassoTag;
        ButterKnife.inject(this, itemView);
        this.rootView = itemView;

        // Only layouts with both collection images get the dim filter. Only the front image gets
        // the tag, because only it loads from a URL.
        if (ivCollectionBack != null && ivCollectionFront != null) {
            ivCollectionBack.setColorFilter(dimFilter);
            ivCollectionFront.setColorFilter(dimFilter);
            ivCollectionFront.setPicassoTag(picassoTag);
        }

        // On devices older than Lollipop, rich cards round the background's top corners by 2dp
        // through a transformation.
        if (isRichPreviewCard() && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            ivBackground.addTransformation(new TrTopCorners(
                    ImageUtils.dpToPx(itemView.getResources(), 2)));

        // Registered once here rather than in bind.
        if (swTrigger != null)
            swTrigger.setOnCheckedChangeListener(this);

        ivBackground.setPicassoTag(picassoTag);
    }

    /**
     * Height is the view height divided by 1.6, and width is twice that height. For example, a
     * view height of 800 gives a 500 by 1000 card.
     */
    public static void getCardSize(Point viewSize, Point outCardDimens) {
        outCardDimens.y = (int) (viewSize.y / 1.6f);
        outCardDimens.x = outCardDimens.y * 2;
    }

    /**
     * Returns -1 in portrait or square views, which fitToDimens takes as "leave width alone". For
     * example, 1920x1080 gives (int)(1080/1.6)*2 = 1350.
     */
    public static int getCardWidth(int viewWidth, int viewHeight) {
        return viewWidth > viewHeight ? (int) (viewHeight / 1.6f) * 2 : -1;
    }

    /**
     * In landscape the height matches getCardWidth's half, for example 675 for 1920x1080.
     * Otherwise it is half the width, for example 540 for 1080x1920.
     */
    public static int getCardHeight(int viewWidth, int viewHeight) {
        return viewWidth > viewHeight ? (int) (viewHeight / 1.6f) : viewWidth / 2;
    }

    /**
     * Changes only layout params, so the new size shows up on the next layout pass. Widths are set
     * only when positive, which leaves portrait widths as the layout defines them.
     */
    public void fitToDimens(int viewWidth, int viewHeight) {
        final int newDimW = getCardWidth(viewWidth, viewHeight);
        final int newDimH = getCardHeight(viewWidth, viewHeight);

        if (ivBackground != null)
            ivBackground.getLayoutParams().height = newDimH;

        if (collectionLayout != null) {
            collectionLayout.getLayoutParams().height = newDimH;

            if (newDimW > 0)
                collectionLayout.getLayoutParams().width = newDimW;
        }

        if (singleItemLayout != null) {
            if (newDimW > 0)
                singleItemLayout.getLayoutParams().width = newDimW;
        }
    }

    @Override
    public String toString() {
        return card != null ? "VHPreview@"+hashCode()+"("+card+")" : super.toString();
    }

    public void bind(T card) {
        this.card = card;

        // Any style other than TOUR or PANORAMA is treated as a collection.
        if (card.getStyle() == PreviewCard.Style.TOUR
                || card.getStyle() == PreviewCard.Style.PANORAMA) {

            bindSingle(card);

        } else {
            bindCollection(card);
        }
    }

    /**
     * Requires all three collection views before showing collection text, because the subviews
     * differ between layouts.
     */
    private void bindCollection(T card) {
        if (collectionLayout != null && tvCollectionTitle != null && tvCollectionSubtitle != null) {
            collectionLayout.setVisibility(View.VISIBLE);
            tvCollectionTitle.setText(card.getTitle());
            tvCollectionSubtitle.setText(card.getSubtitle());
        }

        if (singleItemLayout != null) {
            singleItemLayout.setVisibility(View.GONE);
        }

        // Uses INVISIBLE rather than GONE, so the single-card title still takes space in the
        // layout.
        tvTitle.setVisibility(View.INVISIBLE);

        if (tvSubtitle != null)
            tvSubtitle.setVisibility(View.INVISIBLE);

        // TourCollection cards on layouts with stacked images show a fixed paper drawable behind
        // and the preview in front. Other cards fall back to a dimmed background image.
        if (ivCollectionBack != null && ivCollectionFront != null
                && card instanceof TourCollection) {
            TourCollection collection = (TourCollection) card;
            collection.getTourList();

            ivCollectionBack.loadFromResource(R.drawable.bg_paper_1);
            ivCollectionFront.setImageUrl(collection.getPreviewPicUrl());

        } else {
            ivBackground.setImageUrl(card.getPreviewPicUrl());
            ivBackground.setColorFilter(dimFilter);
        }
    }

    /**
     * Also undoes what bindCollection may have set on a recycled holder: visibility and the dim
     * filter.
     */
    private void bindSingle(T card) {
        ivBackground.setImageUrl(card.getPreviewPicUrl());
        ivBackground.setPicassoTag(this.picassoTag);

        if (singleItemLayout != null)
            singleItemLayout.setVisibility(View.VISIBLE);

        tvTitle.setText(card.getTitle());

        if (tvSubtitle != null) {
            tvSubtitle.setText(card.getSubtitle());
            tvSubtitle.setVisibility(View.VISIBLE);
        }

        tvTitle.setVisibility(View.VISIBLE);

        if (card instanceof Tour) {
            Tour tour = (Tour) card;

            if (ivAvatar != null && tour.getUser() != null) {
                ImageUtils.loadUserPic(ivAvatar, tour.getUser().getAvatar());
            }

            // These views are all non-null here, because isRichPreviewCard checks every one of
            // them.
            if (isRichPreviewCard()) {
                // A count above 1 uses the formatted plural string. A count of 0 or 1 uses the
                // one-panorama string.
                tvPanoCount.setText(tour.getPanoCount() > 1
                        ? tvPanoCount.getResources().getString(R.string.n_panoramas, tour.getPanoCount())
                        : tvPanoCount.getResources().getString(R.string.one_panorama));

                ViewUtils.setText(tvDescription, !TextUtils.isEmpty(tour.getDescription()), tour.getDescription());

                // Falls back to "???" when the user or the user's name is missing.
                final String defaultAuthor = tour.getUser() != null && tour.getUser().getName() != null
                        ? tour.getUser().getName() : "???";
                ViewUtils.setText(tvAuthor, tour.getUser() != null, defaultAuthor);

                // If the time cannot be parsed, the stack trace is logged and "???" is shown
                // instead of failing the bind.
                try {
                    tvCreateTime.setText(DateUtils.getTimeText(tvCreateTime.getContext(), tour.getCreateTime(), true));
                } catch (ParseException pe) {
                    pe.printStackTrace();
                    tvCreateTime.setText("???");
                }

                if (swTrigger != null) {
                    User userFromPrefs = Dagger.component().getAccountData().getUser();

                    // The switch is meant only for the signed-in user's own tours, and only when
                    // the account has the offline spaces feature.
                    final boolean showSwitch = IdentityList.isEqual(userFromPrefs, tour.getUser())
                            && Dagger.component().getAccountData().hasOfflineSpacesFeature();

                    // The switch's checked state is set from tour.isOffline() only when setGone
                    // returns false, passing this holder as the listener argument.
                    if (!ViewUtils.setGone(swTrigger, !showSwitch)) {
                        ViewUtils.setCheckedSilently(tour.isOffline(), swTrigger, this);
                    }
                }
            }
        }

        if (collectionLayout != null) {
            collectionLayout.setVisibility(View.GONE);
        }

        ivBackground.clearColorFilter();
    }

    /**
     * True only for layouts that have all four detail views. The constructor and bindSingle both
     * depend on this check.
     */
    private boolean isRichPreviewCard() {
        return tvPanoCount != null && tvDescription != null
                && tvAuthor != null && tvCreateTime != null;
    }

    @Optional
    @OnClick({R.id.iv_background, R.id.layout_single_item, R.id.iv_collection_front, R.id.iv_collection_back})
    public void onCardClick() {
        if (listenerCard != null)
            listenerCard.onItemClick(card);
    }

    @Override
    public void onPicassoRequest(ExtImageView view, RequestCreator requestCreator) {
    }

    /**
     * Appends the background and the front collection image in that order.
     */
    public void putImageViews(List<ExtImageView> viewList) {
        viewList.add(ivBackground);
        viewList.add(ivCollectionFront);
    }

    /**
     * Reports the switch state together with the card bound at the moment of the change.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (listenerCard != null) {
            listenerCard.onItemChecked(card, isChecked);
        }
    }
}
