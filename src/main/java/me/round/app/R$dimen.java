/*
 * Holds one int constant per named dimension entry of the app package, so Android code can refer
 * to a size by a checked name instead of a bare number. A caller passes one of these ids to a
 * platform lookup such as Resources.getDimensionPixelSize and gets the actual size back at
 * runtime. The class has no methods and no mutable state. Fields are listed by name in ASCII
 * order, not by value, and every value shares the upper half 0x7f0b.
 */
package me.round.app;

/**
 * Declared final, so it cannot be subclassed; nothing here stops instances from being made, but no
 * instance is needed because every member is static.
 */
public final class R$dimen {
    /**
     * Each field is a compile-time constant, so javac copies its value into any class that reads
     * it. If a value here changes, callers compiled earlier keep the old id until they are rebuilt
     * too. Mixing builds would make a lookup fetch a different entry or fail to find one. Being
     * constant also lets these ids serve as case labels in a switch.
     */
    public static final int TextSize_Large = 0x7f0b002b;
    public static final int TextSize_Title = 0x7f0b002c;
    /**
     * The two TextSize_ names above come first because the sort is by raw character code, and
     * uppercase letters sort before lowercase ones. That is why they precede this long abc_ run
     * even though their values, 0x7f0b002b and 0x7f0b002c, are higher than many below.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0b0014;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f0b0015;
    /**
     * Position and value are independent: this field holds 0x7f0b0006 while its neighbours above
     * and below hold 0x7f0b0015 and 0x7f0b0016. A new field goes where its name sorts. Its value
     * is not taken from the field beside it.
     */
    public static final int abc_action_bar_default_height_material = 0x7f0b0006;
    public static final int abc_action_bar_default_padding_end_material = 0x7f0b0016;
    public static final int abc_action_bar_default_padding_start_material = 0x7f0b0017;
    public static final int abc_action_bar_elevation_material = 0x7f0b002d;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0b002e;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0b002f;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0b0030;
    public static final int abc_action_bar_progress_bar_size = 0x7f0b0007;
    public static final int abc_action_bar_stacked_max_height = 0x7f0b0031;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0b0032;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0b0033;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0b0034;
    public static final int abc_action_button_min_height_material = 0x7f0b0035;
    public static final int abc_action_button_min_width_material = 0x7f0b0036;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0b0037;
    /**
     * This holds 0x7f0b0000, the lowest value in the class, yet it sits well down the list because
     * sorting follows the name.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f0b0000;
    public static final int abc_button_inset_horizontal_material = 0x7f0b0038;
    public static final int abc_button_inset_vertical_material = 0x7f0b0039;
    public static final int abc_button_padding_horizontal_material = 0x7f0b003a;
    public static final int abc_button_padding_vertical_material = 0x7f0b003b;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f0b003c;
    public static final int abc_config_prefDialogWidth = 0x7f0b000b;
    public static final int abc_control_corner_material = 0x7f0b003d;
    public static final int abc_control_inset_material = 0x7f0b003e;
    public static final int abc_control_padding_material = 0x7f0b003f;
    public static final int abc_dialog_fixed_height_major = 0x7f0b000c;
    public static final int abc_dialog_fixed_height_minor = 0x7f0b000d;
    public static final int abc_dialog_fixed_width_major = 0x7f0b000e;
    public static final int abc_dialog_fixed_width_minor = 0x7f0b000f;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0b0040;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f0b0041;
    public static final int abc_dialog_min_width_major = 0x7f0b0010;
    public static final int abc_dialog_min_width_minor = 0x7f0b0011;
    public static final int abc_dialog_padding_material = 0x7f0b0042;
    public static final int abc_dialog_padding_top_material = 0x7f0b0043;
    public static final int abc_dialog_title_divider_material = 0x7f0b0044;
    public static final int abc_disabled_alpha_material_dark = 0x7f0b0045;
    public static final int abc_disabled_alpha_material_light = 0x7f0b0046;
    public static final int abc_dropdownitem_icon_width = 0x7f0b0047;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0b0048;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0b0049;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0b004a;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0b004b;
    public static final int abc_edit_text_inset_top_material = 0x7f0b004c;
    public static final int abc_floating_window_z = 0x7f0b004d;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0b004e;
    public static final int abc_panel_menu_list_width = 0x7f0b004f;
    public static final int abc_progress_bar_height_material = 0x7f0b0050;
    public static final int abc_search_view_preferred_height = 0x7f0b0051;
    public static final int abc_search_view_preferred_width = 0x7f0b0052;
    public static final int abc_seekbar_track_background_height_material = 0x7f0b0053;
    public static final int abc_seekbar_track_progress_height_material = 0x7f0b0054;
    public static final int abc_select_dialog_padding_start_material = 0x7f0b0055;
    /**
     * Values in this run are not consecutive: the fields above end at 0x7f0b0055 and this one
     * holds 0x7f0b0024, after which the run resumes at 0x7f0b0056.
     */
    public static final int abc_switch_padding = 0x7f0b0024;
    public static final int abc_text_size_body_1_material = 0x7f0b0056;
    public static final int abc_text_size_body_2_material = 0x7f0b0057;
    public static final int abc_text_size_button_material = 0x7f0b0058;
    public static final int abc_text_size_caption_material = 0x7f0b0059;
    public static final int abc_text_size_display_1_material = 0x7f0b005a;
    public static final int abc_text_size_display_2_material = 0x7f0b005b;
    public static final int abc_text_size_display_3_material = 0x7f0b005c;
    public static final int abc_text_size_display_4_material = 0x7f0b005d;
    public static final int abc_text_size_headline_material = 0x7f0b005e;
    public static final int abc_text_size_large_material = 0x7f0b005f;
    public static final int abc_text_size_medium_material = 0x7f0b0060;
    public static final int abc_text_size_menu_header_material = 0x7f0b0061;
    public static final int abc_text_size_menu_material = 0x7f0b0062;
    public static final int abc_text_size_small_material = 0x7f0b0063;
    public static final int abc_text_size_subhead_material = 0x7f0b0064;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0b0008;
    public static final int abc_text_size_title_material = 0x7f0b0065;
    public static final int abc_text_size_title_material_toolbar = 0x7f0b0009;
    /**
     * The abc_ run ends above. Names starting with ac_ sort after it because the second letter b
     * comes before c.
     */
    public static final int ac_viewer_back_margin = 0x7f0b0066;
    public static final int ac_viewer_front_margin = 0x7f0b0067;
    /**
     * The underscore (0x5F) sorts before lowercase letters, so ac_viewer_ names come before
     * activity_ even though both begin with ac.
     */
    public static final int activity_horizontal_margin = 0x7f0b002a;
    public static final int adt_offline_tour_item_height = 0x7f0b0068;
    public static final int adt_offline_tour_item_width = 0x7f0b0069;
    public static final int avatarHeight = 0x7f0b006a;
    /**
     * Each id names a single entry, so reusing one value for two fields would make both names
     * resolve to the same size. Any code that tells entries apart by comparing ids would also
     * treat the two as equal.
     */
    public static final int cardview_compat_inset_shadow = 0x7f0b006b;
    public static final int cardview_default_elevation = 0x7f0b006c;
    public static final int cardview_default_radius = 0x7f0b006d;
    /**
     * The group from here to the tooltip entry uses consecutive values 0x7f0b006e through
     * 0x7f0b0084. Its names and values both ascend, so it reads as a block, but nothing in the
     * code depends on that.
     */
    public static final int com_facebook_auth_dialog_corner_radius = 0x7f0b006e;
    public static final int com_facebook_auth_dialog_corner_radius_oversized = 0x7f0b006f;
    public static final int com_facebook_button_corner_radius = 0x7f0b0070;
    public static final int com_facebook_button_login_corner_radius = 0x7f0b0071;
    public static final int com_facebook_likeboxcountview_border_radius = 0x7f0b0072;
    public static final int com_facebook_likeboxcountview_border_width = 0x7f0b0073;
    public static final int com_facebook_likeboxcountview_caret_height = 0x7f0b0074;
    public static final int com_facebook_likeboxcountview_caret_width = 0x7f0b0075;
    public static final int com_facebook_likeboxcountview_text_padding = 0x7f0b0076;
    public static final int com_facebook_likeboxcountview_text_size = 0x7f0b0077;
    public static final int com_facebook_likeview_edge_padding = 0x7f0b0078;
    public static final int com_facebook_likeview_internal_padding = 0x7f0b0079;
    public static final int com_facebook_likeview_text_size = 0x7f0b007a;
    public static final int com_facebook_profilepictureview_preset_size_large = 0x7f0b007b;
    public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f0b007c;
    public static final int com_facebook_profilepictureview_preset_size_small = 0x7f0b007d;
    public static final int com_facebook_share_button_compound_drawable_padding = 0x7f0b007e;
    public static final int com_facebook_share_button_padding_bottom = 0x7f0b007f;
    public static final int com_facebook_share_button_padding_left = 0x7f0b0080;
    public static final int com_facebook_share_button_padding_right = 0x7f0b0081;
    public static final int com_facebook_share_button_padding_top = 0x7f0b0082;
    public static final int com_facebook_share_button_text_size = 0x7f0b0083;
    public static final int com_facebook_tooltip_horizontal_padding = 0x7f0b0084;
    public static final int common_dialog_width = 0x7f0b0018;
    /**
     * This design_ group mixes high and low values. For example, design_navigation_max_width holds
     * 0x7f0b0019 between neighbours at 0x7f0b0099 and 0x7f0b009a. The snackbar and tab entries
     * likewise interleave values near 0x7f0b001a with ones near 0x7f0b009c.
     */
    public static final int design_appbar_elevation = 0x7f0b0085;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f0b0086;
    public static final int design_bottom_navigation_active_text_size = 0x7f0b0087;
    public static final int design_bottom_navigation_elevation = 0x7f0b0088;
    public static final int design_bottom_navigation_height = 0x7f0b0089;
    public static final int design_bottom_navigation_item_max_width = 0x7f0b008a;
    public static final int design_bottom_navigation_item_min_width = 0x7f0b008b;
    public static final int design_bottom_navigation_margin = 0x7f0b008c;
    public static final int design_bottom_navigation_shadow_height = 0x7f0b008d;
    public static final int design_bottom_navigation_text_size = 0x7f0b008e;
    public static final int design_bottom_sheet_modal_elevation = 0x7f0b008f;
    public static final int design_bottom_sheet_peek_height_min = 0x7f0b0090;
    public static final int design_fab_border_width = 0x7f0b0091;
    public static final int design_fab_elevation = 0x7f0b0092;
    public static final int design_fab_image_size = 0x7f0b0093;
    public static final int design_fab_size_mini = 0x7f0b0094;
    public static final int design_fab_size_normal = 0x7f0b0095;
    public static final int design_fab_translation_z_pressed = 0x7f0b0096;
    public static final int design_navigation_elevation = 0x7f0b0097;
    public static final int design_navigation_icon_padding = 0x7f0b0098;
    public static final int design_navigation_icon_size = 0x7f0b0099;
    public static final int design_navigation_max_width = 0x7f0b0019;
    public static final int design_navigation_padding_bottom = 0x7f0b009a;
    public static final int design_navigation_separator_vertical_padding = 0x7f0b009b;
    public static final int design_snackbar_action_inline_max_width = 0x7f0b001a;
    public static final int design_snackbar_background_corner_radius = 0x7f0b001b;
    public static final int design_snackbar_elevation = 0x7f0b009c;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f0b001c;
    public static final int design_snackbar_max_width = 0x7f0b001d;
    public static final int design_snackbar_min_width = 0x7f0b001e;
    public static final int design_snackbar_padding_horizontal = 0x7f0b009d;
    public static final int design_snackbar_padding_vertical = 0x7f0b009e;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f0b001f;
    public static final int design_snackbar_text_size = 0x7f0b009f;
    public static final int design_tab_max_width = 0x7f0b00a0;
    public static final int design_tab_scrollable_min_width = 0x7f0b0020;
    public static final int design_tab_text_size = 0x7f0b00a1;
    public static final int design_tab_text_size_2line = 0x7f0b00a2;
    /**
     * A double underscore follows the dgts prefix. Since underscore sorts before lowercase
     * letters, these names land before disabled_ and dlg_.
     */
    public static final int dgts__country_code_margin_bottom = 0x7f0b00a3;
    public static final int dgts__margin_bottom = 0x7f0b00a4;
    public static final int dgts__padding_container = 0x7f0b00a5;
    public static final int dgts__padding_title = 0x7f0b00a6;
    public static final int dgts__permissions_margin_bottom = 0x7f0b00a7;
    public static final int dgts__progress_bar_side_length = 0x7f0b00a8;
    public static final int dgts__terms_text_size = 0x7f0b00a9;
    public static final int dgts__title_text_size = 0x7f0b00aa;
    /**
     * These two fields repeat the names of the abc_disabled_alpha pair above without its prefix,
     * yet hold different values. They are separate entries and cannot be swapped for one another.
     */
    public static final int disabled_alpha_material_dark = 0x7f0b00ab;
    public static final int disabled_alpha_material_light = 0x7f0b00ac;
    public static final int dlg_profile_navigation_panel_height = 0x7f0b00ad;
    public static final int drawer_item_pic_viewport = 0x7f0b00ae;
    public static final int drawer_item_pic_width = 0x7f0b00af;
    /**
     * Names starting with uppercase-inside camel case, such as fabHalfWidth, still sort by raw
     * code. So fabHalfWidth precedes fabMargin, and fabSmallWidth follows fabSmallHalfWidth.
     */
    public static final int fabHalfWidth = 0x7f0b00b0;
    public static final int fabMargin = 0x7f0b00b1;
    public static final int fabSmallHalfWidth = 0x7f0b00b2;
    public static final int fabSmallWidth = 0x7f0b00b3;
    public static final int fabStrokeWidth = 0x7f0b00b4;
    public static final int fabWidth = 0x7f0b00b5;
    public static final int fr_feedback_card_width = 0x7f0b00b6;
    /**
     * These two hold 0x7f0b0012 and 0x7f0b0013 while the fr_ entry around them holds 0x7f0b00b6,
     * again showing that value order is not name order.
     */
    public static final int fr_map_layout_cardPager_height = 0x7f0b0012;
    public static final int fr_map_layout_cardPager_width = 0x7f0b0013;
    public static final int fr_settings_side_padding = 0x7f0b0021;
    public static final int highlight_alpha_material_colored = 0x7f0b00b7;
    public static final int highlight_alpha_material_dark = 0x7f0b00b8;
    public static final int highlight_alpha_material_light = 0x7f0b00b9;
    public static final int hint_alpha_material_dark = 0x7f0b00ba;
    public static final int hint_alpha_material_light = 0x7f0b00bb;
    public static final int hint_pressed_alpha_material_dark = 0x7f0b00bc;
    public static final int hint_pressed_alpha_material_light = 0x7f0b00bd;
    /**
     * The three item_touch_helper_ ids are read like the others: an int handle passed to the
     * platform lookup, never a size in pixels itself.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0b00be;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0b00bf;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0b00c0;
    /**
     * The notification_ run is mostly ascending from 0x7f0b00c1, with low values cut in. For
     * example, notification_content_margin_start holds 0x7f0b0025 and
     * notification_right_side_padding_top holds 0x7f0b0023.
     */
    public static final int notification_action_icon_size = 0x7f0b00c1;
    public static final int notification_action_text_size = 0x7f0b00c2;
    public static final int notification_big_circle_margin = 0x7f0b00c3;
    public static final int notification_content_margin_start = 0x7f0b0025;
    public static final int notification_large_icon_height = 0x7f0b00c4;
    public static final int notification_large_icon_width = 0x7f0b00c5;
    public static final int notification_main_column_padding_top = 0x7f0b0026;
    public static final int notification_media_narrow_margin = 0x7f0b0027;
    public static final int notification_right_icon_size = 0x7f0b00c6;
    public static final int notification_right_side_padding_top = 0x7f0b0023;
    public static final int notification_small_icon_background_padding = 0x7f0b00c7;
    public static final int notification_small_icon_size_as_large = 0x7f0b00c8;
    public static final int notification_subtext_size = 0x7f0b00c9;
    public static final int notification_top_pad = 0x7f0b00ca;
    public static final int notification_top_pad_large_text = 0x7f0b00cb;
    /**
     * The panView_ names keep a lowercase p, so they sort with the other lowercase names rather
     * than with TextSize_ at the top.
     */
    public static final int panView_crosshair_width = 0x7f0b00cc;
    public static final int panView_fav_width = 0x7f0b00cd;
    public static final int panView_portal_width = 0x7f0b00ce;
    public static final int panView_preview_padding = 0x7f0b00cf;
    public static final int panView_pw_bar_width = 0x7f0b00d0;
    public static final int panView_vr_explore_item_width = 0x7f0b00d1;
    public static final int panView_vr_explore_layout_width = 0x7f0b00d2;
    public static final int panView_vr_portal_width = 0x7f0b00d3;
    public static final int panView_vr_space_portal_height = 0x7f0b00d4;
    /**
     * The preview group shows the same mixing: previewPicWidth holds 0x7f0b000a while
     * previewPicHeight and previewPicSmallHeight hold 0x7f0b00d7 and 0x7f0b00d8.
     */
    public static final int previewItemRichSideMargin = 0x7f0b00d5;
    public static final int previewItemSideMargin = 0x7f0b00d6;
    public static final int previewPicHeight = 0x7f0b00d7;
    public static final int previewPicSmallHeight = 0x7f0b00d8;
    public static final int previewPicWidth = 0x7f0b000a;
    public static final int previewTitleTextSize = 0x7f0b00d9;
    public static final int progress_wheel_small = 0x7f0b00da;
    /**
     * In this run, uppercase in the middle of a name (statusbarHeight, titleEdit...,
     * toolbarBtnMargin) only matters past the first differing character. So toolbarBtnMargin
     * precedes toolbarHeight, and toolbar_btn_width comes last because underscore sorts after
     * uppercase letters.
     */
    public static final int statusbarHeight = 0x7f0b00db;
    public static final int titleEditTextActionButtonWidth = 0x7f0b00dc;
    public static final int toolbarBtnMargin = 0x7f0b00dd;
    public static final int toolbarHeight = 0x7f0b00de;
    public static final int toolbar_btn_width = 0x7f0b00df;
    /**
     * These two translucent entries hold 0x7f0b0028 and 0x7f0b0029, far below the 0x7f0b00dc to
     * 0x7f0b00df values just above them.
     */
    public static final int translucentToolbarHeight = 0x7f0b0028;
    public static final int translucentToolbarPaddingTop = 0x7f0b0029;
    /**
     * The tw__ group runs to just before the user_profile_ entries. It ascends from 0x7f0b00e0
     * except where low values interleave further down.
     */
    public static final int tw__btn_bar_margin_left = 0x7f0b00e0;
    public static final int tw__btn_bar_margin_right = 0x7f0b00e1;
    public static final int tw__compact_tweet_attribution_line_margin_right = 0x7f0b00e2;
    public static final int tw__compact_tweet_avatar_margin_left = 0x7f0b00e3;
    public static final int tw__compact_tweet_avatar_margin_right = 0x7f0b00e4;
    public static final int tw__compact_tweet_avatar_margin_top = 0x7f0b00e5;
    public static final int tw__compact_tweet_container_padding_bottom = 0x7f0b00e6;
    public static final int tw__compact_tweet_container_padding_top = 0x7f0b00e7;
    public static final int tw__compact_tweet_full_name_margin_top = 0x7f0b00e8;
    public static final int tw__compact_tweet_logo_margin_right = 0x7f0b00e9;
    public static final int tw__compact_tweet_logo_margin_top = 0x7f0b00ea;
    public static final int tw__compact_tweet_media_aspect_ratio = 0x7f0b00eb;
    public static final int tw__compact_tweet_media_margin_bottom = 0x7f0b00ec;
    public static final int tw__compact_tweet_media_margin_right = 0x7f0b00ed;
    public static final int tw__compact_tweet_media_margin_top = 0x7f0b00ee;
    public static final int tw__compact_tweet_screen_name_layout_width = 0x7f0b00ef;
    public static final int tw__compact_tweet_screen_name_margin_bottom = 0x7f0b00f0;
    public static final int tw__compact_tweet_screen_name_margin_top = 0x7f0b00f1;
    public static final int tw__compact_tweet_screen_name_padding_left = 0x7f0b00f2;
    public static final int tw__compact_tweet_text_margin_left = 0x7f0b00f3;
    public static final int tw__compact_tweet_text_margin_right = 0x7f0b00f4;
    public static final int tw__compact_tweet_text_margin_top = 0x7f0b00f5;
    public static final int tw__compact_tweet_timestamp_margin_top = 0x7f0b00f6;
    public static final int tw__font_size_large = 0x7f0b00f7;
    /**
     * Five of the six tw__login_btn_ fields hold 0x7f0b0001 to 0x7f0b0005, but
     * tw__login_btn_radius holds 0x7f0b00f8. Code that iterates these ids as a numeric range would
     * therefore skip the radius.
     */
    public static final int tw__login_btn_drawable_padding = 0x7f0b0001;
    public static final int tw__login_btn_height = 0x7f0b0002;
    public static final int tw__login_btn_left_padding = 0x7f0b0003;
    public static final int tw__login_btn_radius = 0x7f0b00f8;
    public static final int tw__login_btn_right_padding = 0x7f0b0004;
    public static final int tw__login_btn_text_size = 0x7f0b0005;
    /**
     * This horizontal padding holds 0x7f0b0022, while the vertical one below holds 0x7f0b00f9.
     * Paired names do not imply adjacent values.
     */
    public static final int tw__padding_permission_horizontal_container = 0x7f0b0022;
    public static final int tw__padding_permission_vertical_container = 0x7f0b00f9;
    public static final int tw__permission_description_text_size = 0x7f0b00fa;
    public static final int tw__permission_title_text_size = 0x7f0b00fb;
    public static final int tw__text_size_large = 0x7f0b00fc;
    public static final int tw__text_size_medium = 0x7f0b00fd;
    public static final int tw__tweet_action_layout_margin_top = 0x7f0b00fe;
    public static final int tw__tweet_avatar_margin_left = 0x7f0b00ff;
    public static final int tw__tweet_avatar_margin_right = 0x7f0b0100;
    public static final int tw__tweet_avatar_margin_top = 0x7f0b0101;
    public static final int tw__tweet_avatar_size = 0x7f0b0102;
    public static final int tw__tweet_container_padding_bottom = 0x7f0b0103;
    public static final int tw__tweet_container_padding_top = 0x7f0b0104;
    public static final int tw__tweet_container_width = 0x7f0b0105;
    public static final int tw__tweet_full_name_margin_top = 0x7f0b0106;
    public static final int tw__tweet_logo_margin_right = 0x7f0b0107;
    public static final int tw__tweet_logo_margin_top = 0x7f0b0108;
    public static final int tw__tweet_screen_name_margin_bottom = 0x7f0b0109;
    public static final int tw__tweet_screen_name_margin_top = 0x7f0b010a;
    public static final int tw__tweet_share_extra_bottom_margin = 0x7f0b010b;
    public static final int tw__tweet_share_extra_top_margin = 0x7f0b010c;
    public static final int tw__tweet_share_layout_height = 0x7f0b010d;
    public static final int tw__tweet_share_margin_left = 0x7f0b010e;
    public static final int tw__tweet_share_padding_bottom = 0x7f0b010f;
    public static final int tw__tweet_text_margin_left = 0x7f0b0110;
    public static final int tw__tweet_text_margin_right = 0x7f0b0111;
    public static final int tw__tweet_text_margin_top = 0x7f0b0112;
    public static final int tw__tweet_timestamp_margin_top = 0x7f0b0113;
    public static final int tw__tweet_timestamp_padding_left = 0x7f0b0114;
    public static final int tw__tweet_verified_check_padding_left = 0x7f0b0115;
    public static final int tw__tweet_verified_margin_bottom = 0x7f0b0116;
    /**
     * The last two fields hold 0x7f0b0117 and 0x7f0b0118, the highest values here. Like every
     * other field, their place in the list comes from the name alone.
     */
    public static final int user_profile_header_size_full = 0x7f0b0117;
    public static final int user_profile_header_size_shrink = 0x7f0b0118;
}
