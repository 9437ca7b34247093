/*
 * Singleton that switches the fragment shown in AcMain's container. Each Destination maps to a
 * FragmentInstance factory, whose tag is a fixed prefix plus the enum name. navigate looks up the
 * factory, reuses a fragment the FragmentManager already holds under that tag or creates a new
 * one, and then replaces or adds it. The current tag and destination are kept in the singleton;
 * only the tag is saved to and restored from the activity's instance state. Calls made for any
 * activity that is not an AcMain do nothing.
 */
package me.round.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.round.app.activity.AcMain;
import me.round.app.fragment.FrCommunity;
import me.round.app.fragment.FrDevSettings;
import me.round.app.fragment.FrExplore;
import me.round.app.fragment.FrFeedBack;
import me.round.app.fragment.FrInfo;
import me.round.app.fragment.FrOffline;
import me.round.app.fragment.FrProfile;
import me.round.app.fragment.FrSettings;
import me.round.app.fragment.FrUserFeed;

public final class AppNavigation {

    /**
     * Destination whose tag is used when no tag was saved.
     */
    public static final Destination DEFAULT = Destination.EXPLORE;

    private static final String FRAGMENT_TAG_PREFIX = "AppNavigation:";
    /**
     * Bundle key for currentTag; a stored value looks like "AppNavigation:EXPLORE".
     */
    private static final String SIS_CURRENT_TAG = FRAGMENT_TAG_PREFIX + "sis_currentTag";
    /**
     * Created when the class loads, so destinationMap is filled before any static method runs.
     */
    private static AppNavigation instance = new AppNavigation();

    private String currentTag;
    private List<String> tagList = new ArrayList<>();
    private Map<Destination, FragmentInstance> destinationMap = new HashMap<>();
    /**
     * Starts at DEFAULT and is not restored from saved state; only currentTag is.
     */
    private Destination currentDestination = DEFAULT;

    private AppNavigation() {
        List<FragmentInstance> fragmentInstances = Arrays.asList(
                new FragmentInstance(Destination.EXPLORE) {
                    @Override
                    Fragment newInstance() {
                        return new FrExplore();
                    }
                },

                new FragmentInstance(Destination.COMMUNITY) {
                    @Override
                    Fragment newInstance() {
                        return new FrCommunity();
                    }
                },

                new FragmentInstance(Destination.FEED) {
                    @Override
                    Fragment newInstance() {
                        return new FrUserFeed();
                    }
                },

                new FragmentInstance(Destination.PROFILE) {
                    @Override
                    Fragment newInstance() {
                        return new FrProfile();
                    }
                },

                new FragmentInstance(Destination.SETTINGS) {
                    @Override
                    Fragment newInstance() {
                        return new FrSettings();
                    }
                },

                new FragmentInstance(Destination.INFO) {
                    @Override
                    Fragment newInstance() {
                        return new FrInfo();
                    }
                },

                new FragmentInstance(Destination.DEV_SETTINGS) {
                    @Override
                    Fragment newInstance() {
                        return new FrDevSettings();
                    }
                },

                new FragmentInstance(Destination.OFFLINE) {
                    @Override
                    Fragment newInstance() {
                        return new FrOffline();
                    }
                },

                new FragmentInstance(Destination.FEEDBACK) {
                    @Override
                    Fragment newInstance() {
                        return new FrFeedBack();
                    }
                }
        );
        // NONE is registered separately, with a factory that returns null, so a lookup for NONE
        // never returns null.
        destinationMap.put(Destination.NONE, new FragmentInstance(Destination.NONE) {
            @Override
            Fragment newInstance() {
                return null;
            }
        });
        // Keyed by each factory's own destination, so list order does not matter; a repeated
        // destination would overwrite the earlier entry.
        for (FragmentInstance instance : fragmentInstances) {
            destinationMap.put(instance.destination, instance);
        }
    }

