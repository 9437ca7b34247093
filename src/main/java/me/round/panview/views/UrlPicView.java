/*
 * A tour item view that shows a picture fetched by Picasso and lays a translucent white band over
 * it, growing from the bottom as setProgress rises. setPlaceHolder and setPicUrl share picUrl and
 * placeHolder. While no URL has been set, the placeholder bitmap is shown directly; once a URL is
 * set, it is handed to Picasso as the drawable to show during the load. setProgress stores the
 * fraction and invalidates, so onDraw repaints the band; complete sets it back to zero, which
 * hides the band.
 */
package me.round.panview.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import me.round.panview.tour.PanItem;

/**
 * An image loaded from a URL with Picasso, showing a placeholder until then; progress is drawn
 * as a translucent bar filling the picture from the bottom.
 */
public class UrlPicView extends ImageView implements PanItem<UrlPicView> {

    private final Paint progressPaint = new Paint();
    private Bitmap placeHolder;
    private String picUrl;
    private float progress;

    public UrlPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 0x66 of 0xff leaves the picture visible under the white band.
        progressPaint.setColor(Color.argb(0x66, 0xff, 0xff, 0xff));
    }

    public void setPlaceHolder(Bitmap placeHolder) {
        this.placeHolder = placeHolder;
        // Once a URL is set, Picasso owns the image, so a late placeholder must not replace a
        // loaded picture.
        if (picUrl == null) {
            setImageBitmap(placeHolder);
        }
    }

    /**
     * Loads the picture; an empty URL shows the placeholder.
     */
    public void setPicUrl(String url) {
        picUrl = url;
        final Picasso picasso = Picasso.with(getContext());
        if (TextUtils.isEmpty(url)) {
            // Cancelling stops a pending load for an earlier URL from landing over the
            // placeholder.
            picasso.cancelRequest(this);
            setImageBitmap(placeHolder);
            return;
        }
        final RequestCreator request = picasso.load(url);
        if (placeHolder != null) {
            request.placeholder(new BitmapDrawable(getResources(), placeHolder));
        }
        request.into(this);
    }

    @Override
    public UrlPicView getView() {
        return this;
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void complete() {
        setProgress(0);
    }

    @Override
    public boolean canAnimate() {
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress > 0) {
            // Progress is capped at 1, so the band never rises above the top; with height 200 and
            // progress 0.25, top is 150 and the bottom 50 pixels are covered.
            final float top = getHeight() * (1 - Math.min(progress, 1f));
            canvas.drawRect(0, top, getWidth(), getHeight(), progressPaint);
        }
    }
}
