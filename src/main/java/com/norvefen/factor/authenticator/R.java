package com.norvefen.factor.authenticator;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int add_btn_tint = 2131099675;

    public static final int black = 2131099683;

    public static final int black56 = 2131099684;

    public static final int black_30 = 2131099685;

    public static final int black_45 = 2131099686;

    public static final int black_black = 2131099687;

    public static final int blue = 2131099688;

    public static final int darkBlue = 2131099718;

    public static final int darkGrey = 2131099719;

    public static final int dialog_bg = 2131099758;

    public static final int gray = 2131099767;

    public static final int gray_bg = 2131099768;

    public static final int gray_black = 2131099769;

    public static final int gray_line = 2131099770;

    public static final int gray_stroke = 2131099771;

    public static final int gray_text = 2131099772;

    public static final int grey = 2131099773;

    public static final int image_color = 2131099776;

    public static final int lightGrey = 2131099777;

    public static final int purple_200 = 2131100440;

    public static final int purple_500 = 2131100441;

    public static final int purple_700 = 2131100442;

    public static final int red = 2131100443;

    public static final int shadow = 2131100450;

    public static final int sky_blue = 2131100451;

    public static final int sub_gray = 2131100452;

    public static final int teal_200 = 2131100459;

    public static final int teal_700 = 2131100460;

    public static final int text_color = 2131100461;

    public static final int transparent = 2131100464;

    public static final int white = 2131100468;

    public static final int white_white = 2131100469;

    public static final int yellow = 2131100470;
  }

  public static final class drawable {
    private drawable() {}

    public static final int about_us_icon = 2131230844;

    public static final int aegis_icon = 2131230847;

    public static final int and_otp_icon = 2131230848;

    public static final int app_icon = 2131230849;

    public static final int appearance_icon = 2131230850;

    public static final int arrow_next_icon = 2131230851;

    public static final int arrow_right_icon = 2131230852;

    public static final int auth_pro_icon = 2131230853;

    public static final int backup_icon = 2131230856;

    public static final int baseline_content_copy_24 = 2131230857;

    public static final int box_border = 2131230858;

    public static final int btn_selector = 2131230867;

    public static final int changepin_icon = 2131230868;

    public static final int close_premium_icon = 2131230869;

    public static final int exit_icon = 2131230894;

    public static final int eye_close = 2131230895;

    public static final int eye_open_icon = 2131230896;

    public static final int fingerprint = 2131230897;

    public static final int gallery_icon = 2131230900;

    public static final int google_auth_icon = 2131230901;

    public static final int grey_rounded_25 = 2131230904;

    public static final int ic_add = 2131230905;

    public static final int ic_arrow_back = 2131230906;

    public static final int ic_bell = 2131230908;

    public static final int ic_bottom_round = 2131230909;

    public static final int ic_cloud = 2131230918;

    public static final int ic_dash = 2131230919;

    public static final int ic_delete = 2131230920;

    public static final int ic_gallery = 2131230921;

    public static final int ic_home = 2131230922;

    public static final int ic_home_selected = 2131230923;

    public static final int ic_keyboard = 2131230924;

    public static final int ic_launcher_background = 2131230926;

    public static final int ic_launcher_foreground = 2131230927;

    public static final int ic_menu = 2131230931;

    public static final int ic_question_circle = 2131230936;

    public static final int ic_round = 2131230937;

    public static final int ic_search = 2131230938;

    public static final int ic_settings = 2131230940;

    public static final int ic_settings_selected = 2131230941;

    public static final int ic_splash = 2131230942;

    public static final int import_main_icon = 2131230943;

    public static final int import_token_icon = 2131230944;

    public static final int intro_1 = 2131230945;

    public static final int intro_2 = 2131230946;

    public static final int intro_3 = 2131230947;

    public static final int intro_4 = 2131230948;

    public static final int lastpass_icon = 2131230949;

    public static final int list_style_icon = 2131230950;

    public static final int no_image_icon = 2131231010;

    public static final int outline_delete_24 = 2131231024;

    public static final int pincode_icon = 2131231025;

    public static final int pinsetup_icon = 2131231026;

    public static final int premium_icon_main = 2131231027;

    public static final int premium_main_icon = 2131231028;

    public static final int privacy_policy_icon = 2131231029;

    public static final int qrpair_icon = 2131231030;

    public static final int raivo_icon = 2131231031;

    public static final int rateus_icon = 2131231032;

    public static final int rec_white = 2131231033;

    public static final int red_rounded_10 = 2131231034;

    public static final int round_20 = 2131231035;

    public static final int round_26 = 2131231036;

    public static final int round_black_20 = 2131231037;

    public static final int round_layout_30 = 2131231038;

    public static final int round_yellow_25 = 2131231039;

    public static final int rounded_white_bg = 2131231040;

    public static final int screenshot_icon = 2131231041;

    public static final int security_icon = 2131231042;

    public static final int selected_dot = 2131231043;

    public static final int share_icon = 2131231044;

    public static final int shield_check = 2131231045;

    public static final int show_pass_icon = 2131231046;

    public static final int star_icon = 2131231047;

    public static final int star_white_icon = 2131231048;

    public static final int stroke_blue_15 = 2131231049;

    public static final int stroke_grey_15 = 2131231050;

    public static final int stroke_grey_25 = 2131231051;

    public static final int stroke_red_10 = 2131231052;

    public static final int stroke_sub_green_10 = 2131231053;

    public static final int stroke_sub_grey_10 = 2131231054;

    public static final int tab_selector = 2131231055;

    public static final int theme_icon = 2131231057;

    public static final int top_round = 2131231060;

    public static final int top_round_sub_gray = 2131231061;

    public static final int top_round_sub_green = 2131231062;

    public static final int unselected_dot = 2131231063;
  }

  public static final class id {
    private id() {}

    public static final int GoogleAuthLayout = 2131296261;

    public static final int about_tv = 2131296271;

    public static final int about_us = 2131296272;

    public static final int ad_advertiser = 2131296330;

    public static final int ad_app_icon = 2131296331;

    public static final int ad_attribute = 2131296332;

    public static final int ad_body = 2131296333;

    public static final int ad_call_to_action = 2131296334;

    public static final int ad_headline = 2131296335;

    public static final int ad_media = 2131296336;

    public static final int ad_native = 2131296337;

    public static final int ad_stars = 2131296338;

    public static final int addServiceBtn = 2131296340;

    public static final int aegisIV = 2131296343;

    public static final int aegisTV = 2131296344;

    public static final int aegis_layout = 2131296345;

    public static final int appearance_tv = 2131296355;

    public static final int authenticatorAppIV = 2131296359;

    public static final int backup_tv = 2131296365;

    public static final int bannerLayout = 2131296366;

    public static final int biometricBtn = 2131296372;

    public static final int biometricIV = 2131296373;

    public static final int biometricLayout = 2131296374;

    public static final int biometricTV = 2131296375;

    public static final int biometric_TV = 2131296376;

    public static final int bottomLayout = 2131296379;

    public static final int botttomText = 2131296380;

    public static final int box_view = 2131296385;

    public static final int btn = 2131296391;

    public static final int btnDownload = 2131296392;

    public static final int btnUpload = 2131296393;

    public static final int btn_add = 2131296394;

    public static final int btn_auto = 2131296395;

    public static final int btn_cancel = 2131296396;

    public static final int btn_chooseJson = 2131296397;

    public static final int btn_compact = 2131296398;

    public static final int btn_dark = 2131296399;

    public static final int btn_default = 2131296400;

    public static final int btn_delete = 2131296401;

    public static final int btn_import = 2131296402;

    public static final int btn_light = 2131296403;

    public static final int btn_next = 2131296404;

    public static final int btn_ok = 2131296405;

    public static final int btn_retry = 2131296406;

    public static final int btn_scanQR = 2131296407;

    public static final int btn_set_pin = 2131296408;

    public static final int btn_start = 2131296409;

    public static final int btn_submit = 2131296410;

    public static final int cancelSubText = 2131296414;

    public static final int changePinIV = 2131296426;

    public static final int changePinLayout = 2131296427;

    public static final int changePin_TV = 2131296428;

    public static final int choosePlanTV = 2131296431;

    public static final int circularProgressIndicator = 2131296434;

    public static final int cl_bottom = 2131296435;

    public static final int confirm_pin_edit_text = 2131296444;

    public static final int continueBtn = 2131296450;

    public static final int continueWithAdsBtn = 2131296451;

    public static final int createPinLayout = 2131296457;

    public static final int createPin_TV = 2131296458;

    public static final int dialogTxt = 2131296476;

    public static final int dialogTxtLayout = 2131296477;

    public static final int ed_search = 2131296500;

    public static final int eyeIV = 2131296515;

    public static final int fingerPrintIV = 2131296521;

    public static final int frame_layout = 2131296536;

    public static final int generalTV = 2131296539;

    public static final int go_premium = 2131296547;

    public static final int googleAuthIV = 2131296549;

    public static final int googleAuthTV = 2131296550;

    public static final int google_auth_layout = 2131296551;

    public static final int guideline6 = 2131296557;

    public static final int helpingImage = 2131296560;

    public static final int hideIV = 2131296561;

    public static final int hideTokenBtn = 2131296562;

    public static final int hideTokenIV = 2131296563;

    public static final int hideTokenLayout = 2131296564;

    public static final int hideTokenSub_TV = 2131296565;

    public static final int hideTokenTV = 2131296566;

    public static final int imageView = 2131296580;

    public static final int imageView2 = 2131296581;

    public static final int imageView7 = 2131296582;

    public static final int importToken_tv = 2131296584;

    public static final int invalidTV = 2131296588;

    public static final int iv = 2131296593;

    public static final int ivBack = 2131296594;

    public static final int iv_back = 2131296595;

    public static final int iv_premium = 2131296596;

    public static final int lastpassIV = 2131296600;

    public static final int lastpassTV = 2131296601;

    public static final int lastpass_layout = 2131296602;

    public static final int line = 2131296608;

    public static final int line1 = 2131296609;

    public static final int line2 = 2131296610;

    public static final int line3 = 2131296611;

    public static final int line_about = 2131296612;

    public static final int line_appearance = 2131296613;

    public static final int line_backup = 2131296614;

    public static final int line_privacy = 2131296615;

    public static final int line_security = 2131296616;

    public static final int line_share = 2131296617;

    public static final int listStyleIV = 2131296620;

    public static final int listStyleLayout = 2131296621;

    public static final int listStyleSub_TV = 2131296622;

    public static final int listStyleTV = 2131296623;

    public static final int loading_bar = 2131296625;

    public static final int mainHeadingTV = 2131296628;

    public static final int mainIV = 2131296629;

    public static final int mainLayout = 2131296630;

    public static final int mainLayoutCL = 2131296631;

    public static final int mainTV = 2131296632;

    public static final int mainTv = 2131296633;

    public static final int mainView = 2131296634;

    public static final int main_tv = 2131296635;

    public static final int manuallyLayout = 2131296636;

    public static final int monthlyBottomTV = 2131296672;

    public static final int monthlyLayout = 2131296673;

    public static final int monthlyMainTV = 2131296674;

    public static final int monthlyPriceTV = 2131296675;

    public static final int monthlyTopLayout = 2131296676;

    public static final int native_card = 2131296702;

    public static final int noBtn = 2131296713;

    public static final int noItem_IV = 2131296714;

    public static final int noText_TV = 2131296717;

    public static final int otherTV = 2131296741;

    public static final int perm_layout = 2131296756;

    public static final int pinBtn = 2131296758;

    public static final int pinCodeIV = 2131296759;

    public static final int pin_edit_text = 2131296760;

    public static final int pp_sub = 2131296763;

    public static final int privacyPolicy_TV = 2131296765;

    public static final int privacy_policy = 2131296766;

    public static final int progress_circular = 2131296767;

    public static final int progressbar = 2131296769;

    public static final int qrCodeScanner = 2131296770;

    public static final int radioGroup = 2131296772;

    public static final int rateUS_tv = 2131296773;

    public static final int rate_us = 2131296774;

    public static final int rv = 2131296787;

    public static final int screenShotBtn = 2131296793;

    public static final int screenShotIV = 2131296794;

    public static final int screenShotLayout = 2131296795;

    public static final int screenShotTV = 2131296796;

    public static final int secretKeyET = 2131296812;

    public static final int security_tv = 2131296813;

    public static final int selectedAppIV = 2131296816;

    public static final int serviceNameET = 2131296818;

    public static final int setting_button = 2131296819;

    public static final int share = 2131296820;

    public static final int share_tv = 2131296821;

    public static final int subHeadingTV = 2131296859;

    public static final int subTV = 2131296860;

    public static final int switch_backup = 2131296864;

    public static final int tab_layout = 2131296866;

    public static final int terms_of_use_pp_sub = 2131296880;

    public static final int terms_of_use_sub = 2131296881;

    public static final int textView = 2131296889;

    public static final int textView10 = 2131296890;

    public static final int textView2 = 2131296891;

    public static final int textView3 = 2131296892;

    public static final int textView4 = 2131296893;

    public static final int textView5 = 2131296894;

    public static final int textView6 = 2131296895;

    public static final int textView7 = 2131296896;

    public static final int textView8 = 2131296897;

    public static final int textView9 = 2131296898;

    public static final int themeIV = 2131296908;

    public static final int themeLayout = 2131296909;

    public static final int themeSub_TV = 2131296910;

    public static final int theme_TV = 2131296911;

    public static final int tikIV = 2131296912;

    public static final int timer = 2131296914;

    public static final int topText = 2131296921;

    public static final int tvMsg = 2131296931;

    public static final int tv_ads = 2131296932;

    public static final int tv_app_name = 2131296933;

    public static final int tv_code = 2131296934;

    public static final int tv_copy = 2131296935;

    public static final int tv_delete = 2131296936;

    public static final int tv_enter_code = 2131296937;

    public static final int tv_gallery = 2131296938;

    public static final int tv_help = 2131296939;

    public static final int tv_issuer = 2131296940;

    public static final int tv_name = 2131296941;

    public static final int tv_time = 2131296942;

    public static final int tv_timer = 2131296943;

    public static final int tv_user = 2131296944;

    public static final int tv_version = 2131296945;

    public static final int view = 2131296952;

    public static final int view1 = 2131296953;

    public static final int view2 = 2131296954;

    public static final int view3 = 2131296955;

    public static final int view4 = 2131296956;

    public static final int view5 = 2131296957;

    public static final int view6 = 2131296958;

    public static final int view8 = 2131296959;

    public static final int viewHideToken = 2131296960;

    public static final int viewListStyle = 2131296961;

    public static final int viewTheme = 2131296962;

    public static final int view_pager = 2131296964;

    public static final int warningTxt = 2131296972;

    public static final int weeklyBottomTV = 2131296973;

    public static final int weeklyLayout = 2131296974;

    public static final int weeklyMainTV = 2131296975;

    public static final int weeklyPriceTV = 2131296976;

    public static final int weeklyTopLayout = 2131296977;

    public static final int yearlyBottomTV = 2131296988;

    public static final int yearlyMainTV = 2131296989;

    public static final int yearlyPriceTV = 2131296990;

    public static final int yearlyTopLayout = 2131296991;

    public static final int yearly_layout = 2131296992;

    public static final int yesBtn = 2131296993;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_appearance = 2131492892;

    public static final int activity_backup = 2131492893;

    public static final int activity_biometric = 2131492894;

    public static final int activity_dashboard = 2131492895;

    public static final int activity_import_token = 2131492896;

    public static final int activity_launcher = 2131492897;

    public static final int activity_main = 2131492898;

    public static final int activity_on_boarding = 2131492899;

    public static final int activity_pin_lock = 2131492900;

    public static final int activity_pin_setup = 2131492901;

    public static final int activity_security = 2131492902;

    public static final int activity_select_apps = 2131492903;

    public static final int activity_settings = 2131492904;

    public static final int activity_subscription = 2131492905;

    public static final int bottomsheet_details = 2131492907;

    public static final int custom_progress = 2131492911;

    public static final int dialog_about_us = 2131492927;

    public static final int dialog_delete = 2131492928;

    public static final int dialog_exit = 2131492929;

    public static final int dialog_list_style = 2131492930;

    public static final int dialog_no_internet = 2131492931;

    public static final int dialog_theme = 2131492932;

    public static final int fragment_bottom_sheet = 2131492935;

    public static final int fragment_home = 2131492936;

    public static final int fragment_settings = 2131492937;

    public static final int itemview_onboarding = 2131492940;

    public static final int itemview_users = 2131492941;

    public static final int itemview_users_compact = 2131492942;

    public static final int native_medium = 2131492994;

    public static final int navigation_header = 2131492995;
  }

  public static final class menu {
    private menu() {}

    public static final int navigation_menu = 2131623936;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131689472;

    public static final int ic_launcher_round = 2131689473;
  }

  public static final class raw {
    private raw() {}

    public static final int anim = 2131820544;
  }

  public static final class string {
    private string() {}

    public static final int _60_off = 2131886080;

    public static final int addService = 2131886108;

    public static final int admob_ad_id = 2131886109;

    public static final int aegis_text = 2131886110;

    public static final int app_name = 2131886112;

    public static final int areYouSure = 2131886114;

    public static final int authenticator_app = 2131886115;

    public static final int auto_renewable_cancel_anytime = 2131886116;

    public static final int best_price = 2131886117;

    public static final int cam_perm_text = 2131886133;

    public static final int cancel = 2131886134;

    public static final int cancel_sub_text = 2131886135;

    public static final int choose_a_plan = 2131886139;

    public static final int choose_json_text = 2131886140;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 2131886142;

    public static final int continueText = 2131886162;

    public static final int continue_with_ads = 2131886163;

    public static final int copy = 2131886164;

    public static final int delete = 2131886167;

    public static final int enterPasswordText = 2131886168;

    public static final int enter_the_secret_key_manually = 2131886169;

    public static final int exit = 2131886172;

    public static final int exit_sub = 2131886173;

    public static final int gcm_defaultSenderId = 2131886192;

    public static final int general = 2131886193;

    public static final int get_started = 2131886197;

    public static final int go_premium = 2131886198;

    public static final int google_api_key = 2131886199;

    public static final int google_app_id = 2131886200;

    public static final int google_auth_text = 2131886201;

    public static final int google_crash_reporting_api_key = 2131886202;

    public static final int google_storage_bucket = 2131886203;

    public static final int guide_me = 2131886204;

    public static final int hello_blank_fragment = 2131886205;

    public static final int home = 2131886207;

    public static final int images_text = 2131886209;

    public static final int import_external_btn_text = 2131886210;

    public static final int import_sub_text = 2131886211;

    public static final int intro_1 = 2131886212;

    public static final int intro_1_heading = 2131886213;

    public static final int intro_2 = 2131886214;

    public static final int intro_2_heading = 2131886215;

    public static final int intro_3 = 2131886216;

    public static final int intro_3_heading = 2131886217;

    public static final int intro_4 = 2131886218;

    public static final int intro_4_heading = 2131886219;

    public static final int invalidCharacters = 2131886220;

    public static final int lastpass_text = 2131886222;

    public static final int no = 2131886326;

    public static final int noItemText = 2131886327;

    public static final int no_internet_connection = 2131886328;

    public static final int no_internet_dialog_text = 2131886329;

    public static final int other = 2131886340;

    public static final int other_methods = 2131886341;

    public static final int pairYourText = 2131886342;

    public static final int pair_the_service_with_authenticator = 2131886343;

    public static final int point_your_camera_at_the_screen_to_capture_the_nqr_code = 2131886349;

    public static final int premium_access = 2131886350;

    public static final int privacy_policy = 2131886351;

    public static final int privacy_policy_ul = 2131886352;

    public static final int project_id = 2131886353;

    public static final int recommended = 2131886354;

    public static final int retry = 2131886355;

    public static final int scan_qr_text = 2131886363;

    public static final int search_for_authenticator = 2131886365;

    public static final int secretKey = 2131886370;

    public static final int serviceName = 2131886371;

    public static final int setPasswordText = 2131886372;

    public static final int settings = 2131886373;

    public static final int skip = 2131886376;

    public static final int subEnterPasswordText = 2131886378;

    public static final int subPasswordText = 2131886379;

    public static final int submitText = 2131886380;

    public static final int terms_of_service_ul = 2131886381;

    public static final int text_splash = 2131886382;

    public static final int unlock_full_access = 2131886383;

    public static final int upload_screenshots_with_the_qr_code = 2131886384;

    public static final int userName = 2131886392;

    public static final int yes = 2131886394;
  }

  public static final class style {
    private style() {}

    public static final int BottomSheetStyle = 2131951903;

    public static final int SwitchTheme = 2131952020;

    public static final int Theme_TwoFactorAuthenticator = 2131952249;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2132082688;

    public static final int data_extraction_rules = 2132082690;

    public static final int network_security_config = 2132082694;
  }
}
