/*
 * Fills the model field of a UserPresenterImpl from a UserModel provider, calling the provider
 * once per injection.
 */
package me.round.app.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.mvp.model.UserModel;

public final class UserPresenterImpl_MembersInjector implements MembersInjector<UserPresenterImpl> {

    private final Provider<UserModel> modelProvider;

    public UserPresenterImpl_MembersInjector(Provider<UserModel> modelProvider) {
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public void injectMembers(UserPresenterImpl instance) {
        // A null instance fails with a descriptive NullPointerException rather than being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.model = modelProvider.get();
    }

    public static MembersInjector<UserPresenterImpl> create(
            Provider<UserModel> modelProvider) {
        return new UserPresenterImpl_MembersInjector(modelProvider);
    }

    /**
     * Static variant with no null check, so a null instance fails on the field write instead.
     */
    public static void injectModel(UserPresenterImpl instance, Provider<UserModel> modelProvider) {
        instance.model = modelProvider.get();
    }
}
