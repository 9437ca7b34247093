/*
 * A two-button confirmation dialog with a title and message, each button tied to an optional
 * callback. Callers set it up through the Builder, which removes any earlier instance by tag and
 * shows a new one. Texts travel as fragment arguments, while the callbacks are held in plain
 * fields. Confirming clears the cancel callback before running confirm, so onDismiss runs cancel
 * only when the dialog closes some other way.
 */
package me.round.app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import me.round.app.R;

public class DlgConfirm extends DialogFragment {

    private static final String FRAGMENT_TAG = "DlgConfirm";

    private static final String EXTRA_TITLE = "extra:title";
    private static final String EXTRA_MESSAGE = "extra:subtitle";
    private static final String EXTRA_CONFIRM_TEXT = "extra:confirm_text";
    private static final String EXTRA_CANCEL_TEXT = "extra:cancel_text";

    /**
     * Only Builder.build sets these; they are not in the arguments, so an instance built any other
     * way has both null.
     */
    Runnable confirm;
    Runnable cancel;

    @InjectView(R.id.tvTitle) TextView tvTitle;
    @InjectView(R.id.tvMessage) TextView tvMessage;
    @InjectView(R.id.btnConfirm) Button btnConfirm;
    @InjectView(R.id.btnCancel) Button btnCancel;

    public static class Builder {

        private final FragmentManager fm;
        private String confirmText;
        private String cancelText;
        private String title;
        private String message;
        private Runnable confirm;
        private Runnable cancel;

        public Builder(FragmentManager fragmentManager) { fm = fragmentManager; }

        public Builder confirm(String text, Runnable confirmCallback) {
            confirmText = text; confirm = confirmCallback;
            return this;
        }

        public Builder cancel(String text, Runnable cancelCallback) {
            cancelText = text; cancel = cancelCallback;
            return this;
        }

        public Builder title(String title) { this.title = title; return this; }

        public Builder message(String message) { this.message = message; return this; }

        public void build() {
            // Removing the earlier instance first means showing under the same tag leaves only one
            // of these dialogs from the Builder.
            Fragment fragment = fm.findFragmentByTag(FRAGMENT_TAG);
            if ( fragment != null )
                fm.beginTransaction().remove(fragment).addToBackStack(null).commit();
            DlgConfirm dialog = new DlgConfirm();
            dialog.confirm = confirm;
            dialog.cancel = cancel;
            Bundle args = new Bundle();
            args.putString(EXTRA_TITLE, title);
            args.putString(EXTRA_MESSAGE, message);
            args.putString(EXTRA_CONFIRM_TEXT, confirmText);
            args.putString(EXTRA_CANCEL_TEXT, cancelText);
            dialog.setArguments(args);
            dialog.show(fm, FRAGMENT_TAG);
        }
    }

    public DlgConfirm() { }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_confirm, container, false);
        init(v);
        return v;
    }

    private void init( View v ) {
        // dismiss does not return early, so the views are still bound and filled. A dialog without
        // a confirm callback closes as soon as it opens.
        if ( confirm == null )
            dismiss();
        ButterKnife.inject(this, v);
        Bundle args = getArguments();
        if ( args != null )
        {
            tvTitle.setText(args.getString(EXTRA_TITLE, ""));
            tvMessage.setText(args.getString(EXTRA_MESSAGE, ""));
            // build always puts every key, so an unset text is stored as null and this falls back
            // to the yes/no strings; title and message fall back to an empty string.
            btnCancel.setText(args.getString(EXTRA_CANCEL_TEXT, getString(R.string.no)));
            btnConfirm.setText(args.getString(EXTRA_CONFIRM_TEXT, getString(R.string.yes)));
        }
    }

    @Override @NonNull public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window title bar is turned off so that only the layout's own tvTitle shows a title.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override public void onStart() {
        super.onStart();
        // The width comes from the dlgWidth dimension and the height wraps the content.
        if ( getDialog() != null )
            getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.dlgWidth),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs on every dismissal, including the cancel button, the back key or a touch
        // outside, unless confirm has already cleared it.
        if ( cancel != null )
            cancel.run();
    }

    @OnClick(R.id.btnConfirm) void onConfirmClick() {
        // Clearing cancel first stops the dismiss below from also running the cancel callback.
        cancel = null;
        if ( confirm != null )
            confirm.run();
        dismiss();
    }

    @OnClick(R.id.btnCancel) void onCancelClick() {
        // The cancel callback then runs from onDismiss.
        dismiss();
    }
}
