package com.mirelor.megadiamond.slots.vegas.android.free.resources;

public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public static final int global_tracker = 2131886080;
        public static final int network_security_config = 2131886082;
    }


    public static final class style {
        private style() {
        }
        public static final int UnityThemeSelector = 2131755431;
    }

    public static final class string {
        private string() {
        }

        public static final int auth_client_needs_enabling_title = 2131689504;
        public static final int auth_client_needs_installation_title = 2131689505;
        public static final int auth_client_needs_update_title = 2131689506;
        public static final int auth_client_play_services_err_notification_msg = 2131689507;
        public static final int auth_client_requested_by_msg = 2131689508;
        public static final int auth_client_using_bad_version_title = 2131689509;
        public static final int common_google_play_services_enable_button = 2131689536;
        public static final int common_google_play_services_enable_text = 2131689537;
        public static final int common_google_play_services_enable_title = 2131689538;
        public static final int common_google_play_services_install_button = 2131689539;
        public static final int common_google_play_services_install_text_phone = 2131689541;
        public static final int common_google_play_services_install_text_tablet = 2131689542;
        public static final int common_google_play_services_install_title = 2131689543;
        public static final int common_google_play_services_invalid_account_text = 2131689544;
        public static final int common_google_play_services_invalid_account_title = 2131689545;
        public static final int common_google_play_services_network_error_text = 2131689546;
        public static final int common_google_play_services_network_error_title = 2131689547;
        public static final int common_google_play_services_unknown_issue = 2131689550;
        public static final int common_google_play_services_unsupported_date_text = 2131689551;
        public static final int common_google_play_services_unsupported_text = 2131689552;
        public static final int common_google_play_services_unsupported_title = 2131689553;
        public static final int common_google_play_services_update_button = 2131689554;
        public static final int common_google_play_services_update_text = 2131689555;
        public static final int common_google_play_services_update_title = 2131689556;
        public static final int common_signin_button_text = 2131689560;
        public static final int common_signin_button_text_long = 2131689561;
        public static final int ga_trackingId = 2131689567;
        public static final int gamehelper_app_misconfigured = 2131689570;
        public static final int gamehelper_license_failed = 2131689571;
        public static final int gamehelper_sign_in_failed = 2131689572;
        public static final int gamehelper_unknown_error = 2131689573;
        public static final int helpText = 2131689579;
        public static final int loading_credits = 2131689730;
        public static final int rate_game = 2131689738;
        public static final int rate_game_description = 2131689739;
        public static final int rate_game_no_thanks = 2131689740;
        public static final int welcomeText = 2131689765;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_loading_dialog = 2131427356;
        public static final int gameservices = 2131427379;
        public static final int google_plus_one = 2131427380;
    }

    public static final class integer {
        private integer() {
        }

        public static final int google_play_services_version = 2131296264;
    }

    public static final class id {
        private id() {
        }

        public static final int gameservicesView1 = 2131230915;
        public static final int helpTextView = 2131230919;
        public static final int helpTextViewShadow = 2131230920;
        public static final int imageView = 2131231016;
        public static final int nothing = 2131231068;
        public static final int plus_one_button = 2131231088;
        public static final int rewardText = 2131231114;
        public static final int tap = 2131231208;
        public static final int tapCreditsLayout = 2131231209;
        public static final int welcomeTextView = 2131231265;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int android_collect_icon = 2131165286;
        public static final int android_dismiss_icon = 2131165287;
        public static final int android_notification_icon = 2131165288;
        public static final int bonus_button = 2131165323;
        public static final int bonus_button_focused = 2131165324;
        public static final int bonus_button_pressed = 2131165325;
        public static final int common_signin_btn_icon_dark = 2131165376;
        public static final int common_signin_btn_icon_disabled_dark = 2131165377;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2131165378;
        public static final int common_signin_btn_icon_disabled_focus_light = 2131165379;
        public static final int common_signin_btn_icon_disabled_light = 2131165380;
        public static final int common_signin_btn_icon_focus_dark = 2131165381;
        public static final int common_signin_btn_icon_focus_light = 2131165382;
        public static final int common_signin_btn_icon_light = 2131165383;
        public static final int common_signin_btn_icon_normal_dark = 2131165384;
        public static final int common_signin_btn_icon_normal_light = 2131165385;
        public static final int common_signin_btn_icon_pressed_dark = 2131165386;
        public static final int common_signin_btn_icon_pressed_light = 2131165387;
        public static final int common_signin_btn_text_dark = 2131165388;
        public static final int common_signin_btn_text_disabled_dark = 2131165389;
        public static final int common_signin_btn_text_disabled_focus_dark = 2131165390;
        public static final int common_signin_btn_text_disabled_focus_light = 2131165391;
        public static final int common_signin_btn_text_disabled_light = 2131165392;
        public static final int common_signin_btn_text_focus_dark = 2131165393;
        public static final int common_signin_btn_text_focus_light = 2131165394;
        public static final int common_signin_btn_text_light = 2131165395;
        public static final int common_signin_btn_text_normal_dark = 2131165396;
        public static final int common_signin_btn_text_normal_light = 2131165397;
        public static final int common_signin_btn_text_pressed_dark = 2131165398;
        public static final int common_signin_btn_text_pressed_light = 2131165399;
        public static final int ic_plusone_medium_off_client = 2131165481;
        public static final int ic_plusone_small_off_client = 2131165482;
        public static final int ic_plusone_standard_off_client = 2131165483;
        public static final int ic_plusone_tall_off_client = 2131165484;
        public static final int loading01 = 2131165485;
        public static final int loading02 = 2131165486;
        public static final int loading03 = 2131165487;
        public static final int loading04 = 2131165488;
        public static final int loading05 = 2131165489;
        public static final int loading06 = 2131165490;
        public static final int loading07 = 2131165491;
        public static final int loading08 = 2131165492;
        public static final int loading_animation = 2131165493;
        public static final int tap_button_layout = 2131165533;
    }

    public static final class color {
        private color() {
        }

        public static final int common_action_bar_splitter = 2131034183;
        public static final int common_signin_btn_dark_text_default = 2131034195;
        public static final int common_signin_btn_dark_text_disabled = 2131034196;
        public static final int common_signin_btn_dark_text_focused = 2131034197;
        public static final int common_signin_btn_dark_text_pressed = 2131034198;
        public static final int common_signin_btn_default_background = 2131034199;
        public static final int common_signin_btn_light_text_default = 2131034200;
        public static final int common_signin_btn_light_text_disabled = 2131034201;
        public static final int common_signin_btn_light_text_focused = 2131034202;
        public static final int common_signin_btn_light_text_pressed = 2131034203;
        public static final int common_signin_btn_text_dark = 2131034204;
        public static final int common_signin_btn_text_light = 2131034205;
        public static final int notification_icon_background = 2131034436;
        public static final int text_color_juan = 2131034466;
        public static final int text_shadow_pablo = 2131034467;
    }

    public static final class bool {
        private bool() {
        }
        public static final int ga_autoActivityTracking = 2130968581;
        public static final int ga_reportUncaughtExceptions = 2130968582;
    }
}
