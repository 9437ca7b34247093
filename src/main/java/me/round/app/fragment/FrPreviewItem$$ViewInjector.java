/*
 * Binds FrPreviewItem's ivBackground field: inject finds the view by resource id in source,
 * failing if it is missing, then casts it; reset clears the field.
 */
package me.round.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import me.round.app.view.ExtImageView;

public class FrPreviewItem$$ViewInjector<T extends FrPreviewItem> implements Injector<T> {
        @Override public void inject(final Finder finder, final T target, Object source) {
                View view;
                view = finder.findRequiredView(source, 2131755235, "field 'ivBackground'");
                target.ivBackground = finder.castView(view, 2131755235, "field 'ivBackground'");
        }

        @Override public void reset(T target) {
                target.ivBackground = null;
        }
}
