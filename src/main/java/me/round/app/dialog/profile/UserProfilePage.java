/*
 * Base for profile pages that edit the signed-in user through a UserPresenterImpl, which it binds
 * to itself and whose view callbacks it implements. onNext asks the subclass to change the user
 * model and, if it did, sends the update; the presenter then reports progress, errors or success
 * back here, and these set the dialog state and the page's enabled flag. Back returns to the
 * settings list.
 */
package me.round.app.dialog.profile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import me.round.app.AccountData;
import me.round.app.R;
import me.round.app.model.ErrorMessage;
import me.round.app.model.User;
import me.round.app.modules.Dagger;
import me.round.app.mvp.presenter.UserPresenter;
import me.round.app.mvp.presenter.UserPresenterImpl;
import me.round.app.mvp.view.UserView;

abstract class UserProfilePage extends BasicProfilePage<DlgProfileSettings> implements UserView {

    private UserPresenterImpl presenter;

    public UserProfilePage(DlgProfileSettings dlg) {
        super(dlg);
    }

    protected abstract boolean updateUserModel(User user);

    @Override
    protected void init(View view) {
        // Subclasses must call this before using getPresenter, which returns null until then.
        presenter = new UserPresenterImpl();
        presenter.bindView(this);
    }

    @Override
    public boolean onNext() {
        hideSoftwareInput();
        final User user = Dagger.component().getAccountData().getUser();
        boolean result;
        // With no user, or no change from updateUserModel, the step is left to
        // BasicProfilePage.onNext.
        if (user != null && updateUserModel(user)) {
            getPresenter().updateUser(user);
            result = true;
        } else {
            result = super.onNext();
        }
        return result;
    }

    protected void hideSoftwareInput() {
        final View insideView = getDlg().getRootView().findFocus();
        // With no focused view there is no window to hide the keyboard from, so nothing happens.
        if (insideView != null) {
            final Context context = insideView.getContext();
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(insideView.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onBack() {
        hideSoftwareInput();
        getDlg().selectPage(getDlg().pgSettings);
        return true;
    }

    @Override
    public UserPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showProgress() {
        getDlg().setState(DlgProfileBase.NavigationState.LOADING);
        getDlg().setStyle(DlgProfileBase.Style.NORMAL);
        setPageEnabled(false);
    }

    @Override
    public void onHandleError(ErrorMessage error) {
        getDlg().showError(getString(R.string.common_dialog_error_title), error.getMessage());
        getDlg().setState(DlgProfileBase.NavigationState.NORMAL);
        setPageEnabled(true);
    }

    @Override
    public void onPageSelected(DlgProfileBase dlg) {
        getDlg().setTitle(getTitle(), null);
        if (getView() != null) {
            AccountData accountData = Dagger.component().getAccountData();
            if (accountData.getUser() != null) {
                applyUserInfo(accountData.getUser());
                setPageEnabled(true);
            } else {
                setPageEnabled(false);
                // Without a user the page stays disabled and asks the account data to refresh.
                accountData.update();
            }
        }
    }

    @Override
    public void onUserUpdated(User user) {
        setPageEnabled(true);
        getDlg().setTitle(getTitle(), null);
        Dagger.component().getAccountData().update();
        // The flag passed is false only for PgImage pages.
        getDlg().animateUserUpdate(!(this instanceof PgImage));
    }

    protected String getTitle() {
        // Matches items by page identity; calling getPage on the password-routed items may set
        // pgCurrentPassword.nextPage when it is null, and the first match in list order wins.
        for (UserSettingsPage item : getDlg().pgSettings.itemList) {
            if (item.getPage() == this) {
                return getString(item.getTitle());
            }
        }

        return getDlg().getCommonTitle();
    }

    protected abstract void applyUserInfo(User user);
}
