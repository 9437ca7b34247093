/*
 * An ImageView that loads images with Picasso and serves as its own Picasso transformation,
 * redrawing each bitmap at the view's size clipped to a rounded rectangle with an optional
 * outline. setImageUrl and loadFromResource wrap the source in a ResourceLink whose load()
 * requests a resource at once, while a URL is loaded only when the view has a size and otherwise
 * waits in pendingImageUrl until onSizeChanged. The view is also the request callback, setting
 * imageLoaded and forwarding to an optional listener. While paused it drops its drawable and
 * refuses non-null ones; unpausing reloads the last link.
 */
package me.round.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import me.round.app.R;

public class ExtImageView extends ImageView implements Callback, Transformation {

    /**
     * 34 MiB, that is 35,651,584 bytes; transform() skips redrawing when the target would need
     * more than this at 4 bytes per pixel.
     */
    private static final long BITMAP_SIZE_LIMIT_BYTES = 34 * 1024 * 1024;

    private float cornerRadius, outlineWidth;
    private final Paint borderPaint;
            private final Paint bmpPaint;
    private final Paint outlinePaint;

    /**
     * Built by updateCacheKey from the corner radius and the border paint, then joined with the
     * current size in key().
     */
    private String cacheKey;

    @Nullable
    Object picassoTag;

    /**
     * URL held while the view has no size yet; onSizeChanged consumes it.
     */
    String pendingImageUrl;

    Drawable placeHolderDrawable, errorDrawable;

    /**
     * Picasso applies these in list order; the constructor adds the view itself first, so rounding
     * runs before transformations added later.
     */
    List<Transformation> transformList = new ArrayList<>();

    boolean isWaitingForSize;

    private int transformWidth;
    private int transformHeight;

    private Callback callbackListener;

    boolean imageLoaded;

    @Nullable
    private PicassoUrlRequestInterceptor picassoInterceptor;

    private ResourceLink resourceLink;
    private boolean paused;

    public void setPicassoTag(@Nullable Object picassoTag) {
        this.picassoTag = picassoTag;
    }

