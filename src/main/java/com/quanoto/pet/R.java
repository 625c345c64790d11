package com.quanoto.pet;

public final class R {
  private R() {}

  public static final class anim {
    public static int slide_in_bottom = 2130772036;

    public static int slide_out_bottom = 2130772037;

    private anim() {}
  }

  public static final class attr {
    public static int autoClose = 2130968652;

    public static int bgResource = 2130968710;

    public static int borderColor = 2130968713;

    public static int borderWidth = 2130968716;

    public static int canPlay = 2130968768;

    public static int cornerBottomLeftRadius = 2130968953;

    public static int cornerBottomRightRadius = 2130968954;

    public static int cornerRadius = 2130968960;

    public static int cornerTopLeftRadius = 2130968966;

    public static int cornerTopRightRadius = 2130968967;

    public static int designer = 2130969006;

    public static int enableTouchAlways = 2130969061;

    public static int iconCornerRadius = 2130969256;

    public static int iconHeight = 2130969259;

    public static int iconResourceId = 2130969262;

    public static int iconResourceTint = 2130969263;

    public static int iconWidth = 2130969268;

    public static int layout_aspectRatio = 2130969387;

    public static int maxDimen = 2130969570;

    public static int oval = 2130969699;

    public static int pauseIcon = 2130969723;

    public static int pauseStateTint = 2130969724;

    public static int playIcon = 2130969735;

    public static int playStateTint = 2130969736;

    public static int preview = 2130969750;

    public static int srcTintMode = 2130969890;

    private attr() {}
  }

  public static final class color {
    public static int add_image_background = 2131099675;

    public static int background_light = 2131099680;

    public static int black = 2131099683;

    public static int button_background_color_state = 2131099690;

    public static int color_003289 = 2131099712;

    public static int color_010101 = 2131099713;

    public static int color_141414 = 2131099715;

    public static int color_1C0739 = 2131099716;

    public static int color_1C0739_30 = 2131099717;

    public static int color_1C0739_60 = 2131099718;

    public static int color_1C0739_80 = 2131099719;

    public static int color_1C175F = 2131099720;

    public static int color_1C175F_20 = 2131099721;

    public static int color_1C175F_40 = 2131099722;

    public static int color_1C175F_50 = 2131099723;

    public static int color_30black = 2131099724;

    public static int color_40black = 2131099725;

    public static int color_666666 = 2131099729;

    public static int color_7C4DFF = 2131099731;

    public static int color_80798B = 2131099732;

    public static int color_816D9E = 2131099734;

    public static int color_816D9E_60 = 2131099735;

    public static int color_8668F9 = 2131099736;

    public static int color_979797 = 2131099739;

    public static int color_999999 = 2131099740;

    public static int color_9E9ABD = 2131099741;

    public static int color_A254FF = 2131099742;

    public static int color_A498B5 = 2131099743;

    public static int color_AB80FF = 2131099744;

    public static int color_BC79FF = 2131099745;

    public static int color_BC79FF_10 = 2131099746;

    public static int color_BC79FF_20 = 2131099747;

    public static int color_BC79FF_40 = 2131099748;

    public static int color_BC79FF_60 = 2131099749;

    public static int color_BFB2D2 = 2131099750;

    public static int color_CAB1FF = 2131099751;

    public static int color_CAB1FF_40 = 2131099752;

    public static int color_CCCCCC = 2131099753;

    public static int color_D50000 = 2131099754;

    public static int color_DBDDFF = 2131099755;

    public static int color_EADFFF = 2131099756;

    public static int color_EADFFF_40 = 2131099757;

    public static int color_F0F0F0 = 2131099758;

    public static int color_F1EAFF = 2131099759;

    public static int color_F1EAFF_40 = 2131099760;

    public static int color_F7F2FF = 2131099761;

    public static int color_F7F2FF_40 = 2131099762;

    public static int color_FBF6FF = 2131099766;

    public static int color_FF4757 = 2131099767;

    public static int color_text_cusor_handle = 2131099770;

    public static int divider = 2131099818;

    public static int gradient_center = 2131099834;

    public static int gradient_end = 2131099835;

    public static int gradient_start = 2131099836;

    public static int gray_dark = 2131099837;

    public static int gray_light = 2131099838;

    public static int gray_medium = 2131099839;

    public static int image_mask = 2131099842;

    public static int ios_background = 2131099843;

    public static int ios_gradient_blue = 2131099844;

    public static int ios_gradient_light_purple = 2131099845;

    public static int ios_gradient_purple = 2131099846;

    public static int material_button_stroke = 2131100295;

    public static int material_button_stroke_in_chat = 2131100296;

    public static int material_button_text = 2131100297;

    public static int material_button_text_in_chat = 2131100298;

    public static int purple_200 = 2131100570;

    public static int purple_500 = 2131100571;

    public static int purple_700 = 2131100572;

    public static int purple_dark = 2131100573;

    public static int purple_primary = 2131100574;

    public static int select_a254ff_or_816d9e = 2131100581;

    public static int status_bar_gradient = 2131100582;

    public static int tag_background = 2131100589;

    public static int tag_text = 2131100590;

    public static int teal_200 = 2131100591;

    public static int teal_700 = 2131100592;

    public static int text_edit_topic_selector = 2131100593;

    public static int text_favorite_selector = 2131100594;

    public static int text_primary = 2131100596;

    public static int text_secondary = 2131100597;

    public static int text_selected_topic_color = 2131100598;

    public static int text_tertiary = 2131100599;

    public static int text_topic_selector = 2131100600;

    public static int top_bar_background = 2131100603;

    public static int topic_text = 2131100604;

    public static int white = 2131100635;

    private color() {}
  }

  public static final class dimen {
    public static int control_default_height = 2131165277;

    public static int dp_10 = 2131165330;

    public static int dp_100 = 2131165331;

    public static int dp_13 = 2131165332;

    public static int dp_15 = 2131165333;

    public static int dp_20 = 2131165334;

    public static int dp_200 = 2131165335;

    public static int dp_25 = 2131165336;

    public static int dp_30 = 2131165337;

    public static int dp_40 = 2131165338;

    public static int dp_42 = 2131165339;

    public static int dp_48 = 2131165340;

    public static int dp_5 = 2131165341;

    public static int dp_72 = 2131165342;

    public static int horizontal_2nd_space = 2131165388;

    public static int horizontal_3rd_space = 2131165389;

    public static int horizontal_4th_space = 2131165390;

    public static int horizontal_5th_space = 2131165391;

    public static int horizontal_space = 2131165392;

    public static int indicator_dot_margin = 2131165393;

    public static int indicator_dot_size = 2131165394;

    public static int indicator_height = 2131165395;

    public static int indicator_margin = 2131165396;

    public static int indicator_width = 2131165397;

    public static int main_image_corner_radius = 2131165797;

    public static int pet_circle_app_screen_width = 2131166048;

    public static int topic_margin = 2131166058;

    public static int vertical_2nd_space = 2131166081;

    public static int vertical_3rd_space = 2131166082;

    public static int vertical_4th_space = 2131166083;

    public static int vertical_5th_space = 2131166084;

    public static int vertical_space = 2131166085;

    private dimen() {}
  }

  public static final class drawable {
    public static int bg_avatar_circle = 2131230854;

    public static int bg_btn_confirm_add = 2131230855;

    public static int bg_button_gradient = 2131230856;

    public static int bg_camera_circle = 2131230857;

    public static int bg_chat_bottom_can_cancel = 2131230858;

    public static int bg_chat_bottom_recording = 2131230859;

    public static int bg_chat_bubble_receive = 2131230860;

    public static int bg_chat_bubble_send = 2131230861;

    public static int bg_chat_bubble_send2 = 2131230862;

    public static int bg_chat_header_recommend = 2131230863;

    public static int bg_chat_pet_oval = 2131230864;

    public static int bg_chat_recommend_prompt = 2131230865;

    public static int bg_chat_wave_record_can_cancel = 2131230866;

    public static int bg_chat_wave_recording = 2131230867;

    public static int bg_check_in_add_point = 2131230868;

    public static int bg_check_in_top = 2131230869;

    public static int bg_circle_purple = 2131230871;

    public static int bg_close_button = 2131230872;

    public static int bg_comment_container_white = 2131230873;

    public static int bg_comment_input = 2131230874;

    public static int bg_comment_input_comment_panel = 2131230875;

    public static int bg_comment_input_rounded = 2131230876;

    public static int bg_confirm_dialog = 2131230877;

    public static int bg_delete_circle = 2131230878;

    public static int bg_dialog_bottom_rounded = 2131230879;

    public static int bg_dialog_btn_left = 2131230880;

    public static int bg_dialog_btn_right = 2131230881;

    public static int bg_dialog_loading = 2131230882;

    public static int bg_dialog_radius = 2131230883;

    public static int bg_dialog_top_rounded = 2131230884;

    public static int bg_duration = 2131230885;

    public static int bg_edit_button = 2131230886;

    public static int bg_expand_button = 2131230887;

    public static int bg_follow_button = 2131230888;

    public static int bg_follow_button_followed = 2131230889;

    public static int bg_follow_button_selector = 2131230890;

    public static int bg_followed_btn = 2131230891;

    public static int bg_gender_selected = 2131230892;

    public static int bg_gender_unselected = 2131230893;

    public static int bg_gradient = 2131230894;

    public static int bg_gradient_button = 2131230895;

    public static int bg_gradient_purple_button = 2131230896;

    public static int bg_guide_page1 = 2131230897;

    public static int bg_guide_page2 = 2131230898;

    public static int bg_guide_page3 = 2131230899;

    public static int bg_guide_pet_chat_step1 = 2131230900;

    public static int bg_guide_pet_chat_step3 = 2131230901;

    public static int bg_guide_pet_chat_step4 = 2131230902;

    public static int bg_home_top_gradient = 2131230903;

    public static int bg_image_counter = 2131230904;

    public static int bg_image_placeholder = 2131230905;

