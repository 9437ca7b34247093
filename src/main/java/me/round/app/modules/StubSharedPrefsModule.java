package me.round.app.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import me.round.app.App;

/**
 * Preferences of the stub graph. They live in files of their own, so a stub run neither reads nor
 * overwrites the endpoints and account stored by the production graph.
 */
@Module
public class StubSharedPrefsModule {

    @Provides
    @Named(SharedPrefsModule.SP_ENPOINTS)
    public SharedPreferences provideEnpointsSp(App app) {
        // Renaming this file makes the stub graph start from empty endpoints. MODE_PRIVATE keeps
        // the file to this app.
        return app.getSharedPreferences("stub.endpoints", Context.MODE_PRIVATE);
    }

    @Provides
    @Named(SharedPrefsModule.SP_ACCOUNT_DATA)
    public SharedPreferences provideAccountSp(App app) {
        // Renaming this file makes the stub graph start signed out with empty account data.
        return app.getSharedPreferences("stub.account.prefs", Context.MODE_PRIVATE);
    }
}
