// Stand-in for com.twitter.sdk.android.Twitter (Twitter Kit, not served here): the kit group that
// brings TwitterCore into Fabric.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;

import java.util.Collection;
import java.util.Collections;

import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.KitGroup;

public class Twitter extends Kit implements KitGroup {

    private final TwitterCore core;

    public Twitter(TwitterAuthConfig config) {
        core = new TwitterCore(config);
    }

    @Override
    public String getIdentifier() {
        return "com.twitter.sdk.android:twitter";
    }

    @Override
    public Collection<? extends Kit> getKits() {
        return Collections.singletonList(core);
    }
}
