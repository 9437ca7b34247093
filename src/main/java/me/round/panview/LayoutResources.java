/*
 * Layout resource ids held as fixed constants that must match the public ids pinned for this
 * library.
 */
package me.round.panview;

/**
 * Layout ids of the stereo view and its VR navigation items, pinned in
 * res/values/public_panview.xml.
 */
public final class LayoutResources {
    public static final int vr_view = 0x7f0400a0;
    public static final int vr_view_container_foreground = 0x7f0400a2;
    public static final int vr_view_adt_item = 0x7f0400a1;
    public static final int vr_view_explore = 0x7f0400a3;
}
