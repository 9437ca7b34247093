/*
 * Reads the map, geocoding, app, Facebook and Twitter keys from string resources once, at
 * construction, into public final fields, so callers can read them without a Context.
 */
package me.round.app;

/**
 * contains resources api keys - google, fb & twitter
 */

public class ApiKeys {

    public final String google_maps_key, google_geocoding_key, google_round_me_app;
    public final String facebook_app_id;
    public final String twitter_key, twitter_secret, twitter_oauth_static_token;

    /**
     * Needs the App to resolve resources; the values cannot change after construction.
     */
    public ApiKeys(App app) {
        google_maps_key = app.getString(R.string.google_maps_key);
        google_geocoding_key = app.getString(R.string.google_geocoding_key);
        google_round_me_app = app.getString(R.string.google_round_me_app);

        facebook_app_id = app.getString(R.string.facebook_app_id);

        twitter_key = app.getString(R.string.twitter_key);
        twitter_secret = app.getString(R.string.twitter_secret);
        twitter_oauth_static_token = app.getString(R.string.twitter_oauth_static_token);
    }
}
