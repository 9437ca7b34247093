/*
 * Holds one texture of a panorama, keyed by model id and texture name, and turns its loaded
 * resource data into an OpenGL texture. onHolderLoaded marks it ready and requests a render.
 * getTextureId, called where a GL context is current, then decodes and uploads the bitmap once,
 * releases the holder and stops listening. release deletes the GL texture and detaches the
 * resource from the manager.
 */
package me.round.panview.cache;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.support.annotation.NonNull;

import me.round.panview.model.PanoramaModel;

public class TextureResource extends Resource {

    private final long createdAt;
    protected boolean ready;
    private PanoramaModel model;
    private int textureId;
    private String textureName;

    public TextureResource(ResourceManager manager, @NonNull PanoramaModel model, String textureName) {
        this(manager, model, textureName, 0);
    }

    public TextureResource(ResourceManager manager, @NonNull PanoramaModel model, String textureName, long initialDelay) {
        super(manager, ResourceType.TEXTURE);
        // The moment after which isExpired is true: an initialDelay of 2000 puts it 2 s after
        // construction, and 0 makes it almost immediate.
        this.createdAt = System.currentTimeMillis() + initialDelay;
        this.textureName = textureName;
        load(model);
    }

    private void load(PanoramaModel model) {
        this.model = model;
        ready = false;
        // Example: model id 5 and texture "preview" give the key "5_preview".
        setKey(model.getId() + "_" + textureName);
        setUrl(model.getTextureUrl(textureName));
    }

    public PanoramaModel getModel() {
        return model;
    }

    public static boolean isExpired(TextureResource texture) {
        return System.currentTimeMillis() > texture.createdAt;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public void onHolderLoaded(ResourceHolder holder) {
        if (holder.getKey().equals(getKey())) {
            // Ready only means data is available; the GL texture is made later in getTextureId.
            ready = holder.hasData();
            if (ready) {
                manager.getEngine().requestRender();
            }
        }
    }

    /**
     * Returns 0 when the bitmap is null or no texture name was generated. Filtering is
     * nearest-neighbour, and only level 0 is uploaded.
     */
    public static int uploadBitmap(Bitmap bmp) {
        int[] tex = new int[1];
        if (bmp != null) {
            GLES20.glGenTextures(1, tex, 0);
            if (tex[0] != 0) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex[0]);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
                        GLES20.GL_NEAREST);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
                        GLES20.GL_NEAREST);
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bmp, 0);
            }
        }

        return tex[0];
    }

    public int getTextureId() {
        if (ready && textureId == 0) {
            ResourceHolder holder = manager.getHolder(this);
            // With no holder, or a pending one, 0 is returned and ready stays true, so the next
            // call tries again.
            if (holder != null && !holder.isPending()) {
                textureId = decodeTexture(holder);
                manager.release(this);
                // A failed upload clears ready; the listener stays attached, so a later load can
                // set ready again.
                ready = textureId != 0;
            }
            if (ready) {
                manager.removeListener(this);
            }
        }

        return textureId;
    }

    protected int decodeTexture(ResourceHolder holder) {
        int id = 0;
        // Returns 0 when the holder cannot be claimed; the claim is dropped after the upload.
        if (holder.claim()) {
            Bitmap bmp = getType().extractBitmap(holder);
            id = uploadBitmap(bmp);
            holder.unclaim();
        }
        return id;
    }

    public void release() {
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
        ready = false;
        manager.release(this);
        manager.removeListener(this);
    }

    public static boolean isPreview(ResourceIdentity object) {
        // Matches only a TextureResource whose texture name is exactly "preview".
        return object instanceof TextureResource && ((TextureResource)object).textureName.equals("preview");
    }
}
