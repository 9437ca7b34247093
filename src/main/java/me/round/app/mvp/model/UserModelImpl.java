/*
 * Wraps each account call in an api observable and sends it through deliverRaw, which subscribes
 * on the io scheduler, reports on the Android main thread and turns a service exception into an
 * ErrorMessage. Calls answered with an ApiResponse<User> go through deliver first, which unwraps
 * the User; the credential setters return a bare String[] and use deliverRaw directly.
 * updateUserImage chains three requests into a single observable, so the receiver hears only the
 * final result or one error.
 */
package me.round.app.mvp.model;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import me.round.app.api.ApiResponse;
import me.round.app.api.BasicPasswordBody;
import me.round.app.api.RoundmeApi;
import me.round.app.api.error.ErrorResponseFactory;
import me.round.app.model.ErrorMessage;
import me.round.app.model.UploadFileInfo;
import me.round.app.model.User;
import me.round.app.modules.Dagger;
import me.round.app.networking.RMServiceException;
import me.round.app.networking.RMServiceSubscriber;

import retrofit.mime.TypedFile;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The signed-in user's account on the server. Errors carry an ErrorResponse, so a 401 reaches
 * AccountData as code 401 and signs the account out.
 */
public class UserModelImpl implements UserModel {

    @Inject
    RoundmeApi api;

    public UserModelImpl() {
        Dagger.component().inject(this);
    }

    @Override
    public void getCurrentUser(DataReceiver<User> receiver) {
        deliver(api.getCurrentUser(), receiver);
    }

    @Override
    public void updateUser(User user, DataReceiver<User> receiver) {
        // The user is sent whole, under its own user id.
        deliver(api.updateUser(user.getUser_id(), user), receiver);
    }

    /**
     * Uploads the picture, then writes its file name into the current user's avatar or cover.
     */
    @Override
    public void updateUserImage(final boolean avatar, File file, DataReceiver<User> receiver) {
        // Sent as image/jpeg whatever the file's actual type.
        TypedFile typedFile = new TypedFile("image/jpeg", file);
        // Only built here; the chain below subscribes to it once the upload has answered, so the
        // user is read after the upload.
        final Observable<ApiResponse<User>> current = api.getCurrentUser();
        Observable<ApiResponse<User>> update = api.uploadFile(typedFile, file.getName(), file.getName())
                .flatMap(new Func1<ApiResponse<List<UploadFileInfo>>, Observable<ApiResponse<User>>>() {
                    @Override
                    public Observable<ApiResponse<User>> call(final ApiResponse<List<UploadFileInfo>> uploaded) {
                        return current.flatMap(new Func1<ApiResponse<User>, Observable<ApiResponse<User>>>() {
                            @Override
                            public Observable<ApiResponse<User>> call(ApiResponse<User> userResponse) {
                                User user = userResponse.get();
                                // Takes the name the server gave the first uploaded entry, so the
                                // upload response must list at least one file.
                                String name = uploaded.get().get(0).getName();
                                if (avatar) {
                                    user.setAvatar(name);
                                } else {
                                    user.setCover(name);
                                }
                                // The fetched user, now pointing at the new file, is written back
                                // whole; this response is what the receiver finally gets.
                                return api.updateUser(user.getUser_id(), user);
                            }
                        });
                    }
                });
        deliver(update, receiver);
    }

    @Override
    public void setUserName(String username, String password, DataReceiver<String[]> receiver) {
        deliverRaw(api.setUserName(username, password), receiver);
    }

    @Override
    public void setUserEmail(int userId, String email, String password, DataReceiver<String[]> receiver) {
        deliverRaw(api.setEmail(userId, email, password), receiver);
    }

    @Override
    public void setUserPassword(BasicPasswordBody body, DataReceiver<String[]> receiver) {
        deliverRaw(api.setPassword(body), receiver);
    }

    private void deliver(Observable<ApiResponse<User>> observable, final DataReceiver<User> receiver) {
        // Example: getCurrentUser's ApiResponse<User> is mapped to its User here, so deliverRaw
        // can stay generic and serve the String[] calls as well.
        deliverRaw(observable.map(new Func1<ApiResponse<User>, User>() {
            @Override
            public User call(ApiResponse<User> response) {
                return response.get();
            }
        }), receiver);
    }

    private <T> void deliverRaw(Observable<T> observable, final DataReceiver<T> receiver) {
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RMServiceSubscriber<T>() {
                    @Override
                    public void onNext(T data) {
                        receiver.onReceived(data);
                    }

                    @Override
                    protected void onServiceException(RMServiceException e) {
                        super.onServiceException(e);
                        // The base subscriber handles the exception before the receiver is told.
                        receiver.onException(new ErrorMessage(e, ErrorResponseFactory.newBasicErrorResponse(e)));
                    }
                });
    }
}