    public static int bg_indicator_dot_normal = 2131230906;

    public static int bg_indicator_dot_selected = 2131230907;

    public static int bg_indicator_far = 2131230908;

    public static int bg_indicator_near = 2131230909;

    public static int bg_indicator_normal = 2131230910;

    public static int bg_indicator_selected = 2131230911;

    public static int bg_indicators_container = 2131230912;

    public static int bg_info_overlay = 2131230913;

    public static int bg_input_field = 2131230914;

    public static int bg_intro_input = 2131230915;

    public static int bg_light_purple_button = 2131230916;

    public static int bg_loading_pulse = 2131230917;

    public static int bg_login_btn = 2131230918;

    public static int bg_login_input = 2131230919;

    public static int bg_login_video_thumb = 2131230920;

    public static int bg_main_image_rounded = 2131230921;

    public static int bg_nickname_input = 2131230922;

    public static int bg_oval_1abc79ff_bc79ff40 = 2131230923;

    public static int bg_page_common = 2131230924;

    public static int bg_page_indicator = 2131230925;

    public static int bg_pet_info = 2131230926;

    public static int bg_pet_qa_conversation = 2131230927;

    public static int bg_pet_qa_top = 2131230928;

    public static int bg_popup_menu = 2131230929;

    public static int bg_post_play_progress = 2131230930;

    public static int bg_publish_button = 2131230931;

    public static int bg_radius_20_white = 2131230932;

    public static int bg_radius_22_white = 2131230933;

    public static int bg_report_reason_tip = 2131230935;

    public static int bg_rounded_image = 2131230936;

    public static int bg_save_btn = 2131230937;

    public static int bg_save_button = 2131230938;

    public static int bg_select_number = 2131230939;

    public static int bg_selected_disabled = 2131230940;

    public static int bg_selected_image_preview = 2131230941;

    public static int bg_selected_topic = 2131230942;

    public static int bg_send_btn = 2131230943;

    public static int bg_send_button = 2131230944;

    public static int bg_splash_screen = 2131230945;

    public static int bg_success_dialog = 2131230946;

    public static int bg_switch_pet_voice_top = 2131230947;

    public static int bg_tab_container = 2131230948;

    public static int bg_tag_rounded = 2131230949;

    public static int bg_topic_input = 2131230950;

    public static int bg_topic_selector = 2131230951;

    public static int bg_topic_tag = 2131230952;

    public static int bg_update_progress = 2131230953;

    public static int bg_update_version = 2131230954;

    public static int bg_upload_photo = 2131230955;

    public static int bg_user_home_pet_entrance = 2131230956;

    public static int bg_user_home_pet_entrance2 = 2131230957;

    public static int bg_user_profile_gradient = 2131230958;

    public static int bg_ver_code_login = 2131230959;

    public static int bg_ver_code_login_content = 2131230960;

    public static int bg_white_rounded = 2131230961;

    public static int btn_common_background = 2131230966;

    public static int btn_follow = 2131230967;

    public static int btn_followed = 2131230968;

    public static int btn_next_selector = 2131230969;

    public static int chats_menu_arrow = 2131230974;

    public static int chats_menu_icon_copy = 2131230975;

    public static int chats_menu_icon_copy_split = 2131230976;

    public static int checkbox_circle = 2131230977;

    public static int divider_line_border_weak_left15_right15 = 2131230983;

    public static int ic_add = 2131231063;

    public static int ic_add_image = 2131231064;

    public static int ic_arrow_down = 2131231066;

    public static int ic_arrow_right = 2131231067;

    public static int ic_arrow_right2 = 2131231068;

    public static int ic_audition_record = 2131231069;

    public static int ic_avatar_placeholder = 2131231070;

    public static int ic_back = 2131231071;

    public static int ic_back_path = 2131231072;

    public static int ic_bottom_comment = 2131231073;

    public static int ic_bottom_favorite = 2131231074;

    public static int ic_bottom_favorite_filled = 2131231075;

    public static int ic_bottom_like = 2131231076;

    public static int ic_bottom_like_filled = 2131231077;

    public static int ic_bottom_like_selector = 2131231078;

    public static int ic_camera = 2131231085;

    public static int ic_camera_plus = 2131231086;

    public static int ic_chat_audio_wave = 2131231087;

    public static int ic_chat_camera = 2131231088;

    public static int ic_chat_camera2 = 2131231089;

    public static int ic_chat_item_copy = 2131231090;

    public static int ic_chat_item_download = 2131231091;

    public static int ic_chat_item_pause = 2131231092;

    public static int ic_chat_item_play = 2131231093;

    public static int ic_chat_item_play_voice = 2131231094;

    public static int ic_chat_item_playing_0 = 2131231095;

    public static int ic_chat_item_playing_1 = 2131231096;

    public static int ic_chat_item_playing_2 = 2131231097;

    public static int ic_chat_item_playing_3 = 2131231098;

    public static int ic_chat_item_to_play = 2131231099;

    public static int ic_chat_list_bottom_add = 2131231100;

    public static int ic_chat_pet_training = 2131231101;

    public static int ic_chat_record = 2131231102;

    public static int ic_chat_send = 2131231103;

    public static int ic_chat_switch_input = 2131231104;

    public static int ic_chat_title_circle = 2131231105;

    public static int ic_chat_title_menu = 2131231106;

    public static int ic_chat_wave_mini = 2131231107;

    public static int ic_check_in = 2131231108;

    public static int ic_check_in_gift = 2131231109;

    public static int ic_checked = 2131231110;

    public static int ic_clear_cache = 2131231112;

    public static int ic_comment = 2131231115;

    public static int ic_comment_like = 2131231116;

    public static int ic_comment_unlike = 2131231117;

    public static int ic_common_more = 2131231118;

    public static int ic_common_share_black = 2131231119;

    public static int ic_common_share_white = 2131231120;

    public static int ic_community = 2131231121;

    public static int ic_community_entrance_title_tag = 2131231122;

    public static int ic_copy = 2131231123;

    public static int ic_data_camera = 2131231124;

    public static int ic_data_cat_head = 2131231125;

    public static int ic_data_cat_head_default = 2131231126;

    public static int ic_data_dog_head = 2131231127;

    public static int ic_data_dog_head_default = 2131231128;

    public static int ic_delete = 2131231129;

    public static int ic_delete2 = 2131231130;

    public static int ic_delete_post = 2131231131;

    public static int ic_document = 2131231132;

    public static int ic_down = 2131231133;

    public static int ic_edit = 2131231134;

    public static int ic_edit_pet = 2131231135;

    public static int ic_edit_user_info = 2131231136;

    public static int ic_empty_state = 2131231137;

    public static int ic_entrance_cat = 2131231138;

    public static int ic_entrance_dog = 2131231139;

    public static int ic_favorite = 2131231140;

    public static int ic_favorite_black = 2131231141;

    public static int ic_favorite_count = 2131231142;

    public static int ic_favorite_white = 2131231143;

    public static int ic_favorite_yellow = 2131231144;

    public static int ic_feedback_attach_delete = 2131231145;

    public static int ic_feedback_upload_photo = 2131231146;

    public static int ic_female = 2131231147;

    public static int ic_generate_nick = 2131231150;

    public static int ic_guide_page1_1 = 2131231151;

    public static int ic_guide_page2_1 = 2131231152;

    public static int ic_guide_page3_1 = 2131231153;

    public static int ic_guide_page3_2 = 2131231154;

    public static int ic_guide_pet_chat_touch = 2131231155;

    public static int ic_guide_pet_chat_touch2 = 2131231156;

    public static int ic_heart_red = 2131231157;

    public static int ic_help = 2131231158;

    public static int ic_img_bg_default = 2131231159;

    public static int ic_interaction_msg = 2131231160;

    public static int ic_launcher_background = 2131231162;

    public static int ic_launcher_foreground = 2131231163;

    public static int ic_like_count = 2131231164;

    public static int ic_like_filled = 2131231165;

    public static int ic_loading = 2131231168;

    public static int ic_lock = 2131231169;

    public static int ic_login_hello = 2131231170;

    public static int ic_login_lock = 2131231171;

    public static int ic_login_pet_img = 2131231172;

    public static int ic_login_phone = 2131231173;

    public static int ic_login_sex_button_bg = 2131231174;

    public static int ic_login_wechat = 2131231175;

    public static int ic_login_wechat2 = 2131231176;

    public static int ic_logo = 2131231177;

    public static int ic_logo2 = 2131231178;

    public static int ic_logout = 2131231179;

    public static int ic_male = 2131231183;

    public static int ic_message_error = 2131231185;

    public static int ic_message_warning = 2131231186;

    public static int ic_moments = 2131231187;

    public static int ic_next = 2131231192;

    public static int ic_next_dark = 2131231193;

    public static int ic_notification = 2131231194;

    public static int ic_open_album = 2131231195;

    public static int ic_pet_birthday = 2131231197;

    public static int ic_pet_data_birthday = 2131231198;

    public static int ic_pet_data_tower = 2131231199;

    public static int ic_pet_instructions_play = 2131231200;

    public static int ic_pet_leaving_empty_state = 2131231201;

    public static int ic_pet_mark_cat = 2131231202;

    public static int ic_pet_mark_dog = 2131231203;

    public static int ic_pet_qa_avatar = 2131231204;

    public static int ic_pet_qa_dislike = 2131231205;

    public static int ic_pet_qa_like = 2131231206;

    public static int ic_pet_qa_quote_tag = 2131231207;

    public static int ic_pet_qa_recommend_tag = 2131231208;

    public static int ic_pet_qa_top = 2131231209;

    public static int ic_pet_training_video_tag = 2131231210;

    public static int ic_phone = 2131231211;

    public static int ic_play = 2131231213;

    public static int ic_play_circle = 2131231215;

    public static int ic_play_pet_instruction = 2131231216;

    public static int ic_post_comment_black = 2131231217;

    public static int ic_post_comment_white = 2131231218;

    public static int ic_post_like = 2131231219;

