/*
 * Holds integer ids of string resources as named compile-time constants, so other code can name a
 * string instead of using a bare number. There are no methods and no changing state, so there is
 * no call order to keep: every member is a public static final int set by a literal. Because each
 * is a constant variable, Java copies its value into any class that reads it, so a changed value
 * reaches that class only when it is recompiled. Values rise in the same order as the names
 * compared character by character, with capitals sorting before lowercase letters.
 */
package com.velvelin.ads;

/**
 * 资源id
 */
public final class MediationStringIds {
    /**
     * Values are fixed literals rather than read from the build, so each must equal the id the
     * packaged resources carry; a stale value points at another string or fails the lookup.
     */
    public static final int abc_action_bar_home_description = 2131820555;
    /**
     * The abc_ names hold the contiguous range 2131820555 to 2131820581, 27 values for 27 names,
     * so each sits exactly one above the name before it in sort order; this one, second in the
     * group, is 2131820555 + 1.
     */
    public static final int abc_action_bar_up_description = 2131820556;
    public static final int abc_action_menu_overflow_description = 2131820557;
    public static final int abc_action_mode_done = 2131820558;
    /**
     * abc_activity_chooser_view_see_all (2131820559) comes before
     * abc_activitychooserview_choose_application (2131820560) because the underscore, character
     * code 95, sorts below the letter c, code 99; the same character ordering decides every
     * adjacent pair in the class.
     */
    public static final int abc_activity_chooser_view_see_all = 2131820559;
    public static final int abc_activitychooserview_choose_application = 2131820560;
    public static final int abc_capital_off = 2131820561;
    public static final int abc_capital_on = 2131820562;
    public static final int abc_menu_alt_shortcut_label = 2131820563;
    public static final int abc_menu_ctrl_shortcut_label = 2131820564;
    public static final int abc_menu_delete_shortcut_label = 2131820565;
    public static final int abc_menu_enter_shortcut_label = 2131820566;
    public static final int abc_menu_function_shortcut_label = 2131820567;
    public static final int abc_menu_meta_shortcut_label = 2131820568;
    public static final int abc_menu_shift_shortcut_label = 2131820569;
    public static final int abc_menu_space_shortcut_label = 2131820570;
    public static final int abc_menu_sym_shortcut_label = 2131820571;
    public static final int abc_prepend_shortcut_label = 2131820572;
    /**
     * abc_search_hint at 2131820573 precedes the five abc_searchview_ names for the same reason:
     * the underscore after "search" sorts below the letter v.
     */
    public static final int abc_search_hint = 2131820573;
    public static final int abc_searchview_description_clear = 2131820574;
    public static final int abc_searchview_description_query = 2131820575;
    public static final int abc_searchview_description_search = 2131820576;
    public static final int abc_searchview_description_submit = 2131820577;
    public static final int abc_searchview_description_voice = 2131820578;
    public static final int abc_shareactionprovider_share_with = 2131820579;
    public static final int abc_shareactionprovider_share_with_application = 2131820580;
    /**
     * No two constants in the class share a value, so any of them can appear together as case
     * labels in one switch, where Java requires the labels to be distinct constant expressions.
     */
    public static final int abc_toolbar_collapse_description = 2131820581;
    /**
     * Numbering jumps here from 2131820581 to 2131820615, so ids are not contiguous across groups;
     * never derive one id from another by adding an offset.
     */
    public static final int am_banner_AdSize = 2131820615;
    /**
     * am_banner_AdSize (2131820615) comes before am_banner_adview (2131820616) because capital A,
     * code 65, sorts before lowercase a, code 97; capital G likewise places the GA_record group
     * below every lowercase name.
     */
    public static final int am_banner_adview = 2131820616;
    public static final int am_banner_build = 2131820617;
    public static final int am_banner_destroy = 2131820618;
    public static final int am_banner_getMediationAdapterClassName = 2131820619;
    public static final int am_banner_isLoading = 2131820620;
    public static final int am_banner_loadAd = 2131820621;
    public static final int am_banner_pause = 2131820622;
    public static final int am_banner_resume = 2131820623;
    public static final int am_banner_setAdListener = 2131820624;
    public static final int am_banner_setAdSizes = 2131820625;
    public static final int am_banner_setAdUnitId = 2131820626;
    public static final int am_banner_test = 2131820627;
    public static final int am_banner_type_default = 2131820628;
    /**
     * am_gms_listener (2131820629) falls between the am_banner_ and am_in_ names because g sorts
     * between b and i; the whole am_ group is one unbroken range from 2131820615 to 2131820693, 79
     * names.
     */
    public static final int am_gms_listener = 2131820629;
    public static final int am_in_ad = 2131820630;
    public static final int am_in_build = 2131820631;
    public static final int am_in_getMediationAdapterClassName = 2131820632;
    /**
     * am_in_isLoaded (2131820633) comes before am_in_isLoading (2131820634), since after the
     * shared "isLoad" the letter e sorts before i.
     */
    public static final int am_in_isLoaded = 2131820633;
    public static final int am_in_isLoading = 2131820634;
    public static final int am_in_loadAd = 2131820635;
    public static final int am_in_request_builder = 2131820636;
    public static final int am_in_setAdListener = 2131820637;
    public static final int am_in_setAdUnitId = 2131820638;
    public static final int am_in_show = 2131820639;
    public static final int am_in_test = 2131820640;
    public static final int am_native_adv_test = 2131820641;
    public static final int am_native_build = 2131820642;
    public static final int am_native_destroy = 2131820643;
    public static final int am_native_forUnifiedNativeAd = 2131820644;
    public static final int am_native_getBody = 2131820645;
    public static final int am_native_getCallToAction = 2131820646;
    public static final int am_native_getHeadline = 2131820647;
    public static final int am_native_getIcon = 2131820648;
    public static final int am_native_getImages = 2131820649;
    public static final int am_native_getMediationAdapterClassName = 2131820650;
    public static final int am_native_getStarRating = 2131820651;
    public static final int am_native_getUri = 2131820652;
    public static final int am_native_getVideoController = 2131820653;
    public static final int am_native_hasVideoContent = 2131820654;
    public static final int am_native_loadAd = 2131820655;
    /**
     * am_native_loadAd (2131820655) precedes am_native_loader_builder (2131820656) because capital
     * A sorts before lowercase e.
     */
    public static final int am_native_loader_builder = 2131820656;
    public static final int am_native_onUnifiedNativeAdLoaded = 2131820657;
    public static final int am_native_options_builder = 2131820658;
    public static final int am_native_request_builder = 2131820659;
    public static final int am_native_setImageOrientation = 2131820660;
    public static final int am_native_setNativeAd = 2131820661;
    public static final int am_native_uni_ad = 2131820662;
    /**
     * am_native_uni_addview (2131820663) and am_native_uni_adview (2131820664) differ by one
     * letter and one value, so a slip between the two names still compiles and quietly picks the
     * neighbouring id.
     */
    public static final int am_native_uni_addview = 2131820663;
    public static final int am_native_uni_adview = 2131820664;
    public static final int am_native_uni_listener = 2131820665;
    public static final int am_native_uni_mediaView = 2131820666;
    public static final int am_native_uni_setbody = 2131820667;
    public static final int am_native_uni_setcall = 2131820668;
    public static final int am_native_uni_setheadline = 2131820669;
    public static final int am_native_uni_seticon = 2131820670;
    public static final int am_native_uni_setmedia = 2131820671;
    public static final int am_native_withAdListener = 2131820672;
    public static final int am_native_withNativeAdOptions = 2131820673;
    public static final int am_reward_build = 2131820674;
    public static final int am_reward_destroy = 2131820675;
    public static final int am_reward_getRewardedVideoAdInstance = 2131820676;
    public static final int am_reward_isLoaded = 2131820677;
    public static final int am_reward_listener = 2131820678;
    public static final int am_reward_loadAd = 2131820679;
    public static final int am_reward_mobile_ad = 2131820680;
    public static final int am_reward_onRewarded = 2131820681;
    public static final int am_reward_onRewardedLeft = 2131820682;
    public static final int am_reward_onRewardedStarted = 2131820683;
    public static final int am_reward_onRewardedVideoAdClosed = 2131820684;
    public static final int am_reward_onRewardedVideoAdFailedToLoad = 2131820685;
    public static final int am_reward_onRewardedVideoAdLoaded = 2131820686;
    public static final int am_reward_onRewardedVideoAdOpened = 2131820687;
    public static final int am_reward_pause = 2131820688;
    public static final int am_reward_request_builder = 2131820689;
    public static final int am_reward_resume = 2131820690;
    public static final int am_reward_setRewardedVideoAdListener = 2131820691;
    public static final int am_reward_show = 2131820692;
    public static final int am_reward_test = 2131820693;
    /**
     * app_name takes 2131820694, the value right after the last am_ name, because "ap" sorts after
     * "am".
     */
    public static final int app_name = 2131820694;
    /**
     * Another gap: 2131820694 is followed by 2131820701, and the arc_mob_ group runs to 2131820728
     * (28 names over 27 steps).
     */
    public static final int arc_mob_c_adid = 2131820701;
    public static final int arc_mob_c_br = 2131820702;
    public static final int arc_mob_c_ch = 2131820703;
    public static final int arc_mob_c_chsub = 2131820704;
    public static final int arc_mob_c_devid = 2131820705;
    public static final int arc_mob_c_dm = 2131820706;
    public static final int arc_mob_c_lan = 2131820707;
    public static final int arc_mob_c_mt = 2131820708;
    public static final int arc_mob_c_nt = 2131820709;
    public static final int arc_mob_c_osv = 2131820710;
    public static final int arc_mob_c_pid = 2131820711;
    public static final int arc_mob_c_rslt = 2131820712;
    public static final int arc_mob_c_sign = 2131820713;
    public static final int arc_mob_c_sv = 2131820714;
    public static final int arc_mob_c_ts = 2131820715;
    public static final int arc_mob_c_tz = 2131820716;
    public static final int arc_mob_c_uid = 2131820717;
    public static final int arc_mob_c_vc = 2131820718;
    /**
     * arc_mob_c_vc (2131820718) and arc_mob_cvc (2131820719) differ only by an underscore, which
     * sorts below v; as with other near-identical pairs, mixing them up compiles and yields the
     * adjacent id.
     */
    public static final int arc_mob_cvc = 2131820719;
    public static final int arc_mob_cvn = 2131820720;
    public static final int arc_mob_dt = 2131820721;
    public static final int arc_mob_encoding = 2131820722;
    public static final int arc_mob_gz = 2131820723;
    public static final int arc_mob_json_keys = 2131820724;
    public static final int arc_mob_model = 2131820725;
    public static final int arc_mob_nc = 2131820726;
    public static final int arc_mob_nt = 2131820727;
    public static final int arc_mob_rs = 2131820728;
    /**
     * 2131820729 is held by no constant, between arc_mob_rs and brvah_app_name; the four brvah_
     * names then take 2131820730 to 2131820733.
     */
    public static final int brvah_app_name = 2131820730;
    public static final int brvah_load_end = 2131820731;
    public static final int brvah_load_failed = 2131820732;
    public static final int brvah_loading = 2131820733;
    /**
     * No constant here uses 2131820734 to 2131820743 or 2131820745; close, declared near the end,
     * takes 2131820744 between those two runs, and the common_ group starts at 2131820746.
     */
    public static final int common_google_play_services_enable_button = 2131820746;
    public static final int common_google_play_services_enable_text = 2131820747;
    public static final int common_google_play_services_enable_title = 2131820748;
    public static final int common_google_play_services_install_button = 2131820749;
    public static final int common_google_play_services_install_text = 2131820750;
    public static final int common_google_play_services_install_title = 2131820751;
    /**
     * 2131820752 is skipped inside this group, so the common_google_play_services names span
     * 2131820746 to 2131820763 with one hole.
     */
    public static final int common_google_play_services_notification_ticker = 2131820753;
    public static final int common_google_play_services_unknown_issue = 2131820754;
    public static final int common_google_play_services_unsupported_text = 2131820755;
    public static final int common_google_play_services_update_button = 2131820756;
    public static final int common_google_play_services_update_text = 2131820757;
    public static final int common_google_play_services_update_title = 2131820758;
    /**
     * common_google_play_services_updating_text (2131820759) follows the three update_ names
     * because, after the shared "updat", the letter i sorts after e.
     */
    public static final int common_google_play_services_updating_text = 2131820759;
    public static final int common_google_play_services_wear_update_text = 2131820760;
    public static final int common_open_on_phone = 2131820761;
    public static final int common_signin_button_text = 2131820762;
    public static final int common_signin_button_text_long = 2131820763;
    /**
     * The fb_ group runs without gaps from 2131820772 to 2131820838 (67 names over 66 steps), and
     * fcm_fallback_notification_channel_label takes the next value.
     */
    public static final int fb_banner_AdError = 2131820772;
    public static final int fb_banner_AdListener = 2131820773;
    public static final int fb_banner_AdSize = 2131820774;
    public static final int fb_banner_AdView = 2131820775;
    public static final int fb_banner_destroy = 2131820776;
    public static final int fb_banner_getErrorCode = 2131820777;
    public static final int fb_banner_getErrorMessage = 2131820778;
    public static final int fb_banner_isAdInvalidated = 2131820779;
    public static final int fb_banner_loadAd = 2131820780;
    public static final int fb_banner_onAdClicked = 2131820781;
    public static final int fb_banner_onAdLoaded = 2131820782;
    public static final int fb_banner_onError = 2131820783;
    public static final int fb_banner_onLoggingImpression = 2131820784;
    public static final int fb_banner_onMediaDownloaded = 2131820785;
    public static final int fb_banner_setAdListener = 2131820786;
    public static final int fb_banner_test = 2131820787;
    public static final int fb_banner_type_default = 2131820788;
    /**
     * fb_in_AdError (2131820789) and fb_in_ad (2131820790) are separate constants whose names
     * differ only in case; Java names are case-sensitive, so each refers only to its own id.
     */
    public static final int fb_in_AdError = 2131820789;
    public static final int fb_in_ad = 2131820790;
    public static final int fb_in_destroy = 2131820791;
    public static final int fb_in_getErrorCode = 2131820792;
    public static final int fb_in_getErrorMessage = 2131820793;
    public static final int fb_in_isAdInvalidated = 2131820794;
    public static final int fb_in_listener = 2131820795;
    public static final int fb_in_loadAd = 2131820796;
    public static final int fb_in_onAdClicked = 2131820797;
    public static final int fb_in_onAdLoaded = 2131820798;
    public static final int fb_in_onError = 2131820799;
    public static final int fb_in_onInterstitialDismissed = 2131820800;
    public static final int fb_in_onInterstitialDisplayed = 2131820801;
    public static final int fb_in_setAdListener = 2131820802;
    public static final int fb_in_show = 2131820803;
    public static final int fb_in_test = 2131820804;
    public static final int fb_native_ad = 2131820805;
    public static final int fb_native_adview = 2131820806;
    public static final int fb_native_class_AdError = 2131820807;
    public static final int fb_native_class_MediaView = 2131820808;
    public static final int fb_native_class_NativeAdBase = 2131820809;
    public static final int fb_native_class_NativeAdLayout = 2131820810;
    public static final int fb_native_destroy = 2131820811;
    public static final int fb_native_getAdBodyText = 2131820812;
    public static final int fb_native_getAdCallToAction = 2131820813;
    public static final int fb_native_getAdHeadline = 2131820814;
    public static final int fb_native_getAdSocialContext = 2131820815;
    /**
     * fb_native_getAdvertiserName (2131820816) comes after fb_native_getAdSocialContext
     * (2131820815) even though both begin with "getAd", because capital S sorts before lowercase
     * v.
     */
    public static final int fb_native_getAdvertiserName = 2131820816;
    public static final int fb_native_getErrorCode = 2131820817;
    public static final int fb_native_getErrorMessage = 2131820818;
    public static final int fb_native_getSponsoredTranslation = 2131820819;
    /**
     * fb_native_hasCallToActiion is spelled with a doubled i, and every reference must use exactly
     * that spelling to compile.
     */
    public static final int fb_native_hasCallToActiion = 2131820820;
    public static final int fb_native_isAdLoaded = 2131820821;
    public static final int fb_native_listener = 2131820822;
    public static final int fb_native_loadAd = 2131820823;
    public static final int fb_native_onAdClicked = 2131820824;
    public static final int fb_native_onAdLoaded = 2131820825;
    public static final int fb_native_onError = 2131820826;
    public static final int fb_native_onLoggingImpression = 2131820827;
    public static final int fb_native_onMediaDownloaded = 2131820828;
    public static final int fb_native_optionView = 2131820829;
    public static final int fb_native_registerViewForInteraction = 2131820830;
    public static final int fb_native_setAdListener = 2131820831;
    public static final int fb_native_test = 2131820832;
    public static final int fb_native_unregisterView = 2131820833;
    public static final int fb_reward_destroy = 2131820834;
    public static final int fb_reward_isAdInvalidated = 2131820835;
    public static final int fb_reward_loadAd = 2131820836;
    public static final int fb_reward_setAdListener = 2131820837;
    public static final int fb_reward_show = 2131820838;
    /**
     * After fcm_fallback_notification_channel_label no constant uses 2131820840 to 2131820880; the
     * next value belongs to mp_banner_destroy at 2131820881.
     */
    public static final int fcm_fallback_notification_channel_label = 2131820839;
    /**
     * The mp_ group spans 2131820881 to 2131820965 (85 names over 84 steps); no other group shares
     * any of these values.
     */
    public static final int mp_banner_destroy = 2131820881;
    public static final int mp_banner_listener = 2131820882;
    public static final int mp_banner_loadAd = 2131820883;
    public static final int mp_banner_onBannerClicked = 2131820884;
    public static final int mp_banner_onBannerFailed = 2131820885;
    public static final int mp_banner_onBannerLoaded = 2131820886;
    public static final int mp_banner_pauseAutoRefresh = 2131820887;
    public static final int mp_banner_resumeAutoRefresh = 2131820888;
    public static final int mp_banner_setAdUnitId = 2131820889;
    /**
     * mp_banner_setAutorefreshEnabled (2131820890) follows mp_banner_setAdUnitId because u sorts
     * after d; its lowercase "refresh" differs in case from pauseAutoRefresh and
     * resumeAutoRefresh, and references must match each name's case exactly.
     */
    public static final int mp_banner_setAutorefreshEnabled = 2131820890;
    public static final int mp_banner_setBannerAdListener = 2131820891;
    public static final int mp_banner_setKeywords = 2131820892;
    public static final int mp_banner_setUserDataKeywords = 2131820893;
    public static final int mp_banner_test = 2131820894;
    public static final int mp_in_ad = 2131820895;
    public static final int mp_in_destroy = 2131820896;
    public static final int mp_in_listener = 2131820897;
    public static final int mp_in_load = 2131820898;
    public static final int mp_in_onInterstitialClicked = 2131820899;
    public static final int mp_in_onInterstitialDismissed = 2131820900;
    public static final int mp_in_onInterstitialFailed = 2131820901;
    public static final int mp_in_onInterstitialLoaded = 2131820902;
    public static final int mp_in_onInterstitialShown = 2131820903;
    public static final int mp_in_setInterstitialAdListener = 2131820904;
    public static final int mp_in_setKeywords = 2131820905;
    public static final int mp_in_setUserDataKeywords = 2131820906;
    public static final int mp_in_show = 2131820907;
    public static final int mp_in_test = 2131820908;
    /**
     * mp_native_AdapterHelper and mp_native_NativeAd (2131820909 and 2131820910) lead the
     * mp_native_ names because capitals sort first; mp_native_ad follows at 2131820911.
     */
    public static final int mp_native_AdapterHelper = 2131820909;
    public static final int mp_native_NativeAd = 2131820910;
    public static final int mp_native_ad = 2131820911;
    public static final int mp_native_adChoicesRelativeLayoutId = 2131820912;
    public static final int mp_native_adIconViewId = 2131820913;
    public static final int mp_native_advertiserNameId = 2131820914;
    public static final int mp_native_build = 2131820915;
    public static final int mp_native_builder = 2131820916;
    public static final int mp_native_callToActionId = 2131820917;
    public static final int mp_native_class_FacebookAdRenderer_FacebookViewBinder_Builder = 2131820918;
    public static final int mp_native_class_MediaViewBinder_Builder = 2131820919;
    public static final int mp_native_class_MoPubAdRenderer = 2131820920;
    public static final int mp_native_class_MoPubStaticNativeAdRenderer = 2131820921;
    public static final int mp_native_class_ViewBinder = 2131820922;
    /**
     * mp_native_class_adRenderer (2131820923) and mp_native_class_ad_renderer (2131820924) differ
     * only by an underscore and a letter's case, so a slip between them compiles and gives the
     * neighbouring id.
     */
    public static final int mp_native_class_adRenderer = 2131820923;
    public static final int mp_native_class_ad_renderer = 2131820924;
    public static final int mp_native_class_media_binder = 2131820925;
    public static final int mp_native_class_video_renderer = 2131820926;
    public static final int mp_native_class_view_binder = 2131820927;
    public static final int mp_native_class_view_builder = 2131820928;
    /**
     * mp_native_clear at 2131820929 comes after all eleven mp_native_class_ names, since "cle"
     * sorts after "cla".
     */
    public static final int mp_native_clear = 2131820929;
    public static final int mp_native_destroy = 2131820930;
    public static final int mp_native_event_listener = 2131820931;
    public static final int mp_native_getAdView = 2131820932;
    public static final int mp_native_iconImageId = 2131820933;
    public static final int mp_native_listener = 2131820934;
    public static final int mp_native_mainImageId = 2131820935;
    public static final int mp_native_makeRequest = 2131820936;
    public static final int mp_native_mediaLayoutId = 2131820937;
    public static final int mp_native_mediaViewId = 2131820938;
    public static final int mp_native_onClick = 2131820939;
    public static final int mp_native_onImpression = 2131820940;
    public static final int mp_native_onNativeFail = 2131820941;
    public static final int mp_native_onNativeLoad = 2131820942;
    public static final int mp_native_privacyInformationIconImageId = 2131820943;
    public static final int mp_native_registerAdRenderer = 2131820944;
    public static final int mp_native_setMoPubNativeEventListener = 2131820945;
    public static final int mp_native_test = 2131820946;
    public static final int mp_native_textId = 2131820947;
    /**
     * mp_native_titileId and mp_native_titleId are separate constants with adjacent values,
     * 2131820948 and 2131820949; each refers only to its own entry.
     */
    public static final int mp_native_titileId = 2131820948;
    public static final int mp_native_titleId = 2131820949;
    public static final int mp_reward_class = 2131820950;
    public static final int mp_reward_clicked = 2131820951;
    public static final int mp_reward_closed = 2131820952;
    public static final int mp_reward_completed = 2131820953;
    public static final int mp_reward_error = 2131820954;
    public static final int mp_reward_failure = 2131820955;
    public static final int mp_reward_getIntCode = 2131820956;
    /**
     * mp_reward_listner_class is spelled without the e of "listener", and references must use this
     * exact spelling.
     */
    public static final int mp_reward_listner_class = 2131820957;
    public static final int mp_reward_loadRewardedVideo = 2131820958;
    public static final int mp_reward_setListener = 2131820959;
    /**
     * mp_reward_setting_class (2131820960) follows mp_reward_setListener (2131820959) because
     * capital L sorts before lowercase t.
     */
    public static final int mp_reward_setting_class = 2131820960;
    public static final int mp_reward_showRewardedVideo = 2131820961;
    public static final int mp_reward_started = 2131820962;
    public static final int mp_reward_success = 2131820963;
    public static final int mp_reward_test = 2131820964;
    public static final int mp_reward_toString = 2131820965;
    /**
     * The double underscore in the mui__ names is part of the name and must be kept when referring
     * to these constants.
     */
    public static final int mui__empty_load_view_common = 2131821000;
    /**
     * The mui__ group holds 2131821000 to 2131821003, and no constant here uses 2131820966 to
     * 2131820999; mui__loading comes last because the underscore in "load_" sorts below i.
     */
    public static final int mui__load_error_retry = 2131821001;
    public static final int mui__load_wait = 2131821002;
    public static final int mui__loading = 2131821003;
    /**
     * 2131821004 is skipped before this name, and 2131821008 and 2131821009 are skipped between
     * the channel and organic names, so the six notification_ values are 2131821005 to 2131821007
     * and 2131821010 to 2131821012.
     */
    public static final int notification_channel_name = 2131821005;
    public static final int notification_channel_text = 2131821006;
    public static final int notification_channel_title = 2131821007;
    public static final int notification_organic_sub_text = 2131821010;
    public static final int notification_organic_text = 2131821011;
    public static final int notification_organic_title = 2131821012;
    /**
     * The eleven permission_name_ constants run contiguously from 2131821027 to 2131821037, and
     * permission_requesting follows at 2131821038 because r sorts after n; nothing here uses
     * 2131821013 to 2131821026.
     */
    public static final int permission_name_activity_recognition = 2131821027;
    public static final int permission_name_calendar = 2131821028;
    public static final int permission_name_call_log = 2131821029;
    public static final int permission_name_camera = 2131821030;
    public static final int permission_name_contacts = 2131821031;
    public static final int permission_name_location = 2131821032;
    public static final int permission_name_microphone = 2131821033;
    public static final int permission_name_phone = 2131821034;
    public static final int permission_name_sensors = 2131821035;
    public static final int permission_name_sms = 2131821036;
    public static final int permission_name_storage = 2131821037;
    public static final int permission_requesting = 2131821038;
    /**
     * s1 to s7 take consecutive values 2131821056 to 2131821062, directly before search_menu_title
     * at 2131821063.
     */
    public static final int s1 = 2131821056;
    public static final int s2 = 2131821057;
    public static final int s3 = 2131821058;
    public static final int s4 = 2131821059;
    public static final int s5 = 2131821060;
    public static final int s6 = 2131821061;
    public static final int s7 = 2131821062;
    /**
     * search_menu_title comes right after s7 because the digits in s1 to s7, codes 48 to 57, sort
     * below the letter e.
     */
    public static final int search_menu_title = 2131821063;
    /**
     * Between search_menu_title and this name, 2131821064 to 2131821071 and 2131821073 to
     * 2131821077 are held by no constant; only skip sits in that stretch.
     */
    public static final int status_bar_notification_info_overflow = 2131821078;
    /**
     * web_in_place_id and web_in_web_url hold the two highest values in the class, 2131821104 and
     * 2131821105, ordered because "place" sorts before "web".
     */
    public static final int web_in_place_id = 2131821104;
    public static final int web_in_web_url = 2131821105;
    /**
     * Declarations up to here run in increasing value; the last fourteen do not. The GA_record
     * group holds the lowest values in the class, 2131820544 to 2131820554, ending one below the
     * first abc_ value, 2131820555.
     */
    public static final int GA_record_ad_on_block = 2131820544;
    /**
     * The GA_record constants are plain ints rather than an enum, so nothing ties them together:
     * code that needs the whole group has to list each name itself.
     */
    public static final int GA_record_ad_on_click = 2131820545;
    public static final int GA_record_ad_on_count_limited = 2131820546;
    public static final int GA_record_ad_on_fail = 2131820547;
    public static final int GA_record_ad_on_filled = 2131820548;
    public static final int GA_record_ad_on_load = 2131820549;
    /**
     * GA_record_ad_on_load (2131820549) precedes GA_record_ad_on_load_activity and
     * GA_record_ad_on_load_effective, because a name sorts before any longer name that begins with
     * it.
     */
    public static final int GA_record_ad_on_load_activity = 2131820550;
    public static final int GA_record_ad_on_load_effective = 2131820551;
    public static final int GA_record_ad_on_request_limited = 2131820552;
    public static final int GA_record_ad_on_show = 2131820553;
    public static final int GA_record_ad_on_show_effective = 2131820554;
    /**
     * These three sit outside name order: ad_user_recommend 2131820614 is one below
     * am_banner_AdSize, close 2131820744 falls between brvah_ and common_, and skip 2131821072
     * falls after search_menu_title.
     */
    public static final int ad_user_recommend = 2131820614;
    /**
     * close and skip carry no group prefix, but they are still members of this class, so code
     * elsewhere must write MediationStringIds.close and MediationStringIds.skip unless it imports
     * them statically.
     */
    public static final int close = 2131820744;
    /**
     * skip is declared last but does not hold the highest value; web_in_web_url at 2131821105
     * does.
     */
    public static final int skip = 2131821072;
}
