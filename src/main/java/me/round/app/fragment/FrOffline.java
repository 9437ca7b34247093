package me.round.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import me.round.app.AppNavigation;
import me.round.app.R;
import me.round.app.activity.AcOfflineSettings;
import me.round.app.modules.Dagger;
import me.round.app.view.OfflineToolbar;

/**
 * Offline places: the offline toolbar, the sync-warning banner that FrOfflineTourCollection fills
 * in, and the list itself (FrOfflineTourCollection, placed by the layout).
 */
public class FrOffline extends BaseFragment implements Toolbar.OnMenuItemClickListener {

    private OfflineToolbar toolbar;

    @Override
    protected int getLayoutResId() {
        return R.layout.fr_offline;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // The layout must hold an OfflineToolbar under this id, or the cast throws.
        toolbar = (OfflineToolbar) view.findViewById(R.id.toolbar_offline);
        toolbar.setTitle(R.string.offline_places);
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * "Download a space" opens the own profile, whose spaces carry the offline switch.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.mi_download_space) {
            Bundle args = new Bundle();
            // The signed-in user's id is read when the item is clicked, so the profile opened is
            // always the current account's.
            args.putInt("Extra_user_id", Dagger.component().getAccountData().getUserId());
            AppNavigation.navigate(AppNavigation.Destination.PROFILE, args, getActivity());
            return true;
        }
        if (item.getItemId() == R.id.menu_itemOfflineSettings) {
            startActivity(new Intent(getActivity(), AcOfflineSettings.class));
            return true;
        }
        // Items not handled here return false so that others can handle them.
        return false;
    }
}
