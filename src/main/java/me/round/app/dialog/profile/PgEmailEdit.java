/*
 * Reads the address typed into the shared pg_email layout and checks it against the platform
 * e-mail pattern. It then hands it to the presenter's setUserEmail together with the signed-in
 * user's id and the password held by the dialog's current-password page. The user model is never
 * touched. Back always leads to that password page. The field is filled from the user info only
 * while it is empty, so a later refresh keeps what was typed.
 */
package me.round.app.dialog.profile;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import me.round.app.R;
import me.round.app.model.User;
import me.round.app.modules.Dagger;

/**
 * Page where a new e-mail address is entered; it is sent with the password taken from the
 * current password page, which comes before this one.
 */
class PgEmailEdit extends UserProfilePage {

    EditText etEmail;

    public PgEmailEdit(DlgProfileSettings dlg) {
        super(dlg);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pg_email;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // The layout is the one PgEmail uses, so the field carries the same restore-dialog id.
        etEmail = (EditText) view.findViewById(R.id.dlg_profile_restore_etEmail);
    }

    @Override
    public void onPageSelected(DlgProfileBase dlg) {
        // Runs after the base setup so that visible navigation and a hidden close button win over
        // whatever it set.
        super.onPageSelected(dlg);
        dlg.setNavigationVisible(true);
        dlg.setCloseVisible(false);
    }

    @Override
    protected boolean updateUserModel(User user) {
        // The address is not kept on the user model; onNext sends it straight to the presenter.
        return false;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.new_email);
    }

    @Override
    protected void applyUserInfo(User user) {
        // Only an empty field is prefilled, so repeated user-info updates never overwrite typed
        // text.
        if (etEmail != null && TextUtils.isEmpty(etEmail.getText())) {
            etEmail.setText(user.getEmail());
        }
    }

    @Override
    public boolean onNext() {
        hideSoftwareInput();
        final String email = etEmail.getText().toString().trim();
        final User user = Dagger.component().getAccountData().getUser();
        // An invalid address is reported in the title before the user is looked up; a missing user
        // fails silently with no message.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            getDlg().setStyle(DlgProfileBase.Style.ERROR);
            getDlg().setTitle(getTitle(), getString(R.string.error_email_invalid));
            return false;
        }
        if (user == null) {
            return false;
        }
        getPresenter().setUserEmail(user.getUser_id(), email, getDlg().pgCurrentPassword.getPassword());
        return true;
    }

    @Override
    public boolean onBack() {
        hideSoftwareInput();
        // The typed address stays in the field when the user goes back to re-enter the password.
        getDlg().selectPage(getDlg().pgCurrentPassword);
        return true;
    }

    @Override
    public void setPageEnabled(boolean enabled) {
        if (etEmail != null) {
            etEmail.setEnabled(enabled);
        }
    }
}
