/*
 * Int constants for view ids, one per name, listed in ascending name order by character code, with
 * values strictly increasing in the same order, so a new entry keeps both orders only if its value
 * falls between its neighbours. There are 197 distinct values spread over the 645 integers from
 * 2131296285 to 2131296929.
 */
package com.velvelin.ads;

/**
 * All fields are static final ints set to constants, so Java copies their values into any class
 * that reads them at compile time; changing a value here means recompiling those readers, and each
 * name is usable as a switch case label.
 */
public final class ViewIds {
    /**
     * Smallest value in the table; all values are positive and under Integer.MAX_VALUE, but adding
     * any two of them overflows int.
     */
    public static final int accessibility_action_clickable_span = 2131296285;
    /**
     * Numbered suffixes sort as text, not as numbers: 0, 1, 10 through 19, 2, 20 through 29, 3,
     * 30, 31, then 4 through 9, and the values follow that text order.
     */
    public static final int accessibility_custom_action_0 = 2131296286;
    public static final int accessibility_custom_action_1 = 2131296287;
    public static final int accessibility_custom_action_10 = 2131296288;
    public static final int accessibility_custom_action_11 = 2131296289;
    public static final int accessibility_custom_action_12 = 2131296290;
    public static final int accessibility_custom_action_13 = 2131296291;
    public static final int accessibility_custom_action_14 = 2131296292;
    public static final int accessibility_custom_action_15 = 2131296293;
    public static final int accessibility_custom_action_16 = 2131296294;
    public static final int accessibility_custom_action_17 = 2131296295;
    public static final int accessibility_custom_action_18 = 2131296296;
    public static final int accessibility_custom_action_19 = 2131296297;
    /**
     * Suffix 2 comes after 19, so its value is 2131296297 + 1 = 2131296298, not 2131296287 + 1.
     */
    public static final int accessibility_custom_action_2 = 2131296298;
    public static final int accessibility_custom_action_20 = 2131296299;
    public static final int accessibility_custom_action_21 = 2131296300;
    public static final int accessibility_custom_action_22 = 2131296301;
    public static final int accessibility_custom_action_23 = 2131296302;
    public static final int accessibility_custom_action_24 = 2131296303;
    public static final int accessibility_custom_action_25 = 2131296304;
    public static final int accessibility_custom_action_26 = 2131296305;
    public static final int accessibility_custom_action_27 = 2131296306;
    public static final int accessibility_custom_action_28 = 2131296307;
    public static final int accessibility_custom_action_29 = 2131296308;
    /**
     * Suffix 3 follows 29 by one: 2131296308 + 1 = 2131296309.
     */
    public static final int accessibility_custom_action_3 = 2131296309;
    public static final int accessibility_custom_action_30 = 2131296310;
    public static final int accessibility_custom_action_31 = 2131296311;
    /**
     * Suffixes 4 through 9 take six consecutive values, 2131296312 to 2131296317.
     */
    public static final int accessibility_custom_action_4 = 2131296312;
    public static final int accessibility_custom_action_5 = 2131296313;
    public static final int accessibility_custom_action_6 = 2131296314;
    public static final int accessibility_custom_action_7 = 2131296315;
    public static final int accessibility_custom_action_8 = 2131296316;
    public static final int accessibility_custom_action_9 = 2131296317;
    /**
     * The action_bar names through activity_chooser_view_content hold 19 consecutive values,
     * 2131296318 to 2131296336.
     */
    public static final int action_bar = 2131296318;
    public static final int action_bar_activity_content = 2131296319;
    public static final int action_bar_container = 2131296320;
    public static final int action_bar_root = 2131296321;
    public static final int action_bar_spinner = 2131296322;
    public static final int action_bar_subtitle = 2131296323;
    public static final int action_bar_title = 2131296324;
    public static final int action_container = 2131296325;
    public static final int action_context_bar = 2131296326;
    public static final int action_divider = 2131296327;
    public static final int action_image = 2131296328;
    public static final int action_menu_divider = 2131296329;
    public static final int action_menu_presenter = 2131296330;
    public static final int action_mode_bar = 2131296331;
    public static final int action_mode_bar_stub = 2131296332;
    public static final int action_mode_close_button = 2131296333;
    public static final int action_text = 2131296334;
    /**
     * actions sorts after action_text because underscore (95) has a lower code than s (115).
     */
    public static final int actions = 2131296335;
    public static final int activity_chooser_view_content = 2131296336;
    /**
     * The run breaks here: 2131296336 is followed by 2131296341, so an id cannot be computed from
     * a neighbour by adding an offset.
     */
    public static final int ad_mopub_banner_view = 2131296341;
    public static final int ad_web = 2131296343;
    /**
     * add comes after ad_web since underscore sorts before d.
     */
    public static final int add = 2131296344;
    public static final int adv_fb_adchoice_id = 2131296348;
    public static final int adv_fb_media_id = 2131296349;
    public static final int adv_fb_social_text = 2131296350;
    public static final int adv_sdk_am_media = 2131296351;
    public static final int adv_sdk_click_mask = 2131296352;
    public static final int adv_sdk_close_btn = 2131296353;
    /**
     * Between adv_sdk_close_btn and adv_sdk_corner_img the values skip 2131296354 and 2131296356,
     * so even one prefix is not contiguous.
     */
    public static final int adv_sdk_corner_container = 2131296355;
    public static final int adv_sdk_corner_img = 2131296357;
    public static final int adv_sdk_corner_text = 2131296358;
    public static final int adv_sdk_desc = 2131296359;
    public static final int adv_sdk_detail_layout = 2131296360;
    public static final int adv_sdk_install_dl = 2131296361;
    public static final int adv_sdk_install_icon = 2131296362;
    public static final int adv_sdk_install_image = 2131296363;
    public static final int adv_sdk_media_container = 2131296364;
    public static final int adv_sdk_media_layout = 2131296365;
    public static final int adv_sdk_time_close_btn = 2131296366;
    public static final int adv_sdk_title = 2131296367;
    public static final int alertTitle = 2131296372;
    public static final int am_ad_container = 2131296375;
    public static final int async = 2131296380;
    public static final int blocking = 2131296388;
    public static final int bottom = 2131296389;
    public static final int buttonPanel = 2131296396;
    public static final int checkbox = 2131296408;
    public static final int checked = 2131296409;
    public static final int chronometer = 2131296412;
    public static final int content = 2131296422;
    public static final int contentPanel = 2131296423;
    public static final int custom = 2131296426;
    public static final int customPanel = 2131296427;
    /**
     * decor_content_parent and default_activity_button are adjacent, 2131296436 and 2131296437,
     * since c sorts before f.
     */
    public static final int decor_content_parent = 2131296436;
    public static final int default_activity_button = 2131296437;
    public static final int dialog_button = 2131296444;
    public static final int edit_query = 2131296451;
    public static final int empty_view_image = 2131296453;
    public static final int end = 2131296454;
    public static final int expand_activities_button = 2131296460;
    public static final int expanded_menu = 2131296461;
    public static final int forever = 2131296470;
    public static final int glide_custom_view_target_tag = 2131296486;
    public static final int group_divider = 2131296488;
    public static final int home = 2131296492;
    public static final int icon = 2131296494;
    public static final int icon_group = 2131296495;
    public static final int image = 2131296498;
    public static final int info = 2131296499;
    public static final int italic = 2131296503;
    /**
     * item_touch_helper_previous_elevation is followed by left after a jump of 19, from 2131296531
     * to 2131296550.
     */
    public static final int item_touch_helper_previous_elevation = 2131296531;
    public static final int left = 2131296550;
    public static final int line1 = 2131296552;
    public static final int line3 = 2131296553;
    /**
     * listMode precedes list_item because capital M (77) has a lower code than underscore (95).
     */
    public static final int listMode = 2131296554;
    public static final int list_item = 2131296555;
    public static final int message = 2131296575;
    public static final int mopub_container = 2131296585;
    public static final int msg_ad_card_time_count = 2131296589;
    /**
     * The 17 msg_mob names take consecutive values, 2131296631 to 2131296647.
     */
    public static final int msg_mob_action_clear_webview_cache = 2131296631;
    public static final int msg_mob_action_msg_logout_success = 2131296632;
    public static final int msg_mob_message_end = 2131296633;
    public static final int msg_mob_response_session_fail = 2131296634;
    public static final int msg_mob_status_apk_installed = 2131296635;
    public static final int msg_mob_status_apk_uninstalled = 2131296636;
    public static final int msg_mob_status_check_file_attributes_error = 2131296637;
    public static final int msg_mob_status_downlaod_common_fail = 2131296638;
    public static final int msg_mob_status_downlaod_sdcard_cant_write = 2131296639;
    public static final int msg_mob_status_downlaod_sdcard_full = 2131296640;
    public static final int msg_mob_status_download_start = 2131296641;
    public static final int msg_mob_status_networkinfo_change = 2131296642;
    public static final int msg_mob_status_phone_power_connected = 2131296643;
    public static final int msg_mob_status_phone_power_disconnected = 2131296644;
    public static final int msg_mob_status_phone_screen_off = 2131296645;
    public static final int msg_mob_status_phone_screen_on = 2131296646;
    public static final int msg_mob_status_response_session_fail = 2131296647;
    /**
     * msg_release_memory sorts after every msg_mob name because r follows m, and its value jumps
     * from 2131296647 to 2131296652.
     */
    public static final int msg_release_memory = 2131296652;
    /**
     * Names with a double underscore come before mui_load_view_id, since underscore (95) sorts
     * before l (108).
     */
    public static final int mui__delay_flush_view = 2131296688;
    public static final int mui__loadable_contentview_id = 2131296689;
    public static final int mui__mm_update_load_state_id = 2131296690;
    public static final int mui_load_view_id = 2131296691;
    public static final int mui_load_wait_button_id = 2131296692;
    /**
     * multiply follows every mui name because i (105) sorts before l (108).
     */
    public static final int multiply = 2131296693;
    public static final int none = 2131296702;
    public static final int normal = 2131296703;
    public static final int notification_background = 2131296705;
    public static final int notification_main_column = 2131296713;
    /**
     * A name sorts right after any shorter name it begins with, so this follows
     * notification_main_column with the next value.
     */
    public static final int notification_main_column_container = 2131296714;
    /**
     * off and on hold adjacent values, 2131296717 and 2131296718, as of sorts before on.
     */
    public static final int off = 2131296717;
    public static final int on = 2131296718;
    public static final int parentPanel = 2131296726;
    public static final int progress_circular = 2131296752;
    public static final int progress_horizontal = 2131296753;
    public static final int radio = 2131296754;
    public static final int right = 2131296766;
    public static final int right_icon = 2131296767;
    public static final int right_side = 2131296769;
    public static final int screen = 2131296775;
    public static final int scrollIndicatorDown = 2131296777;
    public static final int scrollIndicatorUp = 2131296778;
    /**
     * scrollView follows the scrollIndicator names since capital I (73) sorts before capital V
     * (86).
     */
    public static final int scrollView = 2131296779;
    /**
     * The ten search names and select_dialog_listview take eleven consecutive values, 2131296781
     * to 2131296791.
     */
    public static final int search_badge = 2131296781;
    public static final int search_bar = 2131296782;
    public static final int search_button = 2131296783;
    public static final int search_close_btn = 2131296784;
    public static final int search_edit_frame = 2131296785;
    public static final int search_go_btn = 2131296786;
    public static final int search_mag_icon = 2131296787;
    public static final int search_plate = 2131296788;
    public static final int search_src_text = 2131296789;
    public static final int search_voice_btn = 2131296790;
    public static final int select_dialog_listview = 2131296791;
    public static final int shortcut = 2131296794;
    public static final int spacer = 2131296810;
    public static final int split_action_bar = 2131296814;
    public static final int src_atop = 2131296817;
    public static final int src_in = 2131296818;
    public static final int src_over = 2131296819;
    public static final int start = 2131296822;
    /**
     * submenuarrow precedes submit_area because e sorts before i; with tabMode they take three
     * consecutive values.
     */
    public static final int submenuarrow = 2131296844;
    public static final int submit_area = 2131296845;
    public static final int tabMode = 2131296846;
    /**
     * The eight tag names take consecutive values, 2131296854 to 2131296861.
     */
    public static final int tag_accessibility_actions = 2131296854;
    public static final int tag_accessibility_clickable_spans = 2131296855;
    public static final int tag_accessibility_heading = 2131296856;
    public static final int tag_accessibility_pane_title = 2131296857;
    public static final int tag_screen_reader_focusable = 2131296858;
    public static final int tag_transition_group = 2131296859;
    public static final int tag_unhandled_key_event_manager = 2131296860;
    public static final int tag_unhandled_key_listeners = 2131296861;
    public static final int text = 2131296864;
    /**
     * text2 precedes textSpacerNoButtons because the digit 2 (50) sorts before capital S (83).
     */
    public static final int text2 = 2131296865;
    public static final int textSpacerNoButtons = 2131296867;
    public static final int textSpacerNoTitle = 2131296868;
    public static final int time = 2131296875;
    public static final int title = 2131296876;
    /**
     * titleDividerNoCustom precedes title_template since capital D (68) sorts before underscore
     * (95).
     */
    public static final int titleDividerNoCustom = 2131296877;
    public static final int title_template = 2131296878;
    /**
     * top and topPanel follow the same prefix rule: the shorter name comes first and takes the
     * smaller value.
     */
    public static final int top = 2131296886;
    public static final int topPanel = 2131296887;
    public static final int unchecked = 2131296905;
    /**
     * unchecked precedes uniform (c before i), and both precede up because n sorts before p.
     */
    public static final int uniform = 2131296906;
    public static final int up = 2131296911;
    /**
     * Largest value; it lies 644 above the smallest, 2131296285.
     */
    public static final int wrap_content = 2131296929;
}
