/*
 * Turns each sign-in, sign-up or reset call into one api request and hands it to deliver, which
 * subscribes on the io scheduler, reports on the Android main thread and unwraps the ApiResponse
 * before the receiver sees it. A service exception reaches the receiver as an ErrorMessage, after
 * the base subscriber's own handling.
 */
package me.round.app.mvp.model;

import android.support.annotation.Nullable;

import javax.inject.Inject;

import me.round.app.api.ApiResponse;
import me.round.app.api.BasicLoginBody;
import me.round.app.api.Email;
import me.round.app.api.RoundmeApi;
import me.round.app.api.error.ErrorResponseFactory;
import me.round.app.model.ErrorMessage;
import me.round.app.modules.Dagger;
import me.round.app.model.User;
import me.round.app.networking.RMServiceException;
import me.round.app.networking.RMServiceSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Signs in and up through the server; the session cookie it sets is kept by the cookie store.
 */
public class SignInModelImpl implements SignInModel {

    @Inject
    RoundmeApi api;

    public SignInModelImpl() {
        Dagger.component().inject(this);
    }

    @Override
    public void signIn(String login, String password, DataReceiver<User> receiver) {
        // Login and password travel in a BasicLoginBody; restorePassword below reuses that body
        // type with the e-mail alone.
        deliver(api.loginBasic(new BasicLoginBody(login, password)), receiver);
    }

    @Override
    public void signUp(String email, String username, String name, String password, DataReceiver<User> receiver) {
        deliver(api.signup(email, username, name, password), receiver);
    }

    @Override
    public void restorePassword(String email, DataReceiver<Email> receiver) {
        deliver(api.forgot(new BasicLoginBody(email)), receiver);
    }

    @Override
    public void signinFacebook(String fbUserId, String accessToken, DataReceiver<User> receiver) {
        deliver(api.signinFacebook(fbUserId, accessToken), receiver);
    }

    @Override
    public void signinTwitter(String userId, String token, String screenName, @Nullable String email,
                              DataReceiver<User> receiver) {
        // The e-mail may be null and is passed on as given.
        deliver(api.signinTwitter(userId, token, screenName, email), receiver);
    }

    /**
     * Generic in T so one pipeline serves both the User results of the sign-in calls and the Email
     * result of restorePassword.
     */
    private <T> void deliver(Observable<ApiResponse<T>> observable, final DataReceiver<T> receiver) {
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RMServiceSubscriber<ApiResponse<T>>() {
                    @Override
                    public void onNext(ApiResponse<T> response) {
                        receiver.onReceived(response.get());
                    }

                    @Override
                    protected void onServiceException(RMServiceException e) {
                        // The base handling runs first, then the receiver is told, so the receiver
                        // sees the error last.
                        super.onServiceException(e);
                        receiver.onException(new ErrorMessage(e, ErrorResponseFactory.newBasicErrorResponse(e)));
                    }
                });
    }
}
