/*
 * Supplies the fragments behind a profile screen's tabbed pager, one page per entry of the tab
 * list given to setTabs. getItem maps each Tabs value to a fragment built from the user's id, and
 * gives the about page the shared ProfilePresenter. instantiateItem and destroyItem bind that
 * presenter to attached ProfileView pages, unbind it again, and track live pages in
 * registeredFragments. getItemPosition decides which pages survive notifyDataSetChanged. getCount
 * reports zero pages until setTabs supplies a list.
 */
package me.round.app.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.support.design.widget.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.round.app.fragment.BaseFragment;
import me.round.app.fragment.FrProfileAbout;
import me.round.app.fragment.FrUserCollection;
import me.round.app.fragment.FrUserFavoriteTourCollection;
import me.round.app.fragment.FrUserTourCollection;
import me.round.app.model.User;
import me.round.app.mvp.presenter.ProfilePresenter;
import me.round.app.mvp.view.ProfileView;

public class AdtProfilePager extends AdtViewPager {

    /**
     * Fragments added in instantiateItem and taken out again in destroyItem.
     */
    private final List<Fragment> registeredFragments = new ArrayList<>();

    private final ProfilePresenter presenter;
    private User user;

    /**
     * Replaces the tab list in place; the pager reads it only through getCount and getItem, so a
     * change shows only after notifyDataSetChanged.
     */
    public void setTabs(ArrayList<Tabs> tabs) {
        this.tabs = tabs;
    }

    private ArrayList<Tabs> tabs;

    /**
     * The page kinds a profile can show; a page's position comes from the order of the tabs list,
     * not from the order of these constants.
     */
    public enum Tabs {
        ABOUT, SPACES, DRAFTS, FAVORITES, FOLLOWERS, FOLLOWLIST;

        /**
         * Creates a tab labelled with text, tags it with this constant so a selection listener can
         * tell which page it belongs to, and appends it to the layout.
         */
        public TabLayout.Tab addTo(TabLayout tabLayout, String text) {
            TabLayout.Tab tab = tabLayout.newTab().setText(text).setTag(this);
            tab.setTag(this);
            tabLayout.addTab(tab);
            return tab;
        }
    }

    public AdtProfilePager(final FragmentManager fm, final ProfilePresenter presenter, User user) {
        super(fm);
        this.user = user;
        this.presenter = presenter;
    }


    @Override
    public Fragment getItem(final int position) {
        // The check runs before any tab is looked at, so even the about page, which needs no user
        // id, fails when no user is set.
        if (user == null) {
            throw new RuntimeException("User is not set!");
        }
        Fragment frg = null;
        // without tabs only the about page is available
        List<Tabs> tabs = this.tabs == null ? Collections.singletonList(Tabs.ABOUT) : this.tabs;
        // position indexes the tab list. With the one-item fallback, only position 0 exists.
        switch (tabs.get(position)) {
            case FAVORITES:
                frg = new FrUserFavoriteTourCollection();
                Bundle bundle = new Bundle();
                bundle.putInt("FrCollection.userId", user.getUser_id());
                frg.setArguments(bundle);
                break;
            case FOLLOWERS:
                // Followers and the follow list share one fragment class; list type 0 and 1 tell
                // them apart.
                frg = getUserListFragment(0, user.getUser_id());
                break;
            case FOLLOWLIST:
                frg = getUserListFragment(1, user.getUser_id());
                break;
            case DRAFTS:
                // Drafts and spaces share FrUserTourCollection; the flag is false here and true
                // for spaces.
                frg = FrUserTourCollection.create(user.getUser_id(), false);
                break;
            case SPACES:
                frg = FrUserTourCollection.create(user.getUser_id(), true);
                break;
            case ABOUT:
                FrProfileAbout about = FrProfileAbout.newInstance(0);
                frg = about;
                // The about page is linked both ways: it stores the presenter, and the presenter
                // binds it as its view.
                about.setPresenter(presenter);
                presenter.bindView(about);
                break;
        }
        return frg;
    }

    /**
     * The list type goes under "list_type" and the user id under "int_arg1".
     */
    private Fragment getUserListFragment(int type, int userId) {
        final FrUserCollection frUserCollection = new FrUserCollection();
        final Bundle args = new Bundle();
        args.putInt("list_type", type);
        args.putInt("int_arg1", userId);
        frUserCollection.setArguments(args);
        return frUserCollection;
    }

    @Override
    public Fragment instantiateItem(final ViewGroup container, final int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (fragment instanceof ProfileView) {
            // Any attached page that implements ProfileView is bound here, but only while a user
            // is set.
            if (user != null) {
                presenter.bindView((ProfileView) fragment);
                ((ProfileView) fragment).setPresenter(presenter);
            }
        }
        registeredFragments.add(fragment);
        return fragment;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The page leaves the registry and is unbound from the presenter before super tears it
        // down.
        registeredFragments.remove(object);
        if (object instanceof ProfileView) {
            presenter.unbindView((ProfileView) object);
        }
        super.destroyItem(container, position, object);
    }

    /**
     * Asked only on notifyDataSetChanged, i.e. a profile reload. The about page stays: it is first
     * in every tab list and starts the profile's presenter. Every other page is built anew for its
     * tab, and its old presenter is dropped so that the new page loads the server's current list.
     */
    @Override
    public int getItemPosition(final Object object) {
        if (object instanceof FrProfileAbout) {
            return POSITION_UNCHANGED;
        }
        ((BaseFragment) object).onPresenterRemove();
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Zero when no tabs are set, unlike getItem, which falls back to the about page.
        return tabs != null ? tabs.size() : 0;
    }
}
