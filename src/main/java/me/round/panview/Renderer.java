package me.round.panview;

/**
 * Layout ids of the VR navigation items, pinned in res/values/public_panview.xml.
 */
public final class Renderer {
    /**
     * Hard-coded id; keep it equal to the value pinned in the XML.
     */
    public static final int vr_view_adt_item = 0x7f0400a1;
    public static final int vr_view_explore = 0x7f0400a3;
}