    public ExtImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ExtImageView);

        // attribute indices within R.styleable.ExtImageView
        cornerRadius = styledAttributes.getDimension(0, 0.0f);
        outlineWidth = styledAttributes.getDimension(1, 0.0f);

        final int outlineColor = styledAttributes.getColor(2, 0);
        placeHolderDrawable = styledAttributes.getDrawable(3);
        errorDrawable = styledAttributes.getDrawable(4);
        styledAttributes.recycle();

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        bmpPaint = new Paint();
        bmpPaint.setFilterBitmap(true);
        bmpPaint.setDither(true);
        bmpPaint.setAntiAlias(true);
        // SRC_ATOP draws the bitmap only where the destination is already opaque, so the round
        // rect filled first with borderPaint (default opaque black fill) works as a mask for the
        // image.
        bmpPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(outlineWidth);
        outlinePaint.setDither(true);
        outlinePaint.setColor(outlineColor);

        transformList.add(this);
    }

    public ExtImageView(Context context) {
        this(context, null);
    }

    public ExtImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Keeps the source in resourceLink so setPaused(false) can load it again.
     */
    public void setImageUrl(final String url) {
        resourceLink = new ResourceLink(this, url);
        resourceLink.load();
    }

    public void loadFromResource(final int imageResId) {
        resourceLink = new ResourceLink(this, imageResId);
        resourceLink.load();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        isWaitingForSize = false;

        // Edit mode is skipped; a pending URL is loaded once both sides are non-zero, and it is
        // cleared before startLoading so a later size change does not request it again.
        if (!isInEditMode() && w > 0 && h > 0 && !TextUtils.isEmpty(pendingImageUrl)) {
            final String url = pendingImageUrl;
            pendingImageUrl = null;
            startLoading(url);
        }
    }

    public void setPlaceholderDrawable(int drawable) {
        placeHolderDrawable = getResources().getDrawable(drawable);
    }

    public void setPlaceholderDrawable(Drawable drawable) {
        placeHolderDrawable = drawable;
    }

    public void setErrorDrawable(int drawableResId) {
        errorDrawable = getResources().getDrawable(drawableResId);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Both callers reach this only with non-zero width and height, which the CENTER_CROP and
     * CENTER_INSIDE resize calls below use; other scale types load at the image's own size.
     */
    final void startLoading(final String imageUrl) {
        updateCacheKey();
        final RequestCreator creator = Picasso.with(getContext())
                .load(imageUrl);

        if (picassoTag != null) {
            creator.tag(picassoTag);
        }

        // The interceptor runs after the tag is set and before placeholder, error drawable and
        // resize are applied to the builder.
        intercept(creator);

        if (placeHolderDrawable != null) {
            creator.placeholder(placeHolderDrawable);
        } else {
            // Without a placeholder the wave tile drawable is shown while loading.
            creator.placeholder(R.drawable.wave_repeat_tile);
        }

        if (errorDrawable != null) {
            creator.error(errorDrawable);
        }

        if (getScaleType() == ScaleType.CENTER_CROP) {
            creator.resize(getWidth(), getHeight()).centerCrop();
        } else if (getScaleType() == ScaleType.CENTER_INSIDE) {
            creator.resize(getWidth(), getHeight()).centerInside();
        }

        // Reset before the request so isImageLoaded reports false until onSuccess or onError.
        imageLoaded = false;

        creator.transform(transformList)
                .into(this, this);
    }

    private void intercept(RequestCreator creator) {
        if (picassoInterceptor != null) {
            picassoInterceptor.onPicassoRequest(this, creator);
        }
    }

    /**
     * Must run before each request, since key() reads cacheKey and Picasso caches transformed
     * results under that key.
     */
    final void updateCacheKey() {
        cacheKey = "roundCorners(" + cornerRadius + "); border(" + borderPaint.getStrokeWidth() + " " + borderPaint.getColor() + ");";
    }

    /**
     * Entries equal to one already present are ignored; new ones go after the existing list.
     */
    public void addTransformation(Transformation transformation) {
        if (!transformList.contains(transformation)) {
            transformList.add(transformation);
        }
    }

    public void removeTransformation(Transformation transformation) {
        transformList.remove(transformation);
    }

    /**
     * Draws at the view's size when laid out, else at the bitmap's own size. Example: a 1080x1920
     * view needs 8,294,400 bytes, under the limit, so a new bitmap is drawn; a 3000x3000 view
     * needs 36,000,000, so the input comes back unchanged and is not recycled.
     */
    @Override
    public Bitmap transform(Bitmap bitmap) {
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();

        if (getWidth() > 0 && getHeight() > 0) {
            imageWidth = getWidth();
            imageHeight = getHeight();
        }

        int size = imageWidth * imageHeight * 4;

        if (size <= BITMAP_SIZE_LIMIT_BYTES) {
            // Stored as the size actually rendered.
            transformWidth = imageWidth;
            transformHeight = imageHeight;

            final Bitmap target = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);

            if (target != null) {
                final Canvas canvas = new Canvas(target);
                // The source rectangle is the whole bitmap and the destination the whole target,
                // so the image is stretched to the target size without keeping its aspect ratio.
                final Rect originBounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

                final RectF origin = new RectF(0, 0, imageWidth, imageHeight);

                final RectF canvasLocation = new RectF(0, 0, imageWidth, imageHeight);
                // Inset by half the outline width so the stroke, centred on this edge, stays
                // inside the bitmap; with a 4px outline the shape starts 2px in.
                canvasLocation.inset(outlineWidth / 2f, outlineWidth / 2f);

                canvas.drawRoundRect(canvasLocation, cornerRadius, cornerRadius, borderPaint);
                canvas.drawBitmap(bitmap, originBounds, origin, bmpPaint);

                if (outlineWidth > 0) {
                    canvas.drawRoundRect(canvasLocation, cornerRadius, cornerRadius, outlinePaint);
                }

                // The input is recycled only when a new bitmap replaces it, as Picasso expects.
                bitmap.recycle();

                return target;
            }
        }

        return bitmap;
    }

    @Override
    public String key() {
        // Depends on the current view size, which transform() renders at when laid out.
        return cacheKey + " size(" + getWidth() + "x" + getHeight() + "); ";
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A null drawable always passes so setPaused(true) can clear the image; non-null ones are
        // dropped while paused.
        if (drawable == null || !paused) {
            super.setImageDrawable(drawable);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm == null || !paused) {
            super.setImageBitmap(bm);
            onResourceSet(bm);
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }

    private void onResourceSet(Object drawable) {

    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        onResourceSet(resId);
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        onResourceSet(uri);
    }

    @Override
    public void setImageIcon(Icon icon) {
        super.setImageIcon(icon);
        onResourceSet(icon);
    }

    /**
     * Pausing clears the image; resuming reloads the last source only if one was ever set and
     * nothing is shown.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;

        if (paused) {
            setImageDrawable(null);
        } else if (resourceLink != null && getDrawable() == null) {
            resourceLink.load();
        }
    }

    @Override
    public void onSuccess() {
        imageLoaded = true;

        if (callbackListener != null) {
            callbackListener.onSuccess();
        }
    }

    public void setCallbackListener(Callback callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * Error also marks the image as loaded, so isImageLoaded means the request finished, not that
     * it succeeded.
     */
    @Override
    public void onError() {
        imageLoaded = true;

        if (callbackListener != null) {
            callbackListener.onError();
        }
    }

    public boolean isImageLoaded() {
        return imageLoaded;
    }

    public void setPicassoInterceptor(PicassoUrlRequestInterceptor picassoInterceptor) {
        this.picassoInterceptor = picassoInterceptor;
    }

    public interface PicassoUrlRequestInterceptor {

        void onPicassoRequest(ExtImageView imageView, RequestCreator request);

    }

    /**
     * Holds one image source, a resource id or a URL, plus the view to load it into; the view
     * keeps only the latest one.
     */
    static class ResourceLink {

        final ExtImageView imageView;
        int resource;
        String url;

        public ResourceLink(final ExtImageView imageView, final int resource) {
            this.imageView = imageView;
            this.resource = resource;
            this.url = null;
        }

        public ResourceLink(final ExtImageView imageView, final String url) {
            this.imageView = imageView;
            this.resource = 0;
            this.url = url;
        }

        public void load() {
            // A positive id wins; resource requests skip the size wait, resize, placeholder, error
            // drawable and interceptor, using only the transformations and tag.
            if (resource > 0) {
                imageView.pendingImageUrl = null;
                imageView.isWaitingForSize = false;
                imageView.updateCacheKey();
                imageView.imageLoaded = false;

                RequestCreator creator = Picasso.with(imageView.getContext())
                        .load(resource)
                        .transform(imageView.transformList);

                if (imageView.picassoTag != null) {
                    creator.tag(imageView.picassoTag);
                }

                creator.into(imageView, imageView);
            } else {
                // An empty URL finishes at once: error drawable first, then placeholder, else a
                // plain placeholder background color.
                if (TextUtils.isEmpty(url)) {
                    imageView.pendingImageUrl = null;

                    if (imageView.errorDrawable != null) {
                        imageView.setImageDrawable(imageView.errorDrawable);
                    } else if (imageView.placeHolderDrawable != null) {
                        imageView.setImageDrawable(imageView.placeHolderDrawable);
                    } else {
                        imageView.setBackgroundColor(imageView.getResources().getColor(R.color.image_placeholder_color));
                    }

                    imageView.imageLoaded = true;
                } else {
                    imageView.imageLoaded = false;

                    // Without a size the URL waits in pendingImageUrl for onSizeChanged; a newer
                    // call replaces it.
                    if (imageView.getWidth() > 0 && imageView.getHeight() > 0) {
                        imageView.isWaitingForSize = false;
                        imageView.pendingImageUrl = null;
                        imageView.startLoading(url);
                    } else {
                        imageView.isWaitingForSize = true;
                        imageView.pendingImageUrl = url;
                    }
                }
            }
        }
    }
}
