/*
 * Kinds of resource; only a TEXTURE holder whose data is a Bitmap yields it from extractBitmap,
 * and anything else gives null.
 */
package me.round.panview.cache;

import android.graphics.Bitmap;

public enum ResourceType {
    SOUND, TEXTURE;

    public Bitmap extractBitmap(ResourceHolder holder) {
        return holder.type == TEXTURE && holder.data instanceof Bitmap ? (Bitmap)holder.data : null;
    }
}