    public static void closeDrawer(FragmentActivity activity) {
        if (activity instanceof AcMain) {
            ((DrawerLayout)activity.findViewById(R.id.drawerLayout)).closeDrawers();
        }
    }

    public static AppNavigation getInstance() {
        return instance;
    }

    /**
     * Uses the tag from the last navigation or restore; returns null if no fragment is attached
     * under it.
     */
    public static Fragment getCurrentFragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(instance.currentTag);
    }

    public static Destination getCurrentDestination() {
        return instance.currentDestination;
    }

    /**
     * Ignored when the activity is not an AcMain or the destination has no factory; args reach
     * only a newly created fragment.
     */
    public static void navigate(Destination destination, Bundle args, Activity destinationActivity) {
        if (destinationActivity instanceof AcMain) {
            AcMain activityMain = (AcMain) destinationActivity;
            FragmentInstance fragmentInstance = instance.destinationMap.get(destination);
            if (fragmentInstance != null) {
                instance.navigateTo(fragmentInstance, args, activityMain);
            }
        }
    }

    public static void navigate(Destination destination, Activity destinationActivity) {
        navigate(destination, null, destinationActivity);
    }

    /**
     * Should run before the first navigate so currentTag is set; with no bundle or no saved key it
     * falls back to the DEFAULT tag, "AppNavigation:EXPLORE".
     */
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentTag = savedInstanceState.getString(SIS_CURRENT_TAG, destinationMap.get(DEFAULT).getTag());
        } else {
            currentTag = destinationMap.get(DEFAULT).getTag();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putString(SIS_CURRENT_TAG, currentTag);
        }
    }

    private void navigateTo(FragmentInstance fragmentInstance, Bundle args, AcMain activity) {
        // When the activity reports it is not alive, nothing happens and the navigation state
        // stays unchanged.
        if (activity.isAlive()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment currentFragment = fragmentManager.findFragmentByTag(currentTag);
            Fragment existingFragment = fragmentManager.findFragmentByTag(fragmentInstance.getTag());
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment destinationFragment;
            // A fragment already found under the destination's tag is reused as is, so any new
            // args are ignored for it.
            if (existingFragment == null) {
                destinationFragment = fragmentInstance.create(args);
            } else {
                destinationFragment = existingFragment;
            }

            // With a current fragment present, the destination replaces it. Otherwise only a newly
            // created fragment is added. Example: on first launch currentTag is the EXPLORE tag
            // but nothing is attached, so FrExplore is created and added.
            if (currentFragment != null) {
                ft.replace(R.id.container, destinationFragment, fragmentInstance.getTag());
            } else if (destinationFragment != existingFragment) {
                ft.add(R.id.container, destinationFragment, fragmentInstance.getTag());
            }
            // commit() only schedules the transaction, so findFragmentByTag may not see the new
            // fragment yet; it throws IllegalStateException if called after the activity has saved
            // its state.
            ft.commit();
            // State is updated right away, before the scheduled transaction actually runs.
            tagList.add(fragmentInstance.getTag());
            currentTag = fragmentInstance.getTag();
            currentDestination = fragmentInstance.destination;
        }
    }

    public enum Destination {
        NONE,
        EXPLORE,
        PROFILE,
        SETTINGS,
        COMMUNITY,
        FEED,
        FEEDBACK,
        INFO,
        DEV_SETTINGS,
        OFFLINE;
    }

    /**
     * Ties a Destination to fragment creation; subclasses supply only newInstance.
     */
    abstract static class FragmentInstance {

        final Destination destination;

        FragmentInstance(Destination destination) {
            this.destination = destination;
        }

        /**
         * Sets arguments only when args is non-null, so a fragment created without args keeps
         * getArguments() null.
         */
        Fragment create(Bundle args) {
            Fragment fragment = newInstance();
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        }

        /**
         * Enum names are unique, so each destination gets a distinct tag.
         */
        public String getTag() {
            return AppNavigation.FRAGMENT_TAG_PREFIX + destination.toString();
        }

        abstract Fragment newInstance();
    }
}
