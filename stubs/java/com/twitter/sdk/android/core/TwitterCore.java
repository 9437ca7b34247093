// Stand-in for com.twitter.sdk.android.core.TwitterCore (Twitter Kit, not served here): holds the
// auth config. Nothing signs in here (see TwitterAuthClient), so there is no session to keep.
package com.twitter.sdk.android.core;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class TwitterCore extends Kit {

    private final TwitterAuthConfig authConfig;

    public TwitterCore(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    /**
     * Null until Fabric.with has started the Twitter kit (callers check for it).
     */
    public static TwitterCore getInstance() {
        return Fabric.getKit(TwitterCore.class);
    }

    @Override
    public String getIdentifier() {
        return "com.twitter.sdk.android:twitter-core";
    }

    public TwitterAuthConfig getAuthConfig() {
        return authConfig;
    }

    public void logOut() {
        // No session is ever stored, so there is nothing to clear.
    }
}