    public static int ic_post_unlike = 2131231220;

    public static int ic_post_unlike_black = 2131231221;

    public static int ic_puppy_paws = 2131231222;

    public static int ic_qa_message_loading = 2131231223;

    public static int ic_record_start = 2131231224;

    public static int ic_record_stop = 2131231225;

    public static int ic_refresh_change = 2131231226;

    public static int ic_report = 2131231227;

    public static int ic_report_post = 2131231228;

    public static int ic_rerecord = 2131231229;

    public static int ic_save_picture = 2131231230;

    public static int ic_searching_pet_qa = 2131231232;

    public static int ic_select_normal = 2131231233;

    public static int ic_send_pet_record = 2131231234;

    public static int ic_send_pet_voice = 2131231235;

    public static int ic_send_voice = 2131231236;

    public static int ic_setting_cancel_account = 2131231237;

    public static int ic_setting_check_update = 2131231238;

    public static int ic_setting_clear_cache = 2131231239;

    public static int ic_setting_community_convention = 2131231240;

    public static int ic_setting_help_feedback = 2131231241;

    public static int ic_setting_login_out = 2131231242;

    public static int ic_setting_notification = 2131231243;

    public static int ic_setting_phone = 2131231244;

    public static int ic_setting_privacy_policy = 2131231245;

    public static int ic_setting_service_agreent = 2131231246;

    public static int ic_setting_user_agreement = 2131231247;

    public static int ic_setting_wechat = 2131231248;

    public static int ic_settings = 2131231249;

    public static int ic_sex_female = 2131231250;

    public static int ic_sex_male = 2131231251;

    public static int ic_share = 2131231252;

    public static int ic_share_pet_circle = 2131231253;

    public static int ic_shield = 2131231254;

    public static int ic_star_orange = 2131231255;

    public static int ic_stop_answer = 2131231256;

    public static int ic_switch_pet_voice_head = 2131231257;

    public static int ic_tab_type_cat = 2131231258;

    public static int ic_tab_type_dog = 2131231259;

    public static int ic_take_picture = 2131231260;

    public static int ic_un_checked = 2131231261;

    public static int ic_unfavorite_work = 2131231262;

    public static int ic_update_close = 2131231263;

    public static int ic_view_count_tag = 2131231264;

    public static int ic_wechat = 2131231265;

    public static int ic_wechat_cs = 2131231266;

    public static int ic_welcome_page_title = 2131231267;

    public static int icon_chat_item_view = 2131231268;

    public static int icon_switch_camera = 2131231269;

    public static int ios_thumb = 2131231271;

    public static int progress_daisy = 2131231371;

    public static int quxiaoguanzhu = 2131231439;

    public static int selector_conversation_quick_operate_bg = 2131231440;

    public static int selector_favorite_post = 2131231441;

    public static int selector_favorite_post2 = 2131231442;

    public static int selector_ios_bg_drawable = 2131231443;

    public static int selector_ios_thumb = 2131231444;

    public static int selector_like_post2 = 2131231445;

    public static int selector_like_post_white = 2131231446;

    public static int selector_pet_qa_dislike_feedback_operate_bg = 2131231447;

    public static int selector_post_comment_like = 2131231448;

    public static int selector_radius20_bc79ff_eadfff = 2131231449;

    public static int selector_stoke_a254ff_or_eadfff_radius28 = 2131231450;

    public static int shanchu = 2131231451;

    public static int shape_button_disable = 2131231455;

    public static int shape_button_enable = 2131231456;

    public static int shape_dialog_button_cancel = 2131231457;

    public static int shape_gradient_30black_bottom = 2131231458;

    public static int shape_gradient_30black_top = 2131231459;

    public static int shape_gradient_f8f7f9_bottom = 2131231460;

    public static int shape_gradient_oval_eadfff = 2131231461;

    public static int shape_gradient_white_bottom = 2131231462;

    public static int shape_input_cursor_drawable = 2131231463;

    public static int shape_oval_stoke_60white = 2131231464;

    public static int shape_radius10_a254ff = 2131231468;

    public static int shape_radius10_eadfff = 2131231469;

    public static int shape_radius10_f7f2ff = 2131231470;

    public static int shape_radius10_gradient_bc79ff_8668f9 = 2131231471;

    public static int shape_radius10_topleft_bottomright_10black = 2131231472;

    public static int shape_radius10_topleft_bottomright_gradient_bc79ff_8668f9 = 2131231473;

    public static int shape_radius20_141414 = 2131231477;

    public static int shape_radius20_40black = 2131231478;

    public static int shape_radius20_66eadfff = 2131231480;

    public static int shape_radius20_90white = 2131231481;

    public static int shape_radius20_bottom_white = 2131231482;

    public static int shape_radius20_d50000 = 2131231485;

    public static int shape_radius20_dbddff = 2131231486;

    public static int shape_radius20_eadfff = 2131231487;

    public static int shape_radius20_f7f2ff = 2131231488;

    public static int shape_radius20_f8f7f9 = 2131231489;

    public static int shape_radius20_gradient_30black_bottom = 2131231490;

    public static int shape_radius20_gradient_bc79ff_8668f9 = 2131231491;

    public static int shape_radius20_gradient_top_bc79ff_20_white = 2131231492;

    public static int shape_radius20_top = 2131231496;

    public static int shape_radius30_gradient_bc79ff_8668f9 = 2131231501;

    public static int shape_radius5_eadfff = 2131231502;

    public static int shape_radius_20_stroke_a498b5 = 2131231504;

    public static int shape_radius_30_stroke_a254ff = 2131231505;

    private drawable() {}
  }

  public static final class font {
    public static int pu_hui_ti = 2131296256;

    private font() {}
  }

  public static final class id {
    public static int add = 2131361876;

    public static int app_bar = 2131361887;

    public static int app_bar_layout = 2131361888;

    public static int av_loading = 2131361916;

    public static int banner_guide = 2131361920;

    public static int banner_training = 2131361921;

    public static int blurview = 2131361931;

    public static int bt_boy = 2131361939;

    public static int bt_cat = 2131361940;

    public static int bt_chat_set_pet_voice = 2131361941;

    public static int bt_confirm = 2131361942;

    public static int bt_dog = 2131361943;

    public static int bt_finish = 2131361944;

    public static int bt_girl = 2131361945;

    public static int bt_neuter = 2131361946;

    public static int bt_neuter_no = 2131361947;

    public static int bt_open_vip = 2131361948;

    public static int bt_tag = 2131361949;

    public static int bt_type = 2131361950;

    public static int btn_cancel = 2131361953;

    public static int btn_cancel_logout = 2131361954;

    public static int btn_confirm = 2131361956;

    public static int btn_confirm_logout = 2131361957;

    public static int btn_copy = 2131361958;

    public static int btn_create_temp = 2131361960;

    public static int btn_delete = 2131361961;

    public static int btn_delete_post = 2131361962;

    public static int btn_female = 2131361963;

    public static int btn_finish = 2131361964;

    public static int btn_login = 2131361965;

    public static int btn_logout = 2131361966;

    public static int btn_male = 2131361967;

    public static int btn_next = 2131361968;

    public static int btn_reply = 2131361971;

    public static int btn_report_post = 2131361972;

    public static int btn_save = 2131361973;

    public static int btn_send = 2131361974;

    public static int btn_share = 2131361975;

    public static int btn_share_wechat = 2131361976;

    public static int btn_submit = 2131361977;

    public static int btn_think_again = 2131361978;

    public static int btn_verify = 2131361981;

    public static int button_finish = 2131361983;

    public static int button_save = 2131361984;

    public static int bvp_post_image = 2131361986;

    public static int cardView_introduce = 2131361991;

    public static int cardView_record = 2131361992;

    public static int card_adoption_date = 2131361993;

    public static int card_birthday = 2131361994;

    public static int card_breed = 2131361995;

    public static int card_characteristic = 2131361996;

    public static int card_input_phone = 2131361997;

    public static int card_pet = 2131361998;

    public static int card_pick_container = 2131361999;

    public static int card_verify_code = 2131362000;

    public static int cb_agreement = 2131362002;

    public static int chats_message_menu_item_icon = 2131362012;

    public static int chats_message_menu_item_text = 2131362013;

    public static int chats_message_receive_text_container = 2131362014;

    public static int chats_message_send_pag = 2131362015;

    public static int civ_avatar = 2131362021;

    public static int civ_icon = 2131362022;

    public static int civ_pet_avatar = 2131362023;

    public static int cl_banner = 2131362024;

    public static int cl_bind_phone = 2131362025;

    public static int cl_bottom = 2131362026;

    public static int cl_check_in = 2131362027;

    public static int cl_check_result = 2131362028;

    public static int cl_content = 2131362029;

    public static int cl_empty_chat_list = 2131362030;

    public static int cl_guide1 = 2131362031;

    public static int cl_guide3 = 2131362032;

    public static int cl_header_top = 2131362033;

    public static int cl_load_more = 2131362034;

    public static int cl_other_pet_avatar = 2131362035;

    public static int cl_pet = 2131362036;

    public static int cl_pet_avatar = 2131362037;

    public static int cl_post_image = 2131362038;

    public static int cl_poster = 2131362039;

    public static int cl_preview = 2131362040;

    public static int cl_push_interaction_message = 2131362041;

    public static int cl_push_pet_care = 2131362042;

    public static int cl_reply_content = 2131362043;

    public static int cl_root = 2131362044;

    public static int cl_tips = 2131362045;

    public static int cl_title = 2131362046;

    public static int cl_top_bar = 2131362047;

    public static int cl_visited_pet = 2131362048;

    public static int cl_wechat_cs = 2131362049;

    public static int cly_content = 2131362056;

    public static int cly_header = 2131362057;

    public static int cly_play_content = 2131362058;

    public static int collapsing_toolbar = 2131362061;

    public static int cpv_record_progress = 2131362084;

    public static int ctv_reason = 2131362086;

    public static int cv_input = 2131362091;

    public static int empty_view = 2131362141;

