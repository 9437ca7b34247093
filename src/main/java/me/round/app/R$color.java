/*
 * Maps each named color resource to a fixed int identifier in the Android resource ID form, as
 * static final int fields of a final class with no methods and no mutable state. Every field is a
 * compile-time constant, so the Java compiler copies its value into each class that reads it, and
 * a changed value here reaches such a class only when that class is recompiled. All 230 values
 * share the upper half 0x7f0f, and their lower halves cover 0x0000 through 0x00e5 with no gap or
 * repeat. The fields are listed in ASCII order of their names, not in order of their values, so
 * position in the list says nothing about the number.
 */
package me.round.app;

/** Color */
public final class R$color {

    /**
     * The first field is not the smallest value: its lower half is 0x00c3, while fields further
     * down, such as abc_input_method_navigation_guard at 0x0001, are lower. In decimal, 0x7f0f00c3
     * is 2131689472 + 195 = 2131689667. Because the top byte 0x7f is below 0x80, every value here
     * is a positive int.
     */
    public static final int abc_background_cache_hint_selector_material_dark=0x7f0f00c3;

    public static final int abc_background_cache_hint_selector_material_light=0x7f0f00c4;

    public static final int abc_btn_colored_borderless_text_material=0x7f0f00c5;

    public static final int abc_btn_colored_text_material=0x7f0f00c6;

    public static final int abc_color_highlight_material=0x7f0f00c7;

    public static final int abc_hint_foreground_material_dark=0x7f0f00c8;

    public static final int abc_hint_foreground_material_light=0x7f0f00c9;

    /**
     * This value, 0x0001, sits far below its abc_ neighbours above, which start at 0x00c3. It
     * shows that entries sharing a prefix do not share a numeric block, so ranges of IDs cannot be
     * used to pick out a group by name.
     */
    public static final int abc_input_method_navigation_guard=0x7f0f0001;

    public static final int abc_primary_text_disable_only_material_dark=0x7f0f00ca;

    public static final int abc_primary_text_disable_only_material_light=0x7f0f00cb;

    public static final int abc_primary_text_material_dark=0x7f0f00cc;

    public static final int abc_primary_text_material_light=0x7f0f00cd;

    /**
     * This field and the three search_url fields below share a prefix but not a range: this one is
     * 0x00ce, inside the 0x00c3–0x00d7 run, while _normal, _pressed and _selected take 0x0002,
     * 0x0003 and 0x0004.
     */
    public static final int abc_search_url_text=0x7f0f00ce;

    public static final int abc_search_url_text_normal=0x7f0f0002;

    public static final int abc_search_url_text_pressed=0x7f0f0003;

    public static final int abc_search_url_text_selected=0x7f0f0004;

    public static final int abc_secondary_text_material_dark=0x7f0f00cf;

    public static final int abc_secondary_text_material_light=0x7f0f00d0;

    public static final int abc_tint_btn_checkable=0x7f0f00d1;

    public static final int abc_tint_default=0x7f0f00d2;

    public static final int abc_tint_edittext=0x7f0f00d3;

    public static final int abc_tint_seek_thumb=0x7f0f00d4;

    public static final int abc_tint_spinner=0x7f0f00d5;

    public static final int abc_tint_switch_thumb=0x7f0f00d6;

    public static final int abc_tint_switch_track=0x7f0f00d7;

    public static final int ac_search_category_text_color=0x7f0f00d8;

    /**
     * Field names are identifiers that Java resolves at compile time, so this one must be
     * referenced exactly as spelled; renaming it means changing every reference along with it.
     */
    public static final int ac_search_categotyBackground=0x7f0f0005;

    /**
     * The dark and light variants here take adjacent values, 0x0006 and 0x0007. Many _dark/_light
     * pairs below follow the same pattern, but not all of them sit inside the main 0x0000–0x00c2
     * sequence.
     */
    public static final int accent_material_dark=0x7f0f0006;

    public static final int accent_material_light=0x7f0f0007;

    public static final int appColorPrimary=0x7f0f0008;

    public static final int appColorPrimary60=0x7f0f0009;

