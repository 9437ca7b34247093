/*
 * Copies bundled assets from the app's static/ asset folder into a static folder under the app's
 * files directory and hands out file URIs for them. prepare() must run first: it fills txMap with
 * one file per texture key and thumbnailList with thumbnail URIs, which getStaticTexture() and
 * getRandomThumbnail() read, returning null before that.
 */
package me.round.app;

import android.content.Context;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Used to store files in local storage.
 */
public class StaticStorage {

    public static final String TX_PREVIEW = "grid.jpg";
    public static final String TX_UP = "grid.jpg";
    public static final String TX_DOWN = "grid.jpg";
    public static final String TX_LEFT = "grid.jpg";
    public static final String TX_RIGHT = "grid.jpg";
    public static final String TX_FRONT = "grid.jpg";
    public static final String TX_BACK = "grid.jpg";

    private static final String[] THUMBNAILS = new String[] {
            "thumb1.jpg",
            "thumb2.jpg",
            "thumb3.jpg",
            "thumb4.jpg",
            "thumb5.jpg",
            "thumb6.jpg"
    };

    /**
     * Counter for thumbnail selection; it is incremented before use, so the first pick is index 1.
     */
    private static volatile AtomicInteger thumbIndex = new AtomicInteger();
    private static List<String> thumbnailList = new ArrayList<>();

    private static Map<String, File> txMap = new HashMap<>();

    public static void prepare(Context context) throws IOException {
        // mkdirs() returns false when the folder already exists, so failure is reported only if
        // the folder is still missing; in that case nothing is copied.
        if(!getStaticFolder(context).mkdirs() && !getStaticFolder(context).exists()) {
            App.scheduleThrowFatalException(new RuntimeException("error preparing static storage folders"));
        } else {
            //generate static assets:
            txMap.put("f", copyAsset(context, TX_FRONT));
            txMap.put("l", copyAsset(context, TX_LEFT));
            txMap.put("preview", copyAsset(context, TX_PREVIEW));
            txMap.put("r", copyAsset(context, TX_RIGHT));
            txMap.put("b", copyAsset(context, TX_BACK));
            txMap.put("d", copyAsset(context, TX_DOWN));
            txMap.put("u", copyAsset(context, TX_UP));

            //add thumbnails:
            for(String th : THUMBNAILS) {
                // Each prepare() call appends six more URIs; entries are never removed.
                thumbnailList.add(StaticStorage.copyAsset(context, th).toURI().toString());
            }
        }
    }

    private static File copyAsset(Context context, String asset) throws IOException {
        final File dest = new File(getStaticFolder(context), asset);
        // Copies in 1024-byte chunks until read() returns -1 at end of stream, overwriting any
        // existing file of the same name.
        final InputStream is = context.getAssets().open("static/" + asset);
        final OutputStream os = new FileOutputStream(dest);
        final byte[] b = new byte[1024];
        int r;
        while ((r = is.read(b)) > 0) os.write(b, 0, r);
        is.close();
        os.close();
        return dest;
    }

    public static File getStaticFolder(Context context) {
        return new File(context.getFilesDir(), "static");
    }

    /**
     * @param name one of texture names
     * @return URI of the texture or <code>null</code>
     */
    @Nullable
    public static String getStaticTexture(String name) {
        final File file = txMap.get(name);
        return file != null ? file.toURI().toString() : null;
    }

    /**
     * @return one of the thumbnail textures or <code>null</code>
     */
    @Nullable
    public static String getRandomThumbnail() {
        // Selection is sequential, not random: with six entries the indexes run 1, 2, 3, 4, 5, 0,
        // 1 and so on.
        return thumbnailList.size() > 0
                ? thumbnailList.get(thumbIndex.incrementAndGet() % thumbnailList.size())
                : null;
    }
}