    public static int end = 2131362144;

    public static int et = 2131362150;

    public static int et_call_name = 2131362151;

    public static int et_comment_input = 2131362152;

    public static int et_contact_phone = 2131362153;

    public static int et_desc = 2131362154;

    public static int et_feedback = 2131362155;

    public static int et_input = 2131362156;

    public static int et_introduce = 2131362157;

    public static int et_nick = 2131362158;

    public static int et_phone = 2131362159;

    public static int et_popup_comment = 2131362160;

    public static int et_tag = 2131362161;

    public static int et_title = 2131362162;

    public static int et_verify_code = 2131362163;

    public static int femaleButton = 2131362217;

    public static int fl_chats_message = 2131362235;

    public static int fl_input = 2131362236;

    public static int fl_pet_avatar = 2131362237;

    public static int fl_send_message = 2131362238;

    public static int fl_site_message = 2131362239;

    public static int fl_video = 2131362240;

    public static int fl_wave_record = 2131362241;

    public static int fly_content = 2131362246;

    public static int fr_chat_press = 2131362249;

    public static int fr_head = 2131362250;

    public static int fr_menu_right = 2131362251;

    public static int fr_pet_avatar = 2131362252;

    public static int fr_pet_head = 2131362253;

    public static int fr_play = 2131362254;

    public static int genderSelectionLayout = 2131362260;

    public static int guideline_center = 2131362270;

    public static int header_chat = 2131362272;

    public static int ic_right = 2131362283;

    public static int imageView = 2131362290;

    public static int imageViewCat = 2131362291;

    public static int imageViewDog = 2131362292;

    public static int include_cancel_account = 2131362314;

    public static int include_clear_cache = 2131362315;

    public static int include_community_convention = 2131362316;

    public static int include_empty = 2131362317;

    public static int include_help_feedback = 2131362318;

    public static int include_log_test = 2131362319;

    public static int include_logout = 2131362320;

    public static int include_phone_number = 2131362321;

    public static int include_privacy_policy = 2131362322;

    public static int include_service_agreement = 2131362323;

    public static int include_system_settings = 2131362324;

    public static int include_user_agreement = 2131362325;

    public static int include_wechat_binding = 2131362326;

    public static int indicator_view = 2131362329;

    public static int itv_back = 2131362337;

    public static int itv_close_dialog = 2131362338;

    public static int itv_share = 2131362339;

    public static int iv_add_image = 2131362344;

    public static int iv_avatar = 2131362345;

    public static int iv_back = 2131362346;

    public static int iv_banner = 2131362347;

    public static int iv_bg = 2131362348;

    public static int iv_birthday = 2131362349;

    public static int iv_camera_collapse = 2131362350;

    public static int iv_camera_expand = 2131362351;

    public static int iv_camera_record = 2131362352;

    public static int iv_category_arrow = 2131362353;

    public static int iv_change = 2131362354;

    public static int iv_change_input = 2131362355;

    public static int iv_change_record = 2131362356;

    public static int iv_check_in = 2131362357;

    public static int iv_close = 2131362358;

    public static int iv_comment = 2131362359;

    public static int iv_community = 2131362360;

    public static int iv_copy = 2131362361;

    public static int iv_cover = 2131362362;

    public static int iv_delete = 2131362363;

    public static int iv_dislike = 2131362364;

    public static int iv_download = 2131362365;

    public static int iv_edit = 2131362366;

    public static int iv_edit_info = 2131362367;

    public static int iv_empty_image = 2131362368;

    public static int iv_error = 2131362369;

    public static int iv_favorite = 2131362370;

    public static int iv_guide = 2131362371;

    public static int iv_guide1_icon1 = 2131362372;

    public static int iv_guide2_icon1 = 2131362373;

    public static int iv_guide3_icon1 = 2131362374;

    public static int iv_guide3_icon2 = 2131362375;

    public static int iv_header = 2131362376;

    public static int iv_image = 2131362377;

    public static int iv_instruction = 2131362378;

    public static int iv_item_icon = 2131362379;

    public static int iv_leaving_state = 2131362380;

    public static int iv_like = 2131362381;

    public static int iv_like_gray = 2131362382;

    public static int iv_like_heart = 2131362383;

    public static int iv_like_red = 2131362384;

    public static int iv_like_state = 2131362385;

    public static int iv_listener = 2131362386;

    public static int iv_loading = 2131362387;

    public static int iv_mark = 2131362388;

    public static int iv_media = 2131362389;

    public static int iv_menu = 2131362390;

    public static int iv_more = 2131362391;

    public static int iv_other_pet_avatar = 2131362392;

    public static int iv_paws_1 = 2131362393;

    public static int iv_paws_2 = 2131362394;

    public static int iv_paws_3 = 2131362395;

    public static int iv_pet = 2131362396;

    public static int iv_pet_avatar = 2131362397;

    public static int iv_pet_image = 2131362398;

    public static int iv_pet_sex = 2131362399;

    public static int iv_pet_type = 2131362400;

    public static int iv_photo_preview = 2131362402;

    public static int iv_placeholder = 2131362403;

    public static int iv_play = 2131362404;

    public static int iv_play_bg = 2131362406;

    public static int iv_play_button = 2131362407;

    public static int iv_play_command = 2131362408;

    public static int iv_play_icon = 2131362410;

    public static int iv_play_pause = 2131362411;

    public static int iv_play_state = 2131362412;

    public static int iv_player_cover = 2131362414;

    public static int iv_post_comment = 2131362415;

    public static int iv_post_cover = 2131362416;

    public static int iv_post_favorite = 2131362417;

    public static int iv_post_image = 2131362418;

    public static int iv_post_like = 2131362419;

    public static int iv_praise = 2131362420;

    public static int iv_qa_more = 2131362421;

    public static int iv_qa_type = 2131362422;

    public static int iv_qr_code = 2131362423;

    public static int iv_receive_avatar = 2131362424;

    public static int iv_record_state = 2131362425;

    public static int iv_refresh = 2131362426;

    public static int iv_reply_avatar = 2131362427;

    public static int iv_reply_like_gray = 2131362428;

    public static int iv_reply_like_red = 2131362429;

    public static int iv_selected = 2131362430;

    public static int iv_send = 2131362431;

    public static int iv_send_avatar = 2131362432;

    public static int iv_set_bg = 2131362433;

    public static int iv_settings = 2131362434;

    public static int iv_sex = 2131362435;

    public static int iv_share = 2131362436;

    public static int iv_stop_answer = 2131362437;

    public static int iv_switch = 2131362438;

    public static int iv_tab_cat = 2131362439;

    public static int iv_tab_dog = 2131362440;

    public static int iv_take_photo = 2131362441;

    public static int iv_together = 2131362442;

    public static int iv_top_menu = 2131362443;

    public static int iv_touch = 2131362444;

    public static int iv_transparent_delete = 2131362445;

    public static int iv_upload_attach = 2131362446;

    public static int iv_user = 2131362447;

    public static int iv_user_avatar = 2131362448;

    public static int iv_video_cover = 2131362449;

    public static int iv_video_tag = 2131362450;

    public static int iv_view = 2131362451;

    public static int iv_warning = 2131362452;

    public static int iv_wave = 2131362453;

    public static int layout_chat_bottom_expand_right = 2131362459;

    public static int layout_chat_record_bottom = 2131362460;

    public static int layout_nick_txt = 2131362461;

    public static int layout_post_status_tip = 2131362462;

    public static int layout_re_load_send = 2131362463;

    public static int left = 2131362466;

    public static int ll_add_pet = 2131362476;

    public static int ll_audition = 2131362477;

    public static int ll_base_info = 2131362478;

    public static int ll_bottom = 2131362479;

    public static int ll_bottom_share = 2131362480;

    public static int ll_button_container_init = 2131362481;

    public static int ll_button_container_modify = 2131362482;

    public static int ll_cancel = 2131362483;

    public static int ll_category = 2131362484;

    public static int ll_change_tag = 2131362485;

    public static int ll_check_in = 2131362486;

    public static int ll_check_in_days = 2131362487;

    public static int ll_check_update = 2131362488;

    public static int ll_comment = 2131362489;

    public static int ll_container = 2131362490;

    public static int ll_content = 2131362491;

    public static int ll_content_container = 2131362492;

    public static int ll_error = 2131362493;

    public static int ll_favorite = 2131362494;

    public static int ll_feedback_option = 2131362495;

    public static int ll_input_content = 2131362496;

    public static int ll_input_right = 2131362497;

    public static int ll_item_setting = 2131362498;

    public static int ll_leaving_state = 2131362499;

    public static int ll_like = 2131362500;

    public static int ll_local_notification = 2131362501;

    public static int ll_modify_style = 2131362502;

    public static int ll_more = 2131362503;

    public static int ll_open_album = 2131362504;

    public static int ll_operate = 2131362505;

    public static int ll_pet_circle = 2131362506;

    public static int ll_pet_qa = 2131362507;

    public static int ll_pet_qa_more = 2131362508;

    public static int ll_pet_training = 2131362509;

    public static int ll_pet_type = 2131362510;

    public static int ll_pet_voice_recognition = 2131362511;

    public static int ll_post_comment = 2131362513;

    public static int ll_post_favorite = 2131362514;

    public static int ll_post_like = 2131362515;

    public static int ll_praise = 2131362516;

    public static int ll_publish = 2131362517;

    public static int ll_quick_operate = 2131362518;

    public static int ll_quote = 2131362519;

    public static int ll_record = 2131362520;

    public static int ll_record_state = 2131362521;

    public static int ll_refresh = 2131362522;

    public static int ll_report = 2131362523;

    public static int ll_report_post = 2131362524;

    public static int ll_report_user = 2131362525;

    public static int ll_rerecording = 2131362526;

    public static int ll_resend = 2131362527;

    public static int ll_right = 2131362528;

    public static int ll_root = 2131362529;

    public static int ll_save_pic = 2131362530;

    public static int ll_send = 2131362531;

