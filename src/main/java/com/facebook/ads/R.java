package com.facebook.ads;

public final class R {
    public static final class attr {
        public static final int adSize = 2130837538;
        public static final int adSizes = 2130837539;
        public static final int adUnitId = 2130837540;
        public static final int buttonSize = 2130837573;
        public static final int circleCrop = 2130837581;
        public static final int colorScheme = 2130837596;
        public static final int fastScrollEnabled = 2130837630;
        public static final int fastScrollHorizontalThumbDrawable = 2130837631;
        public static final int fastScrollHorizontalTrackDrawable = 2130837632;
        public static final int fastScrollVerticalThumbDrawable = 2130837633;
        public static final int fastScrollVerticalTrackDrawable = 2130837634;
        public static final int font = 2130837635;
        public static final int fontProviderAuthority = 2130837637;
        public static final int fontProviderCerts = 2130837638;
        public static final int fontProviderFetchStrategy = 2130837639;
        public static final int fontProviderFetchTimeout = 2130837640;
        public static final int fontProviderPackage = 2130837641;
        public static final int fontProviderQuery = 2130837642;
        public static final int fontStyle = 2130837643;
        public static final int fontWeight = 2130837644;
        public static final int imageAspectRatio = 2130837655;
        public static final int imageAspectRatioAdjust = 2130837656;
        public static final int layoutManager = 2130837664;
        public static final int reverseLayout = 2130837761;
        public static final int scopeUris = 2130837762;
        public static final int spanCount = 2130837774;
        public static final int stackFromEnd = 2130837780;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130903040;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2130968626;
        public static final int common_google_signin_btn_text_dark_default = 2130968627;
        public static final int common_google_signin_btn_text_dark_disabled = 2130968628;
        public static final int common_google_signin_btn_text_dark_focused = 2130968629;
        public static final int common_google_signin_btn_text_dark_pressed = 2130968630;
        public static final int common_google_signin_btn_text_light = 2130968631;
        public static final int common_google_signin_btn_text_light_default = 2130968632;
        public static final int common_google_signin_btn_text_light_disabled = 2130968633;
        public static final int common_google_signin_btn_text_light_focused = 2130968634;
        public static final int common_google_signin_btn_text_light_pressed = 2130968635;
        public static final int notification_action_color_filter = 2130968659;
        public static final int notification_icon_bg_color = 2130968660;
        public static final int notification_material_background_media_default_color = 2130968661;
        public static final int primary_text_default_material_dark = 2130968666;
        public static final int ripple_material_light = 2130968671;
        public static final int secondary_text_default_material_dark = 2130968672;
        public static final int secondary_text_default_material_light = 2130968673;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034189;
        public static final int compat_button_inset_vertical_material = 2131034190;
        public static final int compat_button_padding_horizontal_material = 2131034191;
        public static final int compat_button_padding_vertical_material = 2131034192;
        public static final int compat_control_corner_material = 2131034193;
        public static final int fastscroll_default_thickness = 2131034196;
        public static final int fastscroll_margin = 2131034197;
        public static final int fastscroll_minimum_range = 2131034198;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131034206;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131034207;
        public static final int item_touch_helper_swipe_escape_velocity = 2131034208;
        public static final int notification_action_icon_size = 2131034209;
        public static final int notification_action_text_size = 2131034210;
        public static final int notification_big_circle_margin = 2131034211;
        public static final int notification_content_margin_start = 2131034212;
        public static final int notification_large_icon_height = 2131034213;
        public static final int notification_large_icon_width = 2131034214;
        public static final int notification_main_column_padding_top = 2131034215;
        public static final int notification_media_narrow_margin = 2131034216;
        public static final int notification_right_icon_size = 2131034217;
        public static final int notification_right_side_padding_top = 2131034218;
        public static final int notification_small_icon_background_padding = 2131034219;
        public static final int notification_small_icon_size_as_large = 2131034220;
        public static final int notification_subtext_size = 2131034221;
        public static final int notification_top_pad = 2131034222;
        public static final int notification_top_pad_large_text = 2131034223;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131099738;
        public static final int common_google_signin_btn_icon_dark = 2131099739;
        public static final int common_google_signin_btn_icon_dark_focused = 2131099740;
        public static final int common_google_signin_btn_icon_dark_normal = 2131099741;
        public static final int common_google_signin_btn_icon_light = 2131099744;
        public static final int common_google_signin_btn_icon_light_focused = 2131099745;
        public static final int common_google_signin_btn_icon_light_normal = 2131099746;
        public static final int common_google_signin_btn_text_dark = 2131099748;
        public static final int common_google_signin_btn_text_dark_focused = 2131099749;
        public static final int common_google_signin_btn_text_dark_normal = 2131099750;
        public static final int common_google_signin_btn_text_light = 2131099753;
        public static final int common_google_signin_btn_text_light_focused = 2131099754;
        public static final int common_google_signin_btn_text_light_normal = 2131099755;
        public static final int notification_action_background = 2131099773;
        public static final int notification_bg = 2131099774;
        public static final int notification_bg_low = 2131099775;
        public static final int notification_bg_low_normal = 2131099776;
        public static final int notification_bg_low_pressed = 2131099777;
        public static final int notification_bg_normal = 2131099778;
        public static final int notification_bg_normal_pressed = 2131099779;
        public static final int notification_icon_background = 2131099780;
        public static final int notification_template_icon_bg = 2131099781;
        public static final int notification_template_icon_low_bg = 2131099782;
        public static final int notification_tile_bg = 2131099783;
        public static final int notify_panel_notification_icon_bg = 2131099784;
    }

