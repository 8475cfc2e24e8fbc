package com.dorvetor.tybase;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int itemIcon = 2130969264;
        public static int itemTitle = 2130969290;
        public static int rightIcon = 2130969691;
        public static int rightText = 2130969692;
        public static int rightTextColor = 2130969693;
        public static int selectedBackgroundColor = 2130969716;
        public static int selectedTextColor = 2130969717;
        public static int showArrow = 2130969746;
        public static int showIcon = 2130969750;
        public static int titleTextColor = 2130970064;
    }

    public static final class bool {
        private bool() {}

        public static int secondary_page_branded_chrome_enabled = 2131034162;
    }


    public static final class color {
        private color() {}

        public static int bg_dialog_input = 2131099681;
        public static int bg_divider = 2131099682;
        public static int bg_divider_alt = 2131099683;
        public static int bg_divider_light = 2131099684;
        public static int bg_overlay_dark = 2131099685;
        public static int bg_overlay_dialog = 2131099686;
        public static int bg_overlay_light = 2131099687;
        public static int bg_page = 2131099688;
        public static int bg_page_alt = 2131099689;
        public static int bg_section = 2131099690;
        public static int black = 2131099691;
        public static int cancel_body = 2131099717;
        public static int card_sub = 2131099718;
        public static int card_title = 2131099719;
        public static int chat_anchor_content = 2131099724;
        public static int chat_name_blue = 2131099725;
        public static int color_00FFFFFF = 2131099727;
        public static int color_0A000000 = 2131099728;
        public static int color_10000000 = 2131099729;
        public static int color_14A3A3A3 = 2131099730;
        public static int color_14FFFFFF = 2131099731;
        public static int color_181818 = 2131099732;
        public static int color_1A4CC0FF = 2131099733;
        public static int color_1AFFA726 = 2131099734;
        public static int color_26000000 = 2131099735;
        public static int color_26FFFFFF = 2131099736;
        public static int color_33FFFFFF = 2131099737;
        public static int color_44000000 = 2131099738;
        public static int color_4CC0FF = 2131099739;
        public static int color_50000000 = 2131099740;
        public static int color_66000000 = 2131099741;
        public static int color_666666 = 2131099742;
        public static int color_66FFFFFF = 2131099743;
        public static int color_757B8B = 2131099744;
        public static int color_80000000 = 2131099745;
        public static int color_848484 = 2131099746;
        public static int color_AA000000 = 2131099748;
        public static int color_B3FFFFFF = 2131099749;
        public static int color_CC000000 = 2131099751;
        public static int color_CC4CC0FF = 2131099752;
        public static int color_E0F3FF = 2131099753;
        public static int color_E6222232 = 2131099754;
        public static int color_E84040 = 2131099755;
        public static int color_F4F6FA = 2131099756;
        public static int color_F5F5F5 = 2131099757;
        public static int color_FF0066FF = 2131099758;
        public static int color_FF095CD9 = 2131099759;
        public static int color_FF111111 = 2131099760;
        public static int color_FF11151E = 2131099761;
        public static int color_FF1B8A4A = 2131099762;
        public static int color_FF1E2A87 = 2131099764;
        public static int color_FF1F2B3A = 2131099765;
        public static int color_FF202433 = 2131099766;
        public static int color_FF2196F3 = 2131099767;
        public static int color_FF222222 = 2131099768;
        public static int color_FF242424 = 2131099769;
        public static int color_FF2A2F3D = 2131099770;
        public static int color_FF2E2A36 = 2131099771;
        public static int color_FF2F3A4D = 2131099772;
        public static int color_FF329A33 = 2131099773;
        public static int color_FF333333 = 2131099774;
        public static int color_FF3A2818 = 2131099776;
        public static int color_FF3A3A3A = 2131099777;
        public static int color_FF3DDC84 = 2131099779;
        public static int color_FF46C989 = 2131099780;
        public static int color_FF4A58C7 = 2131099781;
        public static int color_FF4C5D7D = 2131099782;
        public static int color_FF4CAF50 = 2131099783;
        public static int color_FF5353 = 2131099784;
        public static int color_FF5774FF = 2131099786;
        public static int color_FF594330 = 2131099787;
        public static int color_FF5A3A1F = 2131099788;
        public static int color_FF5D3D00 = 2131099789;
        public static int color_FF5D77E5 = 2131099790;
        public static int color_FF6E7079 = 2131099791;
        public static int color_FF72C46F = 2131099792;
        public static int color_FF7A4F2A = 2131099793;
        public static int color_FF7D8A9A = 2131099795;
        public static int color_FF8D5AF7 = 2131099798;
        public static int color_FF8D97A3 = 2131099799;
        public static int color_FF8EC3F5 = 2131099800;
        public static int color_FF90CAF9 = 2131099801;
        public static int color_FF999999 = 2131099803;
        public static int color_FF9AA1AB = 2131099804;
        public static int color_FF9E71E8 = 2131099805;
        public static int color_FFA06A00 = 2131099806;
        public static int color_FFA9B4C4 = 2131099807;
        public static int color_FFB7BDC6 = 2131099808;
        public static int color_FFBEE0CB = 2131099809;
        public static int color_FFC0C5D2 = 2131099810;
        public static int color_FFC62828 = 2131099811;
        public static int color_FFCBE7D6 = 2131099812;
        public static int color_FFCCCCCC = 2131099813;
        public static int color_FFCFDBE8 = 2131099814;
        public static int color_FFD10663 = 2131099815;
        public static int color_FFD2D5DD = 2131099816;
        public static int color_FFD2D8E4 = 2131099817;
        public static int color_FFD32F2F = 2131099818;
        public static int color_FFD5D5D5 = 2131099819;
        public static int color_FFD61E5B = 2131099820;
        public static int color_FFD6DFEA = 2131099821;
        public static int color_FFD9E2ED = 2131099823;
        public static int color_FFD9E9FF = 2131099824;
        public static int color_FFDBE2EA = 2131099826;
        public static int color_FFDBE3EC = 2131099827;
        public static int color_FFDCE2EA = 2131099829;
        public static int color_FFDDE5EE = 2131099830;
        public static int color_FFDDE6EE = 2131099831;
        public static int color_FFDDE8FF = 2131099832;
        public static int color_FFE06472 = 2131099833;
        public static int color_FFE0E0E0 = 2131099834;
        public static int color_FFE0E5ED = 2131099835;
        public static int color_FFE3E7EF = 2131099836;
        public static int color_FFE3F2FD = 2131099837;
        public static int color_FFE5E5EA = 2131099838;
        public static int color_FFE6EBF3 = 2131099839;
        public static int color_FFE7EAF2 = 2131099840;
        public static int color_FFE7EDF5 = 2131099841;
        public static int color_FFE85C5A = 2131099844;
        public static int color_FFE8ECF0 = 2131099845;
        public static int color_FFE8ECF3 = 2131099846;
        public static int color_FFE8EEF5 = 2131099847;
        public static int color_FFE95B67 = 2131099848;
        public static int color_FFE9ECF2 = 2131099849;
        public static int color_FFE9EFFA = 2131099850;
        public static int color_FFEAF5EE = 2131099851;
        public static int color_FFEAF6EE = 2131099852;
        public static int color_FFECEDEE = 2131099853;
        public static int color_FFEEEEEE = 2131099854;
        public static int color_FFEEF1F6 = 2131099855;
        public static int color_FFEEF2FB = 2131099856;
        public static int color_FFEEF3F9 = 2131099857;
        public static int color_FFEF5350 = 2131099858;
        public static int color_FFF0B24A = 2131099859;
        public static int color_FFF0F0F0 = 2131099860;
        public static int color_FFF0F1F3 = 2131099861;
        public static int color_FFF0F6FF = 2131099863;
        public static int color_FFF15A5A = 2131099864;
        public static int color_FFF1F2F5 = 2131099865;
        public static int color_FFF1F3F7 = 2131099866;
        public static int color_FFF1F3F8 = 2131099867;
        public static int color_FFF1F4F8 = 2131099868;
        public static int color_FFF2C24B = 2131099869;
        public static int color_FFF2F8FF = 2131099870;
        public static int color_FFF36A6A = 2131099871;
        public static int color_FFF3CF3A = 2131099872;
        public static int color_FFF4D4D7 = 2131099873;
        public static int color_FFF4F4F4 = 2131099874;
        public static int color_FFF4F5F7 = 2131099875;
        public static int color_FFF4F5F8 = 2131099876;
        public static int color_FFF56C7F = 2131099878;
        public static int color_FFF5F7FA = 2131099879;
        public static int color_FFF5F7FB = 2131099880;
        public static int color_FFF6F9FC = 2131099881;
        public static int color_FFF7D246 = 2131099882;
        public static int color_FFF7D35C = 2131099883;
        public static int color_FFF8F8F8 = 2131099885;
        public static int color_FFFDF1F2 = 2131099886;
        public static int color_FFFF2D7E = 2131099887;
        public static int color_FFFF3030 = 2131099888;
        public static int color_FFFF4081 = 2131099889;
        public static int color_FFFF4670 = 2131099890;
        public static int color_FFFF4A5D = 2131099891;
        public static int color_FFFF4C5F = 2131099892;
        public static int color_FFFF4D00 = 2131099893;
        public static int color_FFFF4F5F = 2131099894;
        public static int color_FFFF6A3D = 2131099895;
        public static int color_FFFF6B3D = 2131099896;
        public static int color_FFFF7043 = 2131099897;
        public static int color_FFFF7AB6 = 2131099898;
        public static int color_FFFF8A00 = 2131099899;
        public static int color_FFFF8F66 = 2131099900;
        public static int color_FFFF9800 = 2131099901;
        public static int color_FFFFB84D = 2131099902;
        public static int color_FFFFC107 = 2131099903;
        public static int color_FFFFD9C3 = 2131099904;
        public static int color_FFFFE6B2 = 2131099905;
        public static int color_FFFFE8E0 = 2131099906;
        public static int color_FFFFE95F = 2131099907;
        public static int color_FFFFF1E8 = 2131099908;
        public static int color_FFFFF1F3 = 2131099909;
        public static int color_FFFFF5D6 = 2131099910;
        public static int color_FFFFF5EE = 2131099911;
        public static int color_FFFFFAEB = 2131099912;
        public static int detail_away_fill = 2131099964;
        public static int detail_green_end = 2131099965;
        public static int detail_header_basket_end = 2131099966;
        public static int detail_header_basket_start = 2131099967;
        public static int detail_header_football_end = 2131099968;
        public static int detail_header_football_start = 2131099969;
        public static int detail_home_fill = 2131099970;
        public static int detail_live_blue = 2131099971;
        public static int detail_live_blue_translucent = 2131099972;
        public static int detail_live_red = 2131099973;
        public static int detail_live_red_translucent = 2131099974;
        public static int detail_soft_bg = 2131099975;
        public static int detail_surface = 2131099976;
        public static int detail_text_dark = 2131099977;
        public static int detail_text_mid = 2131099978;
        public static int detail_track = 2131099979;
        public static int detail_weather_clear_end = 2131099980;
        public static int detail_weather_clear_start = 2131099981;
        public static int detail_weather_cloud_end = 2131099982;
        public static int detail_weather_cloud_start = 2131099983;
        public static int detail_weather_rain_end = 2131099984;
        public static int detail_weather_rain_start = 2131099985;
        public static int dialog_link = 2131099986;
        public static int dialog_title = 2131099987;
        public static int league_color_0 = 2131100037;
        public static int league_color_1 = 2131100038;
        public static int league_color_2 = 2131100039;
        public static int league_color_3 = 2131100040;
        public static int league_color_4 = 2131100041;
        public static int league_color_5 = 2131100042;
        public static int league_color_6 = 2131100043;
        public static int league_color_7 = 2131100044;
        public static int league_color_8 = 2131100045;
        public static int league_color_9 = 2131100046;
        public static int live_chat_notice_admin_bg = 2131100050;
        public static int live_chat_notice_admin_border = 2131100051;
        public static int live_chat_notice_anchor_bg = 2131100052;
        public static int live_chat_notice_anchor_border = 2131100053;
        public static int live_indicator = 2131100087;
        public static int live_notice = 2131100089;
        public static int live_score_blue = 2131100097;
        public static int live_score_red = 2131100098;
        public static int live_stat_blue_bg = 2131100099;
        public static int live_stat_red_bg = 2131100100;
        public static int live_tab_active = 2131100101;
        public static int live_text_bright = 2131100102;
        public static int live_text_light = 2131100103;
        public static int live_text_soft = 2131100104;
        public static int live_white_alpha30 = 2131100105;
        public static int live_white_alpha80 = 2131100106;
        public static int live_white_alpha85 = 2131100107;
        public static int live_white_alpha90 = 2131100108;
        public static int match_basket_cell_bg = 2131100716;
        public static int match_basket_hot = 2131100717;
        public static int match_basket_league = 2131100718;
        public static int match_basket_live = 2131100719;
        public static int match_basket_muted = 2131100720;
        public static int match_basket_orange = 2131100721;
        public static int match_basket_score = 2131100722;
        public static int match_basket_team = 2131100723;
        public static int match_card_team = 2131100724;
        public static int match_divider = 2131100725;
        public static int match_event_label = 2131100726;
        public static int match_event_text = 2131100727;
        public static int match_event_time = 2131100728;
        public static int match_live_accent = 2131100729;
        public static int match_live_anchor_bg = 2131100730;
        public static int match_live_card_end = 2131100731;
        public static int match_live_card_start = 2131100732;
        public static int match_live_card_stroke = 2131100733;
        public static int match_live_hot_text = 2131100734;
        public static int match_live_league_bg = 2131100735;
        public static int match_live_league_text = 2131100736;
        public static int match_live_meta_text = 2131100737;
        public static int match_live_quarter_bg = 2131100738;
        public static int match_live_status_bg = 2131100739;
        public static int match_live_status_text = 2131100740;
        public static int match_live_team_text = 2131100741;
        public static int match_primary = 2131100742;
        public static int match_schedule_card_end = 2131100743;
        public static int match_schedule_card_start = 2131100744;
        public static int match_schedule_card_stroke = 2131100745;
        public static int match_schedule_chip_bg = 2131100746;
        public static int match_schedule_chip_text = 2131100747;
        public static int match_schedule_date_text = 2131100748;
        public static int match_schedule_time_bg = 2131100749;
        public static int match_schedule_time_text = 2131100750;
        public static int match_schedule_vs_bg = 2131100751;
        public static int match_schedule_vs_text = 2131100752;
        public static int match_text_primary = 2131100753;
        public static int match_text_secondary = 2131100754;
        public static int message_join_bg = 2131100922;
        public static int message_push_bg = 2131100925;
        public static int message_search_bg = 2131100926;
        public static int message_tag_fans_bg = 2131100927;
        public static int message_tag_fans_text = 2131100928;
        public static int message_tag_official_text = 2131100929;
        public static int mine_about_menu = 2131100930;
        public static int mine_about_sub = 2131100931;
        public static int mine_about_title = 2131100932;
        public static int mine_desc = 2131100933;
        public static int mine_feedback_count = 2131100934;
        public static int mine_feedback_hint = 2131100935;
        public static int mine_menu_text = 2131100936;
        public static int mine_setting_right = 2131100945;
        public static int mine_title = 2131100946;
        public static int mine_value = 2131100947;
        public static int secondary_page_title_text = 2131101038;
        public static int text_body = 2131101083;
        public static int text_dark_alt = 2131101084;
        public static int text_hint = 2131101085;
        public static int text_label = 2131101086;
        public static int text_muted = 2131101087;
        public static int text_primary = 2131101088;
        public static int text_secondary = 2131101089;
        public static int text_tertiary = 2131101090;
        public static int text_title = 2131101091;
        public static int transparent = 2131101094;
        public static int white = 2131101106;
        public static int white70 = 2131101115;

    }

    public static final class drawable {
        private drawable() {}

        public static int bg_btn_cancel_pill = 2131230977;
        public static int bg_btn_confirm_pill = 2131230978;
        public static int bg_btn_confirm_round = 2131230979;
        public static int bg_dialog_round_12 = 2131231012;
        public static int bg_input_round_8 = 2131231054;
        public static int bg_option_round_8 = 2131231192;
        public static int bg_pwd_input_round_16 = 2131231200;
        public static int bg_secondary_page_title_bar = 2131231212;
        public static int football_lineup_bg = 2131231312;
        public static int ic_arrow_right = 2131231374;
        public static int ic_checked_orange = 2131231390;
        public static int ic_close = 2131231393;
        public static int ic_eye_close = 2131231399;
        public static int ic_eye_open = 2131231400;
    }

    public static final class id {
        private id() {}

        public static int container = 2131427524;
        public static int etNickname = 2131427616;
        public static int etPwd = 2131427619;
        public static int ivBack = 2131427797;
        public static int ivClose = 2131427804;
        public static int ivEye = 2131427815;
        public static int ivFemaleCheck = 2131427816;
        public static int ivMaleCheck = 2131427839;
        public static int iv_arrow = 2131427889;
        public static int iv_back = 2131427890;
        public static int iv_icon = 2131427891;
        public static int iv_right_icon = 2131427892;
        public static int layoutFemale = 2131427945;
        public static int layoutMale = 2131427989;
        public static int lottieView = 2131428099;
        public static int pwdLayout = 2131428243;
        public static int titleLayout = 2131428453;
        public static int tvCancel = 2131428521;
        public static int tvConfirm = 2131428546;
        public static int tvContent = 2131428547;
        public static int tvFemale = 2131428607;
        public static int tvMale = 2131428714;
        public static int tvName = 2131428738;
        public static int tvTip = 2131428938;
        public static int tvTitle = 2131428939;
        public static int tvTop = 2131428940;
        public static int tv_right_text = 2131428961;
        public static int tv_title = 2131428962;
    }

    public static final class layout {
        private layout() {}

        public static int dialog_loading = 2131624030;
        public static int item_stick_head = 2131624135;
        public static int layout_confirm_dialog = 2131624142;
        public static int layout_edit_nickname_dialog = 2131624158;
        public static int layout_select_gender_dialog = 2131624162;
        public static int view_set_pwd_input = 2131624248;
        public static int view_setting_item = 2131624249;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_close_dialog = 2131820549;
        public static int ic_close_down_doalog = 2131820550;
        public static int ic_dismiss = 2131820551;
        public static int ic_logo = 2131820560;
        public static int ic_my_friend = 2131820564;
        public static int ic_search = 2131820570;
        public static int ic_version_top_bg = 2131820573;
    }

    public static final class string {
        private string() {}

        public static int common_cancel = 2132017330;
        public static int common_confirm = 2132017331;
        public static int common_ok = 2132017332;
        public static int dialog_set_gender_title = 2132017374;
        public static int dialog_set_nickname_hint = 2132017375;
        public static int dialog_set_nickname_title = 2132017376;
        public static int gender_female = 2132017567;
        public static int gender_male = 2132017568;
        public static int setting_item_left_placeholder = 2132018090;
    }

    public static final class style {
        private style() {}

        public static int ThemeOverlay_Tyzb_DatePicker = 2132083568;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] IndexView = { 16842901, 16842904, 2130969716, 2130969717 };
        public static int IndexView_android_textColor = 1;
        public static int IndexView_android_textSize = 0;
        public static int IndexView_selectedBackgroundColor = 2;
        public static int IndexView_selectedTextColor = 3;

        public static int[] SettingItemView = {
                2130969264, 2130969290, 2130969691, 2130969692,
                2130969693, 2130969746, 2130969750, 2130970064
        };
        public static int SettingItemView_itemIcon = 0;
        public static int SettingItemView_itemTitle = 1;
        public static int SettingItemView_rightIcon = 2;
        public static int SettingItemView_rightText = 3;
        public static int SettingItemView_rightTextColor = 4;
        public static int SettingItemView_showArrow = 5;
        public static int SettingItemView_showIcon = 6;
        public static int SettingItemView_titleTextColor = 7;
    }

    public static final class xml {
        private xml() {}

        public static int file_paths = 2132213762;
        public static int locales_config = 2132213763;
        public static int network_security_config = 2132213768;
    }
}
