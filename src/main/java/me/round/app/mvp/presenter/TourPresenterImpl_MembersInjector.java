/*
 * Fills the model field of a TourPresenterImpl from a TourModel provider, calling the provider
 * once per injection.
 */
package me.round.app.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.mvp.model.TourModel;

public final class TourPresenterImpl_MembersInjector implements MembersInjector<TourPresenterImpl> {

    private final Provider<TourModel> modelProvider;

    public TourPresenterImpl_MembersInjector(Provider<TourModel> modelProvider) {
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public void injectMembers(TourPresenterImpl instance) {
        // A null instance fails with a descriptive NullPointerException rather than being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.model = modelProvider.get();
    }

    public static MembersInjector<TourPresenterImpl> create(
            Provider<TourModel> modelProvider) {
        return new TourPresenterImpl_MembersInjector(modelProvider);
    }

    /**
     * Static variant with no null check, so a null instance fails on the field write instead.
     */
    public static void injectModel(TourPresenterImpl instance, Provider<TourModel> modelProvider) {
        instance.model = modelProvider.get();
    }
}
