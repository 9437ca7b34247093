package me.round.app;

import android.support.v4.view.GravityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import me.round.app.activity.AcMain;

/**
 * Starts the app here, not a test: under Robolectric, with the replacement server on 127.0.0.1
 * and the endpoints preferences pointing at it, it launches AcStart, follows it to AcMain, waits
 * for the first screen to load, prints its visible texts and saves it as a PNG.
 * <pre>mvn -o -q test -Dtest=StartApp -Dstartapp.png=target/start-app.png</pre>
 * Options: -Dstartapp.wait=ms (default 3000), -Dstartapp.drawer=true (open the drawer first),
 * -Dstubserver.port=N (default: a free port).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHost.HostedApp.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Replacement server: " + AppHost.serverUrl());
        AcMain main = AppHost.startApp();
        // The wait is in milliseconds; a value that is not a number throws NumberFormatException.
        AppHost.settle(Long.parseLong(System.getProperty("startapp.wait", "3000")));
        // Boolean.getBoolean reads a system property and is true only for "true", ignoring case.
        if (Boolean.getBoolean("startapp.drawer")) {
            // Opened without animation, so the drawer is fully open before its texts and picture
            // are taken.
            main.getDrawerLayout().openDrawer(GravityCompat.START, false);
            AppHost.idle();
        }

        System.out.println("Screen: " + main.getClass().getSimpleName() + " / " + AppNavigation.getCurrentDestination());
        for (String text : AppHost.visibleTexts(main.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        // savePng returns the file it wrote, which is printed as an absolute path.
        File png = AppHost.savePng(main, new File(System.getProperty("startapp.png", "target/start-app.png")));
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
