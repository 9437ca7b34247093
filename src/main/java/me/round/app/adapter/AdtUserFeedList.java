/*
 * Displays a list of UserNews entries, one inflated feed row per item, each bound by its
 * VhUserFeedItem holder. The list is held as given, so rows follow later changes to it once the
 * adapter is notified.
 */
package me.round.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import me.round.app.model.UserNews;

public class AdtUserFeedList extends RecyclerView.Adapter<VhUserFeedItem> {

    private final List<UserNews> userList;

    public AdtUserFeedList(List<UserNews> items) {
        userList = items;
    }

    @Override
    public VhUserFeedItem onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params resolve.
        return new VhUserFeedItem(LayoutInflater
                .from(parent.getContext())
                .inflate(2130968632, parent, false));
    }

    @Override
    public void onBindViewHolder(final VhUserFeedItem holder, final int position) {
        holder.bind(userList.get(position));
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }
}
