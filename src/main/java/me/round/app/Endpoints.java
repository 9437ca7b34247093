/*
 * Builds and stores the pair of base URLs the app uses: an API endpoint and a static-content
 * endpoint. Fixed pairs are derived from server names, local() swaps in on-device static content,
 * and from() and save() round-trip a pair through two SharedPreferences keys.
 */
package me.round.app;

import android.content.Context;
import android.content.SharedPreferences;

import me.round.app.model.RoundmeEndpoints;

public final class Endpoints {
    public static final RoundmeEndpoints production = new RMEndpoint(true, "service.example");
    public static final RoundmeEndpoints preproduction = new RMEndpoint(true, "preproduction.service.example");
    public static final RoundmeEndpoints test = new RMEndpoint(false, "test.service.example");

    private static final String PREF_ENDPOINT = "endpoint";
    private static final String PREF_ENDPOINT_STATIC = "static";

    private Endpoints() {
        /*no instance*/
    }

    public static RoundmeEndpoints local(Context context) {
        // Keeps the production API address but points static content at the folder StaticStorage
        // fills, given as a file URI.
        final String static_folder = StaticStorage.getStaticFolder(context).toURI().toString();
        // drop the trailing slash of the folder URI
        return new RMEndpoint("https://service.example", static_folder.substring(0, static_folder.length() - 1));
    }

    public static RoundmeEndpoints from(SharedPreferences prefs, RoundmeEndpoints fallback) {
        // Both keys must exist, otherwise the whole fallback is returned rather than a mix; on
        // this path fallback must be non-null because its getters are evaluated to supply the
        // defaults.
        if (prefs != null && prefs.contains(PREF_ENDPOINT) && prefs.contains(PREF_ENDPOINT_STATIC)) {
            return new RMEndpoint(prefs.getString(PREF_ENDPOINT, fallback.getEndpoint()),
                    prefs.getString(PREF_ENDPOINT_STATIC, fallback.getStaticEndpoint()));
        }
        return fallback;
    }

    public static void save(SharedPreferences prefs, RoundmeEndpoints endpoints) {
        if (prefs != null) {
            // apply() writes to disk asynchronously, but the in-memory preferences, and so a later
            // from(), see the new values at once.
            prefs.edit()
                    .putString(PREF_ENDPOINT, endpoints.getEndpoint())
                    .putString(PREF_ENDPOINT_STATIC, endpoints.getStaticEndpoint())
                    .apply();
        }
    }

    public static boolean isEqual(RoundmeEndpoints current, RoundmeEndpoints compare) {
        // Unless both arguments are the same reference, including both null, neither may be null;
        // otherwise both URLs are compared as strings.
        return current == compare || 
                current.getEndpoint().equals(compare.getEndpoint()) &&
                        current.getStaticEndpoint().equals(compare.getStaticEndpoint());
    }

    static class RMEndpoint implements RoundmeEndpoints {

        private final String endpoint;
        private final String staticEndpoint;

        RMEndpoint(boolean secure, String servername) {
            final String schema = secure ? "https://" : "http://";
            endpoint = schema + servername;
            staticEndpoint = schema + "static." + servername;
        }

        public RMEndpoint(String endpoint, String staticEndpoint) {
            this.endpoint = endpoint;
            this.staticEndpoint = staticEndpoint;
        }

        @Override
        public String getEndpoint() {
            return endpoint;
        }

        @Override
        public String getStaticEndpoint() {
            return staticEndpoint;
        }
    }
}
