/*
 * Binds the views of a FrBasicPagedDataCollection from an inflated view source into its fields,
 * and clears them again. inject looks each field up by resource id through the Finder; every
 * lookup except progressBar is required, so a missing view fails there. layoutProgressBar and
 * layoutNoContent are stored as plain View without castView. reset sets all seven fields back to
 * null so the fragment holds no references to a discarded view tree.
 */
package me.round.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.pnikosis.materialishprogress.ProgressWheel;

import me.round.app.view.ExtImageView;

public class FrBasicPagedDataCollection$$ViewInjector<T extends FrBasicPagedDataCollection> implements Injector<T> {

  @Override public void inject(final Finder finder, final T target, Object source) {
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, 2131755395, "field 'recyclerView'"), 2131755395, "field 'recyclerView'");
    // findOptionalView lets progressBar stay null when the layout lacks that view; the fragment
    // checks progressBar for null before each use.
    target.progressBar = finder.castView((View) finder.findOptionalView(source, 2131755397, null), 2131755397, "field 'progressBar'");
    target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, 2131755394, "field 'swipeRefreshLayout'"), 2131755394, "field 'swipeRefreshLayout'");
    target.layoutProgressBar = (View) finder.findRequiredView(source, 2131755396, "field 'layoutProgressBar'");
    target.ivNoContent = finder.castView((View) finder.findRequiredView(source, 2131755392, "field 'ivNoContent'"), 2131755392, "field 'ivNoContent'");
    target.tvNoContent = finder.castView((View) finder.findRequiredView(source, 2131755393, "field 'tvNoContent'"), 2131755393, "field 'tvNoContent'");
    target.layoutNoContent = (View) finder.findRequiredView(source, 2131755391, "field 'layoutNoContent'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;
    target.layoutProgressBar = null;
    target.ivNoContent = null;
    target.tvNoContent = null;
    target.layoutNoContent = null;
  }
}