    public static final int appColorPrimaryDark=0x7f0f000a;

    public static final int backgroundContent=0x7f0f000b;

    public static final int backgroundDrawer=0x7f0f000c;

    public static final int backgroundEmptyContent=0x7f0f000d;

    public static final int backgroundOfflineContent=0x7f0f000e;

    public static final int background_floating_material_dark=0x7f0f000f;

    public static final int background_floating_material_light=0x7f0f0010;

    public static final int background_material_dark=0x7f0f0011;

    public static final int background_material_light=0x7f0f0012;

    public static final int black=0x7f0f0013;

    public static final int black48=0x7f0f0014;

    public static final int black54=0x7f0f0015;

    public static final int black87=0x7f0f0016;

    public static final int black_half_transparent=0x7f0f0017;

    public static final int bright_foreground_disabled_material_dark=0x7f0f0018;

    public static final int bright_foreground_disabled_material_light=0x7f0f0019;

    public static final int bright_foreground_inverse_material_dark=0x7f0f001a;

    public static final int bright_foreground_inverse_material_light=0x7f0f001b;

    public static final int bright_foreground_material_dark=0x7f0f001c;

    public static final int bright_foreground_material_light=0x7f0f001d;

    public static final int btn_blue=0x7f0f001e;

    public static final int btn_blue_pressed=0x7f0f001f;

    public static final int btn_light=0x7f0f0020;

    public static final int btn_light_blue=0x7f0f0021;

    public static final int button_material_dark=0x7f0f0022;

    public static final int button_material_light=0x7f0f0023;

    public static final int cardview_dark_background=0x7f0f0024;

    public static final int cardview_light_background=0x7f0f0025;

    public static final int cardview_shadow_end_color=0x7f0f0026;

    public static final int cardview_shadow_start_color=0x7f0f0027;

    /**
     * The values from here on climb by one per field, 0x0028 up to 0x0034. The run is broken at
     * com_facebook_button_text_color, which jumps to 0x00d9 before the next field resumes at
     * 0x0035.
     */
    public static final int com_facebook_blue=0x7f0f0028;

    public static final int com_facebook_button_background_color=0x7f0f0029;

    public static final int com_facebook_button_background_color_disabled=0x7f0f002a;

    public static final int com_facebook_button_background_color_focused=0x7f0f002b;

    public static final int com_facebook_button_background_color_focused_disabled=0x7f0f002c;

    public static final int com_facebook_button_background_color_pressed=0x7f0f002d;

    public static final int com_facebook_button_background_color_selected=0x7f0f002e;

    public static final int com_facebook_button_border_color_focused=0x7f0f002f;

    public static final int com_facebook_button_login_background_color=0x7f0f0030;

    public static final int com_facebook_button_login_silver_background_color=0x7f0f0031;

    public static final int com_facebook_button_login_silver_background_color_pressed=0x7f0f0032;

    public static final int com_facebook_button_send_background_color=0x7f0f0033;

    public static final int com_facebook_button_send_background_color_pressed=0x7f0f0034;

    /**
     * At 0x00d9 this value lies in the upper block 0x00c3–0x00e5, not in the sequence its
     * neighbours use. The fields on either side are 0x0034 and 0x0035, so they differ by one even
     * though this field sits between them in the list.
     */
    public static final int com_facebook_button_text_color=0x7f0f00d9;

    public static final int com_facebook_device_auth_text=0x7f0f0035;

    public static final int com_facebook_likeboxcountview_border_color=0x7f0f0036;

    public static final int com_facebook_likeboxcountview_text_color=0x7f0f0037;

    public static final int com_facebook_likeview_text_color=0x7f0f0038;

    public static final int com_facebook_messenger_blue=0x7f0f0039;

    public static final int com_facebook_send_button_text_color=0x7f0f00da;

    public static final int com_facebook_share_button_text_color=0x7f0f003a;

    public static final int com_smart_login_code=0x7f0f003b;

