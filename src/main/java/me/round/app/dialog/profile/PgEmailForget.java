package me.round.app.dialog.profile;

import android.support.annotation.NonNull;

import me.round.app.R;
import me.round.app.model.ErrorMessage;
import me.round.app.model.User;
import me.round.app.mvp.presenter.SignInPresenter;
import me.round.app.mvp.view.SignInView;

/**
 * Asks for the account's e-mail and has a password reset mailed to it. Results come through the
 * sign-in view: the dialog itself when it is one, otherwise this page.
 */
abstract class PgEmailForget<T extends DlgProfileBase> extends PgEmail<T> implements SignInView {

    public PgEmailForget(T dlg) {
        super(dlg);
    }

    @Override
    public abstract SignInPresenter getPresenter();

    @Override
    protected void init(android.view.View view) {
        super.init(view);
        // A dialog that is a sign-in view already receives its presenter's results.
        if (!(getDlg() instanceof SignInView)) {
            // The page receives the presenter's results itself, through the SignInView methods
            // below.
            getPresenter().bindView(this);
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.restore_password_title);
    }

    @Override
    public boolean onNext() {
        if (validateEmail()) {
            // The field stays disabled and the navigation stays LOADING until onRestoreRequestSent
            // or onHandleError answers.
            setPageEnabled(false);
            getDlg().setState(DlgProfileBase.NavigationState.LOADING);
            getPresenter().restorePassword(getEmail());
            return true;
        }
        return false;
    }

    @Override
    public void onRestoreRequestSent() {
        // After success the field stays disabled; only an error enables it again.
        getDlg().setStyle(DlgProfileBase.Style.SUCCESS);
        getDlg().setState(DlgProfileBase.NavigationState.SUCCESS);
        getDlg().setTitle(getTitle(), getString(R.string.restore_password_sent));
    }

    @Override
    public void setLoggedIn(User user) {}

    @Override
    public void logOutSocialNetwork(SocialNetwork socialNetwork) {}

    @Override
    public void onHandleError(@NonNull ErrorMessage errorMessage) {
        // The navigation leaves LOADING before the error is shown, and the field becomes editable
        // for another try.
        getDlg().setState(DlgProfileBase.NavigationState.NORMAL);
        showInputError(errorMessage.getMessage());
        setPageEnabled(true);
    }
}
