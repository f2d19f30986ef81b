/*
 * Maps view names to fixed int ids so ad layouts and other code can look views up by name. Most
 * fields are compile-time constants that get copied into the classes that read them. One group of
 * blank finals is set only in the static block at the end. Those are read from this class at run
 * time, and reading one of them first initializes the class.
 */
package com.velvelin.ads;

/**
 * Holds int ids the ad views are looked up by; each name is paired with exactly one fixed number.
 */
public final class AdViewIds {

	/**
	 * Fields with a literal initializer are compile-time constants, so the compiler copies the
	 * number into every class that reads them. Changing one here takes effect only after those
	 * readers are recompiled too.
	 */
	public static final int line3 = 2131296553;

	public static final int line1 = 2131296552;

	public static final int forever = 2131296470;

	/**
	 * No two fields in this class hold the same number, so each value leads back to exactly one
	 * name. Any new entry has to keep that, or two lookups would find the same id.
	 */
	public static final int msg_release_memory = 2131296652;

	public static final int msg_mob_action_msg_logout_success = 2131296632;

	public static final int msg_mob_status_apk_installed = 2131296635;

	public static final int msg_mob_status_check_file_attributes_error = 2131296637;

	public static final int msg_mob_message_end = 2131296633;

	public static final int msg_mob_action_clear_webview_cache = 2131296631;

	/**
	 * Readers refer to these fields by their exact spelling, so renaming one breaks every class
	 * that names it until that class is changed too.
	 */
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

	public static final int notification_background = 2131296705;

	public static final int right_side = 2131296769;

	public static final int right_icon = 2131296767;

	public static final int notification_main_column_container = 2131296714;

	public static final int msg_mob_response_session_fail = 2131296634;

	public static final int italic = 2131296503;

	public static final int info = 2131296499;

	public static final int icon_group = 2131296495;

	public static final int icon = 2131296494;

	public static final int notification_main_column = 2131296713;

	public static final int msg_mob_status_apk_uninstalled = 2131296636;

	public static final int normal = 2131296703;

	/**
	 * The suffixes do not follow the numbers. Action 0 is 2131296286 and action 1 is 2131296287,
	 * but action 2 is 2131296298 and action 3 is 2131296309. So one id cannot be worked out by
	 * adding a suffix to a base value.
	 */
	public static final int accessibility_custom_action_1 = 2131296287;

	public static final int accessibility_custom_action_0 = 2131296286;

	public static final int accessibility_custom_action_3 = 2131296309;

	public static final int accessibility_custom_action_2 = 2131296298;

	public static final int accessibility_custom_action_5 = 2131296313;

	public static final int accessibility_custom_action_4 = 2131296312;

	public static final int accessibility_custom_action_8 = 2131296316;

	public static final int accessibility_custom_action_7 = 2131296315;

	/**
	 * Blank finals like this one get their value in the static block below, not here. That makes
	 * them non-constant, so readers load them at run time rather than inlining them.
	 */
	public static final int adv_fb_adchoice_id;

	/**
	 * This field is not a constant, so it cannot be a switch case label or an annotation value.
	 * The constant fields in this class can be.
	 */
	public static final int adv_fb_media_id;

	/**
	 * Traced by value, the action ids run 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, then 4 to 9.
	 * That is the order their suffixes sort in as text, which is why action 10 (2131296288) sits
	 * between action 1 and action 2.
	 */
	public static final int accessibility_custom_action_10 = 2131296288;

	public static final int accessibility_custom_action_6 = 2131296314;

	/**
	 * Reading a constant field does not initialize this class. The first read of a blank final
	 * like this one does, and that runs the static block, which sets every blank final at once.
	 */
	public static final int adv_sdk_corner_img;

	public static final int adv_sdk_desc;

	public static final int chronometer = 2131296412;

	public static final int adv_sdk_title;

	public static final int adv_sdk_media_layout;

	public static final int adv_sdk_install_icon;

