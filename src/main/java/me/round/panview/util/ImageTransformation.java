package me.round.panview.util;

/**
 * Circular crop for user pictures in lists; cached apart from the other circle crops.
 */
public class ImageTransformation extends CircleTransform {
    @Override
    public String key() {
        // A separate key keeps these results apart from other circle crops in Picasso's cache.
        return "image";
    }
}