    public static int ll_send_voice = 2131362532;

    public static int ll_settings = 2131362533;

    public static int ll_share = 2131362534;

    public static int ll_share_home = 2131362535;

    public static int ll_tab = 2131362536;

    public static int ll_tab_cat = 2131362537;

    public static int ll_tab_dog = 2131362538;

    public static int ll_tag_info = 2131362539;

    public static int ll_take_picture = 2131362540;

    public static int ll_title = 2131362541;

    public static int ll_title_bar = 2131362542;

    public static int ll_upload_photo = 2131362543;

    public static int ll_user = 2131362544;

    public static int ll_user_data = 2131362545;

    public static int ll_user_info = 2131362546;

    public static int ll_view_count = 2131362547;

    public static int ll_wechat_login = 2131362548;

    public static int ll_wechat_session = 2131362549;

    public static int ll_wechat_timeline = 2131362550;

    public static int lly_bottom = 2131362551;

    public static int lly_bottom_info = 2131362552;

    public static int lly_comment = 2131362553;

    public static int lly_expand_fold = 2131362554;

    public static int lly_recommend = 2131362555;

    public static int loading = 2131362561;

    public static int loading_more = 2131362562;

    public static int lottieAnimationView = 2131362566;

    public static int m_card_view = 2131362569;

    public static int main = 2131362571;

    public static int maleButton = 2131362572;

    public static int mcv_input = 2131362625;

    public static int mcv_instruction = 2131362626;

    public static int message_select_checkbox = 2131362632;

    public static int message_select_container = 2131362633;

    public static int message_timestamp = 2131362634;

    public static int multiply = 2131362674;

    public static int mv_receive_text = 2131362676;

    public static int none = 2131362689;

    public static int np_datetime_day = 2131362698;

    public static int np_datetime_month = 2131362701;

    public static int np_datetime_year = 2131362703;

    public static int picker = 2131362741;

    public static int piv_play = 2131362743;

    public static int play_surface_view = 2131362744;

    public static int play_view = 2131362745;

    public static int player_controller = 2131362746;

    public static int player_top_bar = 2131362747;

    public static int preview_view = 2131362759;

    public static int progressBar = 2131362761;

    public static int progress_load_more = 2131362764;

    public static int progress_refresh = 2131362766;

    public static int ps_tv_video_length = 2131362783;

    public static int radioDev = 2131362786;

    public static int radioGroupEnv = 2131362787;

    public static int radioOnline = 2131362788;

    public static int radioTest = 2131362789;

    public static int rcy_comment = 2131362791;

    public static int rcy_pet_category = 2131362792;

    public static int refresh_layout = 2131362796;

    public static int right = 2131362802;

    public static int riv_category = 2131362807;

    public static int riv_pet = 2131362808;

    public static int riv_play = 2131362809;

    public static int riv_show = 2131362810;

    public static int riv_show2 = 2131362811;

    public static int riv_user = 2131362812;

    public static int rl_chat_list_item_add = 2131362814;

    public static int rl_choice_1 = 2131362815;

    public static int rl_choice_2 = 2131362816;

    public static int rl_choice_3 = 2131362817;

    public static int rl_head = 2131362818;

    public static int rl_toolbar = 2131362820;

    public static int rv_already_select = 2131362832;

    public static int rv_category_type = 2131362833;

    public static int rv_chat = 2131362834;

    public static int rv_comments = 2131362835;

    public static int rv_content = 2131362836;

    public static int rv_instruction = 2131362837;

    public static int rv_more_question = 2131362838;

    public static int rv_operation = 2131362839;

    public static int rv_pet_list = 2131362840;

    public static int rv_pet_post = 2131362841;

    public static int rv_pet_qa = 2131362842;

    public static int rv_pet_tag = 2131362843;

    public static int rv_pet_training = 2131362844;

    public static int rv_post_topics = 2131362845;

    public static int rv_question_chat = 2131362846;

    public static int rv_question_recommend = 2131362847;

    public static int rv_recommend_prompt = 2131362848;

    public static int rv_replies = 2131362849;

    public static int rv_replys = 2131362850;

    public static int rv_report_reason = 2131362851;

    public static int rv_selected_img = 2131362852;

    public static int rv_topic_selected = 2131362853;

    public static int rv_topic_unselected = 2131362854;

    public static int rv_un_selected = 2131362855;

    public static int rv_uploaded_images = 2131362856;

    public static int rv_voice = 2131362857;

    public static int screen = 2131362863;

    public static int scrollView = 2131362867;

    public static int seekbar_progress = 2131362879;

    public static int sil_account_name = 2131362894;

    public static int sil_android_version = 2131362895;

    public static int sil_app_version = 2131362896;

    public static int sil_cpu = 2131362897;

    public static int sil_device_name = 2131362898;

    public static int sil_net_type = 2131362899;

    public static int sil_phone_display = 2131362900;

    public static int sil_phone_model = 2131362901;

    public static int sil_sys_version = 2131362902;

    public static int src_atop = 2131362926;

    public static int src_in = 2131362927;

    public static int src_over = 2131362928;

    public static int start = 2131362936;

    public static int sv_desc = 2131362955;

    public static int switch_local_notification = 2131362956;

    public static int switch_personalized_recommendation = 2131362957;

    public static int switch_push_interaction_message = 2131362958;

    public static int switch_push_pet_care = 2131362959;

    public static int tab_community = 2131362961;

    public static int tab_message = 2131362962;

    public static int tab_training = 2131362963;

    public static int tab_user_home = 2131362964;

    public static int tag_menu_message = 2131362970;

    public static int timepicker = 2131363008;

    public static int toolbar = 2131363016;

    public static int tvTitle = 2131363037;

    public static int tv_add = 2131363038;

    public static int tv_add_comment = 2131363039;

    public static int tv_add_custom_topic = 2131363040;

    public static int tv_add_point_tips = 2131363041;

    public static int tv_address = 2131363042;

    public static int tv_adoption_date = 2131363043;

    public static int tv_adoption_time = 2131363044;

    public static int tv_age = 2131363045;

    public static int tv_agreement = 2131363046;

    public static int tv_agreement_text = 2131363047;

    public static int tv_ai_tips = 2131363048;

    public static int tv_author_tag = 2131363050;

    public static int tv_back_home = 2131363051;

    public static int tv_be_reply_name = 2131363052;

    public static int tv_birth_date = 2131363053;

    public static int tv_birthday_tips = 2131363054;

    public static int tv_birthday_tips_before = 2131363055;

    public static int tv_breed = 2131363056;

    public static int tv_cancel = 2131363057;

    public static int tv_category = 2131363058;

    public static int tv_char_count = 2131363059;

    public static int tv_check_tips = 2131363060;

    public static int tv_choice1 = 2131363061;

    public static int tv_choice2 = 2131363062;

    public static int tv_choice3 = 2131363063;

    public static int tv_city = 2131363065;

    public static int tv_close = 2131363066;

    public static int tv_collections_count_detail = 2131363067;

    public static int tv_comment_content = 2131363068;

    public static int tv_comment_count = 2131363069;

    public static int tv_comment_num = 2131363070;

    public static int tv_comment_title = 2131363071;

    public static int tv_commit_feedback = 2131363072;

    public static int tv_complete = 2131363073;

    public static int tv_confirm = 2131363074;

    public static int tv_content = 2131363075;

    public static int tv_conv_share_tag = 2131363076;

    public static int tv_count = 2131363077;

    public static int tv_countdown = 2131363078;

    public static int tv_create_temp = 2131363079;

    public static int tv_create_time = 2131363080;

    public static int tv_current_img = 2131363082;

    public static int tv_current_position = 2131363083;

    public static int tv_date = 2131363086;

    public static int tv_date_and_week = 2131363087;

    public static int tv_default_tips = 2131363088;

    public static int tv_desc = 2131363089;

    public static int tv_desc_count = 2131363090;

    public static int tv_edit = 2131363092;

    public static int tv_empty_text = 2131363093;

    public static int tv_error_tips = 2131363094;

    public static int tv_expand_num = 2131363095;

    public static int tv_expand_replies = 2131363096;

    public static int tv_fans_count = 2131363097;

    public static int tv_fans_tag = 2131363098;

    public static int tv_favorite_num = 2131363099;

    public static int tv_feedback = 2131363100;

    public static int tv_feedback_option1 = 2131363101;

    public static int tv_feedback_option2 = 2131363102;

    public static int tv_feedback_option3 = 2131363103;

    public static int tv_finish_latter = 2131363104;

    public static int tv_fold = 2131363105;

    public static int tv_follow = 2131363107;

    public static int tv_follow_count = 2131363108;

    public static int tv_follow_state = 2131363109;

    public static int tv_follow_tag = 2131363110;

    public static int tv_from_ai_tips = 2131363111;

    public static int tv_get_verify_code = 2131363112;

    public static int tv_go_comment = 2131363114;

    public static int tv_guide = 2131363115;

    public static int tv_header_title = 2131363116;

    public static int tv_hello_tag = 2131363117;

    public static int tv_hi = 2131363118;

    public static int tv_info = 2131363119;

    public static int tv_input_tips = 2131363120;

    public static int tv_install = 2131363121;

    public static int tv_instruction = 2131363122;

    public static int tv_interaction_title = 2131363123;

    public static int tv_introduce_count = 2131363124;

    public static int tv_item_title = 2131363125;

    public static int tv_jump = 2131363126;

    public static int tv_leaving_state = 2131363127;

    public static int tv_like_count = 2131363129;

    public static int tv_like_favorite_count = 2131363130;

    public static int tv_like_favorite_tag = 2131363131;

    public static int tv_liked_count = 2131363132;

    public static int tv_likes_count = 2131363133;

    public static int tv_likes_count_detail = 2131363134;

    public static int tv_loading = 2131363135;

    public static int tv_login = 2131363137;

    public static int tv_message = 2131363139;

    public static int tv_message_start = 2131363140;

    public static int tv_name = 2131363141;

