package me.round.app.model;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The offline feature gate that the offline jobs rest on: only a live subscription grants it. */
@RunWith(RobolectricTestRunner.class)
public class UserSubscriptionTest {

    private static UserSubscription parse(String status, boolean offline) {
        return new Gson().fromJson("{\"status\":\"" + status + "\",\"features\":{\"offline_spaces\":"
                + offline + "}}", UserSubscription.class);
    }

    @Test
    public void onlyActiveOrNonRenewingWithTheFlagGrantOffline() {
        assertTrue(parse(UserSubscription.STATUS_ACTIVE, true).hasOfflineSpacesFeature());
        assertTrue(parse(UserSubscription.STATUS_NON_RENEWING, true).hasOfflineSpacesFeature());
        assertFalse(parse(UserSubscription.STATUS_CANCELLED, true).hasOfflineSpacesFeature());
        assertFalse(parse(UserSubscription.STATUS_IN_TRIAL, true).hasOfflineSpacesFeature());
        assertFalse(parse(UserSubscription.STATUS_ACTIVE, false).hasOfflineSpacesFeature());
    }

    @Test
    public void parcelKeepsTheGrant() {
        Parcel p = Parcel.obtain();
        parse(UserSubscription.STATUS_ACTIVE, true).writeToParcel(p, 0);
        p.setDataPosition(0);
        assertTrue(UserSubscription.CREATOR.createFromParcel(p).hasOfflineSpacesFeature());
    }
}
