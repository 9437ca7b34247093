/*
 * Recursive helpers over directory trees: copying a tree, deleting it, and summing the lengths of
 * its files.
 */
package me.round.app.utils;

import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    public static void copyDirectory(File sourceLocation, File targetLocation) throws IOException {
        // Directories are recreated and walked recursively; files are copied byte for byte into
        // the matching target path.
        if (sourceLocation.isDirectory()) {
            //create a new dir if necessary
            if (!targetLocation.exists() && !targetLocation.mkdirs()) throw new IOException("Cannot create dir " + targetLocation.getAbsolutePath());

            //recursively copy everything else
            String[] children = sourceLocation.list();

            // list() returns null on an I/O error, and that case is treated like an empty
            // directory.
            if (children != null)
                for (int i = 0; i < children.length; i++) {
                    copyDirectory(new File(sourceLocation, children[i]),
                            new File(targetLocation, children[i]));
                }
        } else {
            //ensure the dir exists
            File parent = targetLocation.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) throw new IOException("Cannot create dir " + parent.getAbsolutePath());

            //copy contents
            InputStream in = new FileInputStream(sourceLocation);
            OutputStream out = new FileOutputStream(targetLocation);

            // Copies in 1 KB chunks until read returns -1 at the end of the file.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) out.write(buf, 0, len);

            in.close();
            out.close();
        }
    }

    public static boolean deleteDirectory(File path) {
        if (path.exists()) {
            File[] files = path.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        // The result of deleting a subdirectory is ignored here; a leftover entry
                        // makes the final delete of this directory fail.
                        deleteDirectory(file);
                    } else {
                        // Stops at the first file that cannot be deleted, leaving the remaining
                        // entries in place.
                        if (!file.delete()) return false;
                    }
                }
            }
        }
        // Also handles a plain file or an empty directory, and returns false when the path does
        // not exist.
        return (path.delete());
    }
    /**
     * Adds up the lengths of all files below the path plus the path's own length. A null or
     * missing path gives 0, and a plain file gives just its length because listFiles returns null
     * for it.
     */
    public static long getFileSize(@Nullable File file) {
        long size = 0;
        if (file != null && file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File innerFile : files) {
                    if (innerFile.isDirectory()) {
                        size += getFileSize(innerFile);
                    } else {
                        size += innerFile.length();
                    }
                }
            }
            size += file.length();
        }
        return size;
    }
}
