/*
 * Binds two private SharedPreferences files, told apart by @Named qualifiers, and reads each one
 * from the injected App on every request.
 */
package me.round.app.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import me.round.app.App;

@Module
public class SharedPrefsModule {
    public static final String SP_ENPOINTS = "endpoints";
    /**
     * This is only the qualifier name; the preferences file itself is "account.prefs".
     */
    public static final String SP_ACCOUNT_DATA = "acc_data";

    @Provides
    @Named(SP_ENPOINTS)
    public SharedPreferences provideEnpointsSp(App app) {
        return app.getSharedPreferences("endpoints", Context.MODE_PRIVATE);
    }

    @Provides
    @Named(SP_ACCOUNT_DATA)
    public SharedPreferences provideAccountSp(App app) {
        return app.getSharedPreferences("account.prefs", Context.MODE_PRIVATE);
    }
}
