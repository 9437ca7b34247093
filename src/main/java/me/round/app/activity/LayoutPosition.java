/*
 * Holds one mode's target layout: a size and a point for each view, kept in LinkedHashMaps so they
 * are applied in the order they were put. The manager builds one per mode and copies one into the
 * next. It then calls applySizes and applyPositions to jump, or animatePositions to glide, which
 * resizes only when the glide finishes.
 */
package me.round.app.activity;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

class LayoutPosition implements ValueAnimator.AnimatorUpdateListener {

    final AcViewerLayoutManager manager;
    LinkedHashMap<View, ViewSize> sizes;
    LinkedHashMap<View, ViewPoint> positions;

    LayoutPosition(AcViewerLayoutManager manager) {
        this.manager = manager;
        sizes = new LinkedHashMap<>();
        positions = new LinkedHashMap<>();
    }

    /**
     * Copies the maps' entries, not the ViewSize and ViewPoint objects, so later puts on the copy
     * leave pos unchanged.
     */
    LayoutPosition(AcViewerLayoutManager manager, LayoutPosition pos) {
        this.manager = manager;
        sizes = new LinkedHashMap<>();
        positions = new LinkedHashMap<>();
        sizes.putAll(pos.sizes);
        positions.putAll(pos.positions);
    }

    /**
     * A null width or height leaves that layout parameter as it is; setLayoutParams then requests
     * a new layout.
     */
    void applySizes() {
        for (Map.Entry<View, ViewSize> entry : sizes.entrySet()) {
            View view = entry.getKey();
            ViewSize viewSize = entry.getValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (viewSize.height != null) {
                layoutParams.height = viewSize.height;
            }
            if (viewSize.width != null) {
                layoutParams.width = viewSize.width;
            }
            view.setLayoutParams(layoutParams);
        }
    }

    void applyPositions() {
        for (Map.Entry<View, ViewPoint> entry : positions.entrySet()) {
            View view = entry.getKey();
            ViewPoint point = entry.getValue();
            view.setX(point.x);
            view.setY(point.y);
            if (manager.logging) {
                Log.d("AcViewerLayoutManager", String.format("%s %dx%d X/Y: %s/%s", view.getContext().getResources().
                        getResourceEntryName(view.getId()), view.getWidth(), view.getHeight(), point.x, point.y));
            }
        }
    }

    /**
     * Animates from 0 to 1 over 400 ms with this as the update listener; sizes wait for the final
     * frame.
     */
    void animatePositions() {
        ValueAnimator va = ValueAnimator.ofFloat(0, 1).setDuration(400);
        va.addUpdateListener(this);
        va.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Float val = (Float) valueAnimator.getAnimatedValue();
        for (Map.Entry<View, ViewPoint> entry : positions.entrySet()) {
            View view = entry.getKey();
            // The start is read from the view's current place on every frame. Each frame therefore
            // moves the view by the fraction val of the remaining distance: going from 0 to 100,
            // val 0.5 puts it at 50, then val 0.6 at 80. At val 1 it lands exactly on the target.
            ViewPoint startP = new ViewPoint(manager, view);
            ViewPoint endP = entry.getValue();
            float diffX = val * Math.abs(startP.x - endP.x);
            if (startP.x > endP.x) diffX = -diffX;
            view.setX(startP.x + diffX);
            float diffY = val * Math.abs(startP.y - endP.y);
            if (startP.y > endP.y) diffY = -diffY;
            view.setY(startP.y + diffY);
            if (manager.logging && Float.compare(val, 1f) == 0) {
                Log.d("AcViewerLayoutManager", String.format("%s %dx%d X/Y: %s/%s", view.getContext().getResources().
                        getResourceEntryName(view.getId()), view.getWidth(), view.getHeight(), endP.x, endP.y));
            }
        }
        if (Float.compare(val, 1f) == 0) {
            applySizes();
        }
    }
}
