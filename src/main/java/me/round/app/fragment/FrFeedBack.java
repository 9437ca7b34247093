/*
 * Feedback form that sends a name, email and message through a FeedBackPresenter and shows the
 * result. init binds the views, fills in name and email from the active account, and creates the
 * presenter. The presenter is started and stopped with onStart and onStop, and is bound to this
 * view only between onResume and onPause. Its callbacks toggle the progress state, show errors in
 * a snackbar, or clear the message after a successful send.
 */
package me.round.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.Arrays;

import me.round.app.R;
import me.round.app.activity.AcFeedback;
import me.round.app.model.ErrorMessage;
import me.round.app.model.Feedback;
import me.round.app.model.User;
import me.round.app.modules.Dagger;
import me.round.app.mvp.presenter.FeedBackPresenter;
import me.round.app.mvp.view.FeedbackView;
import me.round.app.utils.ViewUtils;
import me.round.app.view.ExtToolbar;

public class FrFeedBack extends BaseFragment implements FeedbackView {

    /**
     * Optional argument key; a non-empty value is appended to the sent message to record where the
     * feedback came from.
     */
    public static final String EXTRA_FEEDBACK_SOURCE = "FrFeedBack:feedback_source";

    @InjectView(R.id.layoutToolbar)
    ExtToolbar toolbar;

    @InjectView(R.id.layoutEmail)
    EditText etEmail;

    @InjectView(R.id.layoutName)
    EditText etName;

    @InjectView(R.id.layoutMessage)
    EditText etMessage;

    @InjectView(R.id.btnSend)
    Button btnSend;

    @InjectView(R.id.layoutProgressBar)
    View progressBar;

    private FeedBackPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return 2130968674;
    }

    @Override
    public void onStart() {
        super.onStart();
        // presenter is created in init, so init must have run before onStart or this call throws.
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.bindView(this);
        // The toolbar gets a back arrow that closes the activity only when the host is AcFeedback.
        if (getActivity() instanceof AcFeedback) {
            toolbar.getArrowDrawable().setProgress(1);
            toolbar.setOnBackClickListener(new FrFeedBack$1(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unbindView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    protected void init(View view) {
        super.init(view);
        ButterKnife.inject(this, view);

        toolbar.setTitle(2131296512);
        toolbar.setMenuVisible(false);

        // With no signed-in user, both fields start empty and must be typed.
        User activeUser = Dagger.component().getAccountData().getUser();
        if (activeUser != null) {
            etName.setText(activeUser.getName());
            etEmail.setText(activeUser.getEmail());
        }

        presenter = new FeedBackPresenter();
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }

    @OnClick(R.id.btnSend)
    void onSendClick() {
        // All three fields must be non-empty; otherwise the tap does nothing and no message is
        // shown.
        if (!TextUtils.isEmpty(etEmail.getText())
                && !TextUtils.isEmpty(etName.getText())
                && !TextUtils.isEmpty(etMessage.getText())) {

            String message = etMessage.getText().toString();

            Bundle arguments = getArguments();
            if (arguments != null && !TextUtils.isEmpty(arguments.getString(EXTRA_FEEDBACK_SOURCE, ""))) {
                // For example, message "Hi" with source "drawer" is sent as "Hi\n (source:
                // drawer)".
                message += "\n (source: " + arguments.getString(EXTRA_FEEDBACK_SOURCE, "") + ")";
            }

            presenter.send(
                    etName.getText().toString(),
                    etEmail.getText().toString(),
                    message);

            // Hides the keyboard for the first focused field only, then stops; if no field has
            // focus, the keyboard is left as it is.
            for (EditText editText : Arrays.asList(etMessage, etName, etEmail)) {
                if (editText.hasFocus()) {
                    InputMethodManager imm = (InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    editText.clearFocus();
                    break;
                }
            }
        }
    }

    @Override
    public void onHandleError(ErrorMessage message) {
        ViewUtils.showSnackbar(rootView, message);
        // Re-enables sending after a failure, since setProgressVisible disabled the button while
        // busy.
        btnSend.setEnabled(true);
    }

    @Override
    public void onFeedbackSent(Feedback feedback) {
        // Only the message is cleared; name and email stay filled for the next send.
        etMessage.setText("");
        ViewUtils.showSnackbar(rootView, getString(2131296510));
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        // Locks all inputs while a send is in progress, so a second send cannot start until the
        // presenter reports back.
        etName.setEnabled(!isVisible);
        etMessage.setEnabled(!isVisible);
        etEmail.setEnabled(!isVisible);

        btnSend.setEnabled(!isVisible);
        if (isVisible) {
            // The button text is emptied while busy and restored when idle.
            btnSend.setText("");
        } else {
            btnSend.setText(2131296511);
        }

        // progressBar is removed from layout whenever no send is in progress.
        ViewUtils.setGone(progressBar, !isVisible);
    }
}
