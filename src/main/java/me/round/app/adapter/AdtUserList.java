/*
 * Backs a RecyclerView with the caller's list of users. Each inflated li_user row gets a holder
 * that reports clicks to this adapter, which passes them on to the listener set at that moment.
 */
package me.round.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.round.app.R;
import me.round.app.model.User;
import me.round.app.view.VhUserListItem;

/**
 * Rows of users (avatar and name); a click on a row reports its user to the listener.
 */
public class AdtUserList extends RecyclerView.Adapter<VhUserListItem> implements OnItemClickListener<User> {

    /**
     * Kept by reference, not copied, and read live by getItemCount and onBindViewHolder, so a
     * caller that changes the list must notify the adapter.
     */
    private final List<User> userList;
    private OnItemClickListener<User> listener;

    public AdtUserList(List<User> userList) {
        this.userList = userList;
    }

    public void setOnItemClickListener(OnItemClickListener<User> listener) {
        this.listener = listener;
    }

    @Override
    public VhUserListItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_user, parent, false);
        // The adapter passes itself as the holder's click target, so a listener set or replaced
        // later still reaches rows created earlier.
        return new VhUserListItem(view, this);
    }

    @Override
    public void onBindViewHolder(VhUserListItem holder, int position) {
        holder.bind(userList.get(position));
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    @Override
    public void onItemClick(User item) {
        // Clicks made before any listener is set are dropped.
        if (listener != null) {
            listener.onItemClick(item);
        }
    }
}
