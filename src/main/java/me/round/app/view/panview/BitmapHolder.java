/*
 * Holds one decoded bitmap for a texture and frees it through the engine's allocator once no
 * request holds it any more. Requests register with lockBy and drop out with release; the last
 * release, or releaseAll, recycles the bitmap through the allocator's deallocate, which subtracts
 * its bytes and then notifies every allocation listener. As such a listener, a holder removes
 * itself on the first notice and asks the texture loader to check its queue again.
 * generateTextureHandle uploads the held bitmap into a new GL texture, so it needs a current GL
 * context.
 */
package me.round.app.view.panview;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import me.round.app.Log;

class BitmapHolder implements BitmapAllocator.AllocationListener {
    private Bitmap bitmap;
    // simple try-lock, see acquireLock()
    private volatile boolean lock;

    // we control acquisition of the texture by a queue
    // a bitmap is only deleted from memory and recycled
    // when there are no entries any more in the list
    private Queue<TextureLoader.TextureRequest> blockList = new ConcurrentLinkedQueue<>();

    private final Log log = new Log("Holder", Log.Config.DISABLED, Log.Config.TIMESTAMP);
    private String textureName;
    private final String textureUrl;

    //gives access to the engine's allocator and to the loader queue
    final TextureLoader textureLoader;

    //true while loading, false once done (successfully or not, see hasBitmap() for that)
    private boolean loading;

    public BitmapHolder(TextureLoader textureLoader, String textureName, String textureUrl) {
        this.textureName = textureName;
        this.textureUrl = textureUrl;

        this.textureLoader = textureLoader;

        this.loading = true;
    }

    public synchronized void setBitmap(Bitmap bitmap) {
        // The bitmap's hashCode is taken before any field changes, so a null bitmap throws
        // NullPointerException here and the holder stays in its loading state.
        log.it(this, "+bmp@" + bitmap.hashCode());

        this.bitmap = bitmap;

        //loading is done
        loading = false;
    }

    public synchronized void lockBy(TextureLoader.TextureRequest request) {
        // A request that is already queued is not added again, so a single release removes it
        // completely.
        if (!blockList.contains(request)) {
            blockList.add(request);

            log.it(this, "lock", request, blockList.size());
        }
    }

    public synchronized void release(TextureLoader.TextureRequest request) {
        blockList.remove(request);

        // The bitmap is freed only when the last request leaves: with two requests locked, the
        // first release keeps it and the second recycles it.
        if (blockList.size() == 0 && bitmap != null) {
            log.it(this, "release", request, blockList.size());

            // deallocate recycles the bitmap and runs the allocation listeners while this holder's
            // monitor is still held.
            textureLoader.engine.allocator.deallocate(bitmap);
            bitmap = null;
        } else {
            log.it(this, "-", request, blockList.size());
        }
    }

    public synchronized void releaseAll() {
        log.it(this, "force-release", blockList.size());

        // Every request is dropped at once, whichever one locked it.
        blockList.clear();
        if (bitmap != null) {
            textureLoader.engine.allocator.deallocate(bitmap);
            bitmap = null;
        } else {
            log.it(this, "0-deallocation");
        }
    }

    //=============================================================================================
    // OpenGL method
    //=============================================================================================

    public int generateTextureHandle() {
        // A handle of 0 comes back both when there is no bitmap and when glGenTextures fails,
        // since 0 is never a valid texture name.
        final int[] handle = new int[1];
        if (bitmap != null) {
            GLES20.glGenTextures(1, handle, 0);
            if (handle[0] != 0) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handle[0]);
                // Nearest filtering without mipmaps; the new texture remains bound to
                // GL_TEXTURE_2D after this method returns.
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                        GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                        GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);

                // Uploads mip level 0, taking the format from the bitmap itself; the bitmap stays
                // owned by this holder.
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            }
        }

        return handle[0];
    }

    public String getTextureName() {
        return textureName;
    }

    @Override
    public String toString() {
        return "Holder(" + textureName + ")@" + hashCode();
    }

    public boolean isLoading() {
        return this.loading;
    }

    public String getTextureUrl() {
        return textureUrl;
    }

    @Override
    public void onMemoryDeallocation(final BitmapAllocator allocator) {
        //de-register listener
        allocator.removeAllocationListener(this);

        // The listener is removed first, so later deallocations do not trigger this holder again;
        // the allocator's copy-on-write list allows removal during its loop.
        textureLoader.checkQueue(this);
    }

    public boolean hasBitmap() {
        return bitmap != null;
    }

    /**
     * A non-blocking try-lock: only the caller that flips the flag from false gets true, and any
     * other caller gets false at once instead of waiting. The holder of the lock must call
     * releaseLock.
     */
    public synchronized boolean acquireLock() {
        boolean lock = false;
        if (!this.lock) {
            this.lock = true;
            lock = true;
        }

        return lock;
    }

    public synchronized void releaseLock() {
        this.lock = false;
    }
}
