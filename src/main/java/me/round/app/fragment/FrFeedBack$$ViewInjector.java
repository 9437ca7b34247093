/*
 * Binds FrFeedBack's toolbar, three text fields, send button and progress view from a source by
 * resource id, and hooks the send button to onSendClick; reset clears those fields. Every lookup
 * is required, so a missing id throws an exception naming the field.
 */
package me.round.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import me.round.app.R;
import me.round.app.view.ExtToolbar;

public class FrFeedBack$$ViewInjector<T extends FrFeedBack> implements ButterKnife.Injector<T> {
  @Override @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.layoutToolbar, "field 'toolbar'"), R.id.layoutToolbar, "field 'toolbar'");
    target.toolbar = (ExtToolbar) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.layoutEmail, "field 'etEmail'"), R.id.layoutEmail, "field 'etEmail'");
    target.etEmail = (EditText) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.layoutName, "field 'etName'"), R.id.layoutName, "field 'etName'");
    target.etName = (EditText) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.layoutMessage, "field 'etMessage'"), R.id.layoutMessage, "field 'etMessage'");
    target.etMessage = (EditText) view;
    // One lookup serves both the btnSend field and the click listener, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onSendClick'");
    target.btnSend = (Button) finder.castView(view, R.id.btnSend, "field 'btnSend'");
    view.setOnClickListener(new FrFeedBack$$ViewInjector$1(this, target));
    view = finder.findRequiredView(source, R.id.layoutProgressBar, "field 'progressBar'");
    // Kept as a plain View because the fragment only toggles its visibility.
    target.progressBar = view;
  }

  /**
   * The send button's click listener is not removed here.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.etEmail = null;
    target.etName = null;
    target.etMessage = null;
    target.btnSend = null;
    target.progressBar = null;
  }
}