    /**
     * The same interleaving happens here: the two fields without a state suffix, _dark at 0x00db
     * and _light at 0x00dc, take upper-block values, while each _default, _disabled, _focused and
     * _pressed field continues the lower sequence at 0x003c–0x0043.
     */
    public static final int common_google_signin_btn_text_dark=0x7f0f00db;

    public static final int common_google_signin_btn_text_dark_default=0x7f0f003c;

    public static final int common_google_signin_btn_text_dark_disabled=0x7f0f003d;

    public static final int common_google_signin_btn_text_dark_focused=0x7f0f003e;

    public static final int common_google_signin_btn_text_dark_pressed=0x7f0f003f;

    public static final int common_google_signin_btn_text_light=0x7f0f00dc;

    public static final int common_google_signin_btn_text_light_default=0x7f0f0040;

    public static final int common_google_signin_btn_text_light_disabled=0x7f0f0041;

    public static final int common_google_signin_btn_text_light_focused=0x7f0f0042;

    public static final int common_google_signin_btn_text_light_pressed=0x7f0f0043;

    public static final int design_bottom_navigation_shadow_color=0x7f0f0044;

    /**
     * design_error is 0x00dd, while its neighbours design_bottom_navigation_shadow_color and
     * design_fab_shadow_end_color are 0x0044 and 0x0045, so the lower sequence does not count this
     * field.
     */
    public static final int design_error=0x7f0f00dd;

    public static final int design_fab_shadow_end_color=0x7f0f0045;

    public static final int design_fab_shadow_mid_color=0x7f0f0046;

    public static final int design_fab_shadow_start_color=0x7f0f0047;

    public static final int design_fab_stroke_end_inner_color=0x7f0f0048;

    public static final int design_fab_stroke_end_outer_color=0x7f0f0049;

    public static final int design_fab_stroke_top_inner_color=0x7f0f004a;

    public static final int design_fab_stroke_top_outer_color=0x7f0f004b;

    public static final int design_snackbar_background_color=0x7f0f004c;

    public static final int design_textinput_error_color_dark=0x7f0f004d;

    public static final int design_textinput_error_color_light=0x7f0f004e;

    public static final int design_tint_password_toggle=0x7f0f00de;

    /**
     * The double underscore is part of each identifier in this group and has to be kept as
     * written. The six fields take the consecutive values 0x004f to 0x0054.
     */
    public static final int dgts__default_accent=0x7f0f004f;

    public static final int dgts__default_logo_name=0x7f0f0050;

    public static final int dgts__purple=0x7f0f0051;

    public static final int dgts__purple_pressed=0x7f0f0052;

    public static final int dgts__text_dark=0x7f0f0053;

    public static final int dgts__text_light=0x7f0f0054;

    public static final int dim_foreground_disabled_material_dark=0x7f0f0055;

    public static final int dim_foreground_disabled_material_light=0x7f0f0056;

    public static final int dim_foreground_material_dark=0x7f0f0057;

    public static final int dim_foreground_material_light=0x7f0f0058;

    public static final int dlg_hotspot_background=0x7f0f0059;

    public static final int dlg_hotspot_progress_background=0x7f0f005a;

    public static final int dlg_profile_blue=0x7f0f005b;

    public static final int dlg_profile_green=0x7f0f005c;

    public static final int dlg_profile_red=0x7f0f005d;

    public static final int drawerDivider=0x7f0f005e;

    public static final int drawerItem=0x7f0f005f;

    public static final int drawerItemActivated=0x7f0f0060;

    public static final int drawerTextColor=0x7f0f0061;

    public static final int drawerTextColorActivated=0x7f0f0062;

    /**
     * drawer_text_color and drawerTextColor are two separate fields with different values, 0x00df
     * and 0x0061, because Java identifiers differ by case and by underscores. ASCII order places
     * the camel-case names first, since 'T' (0x54) comes before '_' (0x5f).
     */
    public static final int drawer_text_color=0x7f0f00df;

    public static final int edit_text_dark_acitve=0x7f0f0063;

    public static final int error_red=0x7f0f0064;

    public static final int error_red_bright=0x7f0f0065;

    public static final int fabBlueGradientEnd=0x7f0f0066;

