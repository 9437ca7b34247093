package me.round.app;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;

/**
 * One row of the navigation drawer: a title, an icon pair and a click action. The foreground icon
 * is shown while the item is active, the background icon otherwise; 0 means no icon.
 */
public class BaseDrawerItem {

    /**
     * Called when a drawer item is tapped.
     */
    public interface OnClickListener {
        void onClicked(BaseDrawerItem item);
    }

    private String title;
    private int iconForeground;
    private int iconBackground;
    private final OnClickListener onClickListener;
    private boolean hasDivider;

    public BaseDrawerItem(String title, int iconForeground, int iconBackground, OnClickListener onClickListener) {
        this.title = title;
        this.iconForeground = iconForeground;
        this.iconBackground = iconBackground;
        this.onClickListener = onClickListener;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(@DrawableRes int iconForeground, @DrawableRes int iconBackground) {
        this.iconForeground = iconForeground;
        this.iconBackground = iconBackground;
    }

    /**
     * @return the icon for the current state, or null when the item has none
     */
    @Nullable
    public Drawable getIcon(Resources resources) {
        int icon = isActive() ? iconForeground : iconBackground;
        return icon == 0 ? null : ResourcesCompat.getDrawable(resources, icon, null);
    }

    public boolean hasDivider() {
        return hasDivider;
    }

    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
    }

    public boolean isActive() {
        return false;
    }

    /**
     * Hands the click to the listener, then closes the drawer; an item without a listener does
     * nothing.
     */
    public void onItemClicked() {
        if (onClickListener != null) {
            onClickListener.onClicked(this);
            closeDrawer();
        }
    }

    protected void closeDrawer() {
    }
}
