/*
 * Holds int constants named after colors, each a public static final field with a constant
 * initializer. Java inlines such compile-time constants into every class that reads them, so
 * changing a value here reaches other classes only after they are recompiled. No two fields share
 * a value, but the declaration order does not follow numeric order, so lookups must go by name or
 * value, never by position.
 */
package me.round.panview;

/**
 * There is no declared constructor, so Java supplies a public no-argument one; an instance would
 * carry no state, because every field is static.
 */
public final class ColorResources {

    /**
     * From here down to material_grey_900 the values rise in declaration order, with gaps where
     * numbers are skipped.
     */
    public final static int abc_input_method_navigation_guard = 2131689473;

    public final static int abc_search_url_text_normal = 2131689474;

    public final static int abc_search_url_text_pressed = 2131689475;

    public final static int abc_search_url_text_selected = 2131689476;

    public final static int accent_material_dark = 2131689478;

    public final static int accent_material_light = 2131689479;

    public final static int background_floating_material_dark = 2131689487;

    public final static int background_floating_material_light = 2131689488;

    public final static int background_material_dark = 2131689489;

    public final static int background_material_light = 2131689490;

    public final static int bright_foreground_disabled_material_dark = 2131689496;

    public final static int bright_foreground_disabled_material_light = 2131689497;

    public final static int bright_foreground_inverse_material_dark = 2131689498;

    public final static int bright_foreground_inverse_material_light = 2131689499;

    public final static int bright_foreground_material_dark = 2131689500;

    public final static int bright_foreground_material_light = 2131689501;

    public final static int button_material_dark = 2131689506;

    public final static int button_material_light = 2131689507;

    public final static int dim_foreground_disabled_material_dark = 2131689557;

    public final static int dim_foreground_disabled_material_light = 2131689558;

    public final static int dim_foreground_material_dark = 2131689559;

    public final static int dim_foreground_material_light = 2131689560;

    public final static int foreground_material_dark = 2131689584;

    public final static int foreground_material_light = 2131689585;

    public final static int highlighted_text_material_dark = 2131689587;

    public final static int highlighted_text_material_light = 2131689588;

    public final static int material_blue_grey_800 = 2131689591;

    public final static int material_blue_grey_900 = 2131689592;

    public final static int material_blue_grey_950 = 2131689593;

    public final static int material_deep_teal_200 = 2131689594;

    public final static int material_deep_teal_500 = 2131689595;

    public final static int material_grey_100 = 2131689596;

    public final static int material_grey_300 = 2131689597;

    public final static int material_grey_50 = 2131689598;

    public final static int material_grey_600 = 2131689599;

    public final static int material_grey_800 = 2131689600;

    public final static int material_grey_850 = 2131689601;

    public final static int material_grey_900 = 2131689602;

    /**
     * The panView_ entries are not in numeric order. panView_grey50 comes before
     * panView_fillProgress, which has the smaller value, and panView_fabGradientEnd is listed last
     * although its value falls between panView_black and panView_fillProgress.
     */
    public final static int panView_black = 2131689605;

    public final static int panView_grey50 = 2131689608;

    public final static int panView_fillProgress = 2131689607;

    public final static int panView_progressWheel = 2131689609;

    public final static int panView_progressWheel60 = 2131689610;

    public final static int panView_textColorLightGrey = 2131689611;

    public final static int panView_textColorTitleDark = 2131689612;

    public final static int panView_transparent = 2131689613;

    public final static int panView_white = 2131689614;

    public final static int panView_fabGradientEnd = 2131689606;

    /**
     * Values rise again in declaration order down to switch_thumb_normal_material_light.
     */
    public final static int primary_dark_material_dark = 2131689615;

    public final static int primary_dark_material_light = 2131689616;

    public final static int primary_material_dark = 2131689617;

    public final static int primary_material_light = 2131689618;

    public final static int primary_text_default_material_dark = 2131689619;

    public final static int primary_text_default_material_light = 2131689620;

    public final static int primary_text_disabled_material_dark = 2131689621;

    public final static int primary_text_disabled_material_light = 2131689622;

    public final static int ripple_material_dark = 2131689629;

    public final static int ripple_material_light = 2131689630;

    public final static int secondary_text_default_material_dark = 2131689631;

    public final static int secondary_text_default_material_light = 2131689632;

    public final static int secondary_text_disabled_material_dark = 2131689633;

    public final static int secondary_text_disabled_material_light = 2131689634;

    public final static int switch_thumb_disabled_material_dark = 2131689636;

    public final static int switch_thumb_disabled_material_light = 2131689637;

    public final static int switch_thumb_normal_material_dark = 2131689638;

    public final static int switch_thumb_normal_material_light = 2131689639;

    /**
     * From here to the end the order is mixed: for example, abc_primary_text_material_light is
     * listed before abc_primary_text_material_dark, which has the smaller value.
     */
    public final static int abc_color_highlight_material = 2131689671;

    public final static int abc_primary_text_material_light = 2131689677;

    public final static int abc_primary_text_material_dark = 2131689676;

    public final static int abc_primary_text_disable_only_material_light = 2131689675;

    public final static int abc_secondary_text_material_light = 2131689680;

    public final static int abc_secondary_text_material_dark = 2131689679;

    public final static int abc_primary_text_disable_only_material_dark = 2131689674;

    public final static int abc_btn_colored_borderless_text_material = 2131689669;

    public final static int abc_background_cache_hint_selector_material_light = 2131689668;

    public final static int abc_background_cache_hint_selector_material_dark = 2131689667;

    public final static int abc_search_url_text = 2131689678;

    public final static int abc_tint_seek_thumb = 2131689684;

    public final static int abc_tint_edittext = 2131689683;

    public final static int abc_tint_spinner = 2131689685;

    public final static int abc_tint_switch_track = 2131689687;

    public final static int abc_tint_btn_checkable = 2131689681;

    public final static int abc_tint_switch_thumb = 2131689686;

    public final static int abc_tint_default = 2131689682;

    public final static int switch_thumb_material_light = 2131689698;

    public final static int switch_thumb_material_dark = 2131689697;
}
