package me.round.app.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Application cache utility methods. All cache methods should be provided in this class.
 */
public final class CacheManager {

    /**
     * Saves file into users images cache.
     *
     * @param file File to save.
     *
     * @return Cached file.
     *
     * @throws IOException
     */
    public static File putToUserImagesCache(Context context, File file) throws IOException {
        // The copy keeps the source file name, so an earlier cached file with that name is
        // overwritten.
        File cachedFile = new File(getUserImagesCacheDir(context), file.getName());
        copy(file, cachedFile);
        return cachedFile;
    }

    /**
     * Streams are closed only on success; an IOException during the copy leaves them open.
     */
    private static final void copy(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dst);

        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        // Copies in 1024-byte chunks until read returns -1 at end of file.
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
    }

    /**
     * Clears user images cache.
     *
     * @param context Context.
     */
    public static void clearUserImagesCache(Context context) {
        clearCacheDir(getUserImagesCacheDir(context));
    }

    /**
     * Clears panoramas cache.
     *
     * @param context Context.
     */
    public static void clearPanoCache(Context context) {
        clearCacheDir(getTourCacheDir(context));
    }

    /**
     * Gets panorama file cache location.
     *
     * @param context Context.
     * @param textureName Texture name.
     */
    public static File getPanoCacheFile(Context context, String textureName) {
        // Panoramas are cached as "<textureName>.jpg" in the tour folder.
        return new File(getTourCacheDir(context), textureName + ".jpg");
    }

    /**
     * Clears cache directory.
     *
     * @param file Directory to be cleared.
     */
    private static void clearCacheDir(File file) {
        // Only direct children are deleted; listFiles returns null when the folder cannot be
        // listed.
        File[] listFile = file.listFiles();
        for (File aListFile : listFile) {
            if (aListFile.exists()) {
                aListFile.delete();
            }
        }
    }

    /**
     * @param context Context.
     *
     * @return Cache directory.
     */
    private static File getTourCacheDir(Context context) {
        // The folder is created on first use; mkdir makes only this one level under the cache
        // directory.
        File folder = new File(context.getCacheDir() + "/tour");

        if (!folder.exists()) {
            folder.mkdir();
        }

        return folder;
    }

    /**
     * @param context Context.
     *
     * @return Cache directory.
     */
    private static File getUserImagesCacheDir(Context context) {
        File folder = new File(context.getCacheDir() + "/user_img");

        if (!folder.exists()) {
            folder.mkdir();
        }

        return folder;
    }
}
