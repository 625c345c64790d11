package com.quanoto.pet.infra.markdown;

public final class R {
    private R() {
    }
    public static final class attr {
        public static int imageFailTip = 2130969273;
        public static int imageLoadingTip = 2130969274;
        public static int imageTextColor = 2130969278;
        public static int imageTextSize = 2130969279;
        public static int imgShowBackground = 2130969281;
        public static int margin_end = 2130969517;
        public static int margin_start = 2130969518;
        public static int textColor = 2130970075;
        public static int textSize = 2130970093;


        private attr()
        {
        }
    }

    public static final class color {
        public static int markdown_color_img_text = 2131100290;

        public static int markdown_img_bg_color = 2131100291;


        private color()
        {}
    }

    public static final class drawable {
        public static int bg_circle_fill_background = 2131230870;
        public static int bg_radius_4_fill_background = 2131230934;
        public static int ic_copy = 2131231123;
        public static int ic_link = 2131231166;
        public static int ic_link_end = 2131231167;
        public static int ic_markdown_cursor = 2131231184;
        public static int markdown_background_60_black = 2131231293;
        public static int markdown_cursor_icon = 2131231294;
        public static int markdown_icon_like = 2131231295;
        public static int markdown_img_background = 2131231296;
        public static int markdown_img_box_background = 2131231297;
        public static int markdown_img_box_fail = 2131231298;
        public static int markdown_img_default_bg = 2131231299;
        public static int markdown_img_default_right_bg = 2131231300;
        public static int markdown_img_fail = 2131231301;
        public static int markdown_img_link_g_icon = 2131231302;
        public static int markdown_img_link_icon = 2131231303;
        public static int markdown_img_loading_in = 2131231304;
        public static int markdown_img_loading_out = 2131231305;
        public static int markdown_img_play_icon = 2131231306;
        public static int markdown_img_wx_video_icon = 2131231307;
        public static int markdown_video_background = 2131231308;
        public static int markdown_video_fail = 2131231309;


        private drawable()
        {}
    }

    public static final class id {

        public static int image_box = 2131362293;
        public static int image_box_fail = 2131362294;
        public static int image_box_more = 2131362295;
        public static int image_box_more_bg = 2131362296;

        public static int image_placeholder = 2131362299;

        public static int markdown_bg_img = 2131362574;

        public static int markdown_icon_container = 2131362575;
        public static int markdown_img = 2131362576;
        public static int markdown_img_icon = 2131362577;
        public static int markdown_img_icon_amin = 2131362578;
        public static int markdown_img_link = 2131362579;
        public static int markdown_img_link_text = 2131362580;
        public static int markdown_img_status = 2131362581;
        public static int markdown_img_tips = 2131362582;
        public static int markdown_siv_auth_icon = 2131362583;
        public static int markdown_siv_icon = 2131362584;
        public static int markdown_siv_name = 2131362585;
        public static int markdown_siv_play = 2131362586;
        public static int markdown_siv_time = 2131362587;
        public static int markdown_siv_video_box = 2131362588;
        public static int markdown_siv_video_ll = 2131362589;

        public static int markdown_siv_wx_icon = 2131362590;

        public static int markwon_drawables_scheduler = 2131362591;
        public static int markwon_drawables_scheduler_last_text_hashcode = 2131362592;
        public static int markwon_tables_scheduler = 2131362593;
        public static int markwon_text_agent_id = 2131362594;
        public static int markwon_text_event = 2131362595;
        public static int markwon_text_extra = 2131362596;
        public static int markwon_text_image_extra = 2131362597;
        public static int markwon_text_message_index = 2131362598;
        public static int markwon_view_type = 2131362599;


        private id()
        {}
    }

    public static final class layout {
        public static int markdown_image_box_item = 2131558646;
        public static int markdown_seniorimageview = 2131558647;
        public static int markdown_seniorvideoview = 2131558648;
        public static int markdown_siv_video = 2131558649;
        public static int markdown_video_box_item = 2131558650;


        private layout()
        {}
    }

    public static final class string {

        public static int markdown_string_img_fail_tips = 2131951941;
        public static int markdown_string_img_loading_tips = 2131951942;


        private string()
        {}
    }

    public static final class styleable {

        public static int[] MarkdownView = {
                2130969273, 2130969274, 2130969278, 2130969279, 2130969281, 2130969517,
                2130969518, 2130970075, 2130970093
        };

        public static int MarkdownView_imageFailTip = 0;
        public static int MarkdownView_imageLoadingTip = 1;
        public static int MarkdownView_imageTextColor = 2;
        public static int MarkdownView_imageTextSize = 3;
        public static int MarkdownView_imgShowBackground = 4;
        public static int MarkdownView_margin_end = 5;
        public static int MarkdownView_margin_start = 6;
        public static int MarkdownView_textColor = 7;
        public static int MarkdownView_textSize = 8;



        private styleable()
        {}
    }
}
