package me.round.app.view.panview;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.support.v4.graphics.BitmapCompat;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.round.app.Log;

/**
 * Tracks an estimated byte count of loaded bitmaps against a budget of half the app's memory
 * class; it frees nothing itself, and callers must report every load and free.
 */
public class BitmapAllocator {
    // we only use half of max heap size at the bitmap memory,
    // the rest of memory is used by OpenGL and application itself
    private static final float BITMAP_MAX_HEAP_SIZE = .5f;

    // if a bitmap is larger than this part of the bitmap memory, we downsize the bitmap.
    private static final float BITMAP_MAX_SIZE_FROM_HEAP_PART = .14f;

    // allocated size in bytes
    private long allocated = 0;

    // the current display width and height, we downsize every bitmap that is larger than the
    // doubled size of the display width or height
    private final Point display = new Point();
    private final long maxMemory;
    private List<AllocationListener> allocationListenerList = new CopyOnWriteArrayList<>();

    private final Log log = new Log("Allocator", Log.Config.DISABLED, Log.Config.TIMESTAMP);

    public BitmapAllocator(View view) {
        final DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        display.x = metrics.widthPixels;
        display.y = metrics.heightPixels;

        // in megabytes
        final ActivityManager manager = (ActivityManager) view.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // The cast to long comes before scaling to bytes, so a memory class of 64 gives 32 * 1024
        // * 1024 = 33554432 bytes, and an odd class of 65 is truncated to 32 MB.
        maxMemory = (long) ((float) manager.getMemoryClass() * BITMAP_MAX_HEAP_SIZE) * 1024 * 1024;

        log.it("+=====================~", this, "~=====================+");
    }

    /**
     * @return Current max memory size in bytes that can be allocated to bitmaps.
     */
    public long getMaxMemory() {
        return maxMemory;
    }

    @Override
    public String toString() {
        return log.isEnabled() ?
                Log.of("Allocator@" + hashCode(),
                        allocated / 1024 / 1024, "/", maxMemory / 1024 / 1024, "mb (", 100 * ((float) allocated / (float) maxMemory), "%)")
                : super.toString();
    }

    /**
     * Add a number of bytes to the allocated memory size. This method should be called whenever
     * a Bitmap was loaded into memory, so the allocator knows about the memory state.
     *
     * @param bytes Number of bytes to add to the allocated memory size.
     */
    public synchronized void allocate(long bytes) {
        allocated += bytes;

        log.it(this, "+", (bytes / 1024), "kb");
    }

    /**
     * Subtracts a number of bytes from the allocated memory size. This method should be called
     * when the memory was freed.
     *
     * @param bytes Number of bytes to subtract from allocated memory size.
     * @see #deallocate(android.graphics.Bitmap)
     */
    public void deallocate(long bytes) {
        // Listeners are notified outside the lock, and the copy-on-write list lets a listener
        // remove itself during the loop.
        deallocateInternal(bytes);

        //use copy on write list
        for(AllocationListener l : allocationListenerList)
            l.onMemoryDeallocation(this);
    }

    /**
     * Clamped at zero, so deallocating more than was reported never drives the count negative.
     */
    private synchronized void deallocateInternal(long bytes) {
        allocated -= bytes;

        if (allocated < 0)
            allocated = 0;
        log.it(this, "-", (bytes / 1024), "kb");
    }

    /**
     * We check if we have enough bitmap memory left to allocate the requested size in bytes.
     * @param bytes Check if a number of bytes is allowed to allocate at the current
     *              memory state of the view.
     * @return True if this view is allowed to allocated the number of bytes,
     * false otherwise.
     */
    public synchronized boolean hasMemory(long bytes) {
        // The comparison is strict, so a request that would exactly fill the budget is refused.
        return allocated + bytes < getMaxMemory();
    }

