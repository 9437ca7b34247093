/*
 * Sends profile and follow requests through the api, running each on the io scheduler and
 * reporting on the Android main thread. Both methods share one pattern: the subscriber forwards a
 * result to the receiver, and a service exception, after the base subscriber has handled it, is
 * wrapped into an ErrorMessage with a basic error response. HalfStubbedProfileModel replaces only
 * getProfile, so setFollowing here serves it too.
 */
package me.round.app.mvp.model;

import javax.inject.Inject;

import me.round.app.api.ApiResponse;
import me.round.app.api.RoundmeApi;
import me.round.app.api.error.ErrorResponseFactory;
import me.round.app.model.ErrorMessage;
import me.round.app.model.User;
import me.round.app.modules.Dagger;
import me.round.app.networking.RMServiceException;
import me.round.app.networking.RMServiceSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Profiles and following through the server.
 */
public class ProfileModelImpl implements ProfileModel {

    @Inject
    RoundmeApi api;

    public ProfileModelImpl() {
        // Injection runs in the constructor, so api is set before any method can use it.
        Dagger.component().inject(this);
    }

    @Override
    public void getProfile(String idOrUsername, final DataReceiver<User> receiver) {
        api.getSingleUser(idOrUsername)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RMServiceSubscriber<ApiResponse<User>>() {
                    @Override
                    public void onNext(ApiResponse<User> userApiResponse) {
                        // The ApiResponse wrapper is unwrapped, so the receiver gets the User
                        // itself.
                        receiver.onReceived(userApiResponse.get());
                    }

                    @Override
                    protected void onServiceException(RMServiceException e) {
                        super.onServiceException(e);
                        receiver.onException(new ErrorMessage(e, ErrorResponseFactory.newBasicErrorResponse(e)));
                    }
                });
    }

    @Override
    public void setFollowing(int userId, boolean follow, final DataReceiver<String[]> receiver) {
        // The flag only chooses the endpoint; both return the same String[] result and share the
        // subscriber below.
        Observable<String[]> observable = follow ? api.followUser(userId) : api.unfollowUser(userId);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RMServiceSubscriber<String[]>() {
                    @Override
                    public void onNext(String[] strings) {
                        receiver.onReceived(strings);
                    }

                    @Override
                    protected void onServiceException(RMServiceException e) {
                        super.onServiceException(e);
                        receiver.onException(new ErrorMessage(e, ErrorResponseFactory.newBasicErrorResponse(e)));
                    }
                });
    }
}
