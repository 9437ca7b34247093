/*
 * Binds the comment screen's views to the fragment's fields, adding to what the parent injector
 * binds, and sends add-button clicks to the fragment's submit method. inject needs an inflated
 * view tree because every lookup is required, and ButterKnife throws when a required id is
 * missing. reset clears the same four fields so the fragment keeps no view references after
 * teardown.
 */
package me.round.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import me.round.app.R;

public class FrComments$$ViewInjector<T extends me.round.app.fragment.FrComments> extends me.round.app.fragment.FrBasicPagedDataCollection$$ViewInjector<T> {
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        // Parent fields are bound first. reset mirrors this by calling super.reset before clearing
        // this class's own fields.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.fr_comments_input_control, "field 'etInput'");
        target.etInput = finder.castView(view, R.id.fr_comments_input_control, "field 'etInput'");
        view = finder.findRequiredView(source, R.id.fr_comments_tb_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.fr_comments_tb_toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.fr_comments_pr_add_progress, "field 'progressWheel'");
        target.progressWheel = finder.castView(view, R.id.fr_comments_pr_add_progress, "field 'progressWheel'");
        view = finder.findRequiredView(source, R.id.fr_comments_ib_add_comment, "field 'btnAdd' and method 'onAddComment'");
        target.btnAdd = finder.castView(view, R.id.fr_comments_ib_add_comment, "field 'btnAdd'");
        // DebouncingOnClickListener ignores a click that follows another almost at once, so a
        // quick double tap calls onAddComment a single time.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onAddComment();
                    }
                });
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.etInput = null;
        target.toolbar = null;
        target.progressWheel = null;
        target.btnAdd = null;
    }
}
