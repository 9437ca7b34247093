/*
 * Dagger members injector for AccountData. It holds one Provider per injected field, and
 * injectMembers takes a value from each provider and assigns it to the package-private fields
 * gson, cookieStore, model and prefs. Each static injectX helper sets a single field from the
 * provider it is given. AccountData needs all four fields set before its constructor reads prefs
 * and calls model.
 */
package me.round.app;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import java.net.CookieStore;

import javax.inject.Provider;

import me.round.app.mvp.model.UserModel;

public final class AccountData_MembersInjector implements MembersInjector<AccountData> {
    private final Provider<Gson> gsonProvider;
    private final Provider<CookieStore> cookieStoreProvider;
    private final Provider<UserModel> modelProvider;
    private final Provider<SharedPreferences> prefsProvider;

    /**
     * The null checks run only when Java assertions are enabled; otherwise a null provider fails
     * later with a NullPointerException inside injectMembers.
     */
    public AccountData_MembersInjector(
            Provider<Gson> gsonProvider,
            Provider<CookieStore> cookieStoreProvider,
            Provider<UserModel> modelProvider,
            Provider<SharedPreferences> prefsProvider) {
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert cookieStoreProvider != null;
        this.cookieStoreProvider = cookieStoreProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static MembersInjector<AccountData> create(
            Provider<Gson> gsonProvider,
            Provider<CookieStore> cookieStoreProvider,
            Provider<UserModel> modelProvider,
            Provider<SharedPreferences> prefsProvider) {
        return new AccountData_MembersInjector(
                gsonProvider, cookieStoreProvider, modelProvider, prefsProvider);
    }

    @Override
    public void injectMembers(AccountData instance) {
        // Rejects a null target explicitly, with a clear message, rather than failing on the first
        // field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() asks the provider again; whether the same instance comes back depends on the
        // provider's scope.
        instance.gson = gsonProvider.get();
        instance.cookieStore = cookieStoreProvider.get();
        instance.model = modelProvider.get();
        instance.prefs = prefsProvider.get();
    }

    public static void injectGson(
            AccountData instance, Provider<Gson> gsonProvider) {
        instance.gson = gsonProvider.get();
    }

    public static void injectCookieStore(
            AccountData instance, Provider<CookieStore> cookieStoreProvider) {
        instance.cookieStore = cookieStoreProvider.get();
    }

    public static void injectModel(
            AccountData instance, Provider<UserModel> modelProvider) {
        instance.model = modelProvider.get();
    }

    public static void injectPrefs(
            AccountData instance, Provider<SharedPreferences> prefsProvider) {
        instance.prefs = prefsProvider.get();
    }
}
