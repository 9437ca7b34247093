/*
 * Tracks how many bitmap bytes are in use against a budget of half the given limit times a memory
 * factor, and suggests power-of-two sample sizes for decoding. Callers report sizes through
 * allocate and through release or recycle; release then notifies each registered MemoryListener. A
 * new memory factor is accepted only when current use is below the budget it would produce.
 */
package me.round.panview.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.support.v4.graphics.BitmapCompat;
import android.view.View;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MemoryAllocator {

    private final DebugLogger logger = new DebugLogger("Allocator", LogOption.DISABLED, LogOption.TIMESTAMP);
    private final Point screenSize = new Point();
    private final long baseBudget;
    private long budget, allocated = 0;
    private float memoryFactor;

    private List<MemoryListener> listeners = new CopyOnWriteArrayList<>();

    public MemoryAllocator(int screenWidth, int screenHeight, long baseLimit) {
        this.screenSize.x = screenWidth;
        this.screenSize.y = screenHeight;
        // For a 256 MB limit the base budget is 128 MB, and factor 1 makes the budget equal to
        // that.
        this.baseBudget = (long) (baseLimit * 0.5f);
        trySetMemoryFactor(1f);
        logger.log("+=====================~", this, "~=====================+");
    }

    public boolean trySetMemoryFactor(float memoryFactor) {
        long allocated = getAllocated();
        // The comparison is strict: with 80 MB allocated on a 128 MB base, factor 0.5 (64 MB)
        // fails and keeps the old budget, while factor 1 succeeds. A zero limit makes every
        // attempt fail, so the budget stays at 0.
        final boolean allocationSuccessful = allocated < baseBudget * memoryFactor;
        if (allocationSuccessful) {
            this.memoryFactor = memoryFactor;
            logger.log(this, "new memory factor", memoryFactor, budget / 1024, "kb ->", baseBudget * this.memoryFactor / 1024f, "kb");
            this.budget = (long) (baseBudget * this.memoryFactor);
        } else {
            logger.log(this, "failed to set new memory factor", memoryFactor, "allocated", allocated, "kb > ", baseBudget * memoryFactor / 1024f);
        }
        return allocationSuccessful;
    }

    public long getBudget() {
        return budget;
    }

    public MemoryAllocator(View view) {
        this(
                view.getResources().getDisplayMetrics().widthPixels,
                view.getResources().getDisplayMetrics().heightPixels,
                ((ActivityManager) view.getContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024
        );
    }

    @Override
    public String toString() {
        if (logger.isEnabled()) {
            // Usage is formatted in whole megabytes and percent only while logging is enabled.
            return DebugLogger.format("Allocator@" + hashCode(), allocated / 1024 / 1024, "/", budget / 1024 / 1024, "mb (", 100f * ((float) allocated / budget), "%)");
        } else {
            return super.toString();
        }
    }

    public synchronized void allocate(long length) {
        // Adds without checking the budget; canAllocate is the separate check.
        allocated += length;
        logger.log(this, "+", length / 1024, "kb");
    }

    public void release(long length) {
        deallocate(length);
        final Iterator<MemoryListener> it = listeners.iterator();
        while (it.hasNext()) {
            // Listeners are notified outside the lock, and the copy-on-write list lets them add or
            // remove listeners during the callback.
            it.next().onMemoryChanged(this);
        }
    }

    private synchronized void deallocate(long length) {
        allocated -= length;
        // Releasing more than was allocated clamps the count at zero.
        if (allocated < 0) {
            allocated = 0;
        }
        logger.log(this, "-", length / 1024, "kb");
    }

    public synchronized boolean canAllocate(long bytes) {
        return allocated + bytes <= getBudget();
    }

    public int calculateSampleSize(long width, long height, int bytesPerPixel) {
        int divisor = 1;
        float requiredPercentage = 0.14f;

        // The decoded image must fit in 14 percent of the budget; a 128 MB budget allows about
        // 18.8 million bytes.
        float requiredBudget = getBudget() * requiredPercentage;

        long byteSize = width * height * bytesPerPixel;

        int i = 0;

        // Each step halves the already shrunk dimensions, so they always equal the original
        // dimensions divided by the current divisor. For example, 8000x8000 becomes 4000 after
        // step one, then 2000 after step two, with a returned divisor of 4.
        while (byteSize > requiredBudget) {
            i++;
            divisor = (int) Math.pow(2, i);
            width /= 2;
            height /= 2;
            byteSize = width * height * bytesPerPixel;
        }

        // The image is then halved further until neither side exceeds twice the screen size. For
        // example, a 4000x3000 ARGB_8888 image (48 million bytes) under that budget halves once to
        // 2000x1500 (12 million bytes) and needs no further halving on a 1080x1920 screen, so the
        // divisor is 2. With a zero budget, the first loop runs until the dimensions reach zero.
        while (width > screenSize.x * 2 || height > screenSize.y * 2) {
            i++;
            divisor = (int) Math.pow(2, i);
            width /= 2;
            height /= 2;
        }
        return divisor;
    }

    public void recycle(@Nullable Bitmap bitmap) {
        if (bitmap == null) return;

        // The size is read while the bitmap is still alive and released only after recycling.
        long allocationByteCount = BitmapCompat.getAllocationByteCount(bitmap);

        bitmap.recycle();

        release(allocationByteCount);
    }

    public int sampleSizeFor(BitmapFactory.Options options) {
        int width = options.outWidth;
        int height = options.outHeight;
        return calculateSampleSize(width, height, bytesPerPixel(options));
    }

    public static int bytesPerPixel(BitmapFactory.Options options) {
        switch (options.inPreferredConfig) {
            case ARGB_4444:
            case RGB_565:
                return 2;
            case ARGB_8888:
                return 4;
            default:
                return 1;
        }
    }

    public long estimateBytes(BitmapFactory.Options options) {
        int width = options.outWidth;
        int height = options.outHeight;

        final int sampleSize = sampleSizeFor(options);
        // Dimensions are divided by the sample size with integer division; 4000x3000 ARGB_8888 at
        // size 2 gives 2000 * 1500 * 4 = 12,000,000 bytes.
        if (sampleSize > 1) {
            width = width / sampleSize;
            height = height / sampleSize;
        }

        int pixelCount = width * height;
        final int byteCount = pixelCount * bytesPerPixel(options);

        return byteCount;
    }

    public long getAllocated() {
        return allocated;
    }

    public void addListener(MemoryListener listener) {
        // A listener that is already present is not added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            logger.log(this, "+listener", listener);
        }
    }

    public void removeListener(MemoryListener listener) {
        listeners.remove(listener);
        logger.log(this, "-listener", listener);
    }
}
