/*
 * Keeps a user record available offline and fills in the hooks that BasicOfflineEntity calls. The
 * local copy is read through LocalUserModel and the cloud copy is fetched through ProfileModel.
 * Its dependencies are filled lazily: the storage, local-model and cloud-model hooks first run a
 * Dagger injection if any of those fields is still null. The cloud fetch is asynchronous.
 * getCloudModel starts a request, then calls tryWait, and the receiver's callbacks call
 * resumeThread on the same entity once an answer or error arrives.
 */
package me.round.app.model.offline;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

import me.round.app.model.ErrorMessage;
import me.round.app.model.User;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.ProfileModel;
import me.round.app.mvp.model.offline.LocalUserModel;
import me.round.app.offline.OfflineEntityProvider;
import me.round.app.offline.OfflineStorage;
import me.round.app.offline.OfflineUserProvider;

public class OfflineUserEntity extends BasicOfflineEntity<User> {
    @Inject
    LocalUserModel localModel;

    @Inject
    ProfileModel cloudModel;

    @Inject
    @Named("user_storage")
    OfflineStorage storage;

    @Inject
    OfflineUserProvider provider;

    public OfflineUserEntity(LocalEntity local, User model, OfflineState state) {
        super(local, model, state);
    }

    /**
     * Connects the asynchronous profile callback to the waiting entity. model stays null until
     * onReceived stores the user, and both callbacks resume the outer entity's thread.
     */
    static class SynchronousReceiver implements DataReceiver<User> {
        private final OfflineUserEntity outer;
        public User model;

        SynchronousReceiver(OfflineUserEntity outer) {
            this.outer = outer;
        }

        @Override
        public void onReceived(User user) {
            model = user;
            outer.resumeThread();
        }

        /**
         * The error is dropped and model is left unset, so getCloudModel returns null after a
         * failed fetch.
         */
        @Override
        public void onException(ErrorMessage error) {
            outer.resumeThread();
        }
    }

    @Override
    protected LocalEntity createLocal(User m) {
        return new LocalEntityImpl(m);
    }

    @Override
    protected OfflineStorage getStorage() {
        injectIfNecessary();
        return storage;
    }

    @Override
    protected OfflineEntityProvider<User> getProvider() {
        return provider;
    }

    @Override
    protected User getLocalModel() {
        injectIfNecessary();
        // On an IOException the stack trace is printed and null is returned, so callers see a read
        // failure the same way as a missing local user.
        try {
            return localModel.readFull(getLocal());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only localModel, cloudModel and storage are checked. A single missing field re-runs the full
     * component injection, which overwrites all injected fields, provider included.
     */
    private void injectIfNecessary() {
        if (localModel == null
                || cloudModel == null
                || storage == null) {
            Dagger.component().inject(this);
        }
    }

    @Override
    protected User getCloudModel() {
        injectIfNecessary();
        SynchronousReceiver receiver = new SynchronousReceiver(this);
        // The identity is converted to its string form for the profile request, for example 42
        // becomes "42".
        cloudModel.getProfile(String.valueOf(getIdentity()), receiver);
        tryWait();
        return receiver.model;
    }

    public static OfflineUserEntity create(LocalEntity local, User cached) {
        OfflineStateImpl state = new OfflineStateImpl();
        OfflineUserEntity offline = new OfflineUserEntity(local, cached, state);
        // The state is created before the entity because the constructor needs it. The entity is
        // then registered as the state's listener, closing the two-way link.
        state.setStateListener(offline);
        return offline;
    }
}
