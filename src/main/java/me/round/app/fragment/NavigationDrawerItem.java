/*
 * A drawer entry that either navigates to a Destination or runs a supplied click action, with
 * Builder choosing between the two private constructors. The item is its own OnClickListener. When
 * it has a destination, a click calls onClicked, which navigates through AppNavigation and marks
 * this item active in the drawer, and then closes the drawer. Without a destination it falls back
 * to the base click handling. isActive compares this instance against the drawer's current active
 * item.
 */
package me.round.app.fragment;

import me.round.app.AppNavigation;
import me.round.app.AppNavigation.Destination;
import me.round.app.BaseDrawerItem;

/**
 * Represents drawer item
 *
 */
public class NavigationDrawerItem extends BaseDrawerItem implements BaseDrawerItem.OnClickListener {

    private final Destination destination;
    /**
     * The owning drawer supplies the activity for navigation and closing, and it holds which item
     * is active.
     */
    private FrDrawer frDrawer;

    private NavigationDrawerItem(FrDrawer drawer, String name, int iconForeground, int iconBackground, OnClickListener onClickListener) {
        super(name, iconForeground, iconBackground, onClickListener);
        frDrawer = drawer;
        destination = null;
    }

    private NavigationDrawerItem(FrDrawer drawer, String name, int iconForeground, int iconBackground, Destination destination) {
        super(name, iconForeground, iconBackground, null);
        frDrawer = drawer;
        this.destination = destination;
    }

    @Override
    public boolean isActive() {
        // This is an identity comparison, so an equal but separate item never counts as active.
        return this == frDrawer.getActiveItem();
    }

    @Override
    public void onItemClicked() {
        if (destination != null) {
            // Navigation and marking the item active happen before the drawer closes.
            onClicked(this);
            closeDrawer();
        } else {
            super.onItemClicked();
        }
    }

    @Override
    protected void closeDrawer() {
        AppNavigation.closeDrawer(frDrawer.getActivity());
    }

    @Override
    public void onClicked(BaseDrawerItem item) {
        AppNavigation.navigate(destination, frDrawer.getActivity());
        frDrawer.setActiveItem(item);
    }

    /**
     * @return destination
     * Current navigation destination
     */
    public Destination getDestination() {
        return destination;
    }

    /**
     * Builds a drawer item for the given drawer. An item with a destination navigates there; one
     * without runs its action instead. The title is read from the drawer's resources.
     */
    public static class Builder {
        private final FrDrawer drawer;
        private int titleResId;
        private int iconForeground;
        private int iconBackground;
        private Destination destination;
        private OnClickListener action;

        public Builder(FrDrawer drawer) {
            this.drawer = drawer;
        }

        public Builder title(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        /**
         * One icon for both states.
         */
        public Builder icon(int icon) {
            return icons(icon, icon);
        }

        public Builder icons(int iconForeground, int iconBackground) {
            this.iconForeground = iconForeground;
            this.iconBackground = iconBackground;
            return this;
        }

        public Builder dest(Destination destination) {
            this.destination = destination;
            return this;
        }

        public Builder action(OnClickListener action) {
            this.action = action;
            return this;
        }

        public NavigationDrawerItem build() {
            // An unset title (resource id 0) gives an empty title without a resource lookup.
            String title = titleResId == 0 ? "" : drawer.getString(titleResId);
            // If both a destination and an action were set, the destination wins and the action is
            // dropped.
            if (destination != null) {
                return new NavigationDrawerItem(drawer, title, iconForeground, iconBackground, destination);
            }
            return new NavigationDrawerItem(drawer, title, iconForeground, iconBackground, action);
        }
    }
}