    public static final class id {
        public static final int action0 = 2131230726;
        public static final int action_container = 2131230734;
        public static final int action_divider = 2131230736;
        public static final int action_image = 2131230737;
        public static final int action_text = 2131230743;
        public static final int actions = 2131230744;
        public static final int adjust_height = 2131230747;
        public static final int adjust_width = 2131230748;
        public static final int async = 2131230753;
        public static final int auto = 2131230754;
        public static final int blocking = 2131230759;
        public static final int cancel_action = 2131230768;
        public static final int center = 2131230769;
        public static final int chronometer = 2131230774;
        public static final int dark = 2131230782;
        public static final int end_padder = 2131230791;
        public static final int forever = 2131230798;
        public static final int icon = 2131230803;
        public static final int icon_group = 2131230804;
        public static final int icon_only = 2131230805;
        public static final int info = 2131230808;
        public static final int italic = 2131230811;
        public static final int item_touch_helper_previous_elevation = 2131230812;
        public static final int light = 2131230815;
        public static final int line1 = 2131230816;
        public static final int line3 = 2131230817;
        public static final int media_actions = 2131230822;
        public static final int none = 2131230827;
        public static final int normal = 2131230828;
        public static final int notification_background = 2131230829;
        public static final int notification_main_column = 2131230830;
        public static final int notification_main_column_container = 2131230831;
        public static final int radio = 2131230850;
        public static final int right_icon = 2131230857;
        public static final int right_side = 2131230858;
        public static final int standard = 2131230889;
        public static final int status_bar_latest_event_content = 2131230895;
        public static final int text = 2131230900;
        public static final int text2 = 2131230901;
        public static final int time = 2131230906;
        public static final int title = 2131230907;
        public static final int wide = 2131230916;
        public static final int wrap_content = 2131230919;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296258;
        public static final int google_play_services_version = 2131296260;
        public static final int status_bar_notification_info_maxnum = 2131296261;
    }

