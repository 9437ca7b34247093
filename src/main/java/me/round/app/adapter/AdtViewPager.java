package me.round.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Fragment pager that remembers the fragments currently attached, by position, so subclasses can
 * update live pages in place.
 */
public abstract class AdtViewPager extends FragmentStatePagerAdapter {

    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public AdtViewPager(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        // Registered after the superclass call, so the map holds the fragment the pager actually
        // uses, including one restored from saved state.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed first, so a destroyed page is never handed out as live.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Pages attached right now, keyed by their position.
     */
    public SparseArray<Fragment> getRegisteredFragments() {
        // This is the live map itself, and it changes as pages attach and detach.
        return registeredFragments;
    }
}
