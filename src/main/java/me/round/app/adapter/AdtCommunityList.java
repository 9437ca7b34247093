/*
 * Lists community users as li_community rows and passes tour clicks from those rows on to a
 * listener. Rows bind a User but report clicks with a Tour, and the adapter forwards each one to
 * the listener given at construction, skipping it when that listener is null.
 */
package me.round.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.round.app.R;
import me.round.app.model.Tour;
import me.round.app.model.User;

public class AdtCommunityList extends RecyclerView.Adapter<VhCommunityItem> implements OnItemClickListener<Tour> {

    /**
     * Passed to each holder unchanged; the adapter makes no other use of it.
     */
    private final Object picassoTag;
    private final List<User> userList;
    private OnItemClickListener<Tour> listener;

    public AdtCommunityList(final List<User> userList, final Object picassoTag, OnItemClickListener<Tour> listener) {
        this.userList = userList;
        this.picassoTag = picassoTag;
        this.listener = listener;
    }

    @Override
    public VhCommunityItem onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.li_community, parent, false);
        return new VhCommunityItem(view, picassoTag, this);
    }

    @Override
    public void onBindViewHolder(VhCommunityItem holder, int position) {
        // The user list is the caller's own reference, so the caller must notify this adapter
        // after changing it.
        holder.bind(userList.get(position));
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    @Override
    public void onItemClick(final Tour item) {
        if (listener != null) {
            listener.onItemClick(item);
        }
    }
}