    public static final class layout {
        public static final int notification_action = 2131361829;
        public static final int notification_action_tombstone = 2131361830;
        public static final int notification_media_action = 2131361831;
        public static final int notification_media_cancel_action = 2131361832;
        public static final int notification_template_big_media = 2131361833;
        public static final int notification_template_big_media_custom = 2131361834;
        public static final int notification_template_big_media_narrow = 2131361835;
        public static final int notification_template_big_media_narrow_custom = 2131361836;
        public static final int notification_template_custom_big = 2131361837;
        public static final int notification_template_icon_group = 2131361838;
        public static final int notification_template_lines_media = 2131361839;
        public static final int notification_template_media = 2131361840;
        public static final int notification_template_media_custom = 2131361841;
        public static final int notification_template_part_chronometer = 2131361842;
        public static final int notification_template_part_time = 2131361843;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131558431;
        public static final int common_google_play_services_enable_text = 2131558432;
        public static final int common_google_play_services_enable_title = 2131558433;
        public static final int common_google_play_services_install_button = 2131558434;
        public static final int common_google_play_services_install_text = 2131558435;
        public static final int common_google_play_services_install_title = 2131558436;
        public static final int common_google_play_services_notification_ticker = 2131558438;
        public static final int common_google_play_services_unknown_issue = 2131558439;
        public static final int common_google_play_services_unsupported_text = 2131558440;
        public static final int common_google_play_services_update_button = 2131558441;
        public static final int common_google_play_services_update_text = 2131558442;
        public static final int common_google_play_services_update_title = 2131558443;
        public static final int common_google_play_services_updating_text = 2131558444;
        public static final int common_google_play_services_wear_update_text = 2131558445;
        public static final int common_open_on_phone = 2131558446;
        public static final int common_signin_button_text = 2131558447;
        public static final int common_signin_button_text_long = 2131558448;
        public static final int status_bar_notification_info_overflow = 2131558466;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131624170;
        public static final int TextAppearance_Compat_Notification_Info = 2131624171;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131624172;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624173;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131624174;
        public static final int TextAppearance_Compat_Notification_Media = 2131624175;
        public static final int TextAppearance_Compat_Notification_Time = 2131624176;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131624177;
        public static final int TextAppearance_Compat_Notification_Title = 2131624178;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131624179;
        public static final int Theme_IAPTheme = 2131624204;
        public static final int Widget_Compat_NotificationActionContainer = 2131624284;
        public static final int Widget_Compat_NotificationActionText = 2131624285;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {
            2130837538, 2130837539, 2130837540
        };
        public static final int[] FontFamily = {
            2130837637, 2130837638, 2130837639, 2130837640, 2130837641,
            2130837642
        };
        public static final int AdsAttrs_adSize = 0x00000000;
        public static final int AdsAttrs_adSizes = 0x00000001;
        public static final int AdsAttrs_adUnitId = 0x00000002;
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static final int FontFamily_fontProviderPackage = 0x00000004;
        public static final int FontFamily_fontProviderQuery = 0x00000005;
        public static final int[] FontFamilyFont = {
            android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, 2130837635, 2130837643,
            2130837644
        };
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_font = 0x00000003;
        public static final int FontFamilyFont_fontStyle = 0x00000004;
        public static final int FontFamilyFont_fontWeight = 0x00000005;
        public static final int[] LoadingImageView = {
            2130837581, 2130837655, 2130837656
        };
        public static final int LoadingImageView_circleCrop = 0x00000000;
        public static final int LoadingImageView_imageAspectRatio = 0x00000001;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0x00000002;
        public static final int[] RecyclerView = {
            android.R.attr.orientation, android.R.attr.descendantFocusability, 2130837630, 2130837631, 2130837632,
            2130837633, 2130837634, 2130837664, 2130837761, 2130837774,
            2130837780
        };
        public static final int RecyclerView_android_descendantFocusability = 0x00000001;
        public static final int RecyclerView_android_orientation = 0x00000000;
        public static final int RecyclerView_fastScrollEnabled = 0x00000002;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 0x00000003;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 0x00000004;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 0x00000005;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 0x00000006;
        public static final int RecyclerView_layoutManager = 0x00000007;
        public static final int RecyclerView_reverseLayout = 0x00000008;
        public static final int RecyclerView_spanCount = 0x00000009;
        public static final int RecyclerView_stackFromEnd = 0x0000000a;
        public static final int[] SignInButton = {
            2130837573, 2130837596, 2130837762
        };
        public static final int SignInButton_buttonSize = 0x00000000;
        public static final int SignInButton_colorScheme = 0x00000001;
        public static final int SignInButton_scopeUris = 0x00000002;
    }
}