    /**
     * It's good practise to use inSampleSize when using bitmaps in order to decrease memory uses.
     * <p/>
     * We want to have just the perfect inSampleSize for our use, so I made this method, which
     * calulates just the perfect inSampleSize based on the bitmaps memory size, the max memory
     * and the display size. Still there can be some corner cases when there occurs a memory
     * exception when allocating bitmap.
     *
     * @param width         The bitmap's full width.
     * @param height        The bitmap's full height.
     * @param bytesPerPixel The number of bytes per pixel varies by bitmap format.
     * @return The best value of inSampleSize, which was calculated depending on
     * getMaxMemory() and the display size.
     */
    public int getBitmapInSampleSize(long width, long height, int bytesPerPixel) {
        int downsize = 1;
        int power = 0;
        // With a 14% limit on a 32 MB budget (about 4.7 MB), a 4000x3000 ARGB_8888 image (48 MB)
        // yields 4, because halving width and height twice brings it to 3 MB.
        long bitmapSize = width * height * bytesPerPixel;
        final float bitmapMaxHeap = getMaxMemory() * BitmapAllocator.BITMAP_MAX_SIZE_FROM_HEAP_PART;

        // Each pass halves width and height, so the real reduction matches the returned power of
        // two; a zero budget would loop until width or height reaches 0.
        while (bitmapSize > bitmapMaxHeap) {
            power++;
            downsize = (int) Math.pow(2, power);
            width /= 2;
            height /= 2;
            bitmapSize = width * height * bytesPerPixel;
        }

        // A second pass keeps the result within twice the display size, continuing from the power
        // the memory pass reached.
        while (width > display.x * 2 || height > display.y * 2) {
            power++;
            downsize = (int) Math.pow(2, power);
            width /= 2;
            height /= 2;
        }

        return downsize;
    }

    /**
     * Deallocates bitmap memory and subtracts it from the currently allocated memory.
     *
     * @param bitmap The bitmap to recycle, take care!
     */
    public void deallocate(Bitmap bitmap) {
        // The byte count must be read before recycle(), because afterwards the bitmap no longer
        // reports its allocation.
        final int bytes = BitmapCompat.getAllocationByteCount(bitmap);
        bitmap.recycle();

        deallocate(bytes);
    }

    public int getBitmapInSampleSize(BitmapFactory.Options options) {
        return getBitmapInSampleSize(options.outWidth, options.outHeight, getBytesPerPixel(options));
    }

    /**
     * @return the number of bytes per pixel of the preferred bitmap config
     */
    public static int getBytesPerPixel(BitmapFactory.Options options) {
        // Configs not listed, including a null config, count as 1 byte per pixel.
        int bytesPerPixel = 1; // ALPHA_8

        switch (options.inPreferredConfig) {
            case ALPHA_8:
                bytesPerPixel = 1;
                break;

            case RGB_565:
                bytesPerPixel = 2;
                break;

            case ARGB_4444:
                bytesPerPixel = 2;
                break;

            case ARGB_8888:
                bytesPerPixel = 4;
                break;
        }
        return bytesPerPixel;
    }

    /**
     * @return the memory size in bytes of the bitmap after downsampling
     */
    public long getMemory(BitmapFactory.Options options) {
        int w = options.outWidth;
        int h = options.outHeight;

        final int sample = getBitmapInSampleSize(options);
        if (sample > 1) {
            w /= sample;
            h /= sample;
        }

        final int bytesPerPixel = getBytesPerPixel(options);
        // The multiplication is done in int, so very large images can overflow before widening to
        // long.
        return w * h * bytesPerPixel;
    }

    /**
     * @return the current memory allocated in bytes
     */
    public long getAllocated() {
        return allocated;
    }

    /**
     * @return the memory size, taken by this bitmap in bytes
     */
    public static long getBitmapInMemorySize(BitmapFactory.Options options) {
        final int bytesPerPixel = getBytesPerPixel(options);
        // Full-size cost without sampling, computed in int like getMemory.
        return options.outWidth * options.outHeight * bytesPerPixel;
    }

    public void addAllocationListener(AllocationListener listener) {
        if (!allocationListenerList.contains(listener)) {
            allocationListenerList.add(listener);

            log.it(this, "+listener", listener);
        }
    }

    public void removeAllocationListener(AllocationListener listener) {
        allocationListenerList.remove(listener);

        log.it(this, "-listener", listener);
    }

    public interface AllocationListener {
        void onMemoryDeallocation(BitmapAllocator allocator);
    }
}
