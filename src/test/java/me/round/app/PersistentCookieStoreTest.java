/*
 * Checks that a cookie stored through one PersistentCookieStore is read back by a fresh store on
 * the same App, and that removeAll clears it for later stores as well. Each store sits behind a
 * CookieManager with ACCEPT_ALL, so the first manager saves the Set-Cookie header and the second
 * builds the Cookie header for another path on the same host.
 */
package me.round.app;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The session cookie outlives the app process, and sign-out drops it for good. */
@RunWith(RobolectricTestRunner.class)
public class PersistentCookieStoreTest {

    @Test
    public void cookiesSurviveANewStoreUntilRemoveAll() throws Exception {
        // StoreApp gives the store a working Context from the Robolectric application without
        // running App.onCreate.
        App app = new StoreApp(RuntimeEnvironment.getApplication());
        URI uri = new URI("http://127.0.0.1:8080/api/auth/login");
        Map<String, List<String>> headers = Collections.singletonMap("Set-Cookie",
                Collections.singletonList("PHPSESSID=abc123; Path=/"));
        // Path=/ is what lets the cookie match /api/user/current, the URI read back below.
        new CookieManager(new PersistentCookieStore(app), CookiePolicy.ACCEPT_ALL).put(uri, headers);

        PersistentCookieStore restarted = new PersistentCookieStore(app);
        List<String> sent = new CookieManager(restarted, CookiePolicy.ACCEPT_ALL)
                .get(new URI("http://127.0.0.1:8080/api/user/current"), Collections.<String, List<String>>emptyMap())
                .get("Cookie");
        // The outgoing header holds only name=value; the Path attribute is not sent.
        assertEquals(Collections.singletonList("PHPSESSID=abc123"), sent);

        restarted.removeAll();
        // A third store is built so the check covers what was persisted, not the in-memory list of
        // the store that was cleared.
        assertTrue(new PersistentCookieStore(app).getCookies().isEmpty());
    }

    /** An App on the test's context, without the start-up work of App.onCreate. */
    static class StoreApp extends App {
        StoreApp(Context base) {
            attachBaseContext(base);
        }
    }
}