    public static int tv_neuter = 2131363142;

    public static int tv_next = 2131363143;

    public static int tv_nick = 2131363144;

    public static int tv_nick_length_count = 2131363145;

    public static int tv_nickname = 2131363146;

    public static int tv_no_more_tips = 2131363147;

    public static int tv_operation = 2131363148;

    public static int tv_owner_count = 2131363149;

    public static int tv_person_title = 2131363150;

    public static int tv_pet_age = 2131363151;

    public static int tv_pet_birthday = 2131363152;

    public static int tv_pet_bubble_tips = 2131363153;

    public static int tv_pet_bubble_tips1 = 2131363154;

    public static int tv_pet_bubble_tips2 = 2131363155;

    public static int tv_pet_days = 2131363156;

    public static int tv_pet_introduce = 2131363157;

    public static int tv_pet_name = 2131363158;

    public static int tv_pet_tag = 2131363159;

    public static int tv_phone_hint = 2131363160;

    public static int tv_phone_login = 2131363161;

    public static int tv_post_comment_count = 2131363162;

    public static int tv_post_content = 2131363163;

    public static int tv_post_favorite_count = 2131363164;

    public static int tv_post_like_count = 2131363165;

    public static int tv_post_status_tip = 2131363166;

    public static int tv_post_status_tips = 2131363167;

    public static int tv_post_title = 2131363168;

    public static int tv_praise_num = 2131363169;

    public static int tv_privacy_policy = 2131363170;

    public static int tv_progress = 2131363171;

    public static int tv_prompt = 2131363172;

    public static int tv_push_care_title = 2131363173;

    public static int tv_push_post = 2131363174;

    public static int tv_push_time = 2131363175;

    public static int tv_qa_more = 2131363176;

    public static int tv_question = 2131363177;

    public static int tv_quote_tips = 2131363178;

    public static int tv_recommend = 2131363179;

    public static int tv_recommend_title = 2131363180;

    public static int tv_record = 2131363181;

    public static int tv_record_state = 2131363182;

    public static int tv_record_time = 2131363183;

    public static int tv_record_time_limit_tips = 2131363184;

    public static int tv_recording_tip = 2131363185;

    public static int tv_registration_number = 2131363186;

    public static int tv_reload = 2131363187;

    public static int tv_reply = 2131363188;

    public static int tv_reply_author_tag = 2131363189;

    public static int tv_reply_city = 2131363190;

    public static int tv_reply_content = 2131363191;

    public static int tv_reply_like_count = 2131363192;

    public static int tv_reply_time = 2131363193;

    public static int tv_reply_to = 2131363194;

    public static int tv_reply_username = 2131363195;

    public static int tv_result_tips = 2131363196;

    public static int tv_right_content = 2131363198;

    public static int tv_save_image = 2131363199;

    public static int tv_send = 2131363201;

    public static int tv_send_message = 2131363202;

    public static int tv_send_text = 2131363203;

    public static int tv_share_num = 2131363204;

    public static int tv_source = 2131363205;

    public static int tv_start = 2131363206;

    public static int tv_state = 2131363207;

    public static int tv_step_title = 2131363208;

    public static int tv_tab_badge = 2131363209;

    public static int tv_tab_title = 2131363210;

    public static int tv_tag = 2131363211;

    public static int tv_tag_select = 2131363212;

    public static int tv_tags = 2131363213;

    public static int tv_text = 2131363214;

    public static int tv_time = 2131363215;

    public static int tv_time_length = 2131363216;

    public static int tv_title = 2131363217;

    public static int tv_title_count = 2131363218;

    public static int tv_title_name = 2131363219;

    public static int tv_together_date = 2131363220;

    public static int tv_together_tips = 2131363221;

    public static int tv_together_tips_before = 2131363222;

    public static int tv_top_menu = 2131363223;

    public static int tv_topic = 2131363224;

    public static int tv_topic_title = 2131363225;

    public static int tv_total_days = 2131363226;

    public static int tv_transfer_ing = 2131363228;

    public static int tv_type_all = 2131363229;

    public static int tv_type_cat = 2131363230;

    public static int tv_type_dog = 2131363231;

    public static int tv_un_recognize = 2131363232;

    public static int tv_unkown = 2131363233;

    public static int tv_unread_count = 2131363234;

    public static int tv_update = 2131363235;

    public static int tv_update_version = 2131363236;

    public static int tv_user_agreement = 2131363237;

    public static int tv_user_name = 2131363238;

    public static int tv_user_nick = 2131363239;

    public static int tv_username = 2131363240;

    public static int tv_version = 2131363241;

    public static int tv_video_desc = 2131363242;

    public static int tv_video_time = 2131363243;

    public static int tv_view_count = 2131363244;

    public static int tv_week = 2131363245;

    public static int tv_welcome = 2131363246;

    public static int video_play_progress = 2131363261;

    public static int view_bg = 2131363263;

    public static int view_bottom_line = 2131363264;

    public static int view_debug = 2131363266;

    public static int view_generate = 2131363267;

    public static int view_line = 2131363268;

    public static int view_loading = 2131363269;

    public static int view_tab_cat = 2131363272;

    public static int view_tab_dog = 2131363273;

    public static int vp_category_type = 2131363282;

    public static int vp_community = 2131363283;

    public static int vp_image_viewer = 2131363284;

    public static int vp_message = 2131363286;

    public static int vp_play = 2131363287;

    public static int vp_training = 2131363288;

    public static int vp_user_home = 2131363289;

    public static int vv_video_preview = 2131363290;

    private id() {}
  }

  public static final class integer {
    public static int font_weight_bold = 2131427338;

    public static int font_weight_medium = 2131427339;

    public static int font_weight_regular = 2131427340;

    private integer() {}
  }

  public static final class layout {
    public static int activity_chat = 2131558428;

    public static int auth_video_background = 2131558431;

    public static int bottom_sheet_share = 2131558434;

    public static int chats_message_menu_item = 2131558438;

    public static int dialog_bottom_operation = 2131558455;

    public static int dialog_check_in = 2131558456;

    public static int dialog_comment_actions = 2131558457;

    public static int dialog_comment_report_action = 2131558458;

    public static int dialog_confirm = 2131558459;

    public static int dialog_improve_pet_info = 2131558461;

    public static int dialog_likes_collections = 2131558462;

    public static int dialog_loading = 2131558463;

    public static int dialog_logout_confirm = 2131558464;

    public static int dialog_logout_confirm_simple = 2131558465;

    public static int dialog_logout_final_confirm = 2131558466;

    public static int dialog_pet_voice = 2131558468;

    public static int dialog_picker_date = 2131558469;

    public static int dialog_post_actions = 2131558470;

    public static int dialog_post_owner_actions = 2131558471;

    public static int dialog_privacy_policy = 2131558472;

    public static int dialog_record_pet_voice = 2131558473;

    public static int dialog_report_reason = 2131558474;

    public static int dialog_two_button = 2131558476;

    public static int dialog_update_version = 2131558477;

    public static int dialog_video_post_comments = 2131558478;

    public static int fragment_add_pet_temp = 2131558493;

    public static int fragment_bind_phone = 2131558494;

    public static int fragment_cancel_account = 2131558495;

    public static int fragment_community_entrance = 2131558497;

    public static int fragment_conversation_pet_list = 2131558498;

    public static int fragment_custom_take_photo = 2131558499;

    public static int fragment_debug = 2131558500;

    public static int fragment_edit_user_info = 2131558501;

    public static int fragment_follow_user_post = 2131558502;

    public static int fragment_guide_page = 2131558503;

    public static int fragment_help_feedback = 2131558504;

    public static int fragment_improve_pet_info = 2131558505;

    public static int fragment_improve_user_info = 2131558506;

    public static int fragment_init_pet = 2131558507;

    public static int fragment_interactive_message = 2131558508;

    public static int fragment_log_test_info = 2131558509;

    public static int fragment_login_by_phone_ver_code = 2131558510;

    public static int fragment_login_by_phone_ver_code2 = 2131558511;

    public static int fragment_message_comment = 2131558512;

    public static int fragment_message_fans_follow = 2131558513;

    public static int fragment_message_favorite = 2131558514;

    public static int fragment_message_like = 2131558515;

    public static int fragment_pet_base_info_entrance = 2131558516;

    public static int fragment_pet_chat = 2131558517;

    public static int fragment_pet_circle_discover = 2131558518;

    public static int fragment_pet_circle_tab = 2131558519;

    public static int fragment_pet_info = 2131558520;

    public static int fragment_pet_info_edit = 2131558521;

    public static int fragment_pet_qa_conversation = 2131558522;

    public static int fragment_pet_training = 2131558523;

    public static int fragment_post_image_detail = 2131558524;

    public static int fragment_post_list_by_topic = 2131558525;

    public static int fragment_post_video_detail = 2131558526;

    public static int fragment_preview_images = 2131558527;

    public static int fragment_push_post = 2131558528;

    public static int fragment_select_pet_category = 2131558529;

    public static int fragment_service_agreement = 2131558530;

    public static int fragment_set_pet_tag = 2131558531;

    public static int fragment_settings = 2131558532;

    public static int fragment_splash_screen = 2131558533;

    public static int fragment_system_settings = 2131558534;

    public static int fragment_training_instructions = 2131558535;

    public static int fragment_training_videos = 2131558536;

    public static int fragment_user_fans = 2131558537;

    public static int fragment_user_follow = 2131558538;

    public static int fragment_user_home_page = 2131558539;

    public static int fragment_user_post = 2131558540;

    public static int fragment_video_player = 2131558541;

    public static int item_chat_header_recommend = 2131558545;

    public static int item_chat_list_item = 2131558546;

    public static int item_chat_list_item_add = 2131558547;

    public static int item_chat_pet_countdown = 2131558548;

    public static int item_chat_pet_img_response = 2131558549;

    public static int item_chat_pet_multi_choices = 2131558550;

    public static int item_chat_pet_text = 2131558551;

    public static int item_chat_pet_video = 2131558552;

