/*
 * Base fragment that inflates the layout a subclass names, runs the subclass's init hook on the
 * new view, and connects its toolbar to the main activity's drawer on every resume. Two flags are
 * cleared in onResume and set in onSaveInstanceState. onDestroy reads them so that
 * onPresenterRemove runs only when the fragment is destroyed without a saved state, for example
 * when it is finally removed. Subclasses read isAlive to tell whether the fragment is still added,
 * not being removed, and not past a state save.
 */
package me.round.app.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.round.app.activity.AcMain;
import me.round.app.mvp.PresenterCache;
import me.round.app.view.ExtToolbar;

/**
 * Base fragment that tracks saved state for presenter cleanup
 * and hooks its toolbar into the main activity's drawer.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Holds the most recently inflated view; subclasses use it directly, for example to get a
     * Context.
     */
    protected View rootView;

    private PresenterCache presenterCache = PresenterCache.getInstance();

    /**
     * True from onSaveInstanceState until the next onResume. While it is true, onDestroy skips
     * onPresenterRemove because the system saved state to recreate the fragment later.
     */
    private boolean isDestroyedBySystem;
    /**
     * Set and cleared at the same points as isDestroyedBySystem, but isAlive reads this one.
     */
    private boolean isSavedState;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // With a null parent the view is returned unattached, and the fragment framework adds it
        // to the container itself.
        rootView = inflater.inflate(getLayoutResId(), null);
        init(rootView);
        return rootView;
    }

    protected abstract @LayoutRes int getLayoutResId();

    protected void init(final View rootView) {

    }

    @Nullable
    protected Toolbar getToolbar() {
        return null;
    }

    /**
     * Only a toolbar that is an ExtToolbar, inside an AcMain activity, gets the drawer. In every
     * other case nothing happens.
     */
    protected void initToolbar() {
        final FragmentActivity activity = getActivity();
        if (activity instanceof AcMain
            && getToolbar() != null) {
            DrawerLayout layout = ((AcMain) activity).getDrawerLayout();
            if (getToolbar() instanceof ExtToolbar) {
                ((ExtToolbar) getToolbar()).setDrawerLayout(layout);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming means any earlier saved state is obsolete, so a later destroy counts as a real
        // removal again.
        isDestroyedBySystem = false;
        isSavedState = false;

        if (getToolbar() != null) {
            initToolbar();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set after super so the flags are already up when subclasses' own onSaveInstanceState
        // code runs after this call.
        isDestroyedBySystem = true;
        isSavedState = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (!isDestroyedBySystem) {
            onPresenterRemove();
        }
    }

    public void onPresenterRemove() {}

    public PresenterCache getPresenterCache() {
        return presenterCache;
    }

    public boolean isAlive() {
        // Example: once state has been saved, this returns false even while still added, until the
        // next onResume clears the flag.
        return !isSavedState && isAdded() && !isRemoving();
    }
}
