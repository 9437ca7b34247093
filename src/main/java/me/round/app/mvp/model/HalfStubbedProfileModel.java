package me.round.app.mvp.model;

import javax.inject.Inject;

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
 * Mock profiles: a stub user for any id or name, while following still goes to the api.
 */
public class HalfStubbedProfileModel implements ProfileModel {

    @Inject
    RoundmeApi api;

    public HalfStubbedProfileModel() {
        Dagger.component().inject(this);
    }

    /**
     * A numeric argument becomes the stub's id, anything else its name.
     */
    @Override
    public void getProfile(String idOrUsername, DataReceiver<User> receiver) {
        int id;
        String name;
        try {
            id = Integer.parseInt(idOrUsername);
            name = null;
        } catch (NumberFormatException e) {
            id = 0;
            name = idOrUsername;
        }
        receiver.onReceived(User.stub(null, id, name));
    }

    @Override
    public void setFollowing(int userId, boolean follow, final DataReceiver<String[]> receiver) {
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
