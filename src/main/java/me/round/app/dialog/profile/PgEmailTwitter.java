package me.round.app.dialog.profile;

import com.twitter.sdk.android.core.TwitterSession;

import me.round.app.R;
import me.round.app.mvp.presenter.SignInPresenter;

/**
 * Shown when a Twitter sign-in needs an e-mail address: the address is sent with the Twitter
 * session that the sign-in page stored here.
 */
class PgEmailTwitter extends PgEmail<DlgProfileSignIn> {

    /**
     * Set by the sign-in page before this page is shown; after back it is null, and onNext then
     * does nothing.
     */
    TwitterSession twitterSession;

    public PgEmailTwitter(DlgProfileSignIn dlg) {
        super(dlg);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.twitter_email_title);
    }

    @Override
    public boolean onNext() {
        // Without a session, next stays on this page and shows no error.
        if (twitterSession != null && validateEmail()) {
            setPageEnabled(false);
            getDlg().twitterSignIn(twitterSession, getEmail());
            return true;
        }
        return false;
    }

    /**
     * Back gives up the Twitter sign-in and returns to the choice of sign-in type.
     */
    @Override
    public boolean onBack() {
        twitterSession = null;
        getDlg().selectPage(getDlg().pgAuthType);
        return true;
    }

    @Override
    public SignInPresenter getPresenter() {
        return getDlg().presenter;
    }
}
