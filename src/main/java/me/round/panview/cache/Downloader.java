/*
 * Runs on the manager's executor and walks the shared holder map, claiming each pending holder so
 * that no two downloaders fetch it at once. It fills the holder's cache file from a local file
 * copy or an HTTP request, then decodes that file into the holder. Afterwards it either frees a
 * holder nobody waits on, or posts a HolderNotifier to the main handler so listeners hear it
 * loaded. stop() clears a volatile flag that the copy loop and the post-download step both check.
 * On cancel the partial file is deleted and the downloader removes itself from the manager's list.
 */
package me.round.panview.cache;

import android.accounts.NetworkErrorException;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;

class Downloader implements Runnable {

    /**
     * Package-visible so HolderNotifier can reach the manager's listener list through this
     * downloader.
     */
    final ResourceManager manager;
    private OkHttpClient client;
    /**
     * Volatile because stop() runs on another thread (cancelAll) while this thread polls it
     * between chunks and after each holder.
     */
    private volatile boolean running;

    Downloader(ResourceManager resourceManager) {
        manager = resourceManager;
        running = true;
    }

    @Override
    public void run() {
        // Up to four downloaders scan the same ConcurrentHashMap; its weakly consistent iterator
        // tolerates removals and insertions made during the scan.
        for (ResourceHolder holder : manager.holders.values()) {
            if (!holder.isPending()) {
                // data are ready
                continue;
            }

            // claim() is a synchronized test-and-set, so exactly one scanning downloader wins each
            // holder.
            if (holder.claim()) {
                download(holder);
            } else {
                // some other downloader has gotten it
                continue;
            }

            if (running) {
                if (!holder.hasWaiters()) {
                    // in case all resources have released their hold on this resource
                    // forceRelease will remove all references from the holder and free memory
                    holder.forceRelease();
                    holder.unclaim();
                    manager.holders.remove(holder.getKey());
                    // The dropped holder's tracked progress goes back to zero.
                    manager.tracker.onLoadProgress(holder, 0f);
                } else {
                    // A holder that ended without data (failed download, failed decode, or a
                    // sound, whose load stores null) leaves the map so the next request builds a
                    // fresh one; its waiters are still notified.
                    if (!holder.hasData()) {
                        manager.holders.remove(holder.getKey());
                    }
                    holder.unclaim();
                    manager.handler.post(new HolderNotifier(this, holder));
                }
            } else {
                // download cancelled. Remove all content
                if (holder.hasData()) {
                    holder.forceRelease();
                }
                holder.unclaim();
                // Leaving the list frees a slot under the manager's cap of four, so
                // startDownloader can launch another.
                manager.downloaders.remove(this);
                return;
            }
        }

        manager.downloaders.remove(this);
    }

    synchronized void stop() {
        running = false;
    }

    private void download(ResourceHolder holder) {
        File file = holder.getFile();

        // A non-empty cache file skips the network entirely.
        if (!loadFromCache(file, holder)) {
            try {
                URL url = new URL(holder.getUrl());
                // if the file reference is local, just copy the contents into the cache file
                if (url.getProtocol().equals("file")) {
                    copyFile(new File(url.toURI()), file);
                } else {
                    // Kept in a field so the copy loop can cancel the call through this client.
                    client = new OkHttpClient();

                    Interceptor interceptor = manager.engine.getNetworkInterceptor();
                    if (interceptor != null) {
                        client.networkInterceptors().add(interceptor);
                    }
                    // Tagging the request with the URL lets client.cancel(url) target exactly this
                    // call.
                    Response response = client.newCall(new Request
                                    .Builder()
                                    .url(url)
                                    .tag(holder.getUrl())
                                    .build()
                    ).execute();
                    long size = response.body().contentLength();
                    long count = 0;
                    if (response.isSuccessful()) {
                        InputStream input = response.body().byteStream();
                        OutputStream output = new FileOutputStream(file);

                        byte[] buffer = new byte[16 * 1024];

                        int read;
                        while ((read = input.read(buffer)) != -1) {
                            count += read;
                            if (!running) {
                                // download was cancelled. Abort request
                                client.cancel(holder.getUrl());
                                break;
                            }
                            output.write(buffer, 0, read);
                            // Progress is bytes so far over the body length, e.g. a 64 KiB body
                            // reports 0.25 after the first 16 KiB chunk.
                            manager.tracker.onLoadProgress(holder, 1f * count / size);
                        }
                        output.close();
                        input.close();

                        if (!running) {
                            // Deleting the partial file keeps loadFromCache from later treating it
                            // as a complete cached copy, since any non-empty file counts as
                            // loaded.
                            file.delete();
                        }
                    } else {
                        // download has failed
                        manager.reportError(new NetworkErrorException("Download failed "
                                + (response.message() != null
                                ? response.code() + ":" + response.message()
                                : String.valueOf(response.code()))));
                    }
                }

                // Decodes the file just written; after an HTTP failure nothing was written, this
                // returns false and the holder stays pending.
                loadFromCache(file, holder);
            } catch (IOException | URISyntaxException e) {
                manager.tracker.onLoadProgress(holder, 0f);
                manager.reportError(e);
                e.printStackTrace();
            }
        }
    }

    private boolean loadFromCache(File file, ResourceHolder holder) {
        // An empty file counts as not cached, so a zero-length leftover triggers a fresh download.
        boolean loaded = file.exists() && file.length() > 0;
        if (loaded) {
            holder.load(file);
            manager.tracker.onLoadProgress(holder, 1f);
        }
        return loaded;
    }

    private void copyFile(File from, File to) throws IOException {
        // For file URLs getFile returns that same file, and opening a FileOutputStream on it would
        // truncate the source before it is read.
        if (!from.equals(to)) {
            InputStream in = new FileInputStream(from);
            OutputStream out = new FileOutputStream(to);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }

            in.close();
            out.close();
        }
    }
}