    public static int item_chat_recommend_prompt = 2131558553;

    public static int item_chat_user_audio_or_text = 2131558554;

    public static int item_chat_user_img_send = 2131558555;

    public static int item_chat_user_video_send = 2131558556;

    public static int item_chats_message_base_receive = 2131558557;

    public static int item_chats_message_base_send = 2131558558;

    public static int item_chats_message_receive_start = 2131558559;

    public static int item_chats_message_receive_text = 2131558560;

    public static int item_chats_message_receive_unkown = 2131558561;

    public static int item_chats_message_select_mode = 2131558562;

    public static int item_chats_message_send_text = 2131558563;

    public static int item_chats_message_time = 2131558564;

    public static int item_comment = 2131558565;

    public static int item_community_entrance_post = 2131558566;

    public static int item_conversation_pet = 2131558567;

    public static int item_empty_state = 2131558568;

    public static int item_feedback_attachment = 2131558569;

    public static int item_guide_page = 2131558570;

    public static int item_image_pager = 2131558571;

    public static int item_interaction_message = 2131558572;

    public static int item_media_pager = 2131558573;

    public static int item_message_comment = 2131558574;

    public static int item_message_fans = 2131558575;

    public static int item_message_favorite = 2131558576;

    public static int item_message_like = 2131558577;

    public static int item_no_more_data = 2131558578;

    public static int item_operation_text = 2131558579;

    public static int item_pet_category = 2131558580;

    public static int item_pet_category_type = 2131558581;

    public static int item_pet_circle_post = 2131558582;

    public static int item_pet_post = 2131558583;

    public static int item_pet_qa_header = 2131558584;

    public static int item_pet_qa_more_questions = 2131558585;

    public static int item_pet_qa_question_recommend = 2131558586;

    public static int item_pet_qa_receive_start = 2131558587;

    public static int item_pet_qa_receive_text = 2131558588;

    public static int item_pet_qa_type = 2131558589;

    public static int item_pet_tag = 2131558590;

    public static int item_pet_tag_selected = 2131558591;

    public static int item_pet_tag_un_selected = 2131558592;

    public static int item_pet_training_banner = 2131558593;

    public static int item_pet_training_instruction = 2131558594;

    public static int item_pet_training_video = 2131558595;

    public static int item_post_comment = 2131558596;

    public static int item_post_detail_img = 2131558597;

    public static int item_post_reply = 2131558598;

    public static int item_post_reply_load_more = 2131558599;

    public static int item_post_topic = 2131558600;

    public static int item_post_topic_un_selected = 2131558601;

    public static int item_post_video_play = 2131558602;

    public static int item_push_post_choice_media = 2131558603;

    public static int item_push_post_preview_media = 2131558604;

    public static int item_qa_more_question = 2131558605;

    public static int item_qa_recommend_question = 2131558606;

    public static int item_reply = 2131558607;

    public static int item_report_reason = 2131558608;

    public static int item_response_pet_audio = 2131558609;

    public static int item_user_follow_or_fans = 2131558610;

    public static int item_user_post = 2131558611;

    public static int item_video_comment = 2131558612;

    public static int item_video_reply = 2131558613;

    public static int item_voice_choose = 2131558614;

    public static int layout_agreement_term = 2131558621;

    public static int layout_chat_default = 2131558622;

    public static int layout_comment_input_popup = 2131558623;

    public static int layout_date_picker_segmentation = 2131558625;

    public static int layout_empty_state = 2131558626;

    public static int layout_guide_pet_chat_step1 = 2131558627;

    public static int layout_guide_pet_chat_step1_highight = 2131558628;

    public static int layout_guide_pet_chat_step2 = 2131558629;

    public static int layout_guide_pet_chat_step3 = 2131558630;

    public static int layout_guide_pet_chat_step4 = 2131558631;

    public static int layout_item_setting = 2131558632;

    public static int layout_kl_play_state_icon = 2131558633;

    public static int layout_msg_re_load_send = 2131558634;

    public static int layout_msg_un_recognize_send = 2131558635;

    public static int layout_rl_toolbar = 2131558636;

    public static int layout_tab_message = 2131558637;

    public static int layout_tab_with_badge = 2131558638;

    public static int layout_title_simple = 2131558639;

    public static int load_in_list = 2131558640;

    public static int popup_comment_input = 2131558712;

    public static int popup_other_user_profile_menu = 2131558713;

    public static int popup_post_menu = 2131558714;

    public static int view_pick_time = 2131558753;

    public static int view_post_status_tip = 2131558754;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131755008;

    public static int ic_launcher_round = 2131755009;

    private mipmap() {}
  }

  public static final class raw {
    public static int bg_login = 2131886080;

    public static int splash_animation = 2131886082;

    public static int splash_animation2 = 2131886083;

    public static int wave001 = 2131886084;

    public static int wave002 = 2131886085;

    private raw() {}
  }

  public static final class string {
    public static int about_product = 2131951644;

    public static int account = 2131951645;

    public static int age = 2131951651;

    public static int ai_result_quote_data_sources_count = 2131951652;

    public static int album_selection = 2131951653;

    public static int app_add = 2131951655;

    public static int app_cancel = 2131951656;

    public static int app_chat_latter = 2131951657;

    public static int app_complete = 2131951658;

    public static int app_confirm = 2131951659;

    public static int app_create_temp_dialog_content = 2131951660;

    public static int app_create_temp_dialog_title = 2131951661;

    public static int app_custom = 2131951662;

    public static int app_data_worth_remember_date = 2131951663;

    public static int app_days_lived_together = 2131951664;

    public static int app_days_to_birth = 2131951665;

    public static int app_filing_of_network_information_algorithms = 2131951666;

    public static int app_i_know = 2131951667;

    public static int app_is_downloading = 2131951668;

    public static int app_loading_tips = 2131951669;

    public static int app_name = 2131951670;

    public static int app_no_sim_card = 2131951671;

    public static int app_pet_data_tag_title = 2131951672;

    public static int app_pet_edit_data = 2131951673;

    public static int app_registration_number = 2131951674;

    public static int app_save = 2131951675;

    public static int app_start_chat = 2131951676;

    public static int app_think_more = 2131951677;

    public static int app_warm_tips = 2131951678;

    public static int ask_pet = 2131951680;

    public static int cancel_account = 2131951700;

    public static int cancel_account_tips1 = 2131951701;

    public static int cancel_account_tips2 = 2131951702;

    public static int cancel_login_out = 2131951703;

    public static int cannot_delete_the_current_pet_conversation = 2131951704;

    public static int category = 2131951705;

    public static int change = 2131951706;

    public static int chat_press = 2131951710;

    public static int chat_press_cancel_tips = 2131951711;

    public static int chat_say_sth = 2131951712;

    public static int chat_welcome_tips = 2131951713;

    public static int choose_category_tip = 2131951714;

    public static int classic_designer = 2131951715;

    public static int clear_cache = 2131951716;

    public static int clear_cache_confirm = 2131951717;

    public static int comment_count = 2131951721;

    public static int commit_feedback = 2131951722;

    public static int community_convention = 2131951725;

    public static int community_experienece_exchange = 2131951726;

    public static int community_pet_circle = 2131951727;

    public static int confirm_cancel_account = 2131951728;

    public static int confirm_change_the_bound_phone_number = 2131951729;

    public static int confirm_login_out = 2131951730;

    public static int confirm_opened = 2131951731;

    public static int confirm_to_unbind_weChat_account = 2131951732;

    public static int confirm_unfollow_user = 2131951733;

    public static int content_is_generated_by_ai = 2131951734;

    public static int content_is_generated_by_ai_and_only_for_recreation = 2131951735;

    public static int copy = 2131951737;

    public static int copy_full_text = 2131951738;

    public static int copy_sep = 2131951739;

    public static int copy_success = 2131951740;

    public static int create_pet_count_limit_tips = 2131951741;

    public static int current_session = 2131951742;

    public static int data_empty_fans_tips = 2131951743;

    public static int data_empty_follow_tips = 2131951744;

    public static int data_empty_tips = 2131951745;

    public static int default_voice = 2131951748;

    public static int dialog_close = 2131951749;

    public static int dialog_confirm_unfollow_user2 = 2131951750;

    public static int dialog_continue_write = 2131951751;

    public static int dialog_delete = 2131951752;

    public static int dialog_delete_pet_confirm = 2131951753;

    public static int dialog_disagree = 2131951754;

    public static int dialog_exit = 2131951755;

    public static int dialog_feedback_wechat_cs_desc = 2131951756;

    public static int dialog_feedback_wechat_cs_title = 2131951757;

    public static int dialog_noted = 2131951758;

    public static int dialog_notification_close_please_go_open = 2131951759;

    public static int dialog_online_feedback = 2131951760;

    public static int dialog_pet_conv_or_training_tips = 2131951761;

    public static int dialog_pet_conv_or_training_title = 2131951762;

    public static int dialog_qa_pet_default_tips = 2131951763;

    public static int dialog_report = 2131951764;

    public static int dialog_request_notification_permission_tips = 2131951765;

    public static int dialog_unfollow = 2131951766;

    public static int exceeded_single_output_limit = 2131951770;

    public static int exit_app = 2131951771;

    public static int expect_more_variety_tips = 2131951825;

    public static int force_update_tips = 2131951829;

    public static int general_sex = 2131951830;

    public static int generate_by_ai_tips = 2131951831;

    public static int generate_by_ai_tips2 = 2131951832;

    public static int generating_please_wait = 2131951833;

    public static int get_verification = 2131951834;

    public static int go_system_setting = 2131951835;

    public static int guide_open_location_switch_tips = 2131951837;

    public static int help_and_feedback = 2131951838;

    public static int help_feedback = 2131951839;

    public static int improve_user_info = 2131951849;

    public static int install_now = 2131951852;

    public static int introduce_self_one_sentence = 2131951853;

    public static int kindly_reminder = 2131951860;

    public static int likes_count = 2131951861;

