/*
 * Row holder for a list of geocoder addresses. It shows the formatted address and reports a click
 * anywhere on the row to the listener, passing the address last bound.
 */
package me.round.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.round.app.R;
import me.round.app.model.google.GeocoderAddress;

class VhAddress extends RecyclerView.ViewHolder implements View.OnClickListener {


    /**
     * Null until bind runs, so a click before that passes null to the listener.
     */
    private GeocoderAddress address;
    private final View rootView;
    private final OnItemClickListener<GeocoderAddress> listener;


    @InjectView(R.id.tvTitle)
    TextView tvTitle;


    /**
     * listener must not be null, because onClick calls it without a check.
     */
    public VhAddress(View itemView, OnItemClickListener<GeocoderAddress> listener) {
        super(itemView);
        rootView = itemView;
        ButterKnife.inject(this, itemView);
        // The whole row is clickable, not only the title.
        itemView.setOnClickListener(this);
        this.listener = listener;


    }

    public void bind(GeocoderAddress address) {
        this.address = address;
        tvTitle.setText(address.getFormattedAddress());
    }


    @Override
    public void onClick(final View v) {
        this.listener.onItemClick(this.address);
    }
}
