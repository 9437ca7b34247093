/*
 * Lists UserSettingsPage entries, one row per page, and keeps the item click listener that callers
 * set.
 */
package me.round.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import me.round.app.dialog.profile.UserSettingsPage;

public class AdtUserSettingsList extends RecyclerView.Adapter<VhUserSettingsItem> {

    private List<UserSettingsPage> itemList;

    public AdtUserSettingsList(final List<UserSettingsPage> itemList) {
        this.itemList = itemList;
    }

    @Override
    public VhUserSettingsItem onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The holder receives the adapter itself, whose package-private listener field is visible
        // to classes in this package.
        return new VhUserSettingsItem(inflater.inflate(2130968633, parent, false), this);
    }

    @Override
    public void onBindViewHolder(final VhUserSettingsItem holder, final int position) {
        holder.bind(itemList.get(position));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Null until setOnItemClickListener is called. It is package-private rather than private, so
     * other classes of this package can read it.
     */
    OnItemClickListener<UserSettingsPage> listener;
    public void setOnItemClickListener(final OnItemClickListener<UserSettingsPage> listener) {
        this.listener = listener;
    }
}
