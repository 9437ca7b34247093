/*
 * Binds one collection item to a carousel card and runs its dwell-to-open countdown. While the
 * card stays selected, setLoading(true) stamps a start time and run reposts itself every 50 ms,
 * filling the preview's progress over 2000 ms. At 1, startLoading asks the navigator to apply the
 * item: success marks it current and spins the wheel, and a false result cancels loading and
 * leaves navigation. Deselection stops the countdown unless the item is already the current model.
 */
package me.round.panview.tour;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.Calendar;

import me.round.panview.Ids;
import me.round.panview.model.CollectionItem;
import me.round.panview.util.DebugLogger;
import me.round.panview.views.UrlPicView;

class PortalViewHolder extends RecyclerView.ViewHolder implements Runnable {

    private final ItemAdapter adapter;
    private View rootView;
    private TextView titleView,
            locationView;

    private UrlPicView previewView;
    private ProgressWheel progressWheel;
    private final PanoramaNavigator controller;

    /**
     * startTime > 0 means a countdown or load is under way; 0 means idle.
     */
    private long startTime;
    private CollectionItem item;
    private boolean selected;

    /**
     * Compares ids, so different instances of one item match; false if either is null.
     */
    public static boolean sameItem(CollectionItem item1, CollectionItem item2) {
        return (item1 != null && item2 != null && item1.getId() == item2.getId());
    }

    public PortalViewHolder(View view, PanoramaNavigator navigator, ItemAdapter adapter) {
        super(view);

        this.adapter = adapter;
        controller = navigator;

        rootView = view.findViewById(Ids.vr_view_adt_item_rootView);
        progressWheel = (ProgressWheel)view.findViewById(Ids.vr_view_adt_item_progressWheel);
        titleView = (TextView)view.findViewById(Ids.vr_view_adt_item_tvTitle);
        previewView = (UrlPicView)view.findViewById(Ids.vr_view_adt_item_iv);
        locationView = (TextView)view.findViewById(Ids.vr_view_adt_item_tvLocation);

        // New cards start unscaled, with no animation.
        animateScale(false, 0);

        previewView.setPlaceHolder(adapter.getPlaceholder());
    }

    public void bind(CollectionItem model) {
        previewView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        locationView.setVisibility(View.VISIBLE);

        // A card showing the loading item keeps its wheel visible and progress full, and hands the
        // wheel to the adapter.
        if (sameItem(controller.getCurrentModel(), model)) {
            progressWheel.setVisibility(View.VISIBLE);
            previewView.setProgress(1);
            adapter.setCardWheel(progressWheel);
        } else {
            progressWheel.setVisibility(View.INVISIBLE);
            setLoading(false);
        }

        // Applies the selected scale instantly, so recycled cards do not animate on bind.
        animateScale(sameItem(controller.getSelectedModel(), model), 0);

        titleView.setText(model.getTitle());
        locationView.setText(model.getSubtitle());
        item = model;

        previewView.setPicUrl(model.getPreviewPicUrl());
    }

    public void clear(boolean top) {
        item = null;
        setLoading(false);

        previewView.setVisibility(View.INVISIBLE);
        titleView.setVisibility(View.INVISIBLE);
        locationView.setVisibility(View.INVISIBLE);

        // top decides whether the wheel stays visible on the empty card.
        progressWheel.setVisibility(top ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSelected(boolean value) {
        if (selected != value) {
            selected = value;
        }

        // Re-checked even when the value is unchanged: a deselected card whose item is not loading
        // stops its countdown.
        if (!selected && !sameItem(controller.getCurrentModel(), item)) {
            setLoading(false);
        }
    }

    public void setLoading(boolean isLoading) {
        // Acts only on a change of state. For example, setLoading(true) while startTime is already
        // set does nothing.
        if (isLoading != startTime > 0) {
            startTime = isLoading ? Calendar.getInstance().getTimeInMillis() : 0;

            if (isLoading) {
                Handler h = previewView.getHandler();
                if (h != null)
                    h.postDelayed(this, 50);
            } else {
                previewView.setProgress(0);
                progressWheel.stopSpinning();
                progressWheel.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void run() {
        if (selected && startTime > 0) {
            // Example: 1000 ms elapsed gives 0.5; at 2000 ms progress reaches 1 and loading
            // starts. Deselection stops the ticks.
            float progress = (Calendar.getInstance().getTimeInMillis() - startTime) / 2000.0f;
            previewView.setProgress(progress);

            if (progress < 1) {
                Handler h = previewView.getHandler();
                if (h != null)
                    h.postDelayed(this, 50);
            } else {
                startLoading();
            }
        }
    }

    private void startLoading() {
        if (item != null) {

            // False means the item is already shown or is neither a space nor a panorama, so
            // loading is cancelled and navigation ends.
            if (!controller.applyModel(item)) {
                setLoading(false);
                controller.setActive(false);
            } else {
                controller.setCurrentModel(item);

                progressWheel.setVisibility(View.VISIBLE);
                progressWheel.spin();
                adapter.setCardWheel(progressWheel);
            }
        }
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        return DebugLogger.format(getItem()) + "@" + hashCode();
    }

    public void setScaled(boolean value) {
        animateScale(value, 250);
    }

    private void animateScale(boolean scaled, int duration) {
        // Unscaled cards sit at 0.6 scale and 0.55 alpha; selected ones at full size and opacity.
        final float scale = scaled ? 1 : 0.6f;
        final float opacity = scaled ? 1f : 0.55f;

        if (duration > 0)
            itemView.animate().alpha(opacity).scaleX(scale).scaleY(scale).setDuration(duration).start();
        else {
            itemView.setAlpha(opacity);
            itemView.setScaleX(scale);
            itemView.setScaleY(scale);
        }
    }

    public CollectionItem getItem() {
        return item;
    }

    public View getRootView() {
        return itemView;
    }
}
