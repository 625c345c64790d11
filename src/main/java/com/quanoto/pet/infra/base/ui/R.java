package com.quanoto.pet.infra.base.ui;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int dialog_bottom_enter_anim = 2130771997;
        public static int dialog_bottom_exit_anim = 2130771998;
        public static int dialog_enter_anim = 2130771999;
        public static int dialog_exit_anim = 2130772000;
        public static int dialog_top_enter_anim = 2130772001;
        public static int dialog_top_exit_anim = 2130772002;
        public static int no_anim = 2130772019;
    }

    public static final class attr {
        private attr() {
        }

        public static int android_src = 2130968629;
        public static int appColorPrimary = 2130968637;
        public static int appColorPrimaryDark = 2130968638;
        public static int appItemBackground = 2130968639;
        public static int appItemBackgroundFocus = 2130968640;
        public static int appTextLightColor = 2130968641;
        public static int appTextWhite = 2130968642;
        public static int aspectRatio = 2130968648;
        public static int backgroundColor = 2130968665;
        public static int borderColor = 2130968713;
        public static int cornerRadius = 2130968960;
        public static int cpv_reached_color = 2130968974;
        public static int cpv_stroke_width = 2130968975;
        public static int cpv_unreached_color = 2130968976;
        public static int darkMode = 2130968992;
        public static int endAnimScale = 2130969062;
        public static int expandDuration = 2130969085;
        public static int expandableText = 2130969086;
        public static int expandedSuffix = 2130969089;
        public static int finalHeight = 2130969120;
        public static int finalSize = 2130969121;
        public static int finalX = 2130969122;
        public static int finalYPosition = 2130969123;
        public static int foldLines = 2130969161;
        public static int foldedSuffix = 2130969162;
        public static int height_wrap = 2130969199;
        public static int iconAsset = 2130969254;
        public static int iconAssets = 2130969255;
        public static int iconLeftTextPadding = 2130969260;
        public static int isHomeType = 2130969293;
        public static int itemIconText = 2130969305;
        public static int itemIconTextColor = 2130969306;
        public static int itemIconTextSize = 2130969307;
        public static int itemLeftText = 2130969309;
        public static int itemLeftTextColor = 2130969310;
        public static int itemLeftTextSize = 2130969311;
        public static int itemRightArrowSize = 2130969317;
        public static int itemRightHint = 2130969318;
        public static int itemRightHintColor = 2130969319;
        public static int itemRightText = 2130969320;
        public static int itemRightTextColor = 2130969321;
        public static int itemRightTextSize = 2130969322;
        public static int navigationIcon = 2130969642;
        public static int padding = 2130969702;
        public static int riv_border_color = 2130969782;
        public static int riv_border_width = 2130969783;
        public static int riv_corner_radius = 2130969784;
        public static int riv_corner_radius_bottom_left = 2130969785;
        public static int riv_corner_radius_bottom_right = 2130969786;
        public static int riv_corner_radius_top_left = 2130969787;
        public static int riv_corner_radius_top_right = 2130969788;
        public static int riv_mutate_background = 2130969789;
        public static int riv_oval = 2130969790;
        public static int riv_tile_mode = 2130969791;
        public static int riv_tile_mode_x = 2130969792;
        public static int riv_tile_mode_y = 2130969793;
        public static int showIconLabel = 2130969838;
        public static int showImgRes = 2130969839;
        public static int showRedBot = 2130969843;
        public static int showRightArrow = 2130969844;
        public static int skewAngle = 2130969868;
        public static int sl_cornerRadius = 2130969869;
        public static int sl_dx = 2130969870;
        public static int sl_dy = 2130969871;
        public static int sl_shadowColor = 2130969872;
        public static int sl_shadowRadius = 2130969873;
        public static int startAnimScale = 2130969951;
        public static int startHeight = 2130969952;
        public static int startToolbarPosition = 2130969960;
        public static int startXPosition = 2130969961;
        public static int strokeWidth = 2130969976;
        public static int suffixTextColor = 2130969991;
        public static int toolBarHeight = 2130970146;
    }

    public static final class color {
        private color() {
        }

        public static int color_10black = 2131099714;
        public static int color_1C0739 = 2131099716;
        public static int color_1C0739_30 = 2131099717;
        public static int color_1C0739_60 = 2131099718;
        public static int color_1C0739_80 = 2131099719;
        public static int color_30black = 2131099724;
        public static int color_40white = 2131099726;
        public static int color_60black = 2131099727;
        public static int color_60white = 2131099728;
        public static int color_70white = 2131099730;
        public static int color_80white = 2131099733;
        public static int color_816D9E = 2131099734;
        public static int color_8668F9 = 2131099736;
        public static int color_90black = 2131099737;
        public static int color_90white = 2131099738;
        public static int color_A254FF = 2131099742;
        public static int color_A498B5 = 2131099743;
        public static int color_BC79FF = 2131099745;
        public static int color_BC79FF_10 = 2131099746;
        public static int color_BC79FF_20 = 2131099747;
        public static int color_BC79FF_40 = 2131099748;
        public static int color_CAB1FF = 2131099751;
        public static int color_EADFFF = 2131099756;
        public static int color_F8F7F9 = 2131099763;
        public static int color_F8F7F9_20 = 2131099764;
        public static int color_F8F7F9_60 = 2131099765;
        public static int color_f3f3f3 = 2131099768;
        public static int color_f53f3f = 2131099769;
        public static int color_transparent = 2131099771;
        public static int color_white = 2131099772;
        public static int text_link = 2131100595;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_back = 2131231071;
        public static int ic_close = 2131231114;
        public static int ic_common_more = 2131231118;
        public static int ic_placeholder = 2131231212;
        public static int shape_oval_white = 2131231465;
        public static int shape_radius10_30black = 2131231466;
        public static int shape_radius10_33bc79ff = 2131231467;
        public static int shape_radius10_white = 2131231474;
        public static int shape_radius16_80white = 2131231475;
        public static int shape_radius16_white = 2131231476;
        public static int shape_radius20_40white = 2131231479;
        public static int shape_radius20_cab1ff = 2131231483;
        public static int shape_radius20_center_bc79ff_20_round_40white = 2131231484;
        public static int shape_radius20_stoke_a254ff = 2131231493;
        public static int shape_radius20_stoke_eadfff = 2131231494;
        public static int shape_radius20_stoke_white = 2131231495;
        public static int shape_radius20_top_white = 2131231497;
        public static int shape_radius20_white = 2131231498;
        public static int shape_radius22_f8f7f9_20_stoke_white = 2131231499;
        public static int shape_radius22_white = 2131231500;
        public static int shape_radius5_stoke_a254ff = 2131231503;
        public static int shape_red_dot = 2131231506;
        public static int shape_shape_radius20_bc79ff_8668f9 = 2131231507;
        public static int shape_top_radius_20_white = 2131231508;
        public static int toast_quanoto_bg = 2131231512;
    }

    public static final class id {
        private id() {
        }

        public static int clamp = 2131362050;
        public static int cly_title = 2131362059;
        public static int content_container = 2131362074;
        public static int iv_back = 2131362346;
        public static int iv_close = 2131362358;
        public static int lly_title_right = 2131362556;
        public static int loading_progress_bar = 2131362564;
        public static int mirror = 2131362637;
        public static int motion_image_view = 2131362645;
        public static int motion_video_view = 2131362646;
        public static int msg_tv = 2131362647;
        public static int pag_loading = 2131362729;
        public static int progressBar = 2131362761;
        public static int progress_loading = 2131362765;
        public static int repeat = 2131362797;
        public static int rly_content = 2131362821;
        public static int state_icon_view = 2131362941;
        public static int state_text_view = 2131362944;
        public static int toast_message = 2131363014;
        public static int tv_content = 2131363075;
        public static int tv_left = 2131363128;
        public static int tv_loading_tips = 2131363136;
        public static int tv_right = 2131363197;
        public static int tv_title = 2131363217;
        public static int web_content = 2131363291;
        public static int web_progress = 2131363292;
        public static int wrapper_adapter_id_item_msg_tv = 2131363304;
        public static int wrapper_adapter_id_item_pb = 2131363305;
    }

    public static final class layout {
        private layout() {
        }

        public static int dialog_default_loading = 2131558460;
        public static int dialog_more_loading = 2131558467;
        public static int dialog_to_third_website_hint = 2131558475;
        public static int fragment_common_webview = 2131558496;
        public static int kl_load_more_view = 2131558620;
        public static int layout_common_toolbar = 2131558624;
        public static int toast_quanoto = 2131558743;
        public static int view_universal_motion = 2131558755;
        public static int wrapper_adapter_list_footer = 2131558759;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131755008;
        public static int ic_launcher_round = 2131755009;
    }

    public static final class string {
        private string() {
        }

        public static int WebView_js_click = 2131951616;
        public static int adapter_click_load_more = 2131951646;
        public static int adapter_load_completed = 2131951647;
        public static int adapter_load_more_fail = 2131951648;
        public static int adapter_no_more_data = 2131951649;
        public static int adapter_no_more_message = 2131951650;
        public static int common_cancel = 2131951723;
        public static int common_ok = 2131951724;
        public static int continue_visit = 2131951736;
        public static int js_webview_height = 2131951859;
        public static int setBodyFontSize = 2131952213;
        public static int third_website_hint = 2131952262;
        public static int to_third_website_hint_content = 2131952263;
        public static int to_third_website_hint_title = 2131952264;
        public static int toast_not_check_external_app_please_confirm_installation_and_retry = 2131952265;
        public static int toast_unknown_link = 2131952266;
    }

    public static final class style {
        private style() {
        }

        public static int AppDayTheme = 2132017164;
        public static int BaseAppTheme = 2132017443;
        public static int BaseDayAppTheme = 2132017445;
        public static int BaseTransparentTheme = 2132017446;
        public static int CommonTransparentTheme = 2132017455;
        public static int DialogTheme = 2132017462;
        public static int DialogThemeFullScreen = 2132017463;
        public static int DialogThemeFullscreen = 2132017464;
        public static int DialogThemeShadow = 2132017465;
        public static int DialogThemeTransFullScreen = 2132017466;
        public static int FullScreenTheme = 2132017505;
        public static int LoadingDialog = 2132017510;
        public static int ThemeSplash = 2132017997;
        public static int Theme_MyApplication = 2132017882;
        public static int TransTheme = 2132017999;
        public static int dialogAnimationAlpha = 2132018392;
        public static int dialogBottomAnimationAlpha = 2132018393;
        public static int dialogTopAnimationAlpha = 2132018394;
        public static int dialog_no_animation = 2132018395;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] AspectRatioImageView = new int[]{
                2130968648
        };
        public static int AspectRatioImageView_aspectRatio = 0;

        public static int[] CircleProgressView = new int[]{
                2130968974,
                2130968975,
                2130968976
        };
        public static int CircleProgressView_cpv_reached_color = 0;
        public static int CircleProgressView_cpv_stroke_width = 1;
        public static int CircleProgressView_cpv_unreached_color = 2;

        public static int[] ExpandableTextView = new int[]{
                2130969085,
                2130969086,
                2130969089,
                2130969161,
                2130969162,
                2130969991
        };
        public static int ExpandableTextView_expandDuration = 0;
        public static int ExpandableTextView_expandableText = 1;
        public static int ExpandableTextView_expandedSuffix = 2;
        public static int ExpandableTextView_foldLines = 3;
        public static int ExpandableTextView_foldedSuffix = 4;
        public static int ExpandableTextView_suffixTextColor = 5;

        public static int[] IconTextView = new int[]{
                2130969254
        };
        public static int IconTextView_iconAsset = 0;

        public static int[] KLTopAppBar = new int[]{
                16842801,
                16843087,
                2130968992,
                2130969293,
                2130969642
        };
        public static int KLTopAppBar_android_colorBackground = 0;
        public static int KLTopAppBar_android_text = 1;
        public static int KLTopAppBar_darkMode = 2;
        public static int KLTopAppBar_isHomeType = 3;
        public static int KLTopAppBar_navigationIcon = 4;

        public static int[] RoundedImageBehavior = new int[]{
                2130969120,
                2130969121,
                2130969122,
                2130969123,
                2130969952,
                2130969960,
                2130969961,
                2130970146
        };
        public static int RoundedImageBehavior_finalHeight = 0;
        public static int RoundedImageBehavior_finalSize = 1;
        public static int RoundedImageBehavior_finalX = 2;
        public static int RoundedImageBehavior_finalYPosition = 3;
        public static int RoundedImageBehavior_startHeight = 4;
        public static int RoundedImageBehavior_startToolbarPosition = 5;
        public static int RoundedImageBehavior_startXPosition = 6;
        public static int RoundedImageBehavior_toolBarHeight = 7;

        public static int[] RoundedImageView = new int[]{
                16843037,
                2130968713,
                2130968716,
                2130968953,
                2130968954,
                2130968960,
                2130968966,
                2130968967,
                2130969199,
                2130969570,
                2130969699,
                2130969782,
                2130969783,
                2130969784,
                2130969785,
                2130969786,
                2130969787,
                2130969788,
                2130969789,
                2130969790,
                2130969791,
                2130969792,
                2130969793
        };
        public static int RoundedImageView_android_scaleType = 0;
        public static int RoundedImageView_borderColor = 1;
        public static int RoundedImageView_borderWidth = 2;
        public static int RoundedImageView_cornerBottomLeftRadius = 3;
        public static int RoundedImageView_cornerBottomRightRadius = 4;
        public static int RoundedImageView_cornerRadius = 5;
        public static int RoundedImageView_cornerTopLeftRadius = 6;
        public static int RoundedImageView_cornerTopRightRadius = 7;
        public static int RoundedImageView_height_wrap = 8;
        public static int RoundedImageView_maxDimen = 9;
        public static int RoundedImageView_oval = 10;
        public static int RoundedImageView_riv_border_color = 11;
        public static int RoundedImageView_riv_border_width = 12;
        public static int RoundedImageView_riv_corner_radius = 13;
        public static int RoundedImageView_riv_corner_radius_bottom_left = 14;
        public static int RoundedImageView_riv_corner_radius_bottom_right = 15;
        public static int RoundedImageView_riv_corner_radius_top_left = 16;
        public static int RoundedImageView_riv_corner_radius_top_right = 17;
        public static int RoundedImageView_riv_mutate_background = 18;
        public static int RoundedImageView_riv_oval = 19;
        public static int RoundedImageView_riv_tile_mode = 20;
        public static int RoundedImageView_riv_tile_mode_x = 21;
        public static int RoundedImageView_riv_tile_mode_y = 22;

        public static int[] SettingItemLayout = new int[]{
                2130969255,
                2130969260,
                2130969305,
                2130969306,
                2130969307,
                2130969309,
                2130969310,
                2130969311,
                2130969317,
                2130969318,
                2130969319,
                2130969320,
                2130969321,
                2130969322,
                2130969838,
                2130969839,
                2130969843,
                2130969844
        };
        public static int SettingItemLayout_iconAssets = 0;
        public static int SettingItemLayout_iconLeftTextPadding = 1;
        public static int SettingItemLayout_itemIconText = 2;
        public static int SettingItemLayout_itemIconTextColor = 3;
        public static int SettingItemLayout_itemIconTextSize = 4;
        public static int SettingItemLayout_itemLeftText = 5;
        public static int SettingItemLayout_itemLeftTextColor = 6;
        public static int SettingItemLayout_itemLeftTextSize = 7;
        public static int SettingItemLayout_itemRightArrowSize = 8;
        public static int SettingItemLayout_itemRightHint = 9;
        public static int SettingItemLayout_itemRightHintColor = 10;
        public static int SettingItemLayout_itemRightText = 11;
        public static int SettingItemLayout_itemRightTextColor = 12;
        public static int SettingItemLayout_itemRightTextSize = 13;
        public static int SettingItemLayout_showIconLabel = 14;
        public static int SettingItemLayout_showImgRes = 15;
        public static int SettingItemLayout_showRedBot = 16;
        public static int SettingItemLayout_showRightArrow = 17;

        public static int[] ShadowLayout = new int[]{
                2130968838,
                2130969215,
                2130969216,
                2130969217,
                2130969218,
                2130969219,
                2130969220,
                2130969221,
                2130969222,
                2130969223,
                2130969224,
                2130969225,
                2130969226,
                2130969227,
                2130969228,
                2130969229,
                2130969230,
                2130969231,
                2130969232,
                2130969233,
                2130969234,
                2130969235,
                2130969236,
                2130969237,
                2130969238,
                2130969239,
                2130969240,
                2130969241,
                2130969242,
                2130969243,
                2130969244,
                2130969245,
                2130969246,
                2130969247,
                2130969869,
                2130969870,
                2130969871,
                2130969872,
                2130969873
        };
        public static int ShadowLayout_clickable = 0;
        public static int ShadowLayout_hl_angle = 1;
        public static int ShadowLayout_hl_bindTextView = 2;
        public static int ShadowLayout_hl_centerColor = 3;
        public static int ShadowLayout_hl_cornerRadius = 4;
        public static int ShadowLayout_hl_cornerRadius_leftBottom = 5;
        public static int ShadowLayout_hl_cornerRadius_leftTop = 6;
        public static int ShadowLayout_hl_cornerRadius_rightBottom = 7;
        public static int ShadowLayout_hl_cornerRadius_rightTop = 8;
        public static int ShadowLayout_hl_endColor = 9;
        public static int ShadowLayout_hl_layoutBackground = 10;
        public static int ShadowLayout_hl_layoutBackground_clickFalse = 11;
        public static int ShadowLayout_hl_layoutBackground_true = 12;
        public static int ShadowLayout_hl_shadowColor = 13;
        public static int ShadowLayout_hl_shadowHidden = 14;
        public static int ShadowLayout_hl_shadowHiddenBottom = 15;
        public static int ShadowLayout_hl_shadowHiddenLeft = 16;
        public static int ShadowLayout_hl_shadowHiddenRight = 17;
        public static int ShadowLayout_hl_shadowHiddenTop = 18;
        public static int ShadowLayout_hl_shadowLimit = 19;
        public static int ShadowLayout_hl_shadowOffsetX = 20;
        public static int ShadowLayout_hl_shadowOffsetY = 21;
        public static int ShadowLayout_hl_shadowSymmetry = 22;
        public static int ShadowLayout_hl_shapeMode = 23;
        public static int ShadowLayout_hl_startColor = 24;
        public static int ShadowLayout_hl_strokeColor = 25;
        public static int ShadowLayout_hl_strokeColor_true = 26;
        public static int ShadowLayout_hl_strokeWith = 27;
        public static int ShadowLayout_hl_stroke_dashGap = 28;
        public static int ShadowLayout_hl_stroke_dashWidth = 29;
        public static int ShadowLayout_hl_text = 30;
        public static int ShadowLayout_hl_textColor = 31;
        public static int ShadowLayout_hl_textColor_true = 32;
        public static int ShadowLayout_hl_text_true = 33;
        public static int ShadowLayout_sl_cornerRadius = 34;
        public static int ShadowLayout_sl_dx = 35;
        public static int ShadowLayout_sl_dy = 36;
        public static int ShadowLayout_sl_shadowColor = 37;
        public static int ShadowLayout_sl_shadowRadius = 38;

        public static int[] SkewSelectionView = new int[]{
                2130968629,
                2130968665,
                2130968713,
                2130968960,
                2130969062,
                2130969702,
                2130969868,
                2130969951,
                2130969976
        };
        public static int SkewSelectionView_android_src = 0;
        public static int SkewSelectionView_backgroundColor = 1;
        public static int SkewSelectionView_borderColor = 2;
        public static int SkewSelectionView_cornerRadius = 3;
        public static int SkewSelectionView_endAnimScale = 4;
        public static int SkewSelectionView_padding = 5;
        public static int SkewSelectionView_skewAngle = 6;
        public static int SkewSelectionView_startAnimScale = 7;
        public static int SkewSelectionView_strokeWidth = 8;
    }
}
