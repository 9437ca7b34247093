/*
 * Places cached tour images and audio as <id>.jpg and <id>.mp3 in a "tour" folder under the app
 * cache directory, creating the folder on first use; clearCache deletes the folder's contents.
 */
package me.round.panview.util;

import android.content.Context;

import java.io.File;

public final class FileUtils {

    public static void clearCache(Context context) {
        File dir = getTourDir(context);
        deleteContents(dir);
    }

    public static File getImageFile(Context context, String id) {
        return new File(getTourDir(context), id + ".jpg");
    }

    public static File getAudioFile(Context context, String id) {
        return new File(getTourDir(context), id + ".mp3");
    }

    private static void deleteContents(File dir) {
        // Only direct children are removed; File.delete does not remove a non-empty subfolder.
        for (File child : dir.listFiles()) {
            if (child.exists()) {
                child.delete();
            }
        }
    }

    private static File getTourDir(Context context) {
        File d = new File(context.getCacheDir() + "/tour");
        if (!d.exists()) {
            d.mkdir();
        }
        return d;
    }
}