    public static int load_more = 2131951862;

    public static int login = 2131951863;

    public static int login_by_phone = 2131951864;

    public static int login_communication_with_pet = 2131951865;

    public static int login_out = 2131951866;

    public static int login_phone_one_key_ = 2131951867;

    public static int my_pet_nickname_for_me = 2131952027;

    public static int net_error_default_tips = 2131952029;

    public static int network_unavailable = 2131952030;

    public static int new_phone_number_bind = 2131952031;

    public static int new_phone_verify_input_tips = 2131952032;

    public static int next = 2131952033;

    public static int next_step = 2131952034;

    public static int nick = 2131952035;

    public static int old_phone_number_verify = 2131952037;

    public static int old_phone_verify_input_tips = 2131952038;

    public static int owner_nickname_input_hint = 2131952039;

    public static int permission_required = 2131952050;

    public static int person_open_vip = 2131952051;

    public static int person_save_data = 2131952052;

    public static int personal_finish_latter = 2131952053;

    public static int pet_add_pet = 2131952054;

    public static int pet_add_temp_session = 2131952055;

    public static int pet_birth_hint = 2131952056;

    public static int pet_chat_list_category = 2131952057;

    public static int pet_choose_birthday = 2131952058;

    public static int pet_choose_birthday_tips = 2131952059;

    public static int pet_choose_people_voice = 2131952060;

    public static int pet_choose_pet_sex = 2131952061;

    public static int pet_choose_pet_tag = 2131952062;

    public static int pet_choose_species = 2131952063;

    public static int pet_choose_species_tip = 2131952064;

    public static int pet_choose_voice_tips = 2131952065;

    public static int pet_create_days = 2131952066;

    public static int pet_data_add_success = 2131952067;

    public static int pet_data_character = 2131952068;

    public static int pet_data_complete_tips = 2131952069;

    public static int pet_data_create_temp = 2131952070;

    public static int pet_data_not_complete_tip = 2131952071;

    public static int pet_data_not_full_content = 2131952072;

    public static int pet_data_time_in_app = 2131952073;

    public static int pet_enter_nick_hint = 2131952074;

    public static int pet_enter_nick_tips = 2131952075;

    public static int pet_finish_dialog_content = 2131952076;

    public static int pet_info_edit_not_save_tip = 2131952077;

    public static int pet_info_edit_not_save_tip2 = 2131952078;

    public static int pet_neuter_no = 2131952079;

    public static int pet_neuter_yes = 2131952080;

    public static int pet_question_guide_tips = 2131952081;

    public static int pet_question_hi = 2131952082;

    public static int pet_sex_female = 2131952083;

    public static int pet_sex_male = 2131952084;

    public static int pet_sound = 2131952085;

    public static int pet_species = 2131952086;

    public static int pet_tag_already_select = 2131952087;

    public static int pet_tag_choose_finish = 2131952088;

    public static int pet_tag_limit = 2131952089;

    public static int pet_tag_no_conent_tip = 2131952090;

    public static int pet_tag_unsuitable_tips = 2131952091;

    public static int pet_temp_chant_confirm = 2131952092;

    public static int pet_training = 2131952093;

    public static int pet_training_instructions = 2131952094;

    public static int pet_user_it = 2131952095;

    public static int pet_video_resp_confirm_generate = 2131952096;

    public static int phone_code = 2131952097;

    public static int phone_input_hint = 2131952098;

    public static int phone_number = 2131952099;

    public static int privacy_policy = 2131952100;

    public static int privacy_policy_secondary_reminder = 2131952101;

    public static int publish_content = 2131952178;

    public static int recent_items = 2131952183;

    public static int reload = 2131952184;

    public static int scientific_pet_assistant = 2131952201;

    public static int select_pet_type = 2131952206;

    public static int select_pet_type_tip = 2131952207;

    public static int selected_count = 2131952209;

    public static int selected_images = 2131952210;

    public static int send = 2131952211;

    public static int service_agreement = 2131952212;

    public static int setting = 2131952214;

    public static int settings_check_update = 2131952215;

    public static int settings_update = 2131952216;

    public static int settings_update_later = 2131952217;

    public static int settings_update_version_dialog_tips = 2131952218;

    public static int share = 2131952219;

    public static int share_content_default = 2131952220;

    public static int share_dialog_wx = 2131952221;

    public static int share_dialog_wx_timeline = 2131952222;

    public static int share_forward_pet_circle = 2131952223;

    public static int share_title_im = 2131952224;

    public static int sms_login = 2131952227;

    public static int sure_want_to_cancel_account = 2131952250;

    public static int sure_want_to_login_out = 2131952251;

    public static int switch_msg = 2131952252;

    public static int system_notification_settings = 2131952255;

    public static int tab_discover = 2131952257;

    public static int tab_follow = 2131952258;

    public static int tab_profile = 2131952259;

    public static int think_again = 2131952261;

    public static int tutorials_training_instructions = 2131952269;

    public static int unbind = 2131952280;

    public static int unbind_phone_number_unable_to_unbind_wechat = 2131952281;

    public static int unknow_exception = 2131952282;

    public static int update_now = 2131952283;

    public static int user_agreement = 2131952284;

    public static int user_input_nick_name = 2131952285;

    public static int user_introduce = 2131952286;

    public static int user_sex_choose = 2131952287;

    public static int user_sex_female = 2131952288;

    public static int user_sex_male = 2131952289;

    public static int user_today_being_liked_count = 2131952290;

    public static int ver_code_error = 2131952291;

    public static int verification_code = 2131952292;

    public static int verification_hit = 2131952293;

    public static int video_tutorials = 2131952294;

    public static int view_agreement = 2131952295;

    public static int voice_translating = 2131952296;

    public static int wechat_binding = 2131952297;

    public static int wechat_login = 2131952298;

    private string() {}
  }

  public static final class style {
    public static int AppBarOverlay = 2132017163;

    public static int BaseButton = 2132017444;

    public static int Base_Theme_Community = 2132017243;

    public static int BottomDialogAnimation = 2132017448;

    public static int BottomDialogStyle = 2132017449;

    public static int ButtonChatChooseStyle = 2132017450;

    public static int CircleImageView = 2132017454;

    public static int CustomBottomSheetDialogTheme = 2132017456;

    public static int CustomBottomSheetStyle = 2132017457;

    public static int CustomButtonStyle = 2132017458;

    public static int CustomDialogButtonStyle = 2132017459;

    public static int DialogSlideAnimation = 2132017461;

    public static int EditStyle = 2132017470;

    public static int HorizontalDivide = 2132017506;

    public static int HorizontalPlaceHolder = 2132017507;

    public static int MatchParentStyle = 2132017511;

    public static int MaterialButtonBase = 2132017532;

    public static int MiniButtonStyle = 2132017533;

    public static int OutlinedButtonStyle = 2132017534;

    public static int RoundStrokeStyle = 2132017556;

    public static int SplashTheme = 2132017637;

    public static int SwitchButtonStyle = 2132017639;

    public static int TabTextStyle = 2132017640;

    public static int TextStyle = 2132017766;

    public static int TextStyle_12 = 2132017767;

    public static int TextStyle_13 = 2132017768;

    public static int TextStyle_14 = 2132017769;

    public static int TextStyle_14_1C0739 = 2132017770;

    public static int TextStyle_14_red = 2132017771;

    public static int TextStyle_15 = 2132017772;

    public static int TextStyle_16 = 2132017773;

    public static int TextTittleStyle = 2132017774;

    public static int Theme_Community = 2132017797;

    public static int Theme_Community_Transparent = 2132017798;

    public static int TransBottomSheetDialogTheme = 2132017998;

    public static int VerticalDivide = 2132018000;

    public static int VerticalPlaceHolder = 2132018001;

    public static int WrapContentStyle = 2132018386;

    private style() {}
  }

  public static final class styleable {
    public static int CustomContainerView_layout_aspectRatio = 0;

    public static int KLPlayStateIcon_bgResource = 0;

    public static int KLPlayStateIcon_canPlay = 1;

    public static int KLPlayStateIcon_iconCornerRadius = 2;

    public static int KLPlayStateIcon_iconHeight = 3;

    public static int KLPlayStateIcon_iconResourceId = 4;

    public static int KLPlayStateIcon_iconResourceTint = 5;

    public static int KLPlayStateIcon_iconWidth = 6;

    public static int PlayPauseImageView_pauseIcon = 0;

    public static int PlayPauseImageView_pauseStateTint = 1;

    public static int PlayPauseImageView_playIcon = 2;

    public static int PlayPauseImageView_playStateTint = 3;

    public static int PlayPauseImageView_srcTintMode = 4;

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

    public static int SwipeLayout_autoClose = 0;

    public static int SwipeLayout_designer = 1;

    public static int SwipeLayout_preview = 2;

    public static int SwipeMenuRecyclerView_enableTouchAlways = 0;

    public static int[] CustomContainerView = new int[]{
      2130969387
    };

    public static int[] KLPlayStateIcon = new int[]{
      2130968710, 2130968768, 2130969256, 2130969259, 2130969262, 2130969263, 2130969268
    };

    public static int[] PlayPauseImageView = new int[]{
      2130969723, 2130969724, 2130969735, 2130969736, 2130969890
    };

    public static int[] RoundedImageView = new int[]{
      16843037, 2130968713, 2130968716, 2130968953, 2130968954, 2130968960, 2130968966, 2130968967, 2130969199,
      2130969570, 2130969699, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788,
      2130969789, 2130969790, 2130969791, 2130969792, 2130969793
    };

    public static int[] SwipeLayout = new int[]{
      2130968652, 2130969006, 2130969750
    };

    public static int[] SwipeMenuRecyclerView = new int[]{
      2130969061
    };

    private styleable() {}
  }

  public static final class xml {
    public static int backup_rules = 2132148224;

    public static int data_extraction_rules = 2132148225;

    public static int file_paths = 2132148226;

    public static int network_security_config = 2132148227;

    private xml() {}
  }
}
