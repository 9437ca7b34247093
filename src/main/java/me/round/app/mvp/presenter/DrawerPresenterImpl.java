/*
 * Tracks whether the user is logged in and updates every bound DrawerView with a log-in or log-out
 * button. Dagger injects the API in the constructor. start asks the server only while the status
 * is still UNKNOWN, so later starts reuse a known result. The check runs on the io scheduler and
 * delivers on the Android main thread, where the status is stored and the views are unblocked.
 */
package me.round.app.mvp.presenter;

import javax.inject.Inject;

import me.round.app.api.ApiResponse;
import me.round.app.api.BooleanResponse;
import me.round.app.api.RoundmeApi;
import me.round.app.model.ErrorMessage;
import me.round.app.modules.Dagger;
import me.round.app.mvp.view.DrawerView;
import me.round.app.networking.RMServiceSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The presenter which shows the login state on the Drawer view
 */
public class DrawerPresenterImpl extends BasePresenter<DrawerView> {

    /**
     * The states of the user's login
     */
    enum LoginStatus {
        UNKNOWN, CHECKING, LOGGED_OUT, LOGGING, LOGGED_IN
    }

    /**
     * Our API
     */
    @Inject
    RoundmeApi api;

    /**
     * The current login status
     */
    LoginStatus loginStatus;

    public DrawerPresenterImpl() {
        Dagger.component().inject(this);

        loginStatus = LoginStatus.UNKNOWN;
    }

    @Override
    public void start() {
        // After a failed check the status stays UNKNOWN, so the next start retries the server
        // call.
        if (loginStatus == LoginStatus.UNKNOWN) {
            checkLoginStatus();
        }
    }

    @Override
    public void stop() {
    }

    /**
     * Makes a request to check if the user is logged at the server
     */
    private void checkLoginStatus() {
        api.isUserAuthorized()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RMServiceSubscriber<ApiResponse<BooleanResponse>>() {

                    @Override
                    public void onNext(ApiResponse<BooleanResponse> response) {
                        // A null response or a null payload counts as logged out instead of
                        // throwing.
                        boolean loggedIn = response != null && response.get() != null && response.get().success();
                        loginStatus = loggedIn ? LoginStatus.LOGGED_IN : LoginStatus.LOGGED_OUT;

                        for (DrawerView view : getViewList()) {
                            view.unBlockAllItems();
                            if (loggedIn) {
                                view.showLogOutButton(null);
                            } else {
                                view.showLogInButton();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Views are unblocked on failure too, as in onNext, so a failed check does
                        // not leave the drawer items blocked; loginStatus is left untouched.
                        for (DrawerView view : getViewList()) {
                            view.onHandleError(new ErrorMessage(e));
                            view.unBlockAllItems();
                        }
                    }
                });
    }
}
