/*
 * A RecyclerView holder that shows a PreviewCard in one of two modes, chosen by card style. Tours
 * and panoramas use the single-item views, and every other style uses the collection views. Which
 * views exist depends on the inflated layout. A layout that has all four detail text views counts
 * as "rich" and gets pano count, description, author and date. Each bind call resets the
 * visibility and dimming left over from the previous card, because the holder is recycled. Clicks
 * go to a listener if one is set, and otherwise the card opens itself.
 */
package me.round.app;

import android.graphics.ColorFilter;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.squareup.picasso.RequestCreator;

import java.text.ParseException;

import me.round.app.model.PreviewCard;
import me.round.app.model.Tour;
import me.round.app.model.TourCollection;
import me.round.app.utils.DateUtils;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.ViewUtils;
import me.round.app.utils.transform.TrTopCorners;
import me.round.app.view.ExtImageView;

public class VhPreviewItem<T extends PreviewCard> extends RecyclerView.ViewHolder
        implements ExtImageView.PicassoUrlRequestInterceptor {
    /**
     * This is a per-holder filter. It dims the collection images and the fallback collection
     * background, and bindSingle clears it again.
     */
    private ColorFilter dimFilter = ImageUtils.createDimFilter();

    @InjectView(R.id.preview_ivBackground)
    ExtImageView ivBackground;
    @InjectView(R.id.preview_tvTitle)
    TextView tvTitle;

    /**
     * Each optional field stays null when the layout lacks its id, so every use below is guarded
     * or relies on isRichPreviewCard.
     */
    @Nullable
    @InjectView(R.id.preview_tvSubtitle)
    @Optional
    TextView tvSubtitle;
    @Nullable
    @InjectView(R.id.preview_tvDescription)
    @Optional
    TextView tvDescription;
    @Nullable
    @InjectView(R.id.preview_tvAuthor)
    @Optional
    TextView tvAuthor;
    @Nullable
    @InjectView(R.id.preview_tvCreated)
    @Optional
    TextView tvCreateTime;
    @Nullable
    @InjectView(R.id.preview_tvPanoCount)
    @Optional
    TextView tvPanoCount;
    @Nullable
    @InjectView(R.id.previewIvAvatar)
    @Optional
    ImageView ivAvatar;
    @Nullable
    @InjectView(R.id.preview_tvCollectionTitle)
    @Optional
    TextView tvCollectionTitle;
    @Nullable
    @InjectView(R.id.preview_tvCollectionSubtitle)
    @Optional
    TextView tvCollectionSubtitle;
    @Nullable
    @InjectView(R.id.preview_layoutCollection)
    @Optional
    View collectionLayout;
    @Nullable
    @InjectView(R.id.preview_layoutSingleItem)
    @Optional
    View singleItemLayout;

    /*работает как обычный preview_ivBackground*/
    @Nullable
    @InjectView(R.id.preview_ivCollectionFront)
    @Optional
    ExtImageView ivCollectionFront;

    @Nullable
    @InjectView(R.id.preview_ivCollectionBack)
    @Optional
    ExtImageView ivCollectionBack;

    private final View rootView;
    private T card;
    private OnCardClickListener<T> listenerCard;
    private OnAvatarClickListener<T> listenerAvatar;
    /**
     * This is the ratio of available height to image height. For example, 800 px of height gives a
     * 500 px image that is 1000 px wide.
     */
    private static final float imageProportion = 1.6f;

    public void setAvatarClickListener(OnAvatarClickListener<T> l) {
        this.listenerAvatar = l;
    }

    /**
     * Injection must run first, because the null checks below depend on which optional views the
     * layout provided. The collection images are dimmed only when both exist. Rich layouts round
     * the background's top corners by 2 dp.
     */
    public VhPreviewItem(View v) {
        super(v);
        ButterKnife.inject(this, v);
        this.rootView = v;

        // TODO use colormatrix drawable instead of colorFilter
        if (ivCollectionBack != null && ivCollectionFront != null) {
            ivCollectionBack.setColorFilter(dimFilter);
            ivCollectionFront.setColorFilter(dimFilter);
            ivCollectionFront.setPicassoInterceptor(this);
        }
        if (isRichPreviewCard()) {
            ivBackground.addTransformation(new TrTopCorners(ImageUtils.dpToPx(v.getResources(), 2)));
        }
        ivBackground.setPicassoInterceptor(this);
    }

    /**
     * Only itemSize.y is read. With y = 800, h = (int)(800 / 1.6) = 500 and w = 1000, a 2:1 card.
     */
    public static void getCardSize(Point itemSize, Point out) {
        int areaHeight = itemSize.y;
        int h = (int) (areaHeight / imageProportion);
        int w = h * 2;
        out.x = w;
        out.y = h;
    }

    /**
     * In landscape, for example w = 1920 and h = 1080, this gives imgH = 675 and imgW = 1350. In
     * portrait, for example w = 1080, imgH = 540 and imgW stays -1, so the width guards below
     * leave widths untouched and only heights change.
     */
    public void fitToDisplay(int w, int h) {
        int imgW = -1;
        int imgH = -1;
        // todo magic nums
        if (w > h) {
            imgH = (int) (h / imageProportion);
            imgW = imgH * 2;
        } else {
            imgH = w / 2;
        }

        if (ivBackground != null) {
            ivBackground.getLayoutParams().height = imgH;
        }

        if (collectionLayout != null) {
            collectionLayout.getLayoutParams().height = imgH;

            if (imgW > 0) {
                collectionLayout.getLayoutParams().width = imgW;
            }
        }

        if (singleItemLayout != null && imgW > 0) {
            singleItemLayout.getLayoutParams().width = imgW;
        }
    }

    /**
     * The avatar is set before the style dispatch so that both modes show it. Any style other than
     * TOUR or PANORAMA, including null, takes the collection path.
     */
    public void bind(T card) {
        this.card = card;
        if (ivAvatar != null) {
            card.setUserPic(ivAvatar);
        }

        final PreviewCard.Style style = card.getStyle();
        if (style == PreviewCard.Style.TOUR || style == PreviewCard.Style.PANORAMA) {
            bindSingle(card);
        } else {
            bindCollection(card);
        }
    }

    /**
     * Collection text is filled only when the container and both text views exist, which keeps
     * layouts with only part of that set from hitting null.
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

        // INVISIBLE rather than GONE keeps the title's space in the layout while it is hidden.
        tvTitle.setVisibility(View.INVISIBLE);

        if (tvSubtitle != null) {
            tvSubtitle.setVisibility(View.INVISIBLE);
        }

        // The two-image stack is used only for a TourCollection in a layout that has both images.
        // The back image is a fixed resource, and the front one is loaded from the card's URL.
        // Otherwise the plain background is shown dimmed.
        if (ivCollectionBack != null && ivCollectionFront != null && card instanceof TourCollection) {
            TourCollection collection = (TourCollection) card;
            collection.getTourList();

            ivCollectionBack.loadFromResource(R.mipmap.ic_nologin_cover);

            ivCollectionFront.setImageUrl(collection.getPreviewPicUrl());

        } else {
            ivBackground.setImageUrl(card.getPreviewPicUrl());
            ivBackground.setColorFilter(dimFilter);
        }
    }

    /**
     * A recycled holder may carry the hidden title, hidden container and dim filter from a
     * collection bind, so each of these is reversed here.
     */
    private void bindSingle(T card) {
        ivBackground.setImageUrl(card.getPreviewPicUrl());

        if (singleItemLayout != null) {
            singleItemLayout.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(card.getTitle());

        if (tvSubtitle != null) {
            tvSubtitle.setText(card.getSubtitle());
            tvSubtitle.setVisibility(View.VISIBLE);
        }
        tvTitle.setVisibility(View.VISIBLE);

        // A count above 1 uses the formatted plural string, and 0 or 1 uses the single string. The
        // author shows "???" when the user or the user's name is missing. A date that cannot be
        // parsed also shows "???".
        if (isRichPreviewCard() && card instanceof Tour) {
            final Tour tour = (Tour) card;
            tvPanoCount.setText(tour.getPanoCount() > 1
                    ? tvPanoCount.getResources().getString(R.string.preview_pano_count, tour.getPanoCount())
                    : tvPanoCount.getResources().getString(R.string.preview_pano_single));

            boolean descEmpty = TextUtils.isEmpty(tour.getDescription());
            ViewUtils.setText(tvDescription, !descEmpty, tour.getDescription());

            ViewUtils.setText(tvAuthor, tour.getUser() != null, tour.getUser() != null &&
                    tour.getUser().getName() != null ? tour.getUser().getName() : "???"); // todo hide or set a placeholder replacement text?

            try {
                tvCreateTime.setText(DateUtils.getTimeText(tvCreateTime.getContext(), tour.getCreateTime(), true));
            } catch (ParseException e) {
                e.printStackTrace();
                tvCreateTime.setText("???");
            }
        }

        if (collectionLayout != null) {
            collectionLayout.setVisibility(View.GONE);
        }
        ivBackground.clearColorFilter();
    }

    /**
     * The four views are checked together, so the rich branch in bindSingle can use them without
     * further null checks.
     */
    private boolean isRichPreviewCard() {
        return tvPanoCount != null
                && tvDescription != null
                && tvAuthor != null
                && tvCreateTime != null;
    }

    /**
     * Inflates with attachToRoot false so the parent's layout params apply while RecyclerView
     * itself adds the view.
     */
    public static VhPreviewItem newInstance(ViewGroup parent, int layoutResId) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(layoutResId, parent, false);
        return new VhPreviewItem(itemView);
    }

    /**
     * A set listener takes the click instead of the card opening itself.
     */
    @Optional
    @OnClick({R.id.preview_ivBackground,
            R.id.preview_layoutSingleItem,
            R.id.preview_ivCollectionFront,
            R.id.preview_ivCollectionBack})
    public void onCardClick() {
        if (listenerCard != null) {
            listenerCard.onCardClick(card);
        } else {
            // todo progress dialog here?
            card.open(ivBackground.getContext());
        }
    }

    /**
     * Without an avatar listener, a tap does nothing.
     */
    @Optional
    @OnClick(R.id.previewIvAvatar)
    public void onAvatarClick() {
        if (listenerAvatar != null) {
            listenerAvatar.onAvatarClick(card);
        }
    }

    public void setListenerCard(OnCardClickListener<T> listenerCard) {
        this.listenerCard = listenerCard;
    }

    public interface OnCardClickListener<T extends PreviewCard> {
        void onCardClick(T card);
    }

    /**
     * Registered on the background and the front collection image in the constructor. The body is
     * empty, so their Picasso requests get no extra changes from this holder.
     */
    @Override
    public void onPicassoRequest(ExtImageView img, RequestCreator picassoRequest) {
    }

    public interface OnAvatarClickListener<T extends PreviewCard> {
        void onAvatarClick(T card);
    }
}
