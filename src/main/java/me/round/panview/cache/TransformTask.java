/*
 * Texture resource whose decodeTexture dims a copy of the holder's shared bitmap with
 * DimTransformation and uploads that copy. The cached bitmap other waiters use is left untouched.
 * It returns handle 0 when the holder has no bitmap.
 */
package me.round.panview.cache;

import android.content.Context;
import android.graphics.Bitmap;

import me.round.panview.model.PanoramaModel;
import me.round.panview.util.DimTransformation;

public class TransformTask extends TextureResource {

    private final Context context;

    public TransformTask(ResourceManager manager, PanoramaModel panorama, String key) {
        super(manager, panorama, key);
        context = manager.getEngine().getContext();
    }

    @Override
    protected int decodeTexture(ResourceHolder holder) {
        int handle = 0;
        Bitmap bitmap = getType().extractBitmap(holder);
        if (bitmap!=null) {
            Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
            DimTransformation transformation = new DimTransformation();

            copy = transformation.transform(copy);
            handle = uploadBitmap(copy);
        }

        return handle;
    }
}
