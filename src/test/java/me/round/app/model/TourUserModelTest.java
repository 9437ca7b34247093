/*
 * Parses Tour and User JSON with the app's own Gson and checks the rules on favourites, on the
 * offline-spaces subscription, and on round trips through Parcel and JSON. The tour fixture embeds
 * the user fixture as its author, so a single parse covers a nested user, panoramas, categories,
 * the info block and lat/lon sent as strings. Robolectric is needed because Parcel is an Android
 * class.
 */
package me.round.app.model;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.round.app.modules.RoundmeModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Tour and User rules that the viewer, profile and offline jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class TourUserModelTest {

    /** The app's own Gson, as RoundmeModule provides it to Retrofit and the local files. */
    private final Gson gson = new RoundmeModule(null).providesGson();

    /**
     * User 2 follows user 1, lists tour 101 among its favourites and has an active subscription
     * with offline_spaces on.
     */
    private static final String USER_JSON = "{\"user_id\":2,\"username\":\"bruno\",\"name\":\"Bruno\","
            + "\"avatar\":\"b.png\",\"favorites_count\":1,\"tour_favorites_count\":3,"
            + "\"favorite_tour_ids\":[101],\"following_user_ids\":[1],\"notify_liked\":true,"
            + "\"subscription\":{\"status\":\"active\",\"features\":{\"offline_spaces\":true}}}";

    /**
     * lat and lon arrive as strings, yet the test reads lat back as the double 38.7118;
     * info.active is "1", and the test expects showInfo to be true with it.
     */
    private static final String TOUR_JSON = "{\"tour_id\":101,\"user_id\":2,\"title\":\"Alfama\","
            + "\"location\":\"Lisbon\",\"lat\":\"38.7118\",\"lon\":\"-9.13\",\"offline\":true,"
            + "\"create_time\":\"2017-02-20 17:40:00+0000\",\"views_count\":1200,\"pano_count\":1,"
            + "\"info\":{\"active\":\"1\",\"image\":\"w.png\",\"text\":\"Welcome\"},"
            + "\"categories\":[{\"id\":3,\"alias\":\"nature\"}],\"user\":" + USER_JSON + ","
            + "\"panoramas\":[{\"panorama_id\":1011,\"name\":\"Miradouro\",\"lat\":\"38.7\",\"lon\":\"-9.1\","
            + "\"hlookat\":20,\"tunnels\":[],\"hotspots\":[],\"sounds\":[]}]}";

    /**
     * Builds user 1 with the given subscription object spliced into the JSON; null leaves the
     * subscription field out entirely.
     */
    private User user(String subscription) {
        return gson.fromJson("{\"user_id\":1" + (subscription == null ? "" : ",\"subscription\":" + subscription) + "}", User.class);
    }

    @Test
    public void isFavoriteIsTriState() {
        Tour tour = gson.fromJson(TOUR_JSON, Tour.class); // bruno's
        Tour other = gson.fromJson("{\"tour_id\":7}", Tour.class);
        User bruno = gson.fromJson(USER_JSON, User.class);
        User fan = gson.fromJson("{\"user_id\":1,\"favorite_tour_ids\":[101]}", User.class);

        assertEquals(0, Tour.isFavorite(tour, null)); // signed out the heart shows
        assertEquals(-1, Tour.isFavorite(tour, bruno)); // even among his favourites
        // The fan is user 1, not the author, and lists 101, so the result is 1; tour 7 is neither
        // authored nor listed by bruno, so it is 0.
        assertEquals(1, Tour.isFavorite(tour, fan));
        assertEquals(0, Tour.isFavorite(other, bruno));
    }

    @Test
    public void offlineSpacesNeedALiveSubscriptionWithTheFeature() {
        // Both a status of active and offline_spaces true are needed; missing either, or having no
        // subscription at all, gives false.
        assertFalse(user(null).hasOfflineSpacesFeature());
        assertTrue(user("{\"status\":\"active\",\"features\":{\"offline_spaces\":true}}").hasOfflineSpacesFeature());
        assertFalse(user("{\"status\":\"cancelled\",\"features\":{\"offline_spaces\":true}}").hasOfflineSpacesFeature());
        assertFalse(user("{\"status\":\"active\",\"features\":{\"offline_spaces\":false}}").hasOfflineSpacesFeature());

        // the stub purchase carries no subscription status: it unlocks nothing
        User stubbed = user(null);
        stubbed.stubPurchase();
        assertFalse(stubbed.hasOfflineSpacesFeature());
    }

    @Test
    public void tourWithItsUserSurvivesJsonAndParcel() {
        Tour tour = gson.fromJson(TOUR_JSON, Tour.class);
        assertEquals("Alfama", tour.getTitle());
        assertEquals(38.7118, tour.getGeoLocation().getLat(), 1e-9);
        assertTrue(tour.isOffline());
        assertTrue(tour.showInfo());
        assertEquals(1011, tour.getPanoramas().get(0).getId());
        assertEquals(3, tour.getCategories().get(0).getId());
        assertTrue(tour.getUser().isFollowing(1));
        assertTrue(tour.getUser().hasOfflineSpacesFeature());

        Parcel parcel = Parcel.obtain();
        tour.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading; otherwise createFromParcel would start
        // at the end of the written data.
        parcel.setDataPosition(0);
        Tour copy = Tour.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // Comparing Gson output compares every serialised field at once, including the nested user
        // and panoramas.
        assertEquals(gson.toJson(tour), gson.toJson(copy));
        assertTrue(copy.getUser().hasOfflineSpacesFeature());
        // and back through JSON, as the offline copy (tour.json) and the account prefs store it
        assertEquals(gson.toJson(tour), gson.toJson(gson.fromJson(gson.toJson(copy), Tour.class)));
    }
}
