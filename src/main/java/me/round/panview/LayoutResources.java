package me.round.panview;

/**
 * Layout ids of the stereo view, pinned in res/values/public_panview.xml.
 */
public final class LayoutResources {
    /**
     * Hard-coded id; keep it equal to the value pinned in the XML.
     */
    public static final int vr_view = 0x7f0400a0;
    public static final int vr_view_container_foreground = 0x7f0400a2;
}
