/*
 * Adapts geocoder address results to a RecyclerView and is itself the GeocoderView handed to its
 * own GeocoderPresenter, with typed text going in through onTextChanged. Its GeocoderView
 * callbacks update the rows where needed and then relay each call to the outer view given in the
 * constructor. Row clicks from the holders come back here and go on to an optional listener.
 */
package me.round.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.round.app.model.ErrorMessage;
import me.round.app.model.google.GeocoderAddress;
import me.round.app.mvp.presenter.GeocoderPresenter;
import me.round.app.mvp.view.GeocoderView;

public class AdtAddressList extends RecyclerView.Adapter<VhAddress> implements OnItemClickListener<GeocoderAddress>, GeocoderView {
    private final GeocoderView view;
    private final GeocoderPresenter presenter;
    private OnItemClickListener<GeocoderAddress> listener;
    private List<GeocoderAddress> addressList = new ArrayList<>();
    private final int layoutResId;

    public AdtAddressList(final GeocoderView view, final int layoutResId) {
        this.view = view;

        // The presenter gets this adapter, not the outer view, so address lists pass through
        // setAddresses and reach the rows before the outer view sees them.
        presenter = new GeocoderPresenter(this);
        this.layoutResId = layoutResId;
    }

    @Override
    public VhAddress onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VhAddress(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false), this);
    }

    @Override
    public void onBindViewHolder(VhAddress holder, int position) {
        holder.bind(addressList.get(position));
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }


    public void onTextChanged(String text) {
        presenter.geocode(text);
    }

    @Override
    public void setAddresses(List<GeocoderAddress> addresses) {
        // The rows use a private list that is cleared and refilled, so later changes to the
        // caller's list do not touch them. The list is filled before notifyDataSetChanged so that
        // rebinding sees the new items.
        addressList.clear();
        addressList.addAll(addresses);

        notifyDataSetChanged();
        this.view.setAddresses(addresses);
    }

    @Override
    public void setGeocodeProgressVisible(boolean visible) {
        this.view.setGeocodeProgressVisible(visible);
    }

    @Override
    public void onItemClick(GeocoderAddress item) {
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    public void setOnItemListener(final OnItemClickListener<GeocoderAddress> listener) {
        this.listener = listener;
    }

    @Override
    public void onHandleError(ErrorMessage error) {
        this.view.onHandleError(error);
    }
}
