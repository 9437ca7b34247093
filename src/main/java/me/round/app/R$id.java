/*
 * Holds a flat table of named int constants that other code reads by name; it has no methods and
 * no state besides these constants. Every field is public static final with a literal initializer,
 * so each one is a compile-time constant: the compiler copies its value into any class that reads
 * it, and it can be used as a switch case label. Fields are not listed in numeric order. Names
 * that share a prefix do not own one unbroken run of values. Nothing needs to be called or set up
 * before a constant is read.
 */
package me.round.app;

/**
 * Being final, the class cannot be subclassed, and every member is static, so callers read the
 * values through the class name and need no instance. Since the values are copied into callers at
 * compile time, changing a number here only reaches classes that are compiled again against the
 * new value.
 */
public final class R$id {
    /**
     * action_container, action_image, action_text, this field and cancel_action hold the
     * consecutive values 2131755513 to 2131755517, even though the file lists them far apart.
     * Position in the file says nothing about the value.
     */
    public static final int action0 = 2131755516;
    public static final int action_bar = 2131755132;
    /**
     * The action_bar names do not share one range: this field and action_bar_spinner hold
     * 2131755008 and 2131755009, while action_bar itself holds 2131755132. Grouping by name prefix
     * does not mean grouping by value.
     */
    public static final int action_bar_activity_content = 2131755008;
    public static final int action_bar_container = 2131755131;
    /**
     * action_bar_root, action_mode_bar_stub, action_mode_bar, decor_content_parent,
     * action_bar_container, action_bar, action_context_bar and edit_query take 2131755127 to
     * 2131755134 in that order. That order differs from the alphabetical order in which they are
     * listed.
     */
    public static final int action_bar_root = 2131755127;
    public static final int action_bar_spinner = 2131755009;
    /**
     * action_bar_title is 2131755097 and this subtitle field is 2131755098. The run continues
     * through action_mode_close_button, activity_chooser_view_content, expand_activities_button,
     * image, default_activity_button, list_item, icon, title and buttonPanel, up to 2131755107.
     */
    public static final int action_bar_subtitle = 2131755098;
    public static final int action_bar_title = 2131755097;
    public static final int action_container = 2131755513;
    public static final int action_context_bar = 2131755133;
    public static final int action_divider = 2131755530;
    public static final int action_image = 2131755514;
    public static final int action_menu_divider = 2131755010;
    public static final int action_menu_presenter = 2131755011;
    public static final int action_mode_bar = 2131755129;
    public static final int action_mode_bar_stub = 2131755128;
    public static final int action_mode_close_button = 2131755099;
    public static final int action_text = 2131755515;
    public static final int actions = 2131755539;
    public static final int activity_chooser_view_content = 2131755100;
    /**
     * add, multiply, screen, src_atop, src_in and src_over hold the unbroken run 2131755039 to
     * 2131755044, although their declarations are spread across the file.
     */
    public static final int add = 2131755039;
    /**
     * adjust_height and adjust_width (2131755067, 2131755068) are followed directly by hybrid,
     * satellite and terrain at 2131755069 to 2131755071. Neighbouring values can belong to names
     * with nothing in common.
     */
    public static final int adjust_height = 2131755067;
    public static final int adjust_width = 2131755068;
    /**
     * The ac_collection_ fields are declared in three separate places (here, beside alertTitle and
     * beside collapseActionView), but their values lie within 2131755191 to 2131755201. The one
     * gap, 2131755197, is held by toolbarExt_tvTitle. Moving a declaration within the class
     * changes no value.
     */
    public static final int ac_collection_layoutRoot = 2131755191;
    public static final int ac_collection_containerMap = 2131755192;
    public static final int ac_collection_layoutAppBar = 2131755193;
    public static final int ac_collection_btnCancelSearch = 2131755195;
    public static final int ac_collection_btnDeleteText = 2131755198;
    /**
     * ac_comments_ivBackground is 2131755148, one above ac_comments_layoutContainer at 2131755147.
     * The run then continues through ac_feedback_layoutContainer, ac_main_drawer,
     * scrimInsetsFrameLayout, fragment_drawer and ac_main_layoutContainer, ending at 2131755153.
     */
    public static final int ac_comments_ivBackground = 2131755148;
    public static final int ac_comments_layoutContainer = 2131755147;
    public static final int ac_feedback_layoutContainer = 2131755149;
    public static final int ac_main_drawer = 2131755150;
    public static final int ac_main_layoutContainer = 2131755153;
    public static final int ac_map_layoutContainer = 2131755203;
    /**
     * The ac_offline_settings_ fields take 2131755154 to 2131755162 with no gaps. Each title field
     * sits one below its partner, for example tvTotalCountTitle 2131755159 and tvTotalCount
     * 2131755160.
     */
    public static final int ac_offline_settings_layoutAppBar = 2131755154;
    public static final int ac_offline_settings_layoutContent = 2131755156;
    public static final int ac_offline_settings_swSync = 2131755157;
    public static final int ac_offline_settings_swWiFi = 2131755158;
    public static final int ac_offline_settings_toolbar = 2131755155;
    public static final int ac_offline_settings_tvTotalCount = 2131755160;
    public static final int ac_offline_settings_tvTotalCountTitle = 2131755159;
    public static final int ac_offline_settings_tvTotalMem = 2131755162;
    public static final int ac_offline_settings_tvTotalMemTitle = 2131755161;
    /**
     * In field order the ac_panview_ names run btnAdd, btnSetPano, layoutControls, layoutRoot,
     * panView, tvInfo. By value the order is layoutRoot 2131755163, tvInfo 2131755164,
     * layoutControls 2131755165, btnSetPano 2131755166, btnAdd 2131755167, panView 2131755168.
     */
    public static final int ac_panview_btnAdd = 2131755167;
    public static final int ac_panview_btnSetPano = 2131755166;
    public static final int ac_panview_layoutControls = 2131755165;
    public static final int ac_panview_layoutRoot = 2131755163;
    public static final int ac_panview_panView = 2131755168;
    public static final int ac_panview_tvInfo = 2131755164;
    public static final int ac_profile_layoutContainer = 2131755169;
    /**
     * The ac_search_ fields fill 2131755170 to 2131755190, from layoutRoot to fab. One value in
     * that range, 2131755181, belongs to toolbarExt_btnBack. The range sits between
     * btnCancelSearch at 2131755182 and tabToolbar at 2131755180.
     */
    public static final int ac_search_btnCancelSearch = 2131755182;
    public static final int ac_search_btnDeleteText = 2131755185;
    public static final int ac_search_btnSwitchView = 2131755183;
    public static final int ac_search_containerCollection = 2131755173;
    public static final int ac_search_containerMap = 2131755171;
    public static final int ac_search_drawerCategories = 2131755178;
    public static final int ac_search_drawerIvList = 2131755186;
    public static final int ac_search_etInput = 2131755184;
    public static final int ac_search_fab = 2131755190;
    public static final int ac_search_layoutAppBar = 2131755179;
    public static final int ac_search_layoutAutocomplete = 2131755188;
    public static final int ac_search_layoutCategories = 2131755175;
    public static final int ac_search_layoutContent = 2131755172;
    public static final int ac_search_layoutRoot = 2131755170;
    public static final int ac_search_progressWheelCategories = 2131755176;
    public static final int ac_search_rvAutocomplete = 2131755189;
    public static final int ac_search_rvCategories = 2131755177;
    public static final int ac_search_rvSimpleCategories = 2131755187;
    public static final int ac_search_tabToolbar = 2131755180;
    public static final int ac_search_toolbarShade = 2131755174;
    /**
     * Most ac_viewer_ fields fall in 2131755205 to 2131755230: layoutRoot 2131755205, layoutBack
     * 2131755206, layoutFront 2131755207, panView 2131755208. ac_viewer_ivBackground is separate
     * at 2131755202, with ac_map_layoutContainer and toolbar between them.
     */
    public static final int ac_viewer_btnClose = 2131755217;
    public static final int ac_viewer_btnComment = 2131755219;
    public static final int ac_viewer_btnCoverClose = 2131755226;
    public static final int ac_viewer_btnFavorite = 2131755218;
    public static final int ac_viewer_btnMenu = 2131755221;
    public static final int ac_viewer_btnShare = 2131755220;
    public static final int ac_viewer_btnSound = 2131755214;
    public static final int ac_viewer_cvWelcome = 2131755224;
    public static final int ac_viewer_fab = 2131755215;
    public static final int ac_viewer_ivAvatar = 2131755227;
    public static final int ac_viewer_ivBackground = 2131755202;
    public static final int ac_viewer_layoutBack = 2131755206;
    public static final int ac_viewer_layoutCover = 2131755222;
    public static final int ac_viewer_layoutDraft = 2131755225;
    public static final int ac_viewer_layoutFront = 2131755207;
    public static final int ac_viewer_layoutMapLocation = 2131755229;
    public static final int ac_viewer_layoutPanoDetail = 2131755209;
    public static final int ac_viewer_layoutRoot = 2131755205;
    public static final int ac_viewer_layoutSound = 2131755212;
    public static final int ac_viewer_layoutToolbar = 2131755216;
    /**
     * The four ac_viewer_menu_ fields take 2131755590 to 2131755593. btnFeedback is listed second
     * but holds the last of these values, 2131755593; btnGyroscope is 2131755591 and
     * btnMapVisibility is 2131755592.
     */
    public static final int ac_viewer_menu_btnCardboard = 2131755590;
    public static final int ac_viewer_menu_btnFeedback = 2131755593;
    public static final int ac_viewer_menu_btnGyroscope = 2131755591;
    public static final int ac_viewer_menu_btnMapVisibility = 2131755592;
    public static final int ac_viewer_panView = 2131755208;
    public static final int ac_viewer_progressWheel = 2131755223;
    public static final int ac_viewer_pwSound = 2131755213;
    public static final int ac_viewer_tvLocation = 2131755230;
    public static final int ac_viewer_tvPanoSubtitle = 2131755211;
    public static final int ac_viewer_tvPanoTitle = 2131755210;
    public static final int ac_viewer_tvUserName = 2131755228;
    /**
     * The three ac_viewer_vr_ fields are split: layoutRoot and vrView are 2131755231 and
     * 2131755232, while anchorView is 2131755624. anchorView is directly followed by
     * view_vr_containerLeft 2131755625 and view_vr_containerRight 2131755626.
     */
    public static final int ac_viewer_vr_anchorView = 2131755624;
    public static final int ac_viewer_vr_layoutRoot = 2131755231;
    public static final int ac_viewer_vr_vrView = 2131755232;
    /**
     * tvTitle 2131755233 comes before ivIcon 2131755234 here, which is the reverse of field order.
     * The eleven preview values from 2131755235 to 2131755245 then fill the space before the
     * adt_community_ run.
     */
    public static final int adt_address_list_item_ivIcon = 2131755234;
    public static final int adt_address_list_item_tvTitle = 2131755233;
    /**
     * The adt_community_ fields hold 2131755246 to 2131755252 in this order: layoutUser, ivAvatar,
     * tvFavCount, tvProTag, username, rvTourList, description. description is listed first but
     * holds the highest value.
     */
    public static final int adt_community_list_item_description = 2131755252;
    public static final int adt_community_list_item_ivAvatar = 2131755247;
    public static final int adt_community_list_item_layoutUser = 2131755246;
    public static final int adt_community_list_item_rvTourList = 2131755251;
    public static final int adt_community_list_item_tvFavCount = 2131755248;
    public static final int adt_community_list_item_tvProTag = 2131755249;
    public static final int adt_community_list_item_username = 2131755250;
    /**
     * adt_drawer_list_item_ivIcon, tvTitle and divider hold 2131755253 to 2131755255. The next
     * eleven values, 2131755256 to 2131755266, belong to fr_tour_info_ fields rather than to any
     * adt_ field.
     */
    public static final int adt_drawer_list_item_divider = 2131755255;
    public static final int adt_drawer_list_item_ivIcon = 2131755253;
    public static final int adt_drawer_list_item_tvTitle = 2131755254;
    /**
     * The adt_offline_tour_item_ fields take 2131755267 to 2131755277, from layoutRoot to
     * swTrigger. For example, tvStatus at 2131755271 sits between ivBackground 2131755270 and
     * pwProgress 2131755272.
     */
    public static final int adt_offline_tour_item_ivBackground = 2131755270;
    public static final int adt_offline_tour_item_layoutImage = 2131755269;
    public static final int adt_offline_tour_item_layoutRoot = 2131755267;
    public static final int adt_offline_tour_item_layoutSingleItem = 2131755268;
    public static final int adt_offline_tour_item_pwProgress = 2131755272;
    public static final int adt_offline_tour_item_splitter = 2131755276;
    public static final int adt_offline_tour_item_swTrigger = 2131755277;
    public static final int adt_offline_tour_item_tvSize = 2131755273;
    public static final int adt_offline_tour_item_tvStatus = 2131755271;
    public static final int adt_offline_tour_item_tvSubtitle = 2131755275;
    public static final int adt_offline_tour_item_tvTitle = 2131755274;
    /**
     * adt_tour_category_list_item_ivIcon and tvTitle hold 2131755278 and 2131755279. They sit
     * directly between the adt_offline_tour_item_ run and the adt_user_feed_list_item_ run.
     */
    public static final int adt_tour_category_list_item_ivIcon = 2131755278;
    public static final int adt_tour_category_list_item_tvTitle = 2131755279;
    /**
     * The twenty-one adt_user_feed_list_item_ fields fill 2131755280 to 2131755300 with no gaps.
     * The run starts at layoutTypeLine and ends at tvPanoSubtitle, and cardDefault (2131755286) is
     * one above layoutDefaultCard (2131755285).
     */
    public static final int adt_user_feed_list_item_cardDefault = 2131755286;
    public static final int adt_user_feed_list_item_cardPanorama = 2131755294;
    public static final int adt_user_feed_list_item_ivAvatar = 2131755291;
    public static final int adt_user_feed_list_item_ivBackground = 2131755295;
    public static final int adt_user_feed_list_item_ivEventType = 2131755283;
    public static final int adt_user_feed_list_item_ivPanoAvatar = 2131755298;
    public static final int adt_user_feed_list_item_layoutContent = 2131755281;
    public static final int adt_user_feed_list_item_layoutDefaultCard = 2131755285;
    public static final int adt_user_feed_list_item_layoutDefaultCardContent = 2131755287;
    public static final int adt_user_feed_list_item_layoutPanoCard = 2131755293;
    public static final int adt_user_feed_list_item_layoutTypeLine = 2131755280;
    public static final int adt_user_feed_list_item_tvEventDesc = 2131755292;
    public static final int adt_user_feed_list_item_tvEventTime = 2131755289;
    public static final int adt_user_feed_list_item_tvEventTitle = 2131755290;
    public static final int adt_user_feed_list_item_tvEventType = 2131755288;
    public static final int adt_user_feed_list_item_tvPanoEventTime = 2131755297;
    public static final int adt_user_feed_list_item_tvPanoEventType = 2131755296;
    public static final int adt_user_feed_list_item_tvPanoSubtitle = 2131755300;
    public static final int adt_user_feed_list_item_tvPanoTitle = 2131755299;
    public static final int adt_user_feed_list_item_typeLineBottom = 2131755284;
    public static final int adt_user_feed_list_item_typeLineTop = 2131755282;
    /**
     * adt_user_settings_list_item_ivIcon and tvTitle hold 2131755301 and 2131755302. Values
     * 2131755303 to 2131755307 belong to the preview collection fields, declared about three
     * hundred and fifty lines further down.
     */
    public static final int adt_user_settings_list_item_ivIcon = 2131755301;
    public static final int adt_user_settings_list_item_tvTitle = 2131755302;
    /**
     * alertTitle is 2131755120. Counting down from it, title_template, topPanel, custom,
     * customPanel, scrollIndicatorDown, textSpacerNoButtons, textSpacerNoTitle, scrollView,
     * scrollIndicatorUp, contentPanel, parentPanel and spacer take each value down to 2131755108.
     */
    public static final int alertTitle = 2131755120;
    public static final int all = 2131755063;
    /**
     * These two ac_collection_ fields, 2131755196 and 2131755194, are declared outside both
     * alphabetical and numeric order. Only the name and the initializer matter, so their place
     * among the declarations has no effect.
     */
    public static final int ac_collection_btnSwitchView = 2131755196;
    public static final int ac_collection_tabToolbar = 2131755194;
    /**
     * always through withText hold 2131755072 to 2131755076: always, collapseActionView, ifRoom,
     * never, withText. icon_only, standard, wide, dark, light, fixed and scrollable continue the
     * run to 2131755083.
     */
    public static final int always = 2131755072;
    public static final int auto = 2131755046;
    public static final int automatic = 2131755090;
    public static final int beginning = 2131755065;
    public static final int bottom = 2131755047;
    public static final int box_count = 2131755087;
    public static final int button = 2131755088;
    public static final int buttonPanel = 2131755107;
    public static final int cancel_action = 2131755517;
    public static final int cancel_button = 2131755312;
    public static final int center = 2131755048;
    public static final int center_horizontal = 2131755049;
    public static final int center_vertical = 2131755050;
    public static final int checkbox = 2131755123;
    public static final int chronometer = 2131755535;
    public static final int clip_horizontal = 2131755059;
    public static final int clip_vertical = 2131755060;
    public static final int collapseActionView = 2131755073;
    /**
     * containerCollection 2131755200, layoutContent 2131755199 and fab 2131755201 finish the
     * ac_collection_ values. layoutContent is declared after containerCollection but is
     * numerically one lower.
     */
    public static final int ac_collection_containerCollection = 2131755200;
    public static final int ac_collection_layoutContent = 2131755199;
    public static final int ac_collection_fab = 2131755201;
    public static final int collapsing_toolbar = 2131755475;
    /**
     * The com_facebook_ fields are mixed with unprefixed ones. com_facebook_fragment_container is
     * 2131755308, confirmation_code is 2131755309, progress_bar is 2131755310,
     * com_facebook_device_auth_instructions is 2131755311 and cancel_button is 2131755312, before
     * the prefix resumes at 2131755313.
     */
    public static final int com_facebook_body_frame = 2131755316;
    public static final int com_facebook_button_xout = 2131755318;
    public static final int com_facebook_device_auth_instructions = 2131755311;
    public static final int com_facebook_fragment_container = 2131755308;
    public static final int com_facebook_login_activity_progress_bar = 2131755313;
    public static final int com_facebook_smart_instructions_0 = 2131755314;
    public static final int com_facebook_smart_instructions_or = 2131755315;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131755320;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131755319;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131755317;
    /**
     * The comment_list_item_ fields hold 2131755321 to 2131755327, from ivUser up to
     * progressbarWheel. After them come smallLabel and largeLabel at 2131755328 and 2131755329,
     * and the design_ and snackbar_ names that follow.
     */
    public static final int comment_list_item_btnCommentDelete = 2131755326;
    public static final int comment_list_item_ivUser = 2131755321;
    public static final int comment_list_item_layoutRight = 2131755323;
    public static final int comment_list_item_progressbarWheel = 2131755327;
    public static final int comment_list_item_tvComment = 2131755324;
    public static final int comment_list_item_tvCommentTime = 2131755325;
    public static final int comment_list_item_tvUserName = 2131755322;
    /**
     * confirmation_code shares no prefix with its numeric neighbours, 2131755308 and 2131755310. A
     * search by name prefix would miss it when looking for the values in that range.
     */
    public static final int confirmation_code = 2131755309;
    public static final int contentPanel = 2131755110;
    public static final int custom = 2131755117;
    public static final int customPanel = 2131755116;
    public static final int dark = 2131755080;
    public static final int decor_content_parent = 2131755130;
    public static final int default_activity_button = 2131755103;
    public static final int description = 2131755489;
    public static final int design_bottom_sheet = 2131755331;
    public static final int design_menu_item_action_area = 2131755338;
    public static final int design_menu_item_action_area_stub = 2131755337;
    public static final int design_menu_item_text = 2131755336;
    public static final int design_navigation_view = 2131755335;
    /**
     * The twenty-two dgts__ fields fill 2131755340 to 2131755361 with no gaps, from
     * confirmationEditText to state_success. text_input_password_toggle, just below at 2131755339,
     * belongs to a different group.
     */
    public static final int dgts__confirmationEditText = 2131755340;
    public static final int dgts__countryCode = 2131755353;
    public static final int dgts__createAccount = 2131755341;
    public static final int dgts__dismiss_button = 2131755351;
    public static final int dgts__error_text = 2131755350;
    public static final int dgts__error_title = 2131755349;
    public static final int dgts__find_your_friends = 2131755345;
    public static final int dgts__header_image = 2131755344;
    public static final int dgts__logo_icon = 2131755357;
    public static final int dgts__logo_name = 2131755358;
    public static final int dgts__not_now = 2131755347;
    public static final int dgts__okay = 2131755348;
    public static final int dgts__phoneNumberEditText = 2131755354;
    public static final int dgts__resendConfirmation = 2131755342;
    public static final int dgts__sendCodeButton = 2131755355;
    public static final int dgts__state_button = 2131755359;
    public static final int dgts__state_progress = 2131755360;
    public static final int dgts__state_success = 2131755361;
    public static final int dgts__termsText = 2131755356;
    public static final int dgts__termsTextCreateAccount = 2131755343;
    public static final int dgts__try_another_phone = 2131755352;
    public static final int dgts__upload_contacts = 2131755346;
    public static final int disableHome = 2131755027;
    public static final int display_always = 2131755091;
    /**
     * dlg_confirm_tvTitle, tvMessage, btnCancel and btnConfirm hold 2131755362 to 2131755365. In
     * the file this order is reversed for the two text fields.
     */
    public static final int dlg_confirm_btnCancel = 2131755364;
    public static final int dlg_confirm_btnConfirm = 2131755365;
    public static final int dlg_confirm_tvMessage = 2131755363;
    public static final int dlg_confirm_tvTitle = 2131755362;
    /**
     * The dlg_hotspot_ and fr_hotspot_ values interleave. layoutRoot is 2131755366,
     * progressViewTop is 2131755367, fr_hotspot_webView is 2131755368, progressViewBottom is
     * 2131755369, and fr_hotspot_btn_back, btn_close and btn_next take 2131755370 to 2131755372.
     */
    public static final int dlg_hotspot_layoutRoot = 2131755366;
    public static final int dlg_hotspot_progressViewBottom = 2131755369;
    public static final int dlg_hotspot_progressViewTop = 2131755367;
    /**
     * dlg_profile_ values come in three separate runs. The first, 2131755373 to 2131755389, runs
     * from layout_title to progressBarClose. The second, 2131755547 to 2131755555, runs from
     * tvText to layout_test. The last is restore_etEmail alone at 2131755566, between the
     * pg_credentials_ and pg_image_ runs.
     */
    public static final int dlg_profile_anchor_buttons = 2131755550;
    public static final int dlg_profile_bottom_anchor = 2131755388;
    public static final int dlg_profile_btnSignIn = 2131755549;
    public static final int dlg_profile_btnSignUp = 2131755548;
    public static final int dlg_profile_etInput = 2131755379;
    public static final int dlg_profile_ivAvatar = 2131755386;
    public static final int dlg_profile_layoutProgressbar = 2131755384;
    public static final int dlg_profile_layoutSplitter = 2131755551;
    public static final int dlg_profile_layoutTitleInput = 2131755377;
    public static final int dlg_profile_layout_body = 2131755381;
    public static final int dlg_profile_layout_container = 2131755382;
    public static final int dlg_profile_layout_navigation = 2131755383;
    public static final int dlg_profile_layout_test = 2131755555;
    public static final int dlg_profile_layout_title = 2131755373;
    public static final int dlg_profile_layout_title_text = 2131755374;
    public static final int dlg_profile_progressBarBack = 2131755385;
    public static final int dlg_profile_progressBarClose = 2131755389;
    public static final int dlg_profile_progressBarNext = 2131755387;
    public static final int dlg_profile_pwInput = 2131755380;
    public static final int dlg_profile_restore_etEmail = 2131755566;
    public static final int dlg_profile_signin_fb = 2131755553;
    public static final int dlg_profile_signin_twitter = 2131755554;
    public static final int dlg_profile_tvInputHint = 2131755378;
    public static final int dlg_profile_tvOr = 2131755552;
    public static final int dlg_profile_tvSubtitle = 2131755376;
    public static final int dlg_profile_tvText = 2131755547;
    public static final int dlg_profile_tvTitle = 2131755375;
    /**
     * edit_query at 2131755134 is directly below search_bar at 2131755135. The search_ and related
     * fields then run up to select_dialog_listview at 2131755146.
     */
    public static final int edit_query = 2131755134;
    public static final int end = 2131755051;
    public static final int end_padder = 2131755544;
    public static final int enterAlways = 2131755034;
    public static final int enterAlwaysCollapsed = 2131755035;
    public static final int exitUntilCollapsed = 2131755036;
    public static final int expand_activities_button = 2131755101;
    public static final int expanded_menu = 2131755122;
    public static final int fill = 2131755061;
    public static final int fill_horizontal = 2131755062;
    public static final int fill_vertical = 2131755052;
    public static final int fixed = 2131755082;
    /**
     * The fr_collection_ fields hold 2131755391 to 2131755396, from layoutNoContent to
     * layoutProgressBar. The value just after, 2131755397, is progressbar_wheel, which has no
     * prefix.
     */
    public static final int fr_collection_ivNoContent = 2131755392;
    public static final int fr_collection_layoutNoContent = 2131755391;
    public static final int fr_collection_layoutProgressBar = 2131755396;
    public static final int fr_collection_recyclerView = 2131755395;
    public static final int fr_collection_swipeRefreshLayout = 2131755394;
    public static final int fr_collection_tvNoContent = 2131755393;
    /**
     * The fr_comments_ fields take 2131755398 to 2131755404: layoutRoot, layoutAppBar, tabToolbar,
     * etInput, btnAdd, progressbarWheel, layoutContent. layoutContent is listed fourth but holds
     * the highest value.
     */
    public static final int fr_comments_btnAdd = 2131755402;
    public static final int fr_comments_etInput = 2131755401;
    public static final int fr_comments_layoutAppBar = 2131755399;
    public static final int fr_comments_layoutContent = 2131755404;
    public static final int fr_comments_layoutRoot = 2131755398;
    public static final int fr_comments_progressbarWheel = 2131755403;
    public static final int fr_comments_tabToolbar = 2131755400;
    public static final int fr_community_fab = 2131755409;
    public static final int fr_community_fragmentCollection = 2131755408;
    public static final int fr_community_layoutAppBar = 2131755406;
    public static final int fr_community_layoutExplore = 2131755405;
    public static final int fr_community_toolbar = 2131755407;
    /**
     * In the fr_dev_settings_ run, 2131755410 to 2131755419, the four tvEndpoint fields take
     * 2131755413 to 2131755416 in the order Production, Preproduction, Test, Custom. That order
     * differs from the alphabetical field order.
     */
    public static final int fr_dev_settings_etEndpoint = 2131755417;
    public static final int fr_dev_settings_etStaticEndpoint = 2131755418;
    public static final int fr_dev_settings_fab = 2131755419;
    public static final int fr_dev_settings_layoutAppBar = 2131755411;
    public static final int fr_dev_settings_layoutExplore = 2131755410;
    public static final int fr_dev_settings_toolbar = 2131755412;
    public static final int fr_dev_settings_tvEndpointCustom = 2131755416;
    public static final int fr_dev_settings_tvEndpointPreproduction = 2131755414;
    public static final int fr_dev_settings_tvEndpointProduction = 2131755413;
    public static final int fr_dev_settings_tvEndpointTest = 2131755415;
    /**
     * fr_drawer_ivBackground 2131755420, ivAvatar 2131755421, tvProTag 2131755422 and recyclerView
     * 2131755423 form an unbroken run that starts right after fr_dev_settings_fab.
     */
    public static final int fr_drawer_ivAvatar = 2131755421;
    public static final int fr_drawer_ivBackground = 2131755420;
    public static final int fr_drawer_recyclerView = 2131755423;
    public static final int fr_drawer_tvProTag = 2131755422;
    /**
     * The fr_explore_ fields fill 2131755424 to 2131755436. The two toolbar_ fields come last,
     * with toolbar_ivLogo at 2131755435 and toolbar_btnSwitch at 2131755436.
     */
    public static final int fr_explore_container_map_fragment = 2131755432;
    public static final int fr_explore_fab = 2131755430;
    public static final int fr_explore_layout = 2131755427;
    public static final int fr_explore_layoutAppBar = 2131755425;
    public static final int fr_explore_layoutExplore = 2131755424;
    public static final int fr_explore_layoutMap = 2131755431;
    public static final int fr_explore_mapShade = 2131755434;
    public static final int fr_explore_mapToolbar = 2131755433;
    public static final int fr_explore_tabToolbar = 2131755426;
    public static final int fr_explore_tablayout = 2131755428;
    public static final int fr_explore_toolbar_btnSwitch = 2131755436;
    public static final int fr_explore_toolbar_ivLogo = 2131755435;
    public static final int fr_explore_viewpager = 2131755429;
    /**
     * The fr_feedback_ values run layoutAppBar 2131755437, toolbar, etEmail, etName, etGooglePlus,
     * etMessage, btnSend, and end at progressbar 2131755444.
     */
    public static final int fr_feedback_btnSend = 2131755443;
    public static final int fr_feedback_etEmail = 2131755439;
    public static final int fr_feedback_etGooglePlus = 2131755441;
    public static final int fr_feedback_etMessage = 2131755442;
    public static final int fr_feedback_etName = 2131755440;
    public static final int fr_feedback_layoutAppBar = 2131755437;
    public static final int fr_feedback_progressbar = 2131755444;
    public static final int fr_feedback_toolbar = 2131755438;
    /**
     * These three fr_hotspot_ buttons hold 2131755370 to 2131755372. They come after the
     * dlg_hotspot_ values, not with the other fr_ runs that start at 2131755391.
     */
    public static final int fr_hotspot_btn_back = 2131755370;
    public static final int fr_hotspot_btn_close = 2131755371;
    public static final int fr_hotspot_btn_next = 2131755372;
    public static final int fr_hotspot_webView = 2131755368;
    /**
     * The fr_info_ fields take 2131755445 to 2131755451: layoutAppBar, toolbar, tvWhatItIs, tvFAQ,
     * tvTerms, tvPrivacy, tvVersion.
     */
    public static final int fr_info_layoutAppBar = 2131755445;
    public static final int fr_info_toolbar = 2131755446;
    public static final int fr_info_tvFAQ = 2131755448;
    public static final int fr_info_tvPrivacy = 2131755450;
    public static final int fr_info_tvTerms = 2131755449;
    public static final int fr_info_tvVersion = 2131755451;
    public static final int fr_info_tvWhatItIs = 2131755447;
    /**
     * The fr_map_ values run container 2131755452, layout_cardPager, cardPager, btnPrev,
     * tvPosition, btnNext, btn_close_cardPager, fab, and end at btn_close_layoutProgress
     * 2131755460. tvPosition sits between the two arrows.
     */
    public static final int fr_map_btnNext = 2131755457;
    public static final int fr_map_btnPrev = 2131755455;
    public static final int fr_map_btn_close_cardPager = 2131755458;
    public static final int fr_map_btn_close_layoutProgress = 2131755460;
    public static final int fr_map_cardPager = 2131755454;
    public static final int fr_map_container = 2131755452;
    public static final int fr_map_fab = 2131755459;
    public static final int fr_map_layout_cardPager = 2131755453;
    public static final int fr_map_tvPosition = 2131755456;
    /**
     * The fr_offline_ fields fill 2131755461 to 2131755472. The two no_content_ fields are
     * 2131755467 and 2131755468, between fab 2131755466 and ivFeature 2131755469.
     */
    public static final int fr_offline_btnPurchase = 2131755471;
    public static final int fr_offline_fab = 2131755466;
    public static final int fr_offline_fragmentCollection = 2131755465;
    public static final int fr_offline_ivFeature = 2131755469;
    public static final int fr_offline_layoutAppBar = 2131755462;
    public static final int fr_offline_layoutExplore = 2131755461;
    public static final int fr_offline_layoutPurchase = 2131755470;
    public static final int fr_offline_no_content_tvSubtitle = 2131755468;
    public static final int fr_offline_no_content_tvTitle = 2131755467;
    public static final int fr_offline_pwProgress = 2131755472;
    public static final int fr_offline_toolbar = 2131755463;
    public static final int fr_offline_tvSyncBlock = 2131755464;
    /**
     * The fr_profile_ run from 2131755473 to 2131755494 also takes in collapsing_toolbar
     * (2131755475), toolbarExt_tvProTag (2131755481), place, description, www and twitter
     * (2131755488 to 2131755491). These names carry no fr_profile_ prefix.
     */
    public static final int fr_profile_about_btnMap = 2131755494;
    public static final int fr_profile_about_ivMap = 2131755493;
    public static final int fr_profile_about_map_layout = 2131755492;
    public static final int fr_profile_about_scrollView = 2131755484;
    public static final int fr_profile_about_tvFavCount = 2131755487;
    public static final int fr_profile_about_tvUserName = 2131755485;
    public static final int fr_profile_about_tvViewCount = 2131755486;
    public static final int fr_profile_btnEditFollow = 2131755482;
    public static final int fr_profile_dummyShade = 2131755480;
    public static final int fr_profile_ivAvatar = 2131755478;
    public static final int fr_profile_ivCover = 2131755476;
    public static final int fr_profile_layoutAppBar = 2131755474;
    public static final int fr_profile_layoutExplore = 2131755473;
    public static final int fr_profile_layoutHeader = 2131755477;
    public static final int fr_profile_pager = 2131755483;
    public static final int fr_profile_tablayout = 2131755479;
    /**
     * The fr_settings_ fields take 2131755495 to 2131755505. The seven checkbox fields run from
     * cbEmailNotifications 2131755498 to cbFeatureUpdates 2131755504, and btnLogOut comes last.
     */
    public static final int fr_settings_btnLogOut = 2131755505;
    public static final int fr_settings_cbEmailNotifications = 2131755498;
    public static final int fr_settings_cbFeatureUpdates = 2131755504;
    public static final int fr_settings_cbNewComments = 2131755502;
    public static final int fr_settings_cbNewFollowers = 2131755503;
    public static final int fr_settings_cbNewLikes = 2131755501;
    public static final int fr_settings_cbNewSpaces = 2131755500;
    public static final int fr_settings_cbPushNotifications = 2131755499;
    public static final int fr_settings_layoutAppBar = 2131755495;
    public static final int fr_settings_layoutContent = 2131755497;
    public static final int fr_settings_toolbar = 2131755496;
    /**
     * fr_tour_info_ values form two runs: btnContinue 2131755507 and listView 2131755506 here, and
     * the eleven fields from ivPreview 2131755256 to tvPanoCount 2131755266 in the adt_ range.
     */
    public static final int fr_tour_info_btnContinue = 2131755507;
    public static final int fr_tour_info_ivAvatar = 2131755262;
    public static final int fr_tour_info_ivPreview = 2131755256;
    public static final int fr_tour_info_layoutBody = 2131755260;
    public static final int fr_tour_info_layoutUser = 2131755261;
    public static final int fr_tour_info_listView = 2131755506;
    public static final int fr_tour_info_tvDescription = 2131755265;
    public static final int fr_tour_info_tvFaves = 2131755259;
    public static final int fr_tour_info_tvPanoCount = 2131755266;
    public static final int fr_tour_info_tvPostTime = 2131755264;
    public static final int fr_tour_info_tvProfile = 2131755263;
    public static final int fr_tour_info_tvTitle = 2131755257;
    public static final int fr_tour_info_tvViews = 2131755258;
    /**
     * fr_user_feed_layoutExplore through fragmentCollection take 2131755508 to 2131755511.
     * messenger_send_button comes next at 2131755512, just before the action_container run.
     */
    public static final int fr_user_feed_fragmentCollection = 2131755511;
    public static final int fr_user_feed_layoutAppBar = 2131755509;
    public static final int fr_user_feed_layoutExplore = 2131755508;
    public static final int fr_user_feed_toolbar = 2131755510;
    /**
     * fragment_drawer at 2131755152 sits between scrimInsetsFrameLayout 2131755151 and
     * ac_main_layoutContainer 2131755153, well away from the fr_drawer_ run.
     */
    public static final int fragment_drawer = 2131755152;
    public static final int height = 2131755095;
    public static final int home = 2131755012;
    public static final int homeAsUp = 2131755028;
    public static final int hybrid = 2131755069;
    public static final int icon = 2131755105;
    public static final int icon_group = 2131755540;
    public static final int icon_only = 2131755077;
    public static final int ifRoom = 2131755074;
    public static final int image = 2131755102;
    public static final int imageView = 2131755596;
    public static final int info = 2131755536;
    public static final int inline = 2131755089;
    public static final int item_touch_helper_previous_elevation = 2131755013;
    public static final int large = 2131755093;
    public static final int largeLabel = 2131755329;
    public static final int left = 2131755053;
    public static final int light = 2131755081;
    public static final int line1 = 2131755541;
    public static final int line3 = 2131755543;
    public static final int listMode = 2131755024;
    public static final int list_item = 2131755104;
    /**
     * masked 2131755643 sits between visible 2131755642 and menu_itemFeedback 2131755644.
     * menu_itemOfflineSettings, at 2131755645, follows it.
     */
    public static final int masked = 2131755643;
    public static final int media_actions = 2131755529;
    public static final int menu_itemFeedback = 2131755644;
    public static final int menu_itemOfflineSettings = 2131755645;
    public static final int messenger_send_button = 2131755512;
    public static final int middle = 2131755066;
    public static final int mini = 2131755064;
    public static final int multiply = 2131755040;
    public static final int navigation_header_container = 2131755334;
    public static final int never = 2131755075;
    public static final int never_display = 2131755092;
    public static final int none = 2131755029;
    public static final int normal = 2131755025;
    public static final int notification_background = 2131755537;
    public static final int notification_main_column = 2131755532;
    public static final int notification_main_column_container = 2131755531;
    /**
     * The notification_sync_ fields fill 2131755518 to 2131755527, from iconLayout to btnStop. The
     * run of unprefixed names after it, starting with status_bar_latest_event_content at
     * 2131755528 and ending with end_padder at 2131755544, uses the values that follow.
     */
    public static final int notification_sync_btnPause = 2131755526;
    public static final int notification_sync_btnStop = 2131755527;
    public static final int notification_sync_controlLayout = 2131755525;
    public static final int notification_sync_controlSplitter = 2131755524;
    public static final int notification_sync_iconLayout = 2131755518;
    public static final int notification_sync_ivIcon = 2131755519;
    public static final int notification_sync_progressBar = 2131755522;
    public static final int notification_sync_statusLayout = 2131755520;
    public static final int notification_sync_tvSubtitle = 2131755523;
    public static final int notification_sync_tvTitle = 2131755521;
    public static final int open_graph = 2131755084;
    public static final int page = 2131755085;
    public static final int pano_item_IvBackground = 2131755546;
    public static final int pano_item_layout = 2131755545;
    public static final int parallax = 2131755057;
    public static final int parentPanel = 2131755109;
    /**
     * The pg_credentials_ fields hold 2131755556 to 2131755565, each til field sitting one below
     * its et field (tilEmail 2131755556, etEmail 2131755557). pg_name_desc_ does not follow this
     * pattern: tilDesc 2131755583 is one above etDesc 2131755582.
     */
    public static final int pg_credentials_btnRestore = 2131755565;
    public static final int pg_credentials_btnShowPassword = 2131755561;
    public static final int pg_credentials_btnShowPasswordConfirm = 2131755564;
    public static final int pg_credentials_etEmail = 2131755557;
    public static final int pg_credentials_etLogin = 2131755559;
    public static final int pg_credentials_etPassword = 2131755560;
    public static final int pg_credentials_etPasswordConfirm = 2131755563;
    public static final int pg_credentials_frmPasswordConfirm = 2131755562;
    public static final int pg_credentials_tilEmail = 2131755556;
    public static final int pg_credentials_tilLogin = 2131755558;
    /**
     * pg_image_ivImage, btnCapture, btnUpload and btnDelete take 2131755567 to 2131755570 in that
     * order. The pg_links_desc_, pg_loading_, pg_locations_, pg_login_, pg_name_desc_,
     * pg_password_ and pg_settings_ runs continue without a gap to 2131755589.
     */
    public static final int pg_image_btnCapture = 2131755568;
    public static final int pg_image_btnDelete = 2131755570;
    public static final int pg_image_btnUpload = 2131755569;
    public static final int pg_image_ivImage = 2131755567;
    public static final int pg_links_desc_etFacebook = 2131755572;
    public static final int pg_links_desc_etGooglePlus = 2131755573;
    public static final int pg_links_desc_etTwitter = 2131755574;
    public static final int pg_links_desc_etWebsite = 2131755571;
    public static final int pg_loading_ivAvatar = 2131755576;
    public static final int pg_loading_progressBar = 2131755575;
    public static final int pg_locations_rvLocations = 2131755578;
    public static final int pg_locations_tvLocation = 2131755577;
    public static final int pg_login_etLogin = 2131755579;
    public static final int pg_name_desc_etDesc = 2131755582;
    public static final int pg_name_desc_etName = 2131755581;
    public static final int pg_name_desc_tilDesc = 2131755583;
    public static final int pg_name_desc_tilName = 2131755580;
    public static final int pg_password_btnRestore = 2131755588;
    public static final int pg_password_btnShowPassword = 2131755585;
    public static final int pg_password_btnShowPasswordConfirm = 2131755587;
    public static final int pg_password_etPassword = 2131755584;
    public static final int pg_password_etPasswordConfirm = 2131755586;
    public static final int pg_settings_recyclerView = 2131755589;
    public static final int pin = 2131755058;
    public static final int place = 2131755488;
    /**
     * This field has no underscore after preview, unlike its neighbours, yet its value 2131755237
     * sits in the preview_ run between tvTitle 2131755236 and tvSubtitle 2131755238. A name search
     * for preview_ would miss it.
     */
    public static final int previewIvAvatar = 2131755237;
    public static final int preview_item_swTrigger = 2131755245;
    public static final int preview_ivBackground = 2131755235;
    public static final int preview_ivCollectionBack = 2131755304;
    public static final int preview_ivCollectionFront = 2131755305;
    public static final int preview_layoutCollection = 2131755303;
    public static final int preview_layoutSingleItem = 2131755239;
    public static final int preview_splitter = 2131755242;
    public static final int preview_tvAuthor = 2131755243;
    public static final int preview_tvCollectionSubtitle = 2131755307;
    public static final int preview_tvCollectionTitle = 2131755306;
    public static final int preview_tvCreated = 2131755244;
    public static final int preview_tvDescription = 2131755241;
    public static final int preview_tvPanoCount = 2131755240;
    public static final int preview_tvSubtitle = 2131755238;
    public static final int preview_tvTitle = 2131755236;
    /**
     * progress_bar is 2131755310, close to the com_facebook_ values. progress_circular and
     * progress_horizontal are much lower, at 2131755014 and 2131755015.
     */
    public static final int progress_bar = 2131755310;
    public static final int progress_circular = 2131755014;
    public static final int progress_horizontal = 2131755015;
    public static final int progressbar_wheel = 2131755397;
    public static final int radio = 2131755125;
    public static final int right = 2131755054;
    public static final int right_icon = 2131755538;
    public static final int right_side = 2131755533;
    /**
     * The round_progressbar_ values run root 2131755615, btnApply, wheel, ivDone 2131755618. The
     * titleEditText_ fields follow at 2131755619 to 2131755623, with tvTitle lowest and btnAction
     * highest.
     */
    public static final int round_progressbar_btnApply = 2131755616;
    public static final int round_progressbar_ivDone = 2131755618;
    public static final int round_progressbar_root = 2131755615;
    public static final int round_progressbar_wheel = 2131755617;
    public static final int satellite = 2131755070;
    public static final int screen = 2131755041;
    public static final int scrimInsetsFrameLayout = 2131755151;
    public static final int scroll = 2131755037;
    public static final int scrollIndicatorDown = 2131755115;
    public static final int scrollIndicatorUp = 2131755111;
    public static final int scrollView = 2131755112;
    public static final int scrollable = 2131755083;
    public static final int search_badge = 2131755136;
    public static final int search_bar = 2131755135;
    public static final int search_button = 2131755137;
    public static final int search_close_btn = 2131755142;
    public static final int search_edit_frame = 2131755138;
    public static final int search_go_btn = 2131755144;
    public static final int search_mag_icon = 2131755139;
    public static final int search_plate = 2131755140;
    public static final int search_src_text = 2131755141;
    public static final int search_voice_btn = 2131755145;
    public static final int select_dialog_listview = 2131755146;
    public static final int shortcut = 2131755124;
    public static final int showCustom = 2131755030;
    public static final int showHome = 2131755031;
    public static final int showTitle = 2131755032;
    public static final int small = 2131755094;
    public static final int smallLabel = 2131755328;
    public static final int snackbar_action = 2131755333;
    public static final int snackbar_text = 2131755332;
    public static final int snap = 2131755038;
    public static final int spacer = 2131755108;
    public static final int split_action_bar = 2131755016;
    public static final int src_atop = 2131755042;
    public static final int src_in = 2131755043;
    public static final int src_over = 2131755044;
    public static final int standard = 2131755078;
    public static final int start = 2131755055;
    public static final int status_bar_latest_event_content = 2131755528;
    public static final int submenuarrow = 2131755126;
    public static final int submit_area = 2131755143;
    public static final int tabMode = 2131755026;
    public static final int terrain = 2131755071;
    /**
     * text is 2131755017, inside the low run that starts at 2131755008. That run continues through
     * textinput_counter, textinput_error, the two transition_ fields, up and view_offset_helper,
     * ending at 2131755023.
     */
    public static final int text = 2131755017;
    public static final int text2 = 2131755542;
    public static final int textSpacerNoButtons = 2131755114;
    public static final int textSpacerNoTitle = 2131755113;
    public static final int text_input_password_toggle = 2131755339;
    public static final int textinput_counter = 2131755018;
    public static final int textinput_error = 2131755019;
    public static final int time = 2131755534;
    public static final int title = 2131755106;
    public static final int titleDividerNoCustom = 2131755121;
    public static final int titleEditText_btnAction = 2131755623;
    public static final int titleEditText_etInput = 2131755621;
    public static final int titleEditText_layoutInput = 2131755620;
    public static final int titleEditText_tvHint = 2131755622;
    public static final int titleEditText_tvTitle = 2131755619;
    public static final int title_template = 2131755119;
    public static final int toolbar = 2131755204;
    /**
     * The toolbarExt_ fields take no range of their own. btnBack 2131755181, tvTitle 2131755197,
     * btnMenu 2131755390 and tvProTag 2131755481 each sit inside another group's run.
     */
    public static final int toolbarExt_btnBack = 2131755181;
    public static final int toolbarExt_btnMenu = 2131755390;
    public static final int toolbarExt_tvProTag = 2131755481;
    public static final int toolbarExt_tvTitle = 2131755197;
    public static final int top = 2131755056;
    public static final int topPanel = 2131755118;
    public static final int touch_outside = 2131755330;
    public static final int transition_current_scene = 2131755020;
    public static final int transition_scene_layoutid_cache = 2131755021;
    /**
     * The tw__ fields run from 2131755594 to 2131755610, except 2131755596, which is imageView.
     * user_pic and user_name follow at 2131755611 and 2131755612.
     */
    public static final int tw__allow_btn = 2131755599;
    public static final int tw__author_attribution = 2131755610;
    public static final int tw__not_now_btn = 2131755598;
    public static final int tw__share_email_desc = 2131755597;
    public static final int tw__spinner = 2131755595;
    public static final int tw__tweet_author_avatar = 2131755602;
    public static final int tw__tweet_author_full_name = 2131755603;
    public static final int tw__tweet_author_screen_name = 2131755606;
    public static final int tw__tweet_author_verified = 2131755604;
    public static final int tw__tweet_media = 2131755601;
    public static final int tw__tweet_share = 2131755609;
    public static final int tw__tweet_text = 2131755608;
    public static final int tw__tweet_timestamp = 2131755607;
    public static final int tw__tweet_view = 2131755600;
    public static final int tw__twitter_logo = 2131755605;
    public static final int tw__web_view = 2131755594;
    public static final int twitter = 2131755491;
    public static final int unknown = 2131755086;
    public static final int up = 2131755022;
    public static final int useLogo = 2131755033;
    public static final int user_name = 2131755612;
    public static final int user_pic = 2131755611;
    /**
     * view_layout_checkbox_rootLayout and tvTitle are 2131755613 and 2131755614, directly before
     * the round_progressbar_ run.
     */
    public static final int view_layout_checkbox_rootLayout = 2131755613;
    public static final int view_layout_checkbox_tvTitle = 2131755614;
    public static final int view_offset_helper = 2131755023;
    public static final int view_vr_containerLeft = 2131755625;
    public static final int view_vr_containerRight = 2131755626;
    public static final int visible = 2131755642;
    /**
     * The vr_view_ values fill 2131755627 to 2131755641. The adt_item_ fields come first, then
     * container_foreground, then three layout/tv/ev sets. In the last set tvProfile 2131755640
     * comes before evProfile 2131755641. In the navigate set, tvNavigate 2131755634 is followed by
     * evTour 2131755635.
     */
    public static final int vr_view_adt_item_iv = 2131755629;
    public static final int vr_view_adt_item_progressWheel = 2131755630;
    public static final int vr_view_adt_item_rootView = 2131755627;
    public static final int vr_view_adt_item_tvLocation = 2131755631;
    public static final int vr_view_adt_item_tvTitle = 2131755628;
    public static final int vr_view_container_foreground = 2131755632;
    public static final int vr_view_evExplore = 2131755638;
    public static final int vr_view_evProfile = 2131755641;
    public static final int vr_view_evTour = 2131755635;
    public static final int vr_view_layout_explore = 2131755636;
    public static final int vr_view_layout_navigate = 2131755633;
    public static final int vr_view_layout_profile = 2131755639;
    public static final int vr_view_tvExplore = 2131755637;
    public static final int vr_view_tvNavigate = 2131755634;
    public static final int vr_view_tvProfile = 2131755640;
    /**
     * wide is 2131755079, inside the run from always 2131755072 to scrollable 2131755083. width is
     * far off, at 2131755096, next to height at 2131755095.
     */
    public static final int wide = 2131755079;
    public static final int width = 2131755096;
    public static final int withText = 2131755076;
    public static final int wrap_content = 2131755045;
    public static final int www = 2131755490;

    /**
     * The empty constructor sets nothing, because every field is static and already holds its
     * value. An instance adds nothing that reading a field through the class name does not.
     */
    public R$id() {
    }
}
