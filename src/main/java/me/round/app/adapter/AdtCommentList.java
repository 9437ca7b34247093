/*
 * Shows tour comments in a RecyclerView as li_comment rows, one per comment, each held by a
 * VhCommentListItem that receives this adapter.
 */
package me.round.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.round.app.R;
import me.round.app.model.TourComment;

/**
 * Declared with the raw adapter type, so onBindViewHolder has to cast each holder to
 * VhCommentListItem.
 */
public class AdtCommentList extends RecyclerView.Adapter {

    public final List<TourComment> data;
    /**
     * listener and tourUserId are package-private and the adapter itself never reads them; holders
     * get the adapter in onCreateViewHolder. listener stays null until setOnItemClickListener is
     * called.
     */
    OnItemClickListener<TourComment> listener;
    int tourUserId;

    public AdtCommentList(final int tourUserId, final List<TourComment> data) {
        this.data = data;
        this.tourUserId = tourUserId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_comment, parent, false);
        return new VhCommentListItem(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VhCommentListItem) holder).bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener<TourComment> listener) {
        this.listener = listener;
    }
}
