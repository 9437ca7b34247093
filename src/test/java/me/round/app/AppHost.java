package me.round.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import me.round.app.activity.AcMain;
import me.round.app.mvp.PresenterCache;
import me.round.stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test-side host of the app: the replacement server (stubs/server, one per test JVM, on
 * 127.0.0.1), an App that points the "endpoints" preferences at it before its own start runs, and
 * helpers to launch AcStart, wait for the main looper and read or draw a screen.
 */
public final class AppHost {

    /**
     * One server per test JVM; it is started lazily by serverUrl and never stopped here.
     */
    private static StubServer server;

    private AppHost() {
    }

    /**
     * The App of the tests: writes the endpoint pair of the replacement server, then starts as the
     * program does (Fabric stand-ins, DI graph, analytics).
     */
    public static class HostedApp extends App {
        @Override
        public void onCreate() {
            // Written before super.onCreate so the app's startup, including the DI graph, already
            // sees the replacement server.
            String url = serverUrl();
            getSharedPreferences("endpoints", Context.MODE_PRIVATE).edit()
                    .putString("endpoint", url)
                    .putString("static", url)
                    .putString("google", url)
                    .commit();
            // Cleared before super.onCreate so no presenter from an earlier test survives into
            // this App.
            forgetPresenters();
            super.onCreate();
        }
    }

    /**
     * Empties the process-wide PresenterCache, as a new process starts. Robolectric reuses the
     * JVM (and its statics) for every test, and screens a test leaves open never drop their
     * presenters, which still hold the previous test's account and models.
     */
    public static void forgetPresenters() {
        try {
            // Depends on the private field name "presenters"; renaming it breaks every test that
            // uses HostedApp.
            Field presenters = PresenterCache.class.getDeclaredField("presenters");
            presenters.setAccessible(true);
            synchronized (PresenterCache.getInstance()) {
                ((java.util.Map<?, ?>) presenters.get(PresenterCache.getInstance())).clear();
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure stops the test at once instead of leaving stale presenters
            // behind.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the replacement server on first use (port from -Dstubserver.port, else a free one).
     */
    public static synchronized String serverUrl() {
        // Check and start happen under the class lock, so parallel callers share a single server.
        if (server == null) {
            try {
                // The default port "0" lets the server pick a free port; a value that isn't a
                // number throws NumberFormatException.
                server = StubServer.start(Integer.parseInt(System.getProperty("stubserver.port", "0")));
            } catch (IOException e) {
                throw new IllegalStateException("the replacement server did not start", e);
            }
        }
        return server.getUrl();
    }

    /**
     * The replacement server, for what only a test may do to it (e.g. grantFeature).
     */
    public static synchronized StubServer server() {
        // Called for its side effect of starting the server, so this never returns null.
        serverUrl();
        return server;
    }

    /**
     * Launches AcStart as the launcher does and follows it to the activity it opens.
     */
    public static AcMain startApp() {
        Activity start = Robolectric.buildActivity(AcStart.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        // Anything other than AcMain, or no started activity at all, fails the test with the
        // intent in the message.
        if (next == null || !AcMain.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("AcStart did not open AcMain: " + next);
        }
        AcMain main = Robolectric.buildActivity(AcMain.class, next).setup().get();
        // Runs posts queued during setup, so callers see the first screen settled.
        idle();
        return main;
    }

    /**
     * Runs what is queued on the main looper.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets background work (network calls, executors) post back to the main looper until the
     * condition holds or the time is up; returns the last answer.
     */
    public static boolean idleUntil(long timeoutMillis, Callable<Boolean> condition) throws Exception {
        // Uses wall-clock time. The condition is checked at least once even with a zero timeout,
        // and the looper is idled before every check.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            idle();
            if (condition.call()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Between rounds, the background threads get 50 ms to post their results.
            Thread.sleep(50);
        }
    }

    /**
     * Lets background work run for a while without a condition.
     */
    public static void settle(long millis) throws Exception {
        idleUntil(millis, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Never true, so this always runs for the full time.
                return false;
            }
        });
    }

    /**
     * Texts of the text views under root that are on screen, in drawing order; an empty field
     * shows its hint in brackets.
     */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that isn't visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view is skipped if an ancestor hides it, if it is clipped off screen, or if its text
        // size is zero.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getTextSize() > 0) {
            TextView tv = (TextView) view;
            if (!TextUtils.isEmpty(tv.getText())) {
                texts.add(tv.getText().toString());
            } else if (tv instanceof EditText && !TextUtils.isEmpty(tv.getHint())) {
                texts.add("[" + tv.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Draws the activity's window into a PNG file.
     */
    public static File savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A window that hasn't been laid out falls back to the display size from the test
        // qualifiers.
        int width = root.getWidth() > 0 ? root.getWidth() : RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        int height = root.getHeight() > 0 ? root.getHeight() : RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Made absolute so that a bare relative file name still has a parent directory to create.
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
