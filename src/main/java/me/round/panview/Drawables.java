/*
 * Groups drawable identifiers as public static final int constants, so other code uses a readable
 * name rather than the raw value. The class is final and holds nothing but these constants.
 */
package me.round.panview;

public final class Drawables {
    public static final int ic_portal = 0x7f03002c;
    public static final int ic_viewer_hotspot = 0x7f030063;
    public static final int ic_vr_back_blue = 0x7f030074;
    public static final int ic_vr_back_white = 0x7f030075;
    public static final int ic_vr_explore_blue = 0x7f030076;
    public static final int ic_vr_explore_tour_blue = 0x7f030077;
    public static final int ic_vr_explore_tour_white = 0x7f030078;
    public static final int ic_vr_explore_white = 0x7f030079;
    public static final int ic_vr_like_red = 0x7f03007a;
    public static final int ic_vr_like_white = 0x7f03007b;
    public static final int ic_vr_loading_cover = 0x7f03007c;
    public static final int ic_vr_tour_cover = 0x7f03007d;
}