    public static final int fabBlueGradientStart=0x7f0f0067;

    public static final int fabBluePressedGradientEnd=0x7f0f0068;

    public static final int fabBluePressedGradientStart=0x7f0f0069;

    public static final int fabBluePressedSolid=0x7f0f006a;

    public static final int fabBlueSolid=0x7f0f006b;

    public static final int fabGradientEnd=0x7f0f006c;

    public static final int fabGradientStart=0x7f0f006d;

    public static final int fabLightPressedSolid=0x7f0f006e;

    public static final int fabLightSolid=0x7f0f006f;

    /**
     * As with the drawer fields, fab_blue (0x00e0) is distinct from fabBlueSolid (0x006b) and its
     * relatives. It comes after every fabB... and fabL... field because '_' sorts after the
     * upper-case letters.
     */
    public static final int fab_blue=0x7f0f00e0;

    public static final int foreground_material_dark=0x7f0f0070;

    public static final int foreground_material_light=0x7f0f0071;

    public static final int grey_half_transparent=0x7f0f0072;

    public static final int highlighted_text_material_dark=0x7f0f0073;

    public static final int highlighted_text_material_light=0x7f0f0074;

    public static final int lightgrey_half_transparent=0x7f0f0075;

    public static final int lightgrey_transparent_75=0x7f0f0076;

    public static final int material_blue_grey_800=0x7f0f0077;

    public static final int material_blue_grey_900=0x7f0f0078;

    public static final int material_blue_grey_950=0x7f0f0079;

    public static final int material_deep_teal_200=0x7f0f007a;

    public static final int material_deep_teal_500=0x7f0f007b;

    public static final int material_grey_100=0x7f0f007c;

    public static final int material_grey_300=0x7f0f007d;

    public static final int material_grey_50=0x7f0f007e;

    public static final int material_grey_600=0x7f0f007f;

    public static final int material_grey_800=0x7f0f0080;

    public static final int material_grey_850=0x7f0f0081;

    public static final int material_grey_900=0x7f0f0082;

    /**
     * This is the smallest value in the class, 0x7f0f0000, or 2131689472 in decimal. Even here the
     * lower half is zero but the whole value is not, so no field in the class equals 0.
     */
    public static final int notification_action_color_filter=0x7f0f0000;

    public static final int notification_icon_bg_color=0x7f0f0083;

    public static final int notification_material_background_media_default_color=0x7f0f0084;

    public static final int panView_black=0x7f0f0085;

    public static final int panView_fabGradientEnd=0x7f0f0086;

    public static final int panView_fillProgress=0x7f0f0087;

    public static final int panView_grey50=0x7f0f0088;

    public static final int panView_progressWheel=0x7f0f0089;

    public static final int panView_progressWheel60=0x7f0f008a;

    public static final int panView_textColorLightGrey=0x7f0f008b;

    public static final int panView_textColorTitleDark=0x7f0f008c;

    public static final int panView_transparent=0x7f0f008d;

    public static final int panView_white=0x7f0f008e;

    /**
     * The primary_ fields from here through primary_text_disabled_material_light run in sequence
     * from 0x008f to 0x0096, two values per dark/light pair.
     */
    public static final int primary_dark_material_dark=0x7f0f008f;

    public static final int primary_dark_material_light=0x7f0f0090;

    public static final int primary_material_dark=0x7f0f0091;

    public static final int primary_material_light=0x7f0f0092;

    public static final int primary_text_default_material_dark=0x7f0f0093;

    public static final int primary_text_default_material_light=0x7f0f0094;

    public static final int primary_text_disabled_material_dark=0x7f0f0095;

    public static final int primary_text_disabled_material_light=0x7f0f0096;

    /**
     * pro_account_color is placed before progressWheel because '_' (0x5f) sorts before 'g' (0x67),
     * and its value 0x0097 comes just before progressWheel's 0x0098, so here list order and value
     * order agree.
     */
    public static final int pro_account_color=0x7f0f0097;

    public static final int progressWheel=0x7f0f0098;

    public static final int progressWheel60=0x7f0f0099;

