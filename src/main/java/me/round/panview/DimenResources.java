/*
 * Holds int constants named after dimensions, each a public static final field with a constant
 * initializer. Java inlines these into every class that reads them, so an edit here takes effect
 * elsewhere only after those classes are recompiled. No two fields share a value, and the
 * declaration order ignores numeric order throughout, so nothing may depend on a field's position.
 */
package me.round.panview;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance holds
 * nothing, because every field is static.
 */
public final class DimenResources {

    /**
     * The disorder starts with the first entry: abc_action_bar_stacked_max_height is listed before
     * abc_action_bar_default_height_material, whose value is lower.
     */
    public final static int abc_action_bar_stacked_max_height = 2131427377;

    public final static int abc_action_bar_default_height_material = 2131427334;

    public final static int abc_action_bar_stacked_tab_max_width = 2131427378;

    public final static int abc_action_bar_default_padding_start_material = 2131427351;

    public final static int abc_action_bar_default_padding_end_material = 2131427350;

    public final static int abc_action_bar_subtitle_top_margin_material = 2131427380;

    public final static int abc_button_padding_horizontal_material = 2131427386;

    public final static int abc_action_bar_overflow_padding_end_material = 2131427375;

    public final static int abc_action_bar_progress_bar_size = 2131427335;

    public final static int abc_button_padding_vertical_material = 2131427387;

    public final static int abc_action_bar_icon_vertical_padding_material = 2131427374;

    public final static int abc_alert_dialog_button_bar_height = 2131427328;

    public final static int abc_action_bar_subtitle_bottom_margin_material = 2131427379;

    public final static int abc_action_button_min_width_material = 2131427382;

    public final static int abc_action_button_min_width_overflow_material = 2131427383;

    public final static int abc_action_bar_overflow_padding_start_material = 2131427376;

    /**
     * The six dialog width and height entries from here down to abc_dialog_fixed_height_major run
     * in descending value order.
     */
    public final static int abc_dialog_min_width_minor = 2131427345;

    public final static int abc_dialog_min_width_major = 2131427344;

    public final static int abc_dialog_fixed_width_minor = 2131427343;

    public final static int abc_dialog_fixed_width_major = 2131427342;

    public final static int abc_dialog_fixed_height_minor = 2131427341;

    public final static int abc_dialog_fixed_height_major = 2131427340;

    public final static int abc_config_prefDialogWidth = 2131427339;

    public final static int abc_control_padding_material = 2131427391;

    public final static int abc_cascading_menus_min_smallest_width = 2131427388;

    public final static int abc_control_inset_material = 2131427390;

    public final static int abc_action_bar_content_inset_material = 2131427348;

    public final static int abc_action_bar_content_inset_with_nav = 2131427349;

    public final static int abc_disabled_alpha_material_light = 2131427398;

    public final static int abc_disabled_alpha_material_dark = 2131427397;

    public final static int abc_button_inset_vertical_material = 2131427385;

    public final static int abc_control_corner_material = 2131427389;

    public final static int abc_dialog_padding_material = 2131427394;

    public final static int abc_dialog_padding_top_material = 2131427395;

    public final static int abc_panel_menu_list_width = 2131427407;

    public final static int abc_search_view_preferred_width = 2131427410;

    public final static int abc_edit_text_inset_horizontal_material = 2131427403;

    public final static int abc_edit_text_inset_top_material = 2131427404;

    public final static int abc_edit_text_inset_bottom_material = 2131427402;

    public final static int abc_floating_window_z = 2131427405;

    public final static int abc_dropdownitem_text_padding_right = 2131427401;

    public final static int abc_search_view_preferred_height = 2131427409;

    public final static int abc_text_size_title_material_toolbar = 2131427337;

    public final static int abc_text_size_medium_material = 2131427424;

    public final static int abc_text_size_title_material = 2131427429;

    public final static int abc_text_size_subtitle_material_toolbar = 2131427336;

    public final static int abc_text_size_menu_material = 2131427426;

    public final static int abc_text_size_menu_header_material = 2131427425;

    public final static int abc_text_size_large_material = 2131427423;

    /**
     * Entries with notification_, item_touch_helper_, highlight_ and disabled_ prefixes are mixed
     * in among the abc_ entries rather than grouped, so finding every entry with one prefix means
     * scanning the whole class.
     */
    public final static int notification_large_icon_height = 2131427524;

    public final static int item_touch_helper_swipe_escape_velocity = 2131427520;

    public final static int abc_seekbar_track_progress_height_material = 2131427412;

    public final static int abc_switch_padding = 2131427364;

    public final static int notification_large_icon_width = 2131427525;

    public final static int abc_text_size_display_2_material = 2131427419;

    public final static int abc_text_size_display_3_material = 2131427420;

    public final static int abc_text_size_display_4_material = 2131427421;

    public final static int highlight_alpha_material_dark = 2131427512;

    public final static int abc_action_bar_elevation_material = 2131427373;

    public final static int abc_text_size_small_material = 2131427427;

    public final static int abc_text_size_headline_material = 2131427422;

    public final static int abc_action_button_min_height_material = 2131427381;

    public final static int abc_text_size_button_material = 2131427416;

    public final static int abc_text_size_caption_material = 2131427417;

    public final static int abc_text_size_display_1_material = 2131427418;

    public final static int abc_progress_bar_height_material = 2131427408;

    public final static int abc_seekbar_track_background_height_material = 2131427411;

    public final static int abc_button_inset_horizontal_material = 2131427384;

    public final static int abc_text_size_body_1_material = 2131427414;

    public final static int disabled_alpha_material_dark = 2131427499;

    public final static int abc_text_size_body_2_material = 2131427415;

    public final static int notification_subtext_size = 2131427529;

    public final static int disabled_alpha_material_light = 2131427500;

    public final static int abc_text_size_subhead_material = 2131427428;

    public final static int abc_dropdownitem_icon_width = 2131427399;

    public final static int highlight_alpha_material_colored = 2131427511;

    public final static int item_touch_helper_max_drag_scroll_per_frame = 2131427518;

    public final static int highlight_alpha_material_light = 2131427513;

    public final static int abc_select_dialog_padding_start_material = 2131427413;

    public final static int item_touch_helper_swipe_escape_max_velocity = 2131427519;

    public final static int abc_list_item_padding_horizontal_material = 2131427406;

    public final static int abc_dropdownitem_text_padding_left = 2131427400;

    /**
     * The panView_ entries hold the highest values in this class, above every other entry, but
     * they are mixed in order among themselves: panView_pw_bar_width comes before
     * panView_preview_padding, which is smaller.
     */
    public final static int panView_crosshair_width = 2131427532;

    public final static int panView_pw_bar_width = 2131427536;

    public final static int panView_preview_padding = 2131427535;

    public final static int panView_fav_width = 2131427533;

    public final static int panView_portal_width = 2131427534;

    public final static int panView_vr_space_portal_height = 2131427540;

    public final static int panView_vr_explore_layout_width = 2131427538;

    public final static int panView_vr_portal_width = 2131427539;

    public final static int panView_vr_explore_item_width = 2131427537;
}
