package me.round.app.mvp.presenter;

import javax.inject.Inject;

import me.round.app.AccountData;
import me.round.app.model.ErrorMessage;
import me.round.app.model.User;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.ProfileModel;
import me.round.app.mvp.model.UserModel;
import me.round.app.mvp.view.ProfileView;

/**
 * A user's profile, by id or by user name. The signed-in user's own profile comes from the
 * current-user call, every other one from the public profile call.
 */
public class ProfilePresenterImpl extends BasePresenter<ProfileView>
        implements ProfilePresenter, DataReceiver<User> {

    @Inject
    UserModel userModel;

    @Inject
    ProfileModel profileModel;

    @Inject
    AccountData accountData;

    /**
     * 0 until a profile opened by user name has loaded.
     */
    private int userId;
    private String username;
    private User user;
    private boolean loading;

    public ProfilePresenterImpl(int userId) {
        // Injection runs first; the id or name is set after it.
        this();
        this.userId = userId;
    }

    public ProfilePresenterImpl(String username) {
        this();
        this.username = username;
    }

    private ProfilePresenterImpl() {
        Dagger.component().inject(this);
    }

    @Override
    protected void onViewBind(ProfileView view) {
        super.onViewBind(view);
        // A view bound after loading gets the held user at once; one bound earlier waits for
        // onReceived.
        if (user != null) {
            view.setUser(user);
        }
    }

    /**
     * Loads the profile again on every start, so counts changed elsewhere show up.
     */
    @Override
    public void start() {
        // One request at a time: a start while loading waits for the running request.
        if (loading) {
            return;
        }
        loading = true;
        // Only the signed-in user's own id uses the current-user call. A profile opened by name
        // has id 0 until loaded, so its first load always uses the public call.
        if (userId > 0 && accountData.isLogged() && userId == accountData.getUserId()) {
            userModel.getCurrentUser(this);
        } else {
            // The name is used if there is one, else the id as text: 42 becomes "42".
            profileModel.getProfile(username != null ? username : String.valueOf(userId), this);
        }
    }

    @Override
    public void stop() {
    }

    @Override
    public void onReceived(User user) {
        loading = false;
        this.user = user;
        // Kept so later starts and follow changes use the id, even for a profile opened by name.
        userId = user.getUser_id();
        for (ProfileView view : getViewList()) {
            view.setUser(user);
        }
    }

    @Override
    public void onException(ErrorMessage errorMessage) {
        loading = false;
        for (ProfileView view : getViewList()) {
            view.onHandleError(errorMessage);
        }
    }

    /**
     * On failure views are set back to the state before the request.
     */
    @Override
    public void setFollowing(final boolean isFollowing) {
        // userId is still 0 for a profile opened by name until it has loaded.
        profileModel.setFollowing(userId, isFollowing, new DataReceiver<String[]>() {
            @Override
            public void onReceived(String[] data) {
                for (ProfileView view : getViewList()) {
                    view.setIsFollowing(isFollowing);
                }
            }

            @Override
            public void onException(ErrorMessage errorMessage) {
                for (ProfileView view : getViewList()) {
                    view.setIsFollowing(!isFollowing);
                    view.onHandleError(errorMessage);
                }
            }
        });
    }
}
