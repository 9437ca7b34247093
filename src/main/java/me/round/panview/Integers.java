/*
 * Collects integer identifiers as named public static final int constants, so callers use a name
 * rather than a raw value; the class holds nothing else.
 */
package me.round.panview;

public final class Integers {
    public static final int abc_config_activityDefaultDur = 0x7f0e0002;
    public static final int abc_config_activityShortDur = 0x7f0e0003;
    public static final int cancel_button_image_alpha = 0x7f0e0006;
    public static final int panView_progressWheelSpinCycleTime = 0x7f0e0009;
    public static final int panView_yaw_side_limit = 0x7f0e0001;
    public static final int status_bar_notification_info_maxnum = 0x7f0e000c;
}
