/*
 * Holds one panorama tile in a list. It shows the panorama's preview image and grows or shrinks
 * the tile when its active state changes. It passes taps on the image to the listener given at
 * creation. Instances come only from newInstance, because the constructor is private.
 */
package me.round.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import me.round.app.R;
import me.round.app.model.Panorama;
import me.round.app.view.ExtImageView;

@Deprecated
public class VhPanoItem extends RecyclerView.ViewHolder {

    public interface OnItemClickListener {
        void onClick(Panorama panorama);
    }

    @InjectView(R.id.layout)
    View layout;

    @InjectView(R.id.iv_pano_background)
    ExtImageView ivBackground;
    private OnItemClickListener listener;
    private Panorama panorama;
    /**
     * Starts false, so the first bind with an active state grows the tile.
     */
    private boolean isActive;

    private VhPanoItem(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void bind(Panorama panorama, boolean activeState) {
        this.panorama = panorama;

        ivBackground.setImageUrl(panorama.getPreviewPicUrl());

        // Animates only on a real change, so repeated binds with the same state do not keep
        // scaling. From 1.0 an activation goes to 1.2, and a later deactivation returns it to 1.0.
        if (isActive != activeState) {
            final int dir = activeState ? +1 : -1;
            final float addend = dir * 0.2f;

            layout.animate().scaleXBy(addend).scaleYBy(addend)
                    .setDuration(100).start();
        }

        isActive = activeState;
    }

    @OnClick(R.id.iv_pano_background)
    public void onClick(View view) {
        listener.onClick(panorama);
    }

    /**
     * Inflates without attaching, since the RecyclerView attaches holder views itself.
     */
    public static VhPanoItem newInstance(ViewGroup parent, OnItemClickListener listener) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.vh_panorama_item, parent, false);

        VhPanoItem vh = new VhPanoItem(v);
        vh.listener = listener;

        return vh;
    }

}
