package me.round.app.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import me.round.app.R;
import me.round.app.model.RoundmeEndpoints;
import me.round.app.model.TourCategory;
import me.round.app.modules.Dagger;
import me.round.app.view.ExtImageView;

/**
 * Image helpers: unit conversion, image URLs on the static host, icon loading and the dim filter
 * laid over background images under text.
 */
public class ImageUtils {

    /**
     * Black at 40% drawn over the image.
     */
    private static final int DIM_COLOR = Color.argb(102, 0, 0, 0);

    @Inject
    RoundmeEndpoints endpoints;

    /**
     * Endpoints are taken from the current graph on each call, so a changed static host or a new
     * graph applies at once.
     */
    private static RoundmeEndpoints endpoints() {
        // A new instance on each call is injected and then dropped, only to read the endpoints.
        ImageUtils utils = new ImageUtils();
        Dagger.component().inject(utils);
        return utils.endpoints;
    }

    public static int dpToPx(Resources resources, int dp) {
        // Rounded to the nearest pixel: 3 dp at density 1.5 is 4.5 and becomes 5 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    public static ColorFilter createDimFilter() {
        // SRC_ATOP darkens only where the image has pixels, so transparent areas stay transparent.
        return new PorterDuffColorFilter(DIM_COLOR, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * An empty file name is returned as it is, so the image view shows its placeholder.
     */
    public static String getUserUploadUrl(String fileName) {
        // A null name is returned as null too. Example: "a.jpg" becomes the static endpoint
        // followed by "/upload/user/a.jpg".
        return TextUtils.isEmpty(fileName) ? fileName : endpoints().getStaticEndpoint() + "/upload/user/" + fileName;
    }

    public static void loadUserPic(ImageView imageView, String fileName) {
        String url = getUserUploadUrl(fileName);
        if (imageView instanceof ExtImageView) {
            ((ExtImageView) imageView).setImageUrl(url);
        } else {
            // Picasso rejects an empty path but accepts null, which shows the placeholder instead.
            Picasso.with(imageView.getContext()).load(TextUtils.isEmpty(url) ? null : url).into(imageView);
        }
    }

    /**
     * Sets a drawable or mipmap resource, vector drawables included.
     */
    public static void load(ImageView imageView, int resId) {
        // AppCompatResources also inflates vector drawables on API levels without native vector
        // support.
        imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), resId));
    }

    /**
     * 0 for a category without an icon of its own.
     */
    public static int getTourCategoryImageResId(TourCategory category) {
        String alias = category.getAlias();
        // Needed because a switch on a null String throws a NullPointerException.
        if (alias == null) {
            return 0;
        }
        switch (alias) {
            case TourCategory.ALIAS_VEHICLES:
                return R.drawable.ic_category_vehicles;
            case TourCategory.ALIAS_SPORT:
                return R.drawable.ic_category_sport;
            case TourCategory.ALIAS_SHOPPING:
                return R.drawable.ic_category_shopping;
            case TourCategory.ALIAS_SIGHTSEEING:
                return R.drawable.ic_category_sightseeing;
            case TourCategory.ALIAS_NATURE:
                return R.drawable.ic_category_nature;
            case TourCategory.ALIAS_HOTEL:
                return R.drawable.ic_category_hotel;
            case TourCategory.ALIAS_FOOD:
                return R.drawable.ic_category_food;
            case TourCategory.ALIAS_ENTERTAINMENT:
                return R.drawable.ic_category_entertainment;
            case TourCategory.ALIAS_BUSINESS:
                return R.drawable.ic_category_business;
            case TourCategory.ALIAS_AERIAL:
                return R.drawable.ic_category_aerial;
            default:
                return 0;
        }
    }
}
