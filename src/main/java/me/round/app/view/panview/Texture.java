/*
 * Tracks one side of a panorama, or its preview, as an OpenGL texture. The constructor builds the
 * texture's name and URL from the panorama and side and registers the texture as a listener with
 * the TextureLoader. When a holder with a matching name arrives with a bitmap, the texture marks
 * itself loaded. The next getHandle call then turns that bitmap into a GL handle, releases the
 * loader's copy and stops listening. dispose deletes the handle through GLES20, so it needs a
 * current GL context.
 */
package me.round.app.view.panview;

import android.opengl.GLES20;

import me.round.app.model.Panorama;
import me.round.app.utils.ImageUtils;

/**
 * Single texture
 */
class Texture implements TextureLoader.TextureRequest, TextureLoader.TextureListener {

    protected boolean isLoaded;
    private final TextureLoader loader;
    private String url;
    private String textureSide;
    private String textureName = "";
    private int handle;
    private Panorama panorama;

    Texture(TextureLoader loader, Panorama panorama, String textureSide) {
        this.textureSide = textureSide;
        this.loader = loader;
        this.loader.addTextureListener(this);
        setPanorama(panorama);
    }

    public Panorama getPanorama() {
        return panorama;
    }

    public int getHandle() {
        // The upload happens lazily, only once the loaded flag is set and no handle exists yet;
        // until then the method returns 0.
        if (isLoaded && handle == 0) {
            BitmapHolder holder = loader.getBitmapHolder(this);
            if (holder != null && !holder.isLoading()) {
                handle = holder.generateTextureHandle();
                loader.release(this);
                // If the upload yields no handle, the flag drops back to false, so the texture
                // keeps listening until another matching holder sets it again.
                isLoaded = handle != 0;
            }
            if (isLoaded) {
                this.loader.removeTextureListener(this);
            }
        }
        return handle;
    }

    public void dispose() {
        if (handle != 0) {
            int[] tex = {handle};
            GLES20.glDeleteTextures(1, tex, 0);
            handle = 0;
        }
        isLoaded = false;
        loader.release(this);
        loader.removeTextureListener(this);
    }

    private void setPanorama(Panorama panorama) {
        this.panorama = panorama;
        this.isLoaded = false;
        // For example, a panorama with id 42 and side "front" gets the name "42_front", which
        // onTextureLoaded uses to match holders.
        this.textureName = panorama.getId() + "_" + textureSide;
        if (textureSide.equals("preview")) {
            url = ImageUtils.getPanPreviewTextureUrl(panorama);
        } else {
            url = ImageUtils.getPanTextureUrl(panorama,textureSide);
        }
    }

    @Override
    public String getTextureName() {
        return textureName;
    }

    @Override
    public String getTextureUrl() {
        return url;
    }

    public boolean isTextureReady() {
        return isLoaded;
    }

    @Override
    public String toString() {
        return textureName + "@" + hashCode();
    }

    @Override
    public void onTextureLoaded(BitmapHolder holder) {
        // Holders for other names are ignored, and a matching holder without a bitmap clears the
        // loaded flag.
        if (holder.getTextureName().equals(getTextureName())) {
            this.isLoaded = holder.hasBitmap();
        }
    }
}
