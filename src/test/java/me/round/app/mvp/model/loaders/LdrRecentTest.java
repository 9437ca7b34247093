/*
 * Checks that the recent-tours loader pages through tours newest first, two per page, until it
 * reaches an empty page. The test points both saved endpoints at a local StubServer and rebuilds
 * the dependency graph so the loader uses that server. It then calls loadNextPage repeatedly. For
 * each call, nextPage idles the main looper until the reply arrives and collects the tour ids.
 */
package me.round.app.mvp.model.loaders;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.round.app.App;
import me.round.app.DiRepository;
import me.round.app.Endpoints;
import me.round.app.model.ErrorMessage;
import me.round.app.model.RoundmeEndpoints;
import me.round.app.model.Tour;
import me.round.app.mvp.model.DataReceiver;
import me.round.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Recent tours through RoundmeModule's RestAdapter from the stub server, set in the "endpoints" preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LdrRecentTest {

    @Test
    public void recentToursComeNewestFirstPageByPageUntilAnEmptyPage() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            final String url = server.getUrl();
            App app = (App) RuntimeEnvironment.getApplication();
            Endpoints.save(app.getSharedPreferences("endpoints", Context.MODE_PRIVATE), new RoundmeEndpoints() {
                @Override public String getEndpoint() { return url; }
                @Override public String getStaticEndpoint() { return url; }
            });
            DiRepository.initialize(app); // the endpoints binding is read once per graph
            LdrRecent loader = new LdrRecent() {
                // A page size of two splits the expected ids into pages of 2, 2 and 1, followed by
                // an empty page.
                @Override protected int getPageSize() { return 2; }
            };
            List<List<Integer>> pages = new ArrayList<>();
            // Pages are added until the last one added is empty, so that empty page is itself part
            // of the list the assertion compares.
            do {
                pages.add(nextPage(loader));
            } while (!pages.get(pages.size() - 1).isEmpty());
            assertEquals(Arrays.asList(Arrays.asList(201, 101), Arrays.asList(301, 102), Collections.singletonList(202),
                    Collections.<Integer>emptyList()), pages);
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave it running
            // for later tests.
            server.stop();
        }
    }

    private static List<Integer> nextPage(LdrRecent loader) throws InterruptedException {
        final List<Integer> ids = new ArrayList<>();
        // A one-element array lets the anonymous receiver set the flag, because captured locals
        // must be effectively final.
        final boolean[] done = {false};
        loader.loadNextPage(new DataReceiver<List<Tour>>() {
            @Override public void onReceived(List<Tour> tours) {
                for (Tour t : tours) ids.add(t.getId());
                done[0] = true;
            }
            // Any error reply fails the test at once with the server's message.
            @Override public void onException(ErrorMessage e) {
                fail(e.getMessage());
            }
        });
        // Sleeps and idles the main looper until the receiver fires or ten seconds pass. The
        // assertion that follows turns a timeout into a test failure.
        for (long end = System.currentTimeMillis() + 10000; !done[0] && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, done[0]);
        return ids;
    }
}