	public static final int adv_fb_social_text;

	public static final int adv_sdk_install_image;

	public static final int ad_mopub_banner_view;

	public static final int accessibility_custom_action_9 = 2131296317;

	public static final int adv_sdk_close_btn;

	public static final int accessibility_custom_action_19 = 2131296297;

	public static final int accessibility_custom_action_18 = 2131296296;

	public static final int accessibility_custom_action_17 = 2131296295;

	public static final int accessibility_custom_action_16 = 2131296294;

	public static final int accessibility_custom_action_15 = 2131296293;

	public static final int accessibility_custom_action_31 = 2131296311;

	public static final int accessibility_custom_action_14 = 2131296292;

	public static final int accessibility_custom_action_13 = 2131296291;

	public static final int accessibility_custom_action_12 = 2131296290;

	public static final int accessibility_custom_action_11 = 2131296289;

	public static final int accessibility_custom_action_29 = 2131296308;

	public static final int accessibility_custom_action_22 = 2131296301;

	public static final int accessibility_custom_action_21 = 2131296300;

	public static final int accessibility_custom_action_30 = 2131296310;

	public static final int accessibility_custom_action_20 = 2131296299;

	public static final int action_text = 2131296334;

	public static final int blocking = 2131296388;

	public static final int dialog_button = 2131296444;

	public static final int accessibility_custom_action_24 = 2131296303;

	public static final int accessibility_custom_action_23 = 2131296302;

	public static final int accessibility_custom_action_27 = 2131296306;

	public static final int accessibility_custom_action_26 = 2131296305;

	public static final int accessibility_custom_action_25 = 2131296304;

	public static final int accessibility_custom_action_28 = 2131296307;

	public static final int actions = 2131296335;

	public static final int ad_web;

	public static final int adv_sdk_install_dl;

	/**
	 * The tag_ ids run one after another, from 2131296854 to 2131296861, in the order they are
	 * declared.
	 */
	public static final int tag_accessibility_actions = 2131296854;

	public static final int tag_accessibility_clickable_spans = 2131296855;

	public static final int tag_accessibility_heading = 2131296856;

	public static final int tag_accessibility_pane_title = 2131296857;

	public static final int tag_screen_reader_focusable = 2131296858;

	public static final int tag_transition_group = 2131296859;

	public static final int tag_unhandled_key_event_manager = 2131296860;

	public static final int tag_unhandled_key_listeners = 2131296861;

	public static final int text2 = 2131296865;

	public static final int text = 2131296864;

	public static final int time = 2131296875;

	public static final int title = 2131296876;

	public static final int async = 2131296380;

	public static final int action_divider = 2131296327;

	/**
	 * Fields are placed by neither name nor value. This one, at 2131296285, is the lowest number
	 * in the class, yet it sits near the end.
	 */
	public static final int accessibility_action_clickable_span = 2131296285;

	public static final int action_image = 2131296328;

	public static final int action_container = 2131296325;

	static {
		// Every blank final above must be assigned exactly once in this block. If one is missing
		// or assigned twice, the class fails to compile.
		ad_mopub_banner_view = 2131296341;
		// These assignments are sorted by name. Their order does not matter to readers, because
		// the whole block finishes before code outside the class can read any of these fields.
		ad_web = 2131296343;
		adv_fb_adchoice_id = 2131296348;
		adv_fb_media_id = 2131296349;
		adv_fb_social_text = 2131296350;
		adv_sdk_close_btn = 2131296353;
		adv_sdk_corner_img = 2131296357;
		adv_sdk_desc = 2131296359;
		adv_sdk_install_dl = 2131296361;
		adv_sdk_install_icon = 2131296362;
		adv_sdk_install_image = 2131296363;
		adv_sdk_media_layout = 2131296365;
		// The block runs only once, during class initialization. After that the values cannot
		// change, since every field here is final.
		adv_sdk_title = 2131296367;
	}

}
