/*
 * Profile page for changing the login name. onNext sends the typed name, together with the
 * password held by the current-password page, to the presenter, and onBack returns to that page.
 * The user model itself is never edited here.
 */
package me.round.app.dialog.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.round.app.R;
import me.round.app.model.User;

class PgLogin extends UserProfilePage {

    @InjectView(R.id.et_login) EditText etLogin;

    public PgLogin(DlgProfileSettings dlg) {
        super(dlg);
    }

    @Override
    protected void init(View view) {
        super.init(view);
        ButterKnife.inject(this, view);
    }

    @Override
    protected boolean updateUserModel(User user) {
        // The name change goes through the presenter in onNext instead, so this always reports no
        // model change.
        return false;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.new_login);
    }

    @Override
    protected void applyUserInfo(User user) {

    }

    @Override
    public boolean onNext() {
        // An empty field returns false and sends nothing. The password is read from the
        // current-password page at the moment of the click.
        if (!TextUtils.isEmpty(etLogin.getText())) {
            getPresenter().setUserName(etLogin.getText().toString(),
                    ((DlgProfileSettings) getDlg()).pgCurrentPassword.getPassword());
            return true;
        }
        return false;
    }

    @Override
    public boolean onBack() {
        getDlg().selectPage(((DlgProfileSettings) getDlg()).pgCurrentPassword);
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.profile_page_login;
    }
}
