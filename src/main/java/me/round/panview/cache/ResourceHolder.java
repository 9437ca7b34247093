/*
 * Per-key slot shared by every resource that requests the same key. It records waiting resources,
 * holds the decoded data, and has a claim flag so only one downloader loads it at a time.
 * Downloader calls claim, then load, then unclaim. load decodes texture files into Bitmaps within
 * the engine's MemoryAllocator budget and stores null for other types. When the last waiter
 * leaves, or forceRelease runs, the bitmap returns to the allocator. pending stays true until
 * setData runs; ResourceManager and Downloader check it to decide whether to start or drop
 * downloads.
 */
package me.round.panview.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.net.URI;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import me.round.panview.util.DebugLogger;
import me.round.panview.util.FileUtils;
import me.round.panview.util.LogOption;
import me.round.panview.util.MemoryAllocator;
import me.round.panview.util.MemoryListener;

/**
 * Holds a resource and keeps track of waiters
 */
public class ResourceHolder implements MemoryListener {

    /**
     * True from construction until setData runs, even if setData stores null.
     */
    private boolean pending;

    /* package */ Object data;
    private final ResourceManager manager;
    /**
     * Concurrent queue so hasWaiters can read it without the lock; addWaiter keeps it free of
     * duplicates.
     */
    private Queue<ResourceIdentity> waiters = new ConcurrentLinkedQueue<>();
    final ResourceType type;
    private final String url;
    private String key;
    /**
     * Volatile, and written only inside the synchronized claim and unclaim.
     */
    private volatile boolean claimed;
    private final DebugLogger logger = new DebugLogger("Holder",
            LogOption.DISABLED,
            LogOption.TIMESTAMP);

    public ResourceHolder(ResourceManager resourceManager, ResourceIdentity resource) throws IllegalArgumentException {
        key = resource.getKey();
        url = resource.getUrl();
        type = resource.getType();

        if (type==null) {
            throw new IllegalArgumentException("unknown resource type");
        }

        manager = resourceManager;
        pending = true;
    }

    /**
     * Marks the holder finished whether data is a bitmap or null.
     */
    private synchronized void setData(Object data) {
        if (data !=null) {
            logger.log(this, "+data@"+data.hashCode());
        }
        this.data = data;
        this.pending = false;
    }

    public synchronized void addWaiter(ResourceIdentity resource) {
        // A resource requesting the same key repeatedly counts as one waiter.
        if (!waiters.contains(resource)) {
            waiters.add(resource);
            logger.log(this, "lock", resource, waiters.size());
        }
    }

    public synchronized void removeWaiter(ResourceIdentity resource) {
        waiters.remove(resource);

        // Frees memory only if there is data; a holder without data just loses the waiter.
        if (waiters.size() == 0 && data!=null) {
            logger.log(this, "release", resource, waiters.size());

            // no waiters left. Dispose resources to free allocation space
            release();
        } else {
            logger.log(this, "-", resource, waiters.size());
        }
    }

    /**
     * Hands the bitmap back to the allocator and drops the reference; extractBitmap yields null
     * unless this is a texture holding a Bitmap. Callers hold this holder's monitor.
     */
    private void release() {
        manager.getEngine().getMemoryAllocator().recycle(type.extractBitmap(this));
        data = null;
    }

    public synchronized void forceRelease() {
        logger.log(this, "force-release", waiters.size());
        // Clearing waiters first makes hasWaiters false afterwards, whether or not data was
        // present.
        waiters.clear();
        if (data!=null) {
            release();
        } else {
            logger.log(this, "0-deallocation");
        }
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return "Holder("+ key +")@"+hashCode();
    }

    public boolean isPending() {
        return pending;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void onMemoryChanged(MemoryAllocator allocator) {
        allocator.removeListener(this);
        // propagate
        manager.onHolderChanged(this);
    }

    public boolean hasData() {
        return data!=null;
    }

    /**
     * Test-and-set under the lock: the first caller gets true, and later callers get false until
     * unclaim.
     */
    public synchronized boolean claim() {
        if (!claimed) {
            claimed = true;
            return true;
        } else {
            return false;
        }
    }

    public synchronized void unclaim() {
        claimed = false;
    }

    public boolean hasWaiters() {
        return !waiters.isEmpty();
    }

    public void load(File file) {
        if (type == ResourceType.TEXTURE) {
            MemoryAllocator allocator = manager.getEngine().getMemoryAllocator();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // This first pass reads only the image bounds so the byte cost can be estimated before
            // anything is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            long size = allocator.estimateBytes(options);

            // Decoding happens only when the allocator has room; otherwise the holder stays
            // pending and onMemoryChanged later asks the manager for a downloader.
            if (allocator.canAllocate(size)) {
                allocator.allocate(size);
                // Sample size comes from the allocator, so the real decode can be smaller than the
                // bounds estimate.
                options.inSampleSize = allocator.sampleSizeFor(options);
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                // in case decoding fails
                if(bitmap==null) {
                    allocator.release(size);
                    file.delete();
                }
                setData(bitmap);
                return;
            } else {
                // not enough memory. Add this holder as a listener and reload when enough memory
                // is free
                allocator.addListener(this);
                try {
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return;
            }
        }

        // Non-texture types keep no decoded data; this only marks the holder finished.
        setData(null);
    }

    public File getFile() {
        File file;

        // since it's a url with "file" it points directly to the file
        if (getUrl().startsWith("file")) {
            file = new File(URI.create(getUrl()));
        } else {
            switch (type) {
                case SOUND:
                    file = FileUtils.getAudioFile(manager.getEngine().getContext(), getKey());
                    break;
                case TEXTURE:
                    file = FileUtils.getImageFile(manager.getEngine().getContext(), getKey());
                    break;
                default:
                    file = null;
                    break;
            }
        }
        return file;
    }
}
