/*
 * An ExtToolbar whose popup shows the download-space item only when offline content is flagged or
 * the account has the offline spaces feature. The check is repeated each time the menu button is
 * clicked.
 */
package me.round.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import me.round.app.R;
import me.round.app.modules.Dagger;

public class OfflineToolbar extends ExtToolbar {

    private boolean hasContent;

    public OfflineToolbar(Context context) {
        super(context);
    }

    public OfflineToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OfflineToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        // Relies on the popup built in ExtToolbar's init; visibility is worked out again on every
        // click, before super shows the popup.
        Menu menu = getPopupMenu().getMenu();
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.mi_download_space) {
                item.setVisible(hasContent || Dagger.component().getAccountData().hasOfflineSpacesFeature());
            }
        }
        super.onClick(v);
    }

    public void setOfflineContentVisible(boolean visible) {
        this.hasContent = visible;
    }
}
