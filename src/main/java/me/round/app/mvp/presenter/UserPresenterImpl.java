/*
 * Sends profile changes for the current user through an injected UserModel and reports the results
 * to every bound view. Each update method issues its request and then shows progress on all views.
 * Name, email and password changes fetch the current user again on success. Successes are
 * delivered to onReceived, which hands the user to the views, and failures go to onException.
 */
package me.round.app.mvp.presenter;

import java.io.File;
import java.io.FileNotFoundException;

import javax.inject.Inject;

import me.round.app.api.BasicPasswordBody;
import me.round.app.model.ErrorMessage;
import me.round.app.model.User;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.UserModel;
import me.round.app.mvp.view.UserView;

public class UserPresenterImpl extends BasePresenter<UserView>
        implements DataReceiver<User>, UserPresenter {

    @Inject
    UserModel model;

    /**
     * Injection happens in the constructor, so model is set before any other method can run.
     */
    public UserPresenterImpl() {
        Dagger.component().inject(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void updateAvatar(File file) {
        updateUserImage(file, true);
    }

    /**
     * type is true for the avatar and false for the cover. A missing file never reaches the model;
     * instead every view gets an error wrapping a FileNotFoundException.
     */
    private void updateUserImage(File file, boolean type) {
        ErrorMessage msg = null;
        if (file.exists()) {
            model.updateUserImage(type, file, this);
        } else {
            msg = new ErrorMessage(new FileNotFoundException(file.toString() + " not found"));
        }

        for (UserView view : getViewList()) {
            // Each view sees either the progress indicator or the error, never both.
            if (msg == null) {
                view.showProgress();
            } else {
                view.onHandleError(msg);
            }
        }
    }

    @Override
    public void updateCover(File file) {
        updateUserImage(file, false);
    }

    @Override
    public void updateUser(User user) {
        model.updateUser(user, this);
        for (UserView view: getViewList()) {
            view.showProgress();
        }
    }

    @Override
    public void setUserName(String firstName, String lastName) {
        // Both names are trimmed, so neither may be null. On success the current user is fetched
        // again and delivered through onReceived.
        model.setUserName(firstName.trim(), lastName.trim(), new DataReceiver<String[]>() {
            @Override
            public void onReceived(String[] data) {
                model.getCurrentUser(UserPresenterImpl.this);
            }

            @Override
            public void onException(ErrorMessage m) {
                // Failures are routed to the outer onException so that all views report them the
                // same way.
                UserPresenterImpl.this.onException(m);
            }
        });

        for (UserView view : getViewList()) {
            view.showProgress();
        }
    }

    @Override
    public void setUserEmail(int type, String email, String password) {
        model.setUserEmail(type, email, password, new DataReceiver<String[]>() {
            @Override
            public void onReceived(String[] data) {
                UserPresenterImpl.this.model.getCurrentUser(UserPresenterImpl.this);
            }

            @Override
            public void onException(ErrorMessage m) {
                UserPresenterImpl.this.onException(m);
            }
        });

        for (UserView view : getViewList()) {
            view.showProgress();
        }
    }

    @Override
    public void setPassword(String oldPassword, String newPassword) {
        // The old and new passwords travel together in one BasicPasswordBody.
        model.setUserPassword(new BasicPasswordBody(oldPassword, newPassword), new DataReceiver<String[]>() {
            @Override
            public void onReceived(String[] data) {
                UserPresenterImpl.this.model.getCurrentUser(UserPresenterImpl.this);
            }

            @Override
            public void onException(ErrorMessage m) {
                UserPresenterImpl.this.onException(m);
            }
        });
        for (UserView view : getViewList()) {
            view.showProgress();
        }
    }

    @Override
    public void onReceived(User user) {
        for (UserView view : getViewList()) {
            view.onUserUpdated(user);

        }
    }

    @Override
    public void onException(ErrorMessage m) {
        for (UserView view : getViewList()) {
            view.onHandleError(m);
        }
    }
}
