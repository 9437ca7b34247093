/*
 * Runs the credentials page of the profile dialog, switching its fields between sign-in and
 * sign-up from the dialog's signUp flag whenever the page is built or selected. onNext checks the
 * input in a fixed order and shows the first problem in the dialog title with the error style.
 * When the input passes, onNext locks the page, shows loading and hands the credentials to the
 * dialog's SignInPresenter; selecting the page again unlocks it. validatePasswords and
 * setPasswordVisible are static and take their fields as arguments.
 */
package me.round.app.dialog.profile;

import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import me.round.app.R;
import me.round.app.mvp.presenter.SignInPresenter;
import me.round.app.utils.ViewUtils;

/**
 * E-mail sign-in or sign-up, as chosen on the first page (DlgProfileSignIn.signUp). Sign-in takes
 * login and password and offers a password reset; sign-up also takes an e-mail and the password
 * twice.
 */
class PgCredentials extends BasicProfilePage<DlgProfileSignIn> implements View.OnClickListener {

    /**
     * Shortest password accepted on sign-up and on a password change.
     */
    static final int MIN_PASSWORD_LENGTH = 6;

    /**
     * Filled in by init and null until then, which is why setPageEnabled and setPasswordVisible
     * check for null.
     */
    View tilEmail;
    EditText etEmail;
    EditText etLogin;
    EditText etPassword;
    View btnShowPassword;
    View frmPasswordConfirm;
    EditText etPasswordConfirm;
    View btnShowPasswordConfirm;
    View btnRestore;

    public PgCredentials(DlgProfileSignIn dlg) {
        super(dlg);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pg_credentials;
    }

    @Override
    protected void init(View v) {
        tilEmail = v.findViewById(R.id.pg_credentials_tilEmail);
        etEmail = (EditText) v.findViewById(R.id.pg_credentials_etEmail);
        etLogin = (EditText) v.findViewById(R.id.pg_credentials_etLogin);
        etPassword = (EditText) v.findViewById(R.id.pg_credentials_etPassword);
        btnShowPassword = v.findViewById(R.id.pg_credentials_btnShowPassword);
        frmPasswordConfirm = v.findViewById(R.id.pg_credentials_frmPasswordConfirm);
        etPasswordConfirm = (EditText) v.findViewById(R.id.pg_credentials_etPasswordConfirm);
        btnShowPasswordConfirm = v.findViewById(R.id.pg_credentials_btnShowPasswordConfirm);
        btnRestore = v.findViewById(R.id.pg_credentials_btnRestore);

        btnShowPassword.setOnClickListener(this);
        btnShowPasswordConfirm.setOnClickListener(this);
        btnRestore.setOnClickListener(this);
        // Applied here too, because onPageSelected skips the mode while the view does not exist
        // yet.
        applyMode();
    }

    @Override
    public void onPageSelected(DlgProfileBase dlg) {
        dlg.setTitle(getTitle(), null);
        dlg.setStyle(DlgProfileBase.Style.NORMAL);
        dlg.setNavigationVisible(true);
        dlg.setCloseVisible(false);
        if (getView() != null) {
            applyMode();
            // Undoes the lock set in onNext, e.g. when the user comes back to this page after a
            // failed request.
            setPageEnabled(true);
        }
    }

    /**
     * Sign-up shows the e-mail and confirmation fields, sign-in the reset button.
     */
    private void applyMode() {
        boolean signUp = getDlg().signUp;
        ViewUtils.setGone(tilEmail, !signUp);
        ViewUtils.setGone(frmPasswordConfirm, !signUp);
        ViewUtils.setGone(btnRestore, signUp);
    }

    private String getTitle() {
        return getString(getDlg().signUp ? R.string.pg_credentials_sign_up : R.string.pg_credentials_sign_in);
    }

    @Override
    public boolean onNext() {
        // The login is trimmed but the password is not, so spaces count as password characters.
        final String login = ViewUtils.getTextOrEmpty(etLogin).trim();
        final String password = ViewUtils.getTextOrEmpty(etPassword);
        // -1 means no problem, the same marker validatePasswords returns.
        int errorRes = -1;
        if (TextUtils.isEmpty(login)) {
            errorRes = R.string.error_login_empty;
        } else if (getDlg().signUp) {
            String email = ViewUtils.getTextOrEmpty(etEmail).trim();
            if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                errorRes = R.string.error_email_invalid;
            } else {
                // Sign-up requires at least MIN_PASSWORD_LENGTH characters and a matching
                // confirmation; sign-in only requires a non-empty password.
                errorRes = validatePasswords(etPassword, etPasswordConfirm, true);
            }
        } else if (TextUtils.isEmpty(password)) {
            errorRes = R.string.error_password_empty;
        }

        if (errorRes != -1) {
            getDlg().setStyle(DlgProfileBase.Style.ERROR);
            getDlg().setTitle(getTitle(), getString(errorRes));
            return false;
        }

        // Fields are locked so they cannot be edited while the request runs; the show-password
        // toggles stay active.
        setPageEnabled(false);
        getDlg().setStyle(DlgProfileBase.Style.NORMAL);
        getDlg().setTitle(getTitle(), null);
        getDlg().setState(DlgProfileBase.NavigationState.LOADING);
        if (getDlg().signUp) {
            // The form has no separate display name, so the login is used for it.
            getPresenter().signUp(ViewUtils.getTextOrEmpty(etEmail).trim(), login, login, password);
        } else {
            getPresenter().signIn(login, password);
        }
        return true;
    }

    @Override
    public boolean onBack() {
        // Back always returns to the auth-type page; returning true marks it as handled.
        getDlg().selectPage(getDlg().pgAuthType);
        return true;
    }

    @Override
    public void setPageEnabled(boolean enabled) {
        for (View view : new View[]{etEmail, etLogin, etPassword, etPasswordConfirm, btnRestore}) {
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }

    @Override
    public SignInPresenter getPresenter() {
        return getDlg().presenter;
    }

    @Override
    public void onClick(View v) {
        if (v == btnRestore) {
            getDlg().selectPage(getDlg().pgEmailForget);
        } else {
            // Each toggle flips its activated state and shows or hides its own field.
            v.setActivated(!v.isActivated());
            // The toggle is matched by identity: any click that is not on btnRestore or
            // btnShowPassword is taken as the confirmation toggle, and only these three views get
            // this listener.
            setPasswordVisible(v.isActivated(), v == btnShowPassword ? etPassword : etPasswordConfirm);
        }
    }

    /**
     * Checks a new password, and with checkConfirmation also its repetition. Returns the string
     * resource of the first problem found, or -1 when the password is fine.
     */
    static int validatePasswords(EditText password, EditText confirmation, boolean checkConfirmation) {
        final String text = password.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return R.string.error_password_empty;
        }
        // For example, "abc12" has five characters and is reported as too short.
        if (text.length() < MIN_PASSWORD_LENGTH) {
            return R.string.error_password_short;
        }
        // When the confirmation is checked, a null confirmation field counts as a mismatch.
        if (checkConfirmation && (confirmation == null || !text.equals(confirmation.getText().toString()))) {
            return R.string.error_password_mismatch;
        }
        return -1;
    }

    /**
     * Shows the password as plain text or masks it, keeping the cursor at the end.
     */
    static void setPasswordVisible(boolean visible, EditText editText) {
        if (editText == null) {
            return;
        }
        // Replacing the input type can move the cursor, so it is put back at the end on the next
        // line.
        editText.setInputType(InputType.TYPE_CLASS_TEXT |
                (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        editText.setSelection(editText.getText().length());
    }
}
