/*
 * Password page of the profile dialog, working in two modes chosen by isSingle. In single mode it
 * asks for the current password, keeps what was typed and moves on to nextPage, the edit page a
 * settings item chose. Otherwise it checks a new password against its confirmation and sends both
 * the prompt page's field text and the new password to the presenter. The eye buttons toggle
 * password visibility on either field.
 */
package me.round.app.dialog.profile;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import me.round.app.R;
import me.round.app.model.User;

class PgPassword extends UserProfilePage implements View.OnClickListener {
    @InjectView(R.id.et_password)
    EditText etPassword;
    @Optional
    @InjectView(R.id.et_password_confirm)
    EditText etPasswordConfirm;
    @InjectView(R.id.btn_password_visible)
    ImageButton btnShowPassword;
    @Optional
    @InjectView(R.id.btn_password_confirm_visible)
    ImageButton btnShowPasswordConfirm;
    /**
     * Page to open once the current password is accepted; settings items set it and back
     * navigation clears it, and its value also picks the title in applyUserInfo.
     */
    ProfilePage nextPage;
    private final boolean isSingle;
    /**
     * Text accepted in single mode, written back into the field when the page is selected again.
     */
    private String password;

    public PgPassword(boolean isSingle, DlgProfileSettings dlg) {
        super(dlg);
        this.isSingle = isSingle;
    }

    @Override
    public void onPageSelected(DlgProfileBase dlg) {
        super.onPageSelected(dlg);
        dlg.setNavigationVisible(true);
        dlg.setState(DlgProfileBase.NavigationState.NORMAL);
        dlg.setCloseVisible(false);
        if (!TextUtils.isEmpty(password)) {
            etPassword.setText(password);
        }
    }

    @Override
    protected boolean updateUserModel(User user) {
        return false;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        ButterKnife.inject(this, view);
        btnShowPassword.setOnClickListener(this);
        // The confirm button is optional and is null when the inflated layout lacks it.
        if (btnShowPasswordConfirm != null) {
            btnShowPasswordConfirm.setOnClickListener(this);
        }
    }

    @Override
    protected int getLayoutResId() {
        return isSingle ? R.layout.pg_dlg_password_single : R.layout.pg_dlg_password;
    }

    @Override
    public boolean onBack() {
        boolean intercepted = true;
        if (isSingle) {
            // Leaving the prompt forgets the chosen target and the typed password, then returns to
            // the settings list through UserProfilePage.onBack.
            nextPage = null;
            password = "";
            intercepted = super.onBack();
        } else {
            // The change-password page steps back to the current password prompt and reports the
            // back press as handled.
            getDlg().selectPage(getDlg().pgCurrentPassword);
        }
        return intercepted;
    }

    @Override
    public boolean onNext() {
        if (isSingle) {
            // Moves on only when a target was chosen and the field has text; otherwise it falls
            // through to return false.
            if (nextPage != null && !TextUtils.isEmpty(etPassword.getText())) {
                password = etPassword.getText().toString();
                getDlg().selectPage(nextPage);
                return true;
            }
        } else {
            final int errorRes = PgCredentials.validatePasswords(etPassword, etPasswordConfirm, true);
            // -1 means the passwords passed validation
            if (errorRes == -1) {
                // The current password is read from the prompt page's field, so that page must
                // have been filled first.
                getPresenter().setPassword(getDlg().pgCurrentPassword.etPassword.getText().toString(), etPassword.getText().toString());
            } else {
                getDlg().showError(getTitle(), getString(errorRes));
            }
        }
        return false;
    }

    @Override
    protected String getTitle() {
        return isSingle ? super.getTitle() : getString(R.string.settings_change_password_title);
    }

    @Override
    protected void applyUserInfo(User user) {
        String title = null;
        String description = null;
        final Resources res = getView().getContext().getResources();

        if (nextPage == getDlg().pgLogin) {
            title = res.getString(R.string.user_title_nickname);
            description = user.getUsername();
        }
        if (nextPage == getDlg().pgEmailEdit) {
            title = res.getString(R.string.user_title_email);
            description = user.getEmail();
        }
        if (nextPage == getDlg().pgChangePassword) {
            title = res.getString(R.string.settings_change_password_title);
        }
        // pgChangePassword sets only a title, so its description stays null; any other target
        // keeps the page's own title.
        getDlg().setTitle(title == null ? getTitle() : title, description);
    }

    @Override
    public void onClick(View v) {
        v.setActivated(!v.isActivated());
        // Only the two eye buttons use this listener, so any view other than btnShowPassword is
        // taken as the confirm button and toggles etPasswordConfirm.
        PgCredentials.setPasswordVisible(v.isActivated(), v == btnShowPassword ? etPassword : etPasswordConfirm);
    }

    @Optional
    @OnClick(R.id.btn_restore)
    void onRestoreClick() {
        getDlg().selectPage(getDlg().pgEmailForget);
    }

    String getPassword() {
        return password;
    }
}
