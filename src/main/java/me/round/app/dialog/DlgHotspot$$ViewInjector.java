/*
 * Binds DlgHotspot's web view, back and next buttons, both progress views and the root layout from
 * the source. It wires three click handlers: back, next and close. Each lookup is a required one,
 * so a layout lacking any of these views fails during inject rather than leaving a null field.
 * Clicks go through debouncing listeners to the matching target methods.
 */
package me.round.app.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class DlgHotspot$$ViewInjector<T extends DlgHotspot>implements Injector<T> {

    @Override public void inject(final Finder finder, final T target, Object source) {
        target.webView = finder.castView(finder.findRequiredView(source, 2131755368, "field 'webView'"), 2131755368, "field 'webView'");
        View view;
        view = finder.findRequiredView(source, 2131755370, "field 'btnBack' and method 'onBackClick'");
        target.btnBack = finder.castView(view, 2131755370, "field 'btnBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override public void doClick(View view) {
                target.onBackClick();
            }
        });
        view = finder.findRequiredView(source, 2131755372, "field 'btnNext' and method 'onNextClick'");
        target.btnNext = finder.castView(view, 2131755372, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override public void doClick(View view) {
                target.onNextClick();
            }
        });
        // The progress views and root layout are kept as plain View references because the dialog
        // only moves them horizontally and reads the root's width.
        target.progressTop = finder.findRequiredView(source, 2131755367, "field 'progressTop'");
        target.progressBottom = finder.findRequiredView(source, 2131755369, "field 'progressBottom'");
        target.layoutRoot = finder.findRequiredView(source, 2131755366, "field 'layoutRoot'");
        // The close view is looked up only to attach its listener; no field holds it, which is why
        // reset has nothing to clear for it.
        view = finder.findRequiredView(source, 2131755371, "method 'onCloseClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override public void doClick(View view) {
                target.onCloseClick();
            }
        });
    }

    /**
     * Clears the six bound fields; the web view and buttons keep their listeners.
     */
    @Override public void reset(T target) {
        target.webView = null;
        target.btnBack = null;
        target.btnNext = null;
        target.progressTop = null;
        target.progressBottom = null;
        target.layoutRoot = null;
    }
}