    public static final int q1=0x7f0f009a;

    public static final int q2=0x7f0f009b;

    public static final int q3=0x7f0f009c;

    public static final int ripple_material_dark=0x7f0f009d;

    public static final int ripple_material_light=0x7f0f009e;

    public static final int secondary_text_default_material_dark=0x7f0f009f;

    public static final int secondary_text_default_material_light=0x7f0f00a0;

    public static final int secondary_text_disabled_material_dark=0x7f0f00a1;

    public static final int secondary_text_disabled_material_light=0x7f0f00a2;

    public static final int status_bar=0x7f0f00a3;

    public static final int switch_thumb_disabled_material_dark=0x7f0f00a4;

    public static final int switch_thumb_disabled_material_light=0x7f0f00a5;

    /**
     * These two fields, at 0x00e1 and 0x00e2, sit between switch_thumb_disabled_material_light
     * (0x00a5) and switch_thumb_normal_material_dark (0x00a6), which still differ by one. Name
     * order alone cannot predict which block a field's value falls in.
     */
    public static final int switch_thumb_material_dark=0x7f0f00e1;

    public static final int switch_thumb_material_light=0x7f0f00e2;

    public static final int switch_thumb_normal_material_dark=0x7f0f00a6;

    public static final int switch_thumb_normal_material_light=0x7f0f00a7;

    public static final int tab_widget_title=0x7f0f00e3;

    public static final int textColorDescription=0x7f0f00a8;

    public static final int textColorLightGrey=0x7f0f00a9;

    public static final int textColorLink=0x7f0f00aa;

    public static final int textColorTitleDark=0x7f0f00ab;

    public static final int textColorTitleTurquoise=0x7f0f00ac;

    /**
     * In the list this field comes after every textColor... field, since '_' sorts after 'C'. Its
     * value 0x00e4 belongs to the upper block, while those fields take 0x00a8 to 0x00ac.
     */
    public static final int text_color_ac_search_input=0x7f0f00e4;

    /**
     * text_view_clickable holds the largest value in the class, 0x7f0f00e5, which is 2131689472 +
     * 229. The values therefore end here even though the list itself ends several fields later.
     */
    public static final int text_view_clickable=0x7f0f00e5;

    public static final int toolbarDark=0x7f0f00ad;

    public static final int transparent=0x7f0f00ae;

    public static final int tunnel_image_view_progress=0x7f0f00af;

    /**
     * From here to tw__tweet_media_preview_bg_color, the fourteen tw__ fields take the unbroken
     * run 0x00b0 to 0x00bd in list order.
     */
    public static final int tw__blue_default=0x7f0f00b0;

    public static final int tw__blue_pressed=0x7f0f00b1;

    public static final int tw__blue_pressed_light=0x7f0f00b2;

    public static final int tw__light_gray=0x7f0f00b3;

    public static final int tw__medium_gray=0x7f0f00b4;

    public static final int tw__solid_white=0x7f0f00b5;

    public static final int tw__transparent=0x7f0f00b6;

    public static final int tw__tweet_action_color=0x7f0f00b7;

    public static final int tw__tweet_container_border=0x7f0f00b8;

    public static final int tw__tweet_dark_container_bg_color=0x7f0f00b9;

    public static final int tw__tweet_dark_primary_text_color=0x7f0f00ba;

    public static final int tw__tweet_light_container_bg_color=0x7f0f00bb;

    public static final int tw__tweet_light_primary_text_color=0x7f0f00bc;

    public static final int tw__tweet_media_preview_bg_color=0x7f0f00bd;

    public static final int white=0x7f0f00be;

    public static final int white_half_transparent=0x7f0f00bf;

    public static final int white_transparent_54=0x7f0f00c0;

    public static final int white_transparent_72=0x7f0f00c1;

    /**
     * The last field in the list is 0x00c2, the top of the lower sequence. The range 0x00c3 to
     * 0x00e5 is spread among fields placed earlier in the list, such as the abc_ run at the top.
     */
    public static final int white_transparent_75=0x7f0f00c2;
}
