/*
 * Fills the gson and gUtils fields of a BasicOfflineStorage from two providers, either both at
 * once through injectMembers or one at a time through the static helpers. Each call pulls a value
 * from the provider and replaces whatever the storage's constructor had already set from the
 * Dagger component.
 */
package me.round.app.offline;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.utils.GsonUtils;

public final class BasicOfflineStorage_MembersInjector implements MembersInjector<BasicOfflineStorage> {

    private final Provider<Gson> gsonProvider;
    private final Provider<GsonUtils> gUtilsProvider;

    public BasicOfflineStorage_MembersInjector(Provider<Gson> gsonProvider,
                                               Provider<GsonUtils> gUtilsProvider) {
        // These null checks run only when Java assertions are enabled.
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert gUtilsProvider != null;
        this.gUtilsProvider = gUtilsProvider;

    }

    public static MembersInjector<BasicOfflineStorage> create(Provider<Gson> gsonProvider,
                                                              Provider<GsonUtils> gUtilsProvider) {
        return new BasicOfflineStorage_MembersInjector(gsonProvider, gUtilsProvider);
    }

    @Override
    public void injectMembers(BasicOfflineStorage instance) {
        // A null target is rejected with an explicit message before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.gson = this.gsonProvider.get();
        instance.gUtils = this.gUtilsProvider.get();
    }

    public static void injectGson(BasicOfflineStorage instance, Provider<Gson> gsonProvider) {
        instance.gson = gsonProvider.get();
    }

    public static void injectGUtils(BasicOfflineStorage instance, Provider<GsonUtils> gUtilsProvider) {
        instance.gUtils = gUtilsProvider.get();
    }
}
