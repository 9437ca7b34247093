/*
 * Copies the views that AcViewerLayoutManager's thirteen injected fields need out of a source
 * object into those fields, and sets them all back to null on reset. ButterKnife calls inject when
 * the manager's constructor runs ButterKnife.inject with the activity as source. Every lookup is
 * required, so a layout that lacks any of these views makes inject fail rather than leave a field
 * null.
 */
package me.round.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.pnikosis.materialishprogress.ProgressWheel;

public class AcViewerLayoutManager$$ViewInjector<T extends AcViewerLayoutManager> implements Injector<T> {

    /**
     * Each field takes two steps. findRequiredView looks the view up by id in source and throws if
     * it is absent, naming the field from the description string. castView then converts the view
     * to the field's type and reports the same description if the view has another type.
     */
    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, 2131755214, "field 'btnSound'");
        target.btnSound = (ImageButton) finder.castView(view, 2131755214, "field 'btnSound'");
        view = (View) finder.findRequiredView(source, 2131755213, "field \'pwSound\'");
        target.pwSound = (ProgressWheel) finder.castView(view, 2131755213, "field \'pwSound\'");
        view = (View) finder.findRequiredView(source, 2131755212, "field \'layoutSound\'");
        target.layoutSound = (ViewGroup) finder.castView(view, 2131755212, "field \'layoutSound\'");
        view = (View) finder.findRequiredView(source, 2131755206, "field \'layoutBack\'");
        target.layoutBack = (ViewGroup) finder.castView(view, 2131755206, "field \'layoutBack\'");
        view = (View) finder.findRequiredView(source, 2131755207, "field \'layoutFront\'");
        // Fields typed View need no narrowing, so the found view is assigned with a plain cast and
        // castView is skipped.
        target.layoutFront = (View) view;
        view = (View) finder.findRequiredView(source, 2131755205, "field \'layoutRoot\'");
        target.layoutRoot = (View) view;
        view = (View) finder.findRequiredView(source, 2131755229, "field \'layoutMapLocation\'");
        target.layoutMapLocation = (View) view;
        view = (View) finder.findRequiredView(source, 2131755209, "field \'layoutPanoDetail\'");
        target.layoutPanoDetail = (View) view;
        view = (View) finder.findRequiredView(source, 2131755216, "field \'layoutToolbar\'");
        target.layoutToolbar = (View) view;
        view = (View) finder.findRequiredView(source, 2131755210, "field \'tvTourTitle\'");
        target.tvTourTitle = (TextView) finder.castView(view, 2131755210, "field \'tvTourTitle\'");
        view = (View) finder.findRequiredView(source, 2131755211, "field \'tvPanoTitle\'");
        target.tvPanoTitle = (TextView) finder.castView(view, 2131755211, "field \'tvPanoTitle\'");
        view = (View) finder.findRequiredView(source, 2131755230, "field \'tvLocation\'");
        target.tvLocation = (TextView) finder.castView(view, 2131755230, "field \'tvLocation\'");
        view = (View) finder.findRequiredView(source, 2131755217, "field \'btnClose\'");
        target.btnClose = (ImageButton) finder.castView(view, 2131755217, "field \'btnClose\'");
    }

    /**
     * Drops every reference that inject set, so the target no longer holds the views after reset.
     */
    @Override
    public void reset(T target) {
        target.btnSound = null;
        target.pwSound = null;
        target.layoutSound = null;
        target.layoutBack = null;
        target.layoutFront = null;
        target.layoutRoot = null;
        target.layoutMapLocation = null;
        target.layoutPanoDetail = null;
        target.layoutToolbar = null;
        target.tvTourTitle = null;
        target.tvPanoTitle = null;
        target.tvLocation = null;
        target.btnClose = null;
    }
}
