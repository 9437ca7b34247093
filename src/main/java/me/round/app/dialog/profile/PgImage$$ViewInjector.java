/*
 * Binds PgImage's views from a layout source. For each of four ids it finds the required view and
 * casts it into the matching field. Each of the three buttons also gets a debouncing click
 * listener that forwards to the page's handler, and reset clears all four fields.
 */
package me.round.app.dialog.profile;

import android.view.View;

import butterknife.ButterKnife;

import butterknife.internal.DebouncingOnClickListener;

public class PgImage$$ViewInjector<T extends PgImage> implements ButterKnife.Injector<T>{
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent; the quoted string
    // only names the binding in that failure message.
    view = finder.findRequiredView(source, 2131755567, "field 'ivImage'");
    target.ivImage = finder.castView(view, 2131755567, "field 'ivImage'");
    view = finder.findRequiredView(source, 2131755568, "field 'btnCapture' and method 'onCaptureClick'");
    target.btnCapture = finder.castView(view, 2131755568, "field 'btnCapture'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a double tap launches only one capture intent.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCaptureClick();
        }
      });
    view = finder.findRequiredView(source, 2131755569, "field 'btnUpload' and method 'onUploadClick'");
    target.btnUpload = finder.castView(view, 2131755569, "field 'btnUpload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onUploadClick();
        }
      });
    view = finder.findRequiredView(source, 2131755570, "method 'onDeleteClick'");
    target.btnDelete = finder.castView(view, 2131755570, "field 'btnDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDeleteClick();
        }
      });
  }

  /**
   * Undoes inject by nulling every bound view field, so the page keeps no references to views it
   * no longer owns.
   */
  @Override public void reset(T target) {
    target.ivImage = null;
    target.btnCapture = null;
    target.btnUpload = null;
    target.btnDelete = null;
  }
}
