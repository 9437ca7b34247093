/*
 * Shows one settings row with a page's title and icon, and on a row click passes the bound
 * UserSettingsPage to the adapter's listener.
 */
package me.round.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.round.app.R;
import me.round.app.dialog.profile.UserSettingsPage;
import me.round.app.utils.ImageUtils;

class VhUserSettingsItem extends RecyclerView.ViewHolder implements View.OnClickListener {

    @InjectView(R.id.tvTitle) TextView tvTitle;
    @InjectView(R.id.ivIcon) ImageView ivIcon;

    private final View rootView;
    private UserSettingsPage item;
    private final AdtUserSettingsList adapter;

    @Override
    public void onClick(View view) {
        // The listener is read from the adapter at click time, so a listener set after the holder
        // was created still receives clicks. With no listener, the click is ignored.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(item);
        }
    }

    public VhUserSettingsItem(View itemView, AdtUserSettingsList adapter) {
        super(itemView);

        ButterKnife.inject(this, itemView);

        rootView = itemView;
        this.adapter = adapter;
    }

    public void bind(UserSettingsPage item) {
        this.item = item;
        tvTitle.setText(this.item.getTitle());
        ImageUtils.load(ivIcon, this.item.getIcon());
        // The listener is re-set on every bind. The click passes on item, so a click before the
        // first bind passes null.
        rootView.setOnClickListener(this);
    }
}
