/*
 * Binds a DlgConfirm's title and message text views and its confirm and cancel buttons from the
 * given source. It routes clicks on the two buttons to the target's onConfirmClick and
 * onCancelClick. inject must run before the target reads those fields, and reset sets them back to
 * null.
 */
package me.round.app.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class DlgConfirm$$ViewInjector<T extends DlgConfirm>implements Injector<T> {

    @Override public void inject(final Finder finder, final T target, Object source) {
        target.tvTitle = finder.castView(finder.findRequiredView(source, 2131755362, "field 'tvTitle'"), 2131755362, "field 'tvTitle'");
        target.tvMessage = finder.castView(finder.findRequiredView(source, 2131755363, "field 'tvMessage'"), 2131755363, "field 'tvMessage'");
        View view;
        view = finder.findRequiredView(source, 2131755365, "field 'btnConfirm' and method 'onConfirmClick'");
        target.btnConfirm = finder.castView(view, 2131755365, "field 'btnConfirm'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
        // call onConfirmClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override public void doClick(View view) {
                target.onConfirmClick();
            }
        });
        view = finder.findRequiredView(source, 2131755364, "field 'btnCancel' and method 'onCancelClick'");
        target.btnCancel = finder.castView(view, 2131755364, "field 'btnCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override public void doClick(View view) {
                target.onCancelClick();
            }
        });
    }

    /**
     * Only the field references are cleared; the listeners attached in inject stay on the views.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.tvMessage = null;
        target.btnConfirm = null;
        target.btnCancel = null;
    }
}
