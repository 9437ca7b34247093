/*
 * Pager adapter with three fixed pages of card collections, each built as a new fragment on
 * request from its index.
 */
package me.round.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import me.round.app.fragment.FrBestNewCollection;
import me.round.app.fragment.FrCardCollection;
import me.round.app.fragment.FrCollections;
import me.round.app.fragment.FrRecentCollection;

public class AdtCollections extends AdtViewPager {

    public AdtCollections(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        FrCardCollection fragment = null;

        // Indexes outside 0 to 2 leave the fragment null; getCount returning 3 keeps the pager
        // inside that range.
        switch (i) {
            case 0:
                fragment = new FrBestNewCollection();
                break;
            case 1:
                fragment = new FrCollections();
                break;
            case 2:
                fragment = new FrRecentCollection();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the number of cases handled in getItem.
        return 3;
    }
}
