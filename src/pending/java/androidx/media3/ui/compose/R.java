package androidx.media3.ui.compose;

public final class R {

    private R() {
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 2131361807;
        public static int accessibility_custom_action_0 = 2131361808;
        public static int accessibility_custom_action_1 = 2131361809;
        public static int accessibility_custom_action_10 = 2131361810;
        public static int accessibility_custom_action_11 = 2131361811;
        public static int accessibility_custom_action_12 = 2131361812;
        public static int accessibility_custom_action_13 = 2131361813;
        public static int accessibility_custom_action_14 = 2131361814;
        public static int accessibility_custom_action_15 = 2131361815;
        public static int accessibility_custom_action_16 = 2131361816;
        public static int accessibility_custom_action_17 = 2131361817;
        public static int accessibility_custom_action_18 = 2131361818;
        public static int accessibility_custom_action_19 = 2131361819;
        public static int accessibility_custom_action_2 = 2131361820;
        public static int accessibility_custom_action_20 = 2131361821;
        public static int accessibility_custom_action_21 = 2131361822;
        public static int accessibility_custom_action_22 = 2131361823;
        public static int accessibility_custom_action_23 = 2131361824;
        public static int accessibility_custom_action_24 = 2131361825;
        public static int accessibility_custom_action_25 = 2131361826;
        public static int accessibility_custom_action_26 = 2131361827;
        public static int accessibility_custom_action_27 = 2131361828;
        public static int accessibility_custom_action_28 = 2131361829;
        public static int accessibility_custom_action_29 = 2131361830;
        public static int accessibility_custom_action_3 = 2131361831;
        public static int accessibility_custom_action_30 = 2131361832;
        public static int accessibility_custom_action_31 = 2131361833;
        public static int accessibility_custom_action_4 = 2131361834;
        public static int accessibility_custom_action_5 = 2131361835;
        public static int accessibility_custom_action_6 = 2131361836;
        public static int accessibility_custom_action_7 = 2131361837;
        public static int accessibility_custom_action_8 = 2131361838;
        public static int accessibility_custom_action_9 = 2131361839;
        public static int action_container = 2131361848;
        public static int action_divider = 2131361850;
        public static int action_image = 2131361851;
        public static int action_text = 2131361857;
        public static int actions = 2131361858;
        public static int androidx_compose_ui_view_composition_context = 2131361874;
        public static int async = 2131361879;
        public static int blocking = 2131361892;
        public static int chronometer = 2131361928;
        public static int compose_view_saveable_id_tag = 2131361936;
        public static int consume_window_insets_tag = 2131361939;
        public static int dialog_button = 2131361966;
        public static int forever = 2131362068;
        public static int hide_graphics_layer_in_inspector_tag = 2131362080;
        public static int hide_in_inspector_tag = 2131362082;
        public static int icon = 2131362087;
        public static int icon_group = 2131362088;
        public static int info = 2131362096;
        public static int inspection_slot_table_set = 2131362097;
        public static int italic = 2131362101;
        public static int line1 = 2131362111;
        public static int line3 = 2131362112;
        public static int normal = 2131362254;
        public static int notification_background = 2131362255;
        public static int notification_main_column = 2131362256;
        public static int notification_main_column_container = 2131362257;
        public static int right_icon = 2131362306;
        public static int right_side = 2131362307;
        public static int tag_accessibility_actions = 2131362392;
        public static int tag_accessibility_clickable_spans = 2131362393;
        public static int tag_accessibility_heading = 2131362394;
        public static int tag_accessibility_pane_title = 2131362395;
        public static int tag_on_apply_window_listener = 2131362397;
        public static int tag_on_receive_content_listener = 2131362398;
        public static int tag_on_receive_content_mime_types = 2131362399;
        public static int tag_screen_reader_focusable = 2131362400;
        public static int tag_state_description = 2131362401;
        public static int tag_transition_group = 2131362403;
        public static int tag_unhandled_key_event_manager = 2131362404;
        public static int tag_unhandled_key_listeners = 2131362405;
        public static int tag_window_insets_animation_callback = 2131362406;
        public static int text = 2131362407;
        public static int text2 = 2131362408;
        public static int time = 2131362426;
        public static int title = 2131362427;
        public static int view_tree_lifecycle_owner = 2131362457;
        public static int wrapped_composition_tag = 2131362471;

        private id() {
        }
    }

    public static final class attr {
        public static int alpha = 2130968623;
        public static int font = 2130969125;
        public static int fontProviderAuthority = 2130969127;
        public static int fontProviderCerts = 2130969128;
        public static int fontProviderFetchStrategy = 2130969130;
        public static int fontProviderFetchTimeout = 2130969131;
        public static int fontProviderPackage = 2130969132;
        public static int fontProviderQuery = 2130969133;
        public static int fontProviderSystemFontFamily = 2130969134;
        public static int fontStyle = 2130969135;
        public static int fontVariationSettings = 2130969136;
        public static int fontWeight = 2130969137;
        public static int lStar = 2130969233;
        public static int nestedScrollViewStyle = 2130969498;
        public static int queryPatterns = 2130969567;
        public static int shortcutMatchRequired = 2130969621;
        public static int ttcIndex = 2130969878;

        private attr() {
        }
    }

    public static final class color {
        public static int androidx_core_ripple_material_light = 2131099675;
        public static int androidx_core_secondary_text_default_material_light = 2131099676;
        public static int notification_action_color_filter = 2131100453;
        public static int notification_icon_bg_color = 2131100454;
        public static int vector_tint_color = 2131100479;
        public static int vector_tint_theme_color = 2131100480;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165306;
        public static int compat_button_inset_vertical_material = 2131165307;
        public static int compat_button_padding_horizontal_material = 2131165308;
        public static int compat_button_padding_vertical_material = 2131165309;
        public static int compat_control_corner_material = 2131165310;
        public static int compat_notification_large_icon_max_height = 2131165311;
        public static int compat_notification_large_icon_max_width = 2131165312;
        public static int notification_action_icon_size = 2131166055;
        public static int notification_action_text_size = 2131166056;
        public static int notification_big_circle_margin = 2131166057;
        public static int notification_content_margin_start = 2131166058;
        public static int notification_large_icon_height = 2131166059;
        public static int notification_large_icon_width = 2131166060;
        public static int notification_main_column_padding_top = 2131166061;
        public static int notification_media_narrow_margin = 2131166062;
        public static int notification_right_icon_size = 2131166063;
        public static int notification_right_side_padding_top = 2131166064;
        public static int notification_small_icon_background_padding = 2131166065;
        public static int notification_small_icon_size_as_large = 2131166066;
        public static int notification_subtext_size = 2131166067;
        public static int notification_top_pad = 2131166068;
        public static int notification_top_pad_large_text = 2131166069;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231514;
        public static int notification_bg = 2131231515;
        public static int notification_bg_low = 2131231516;
        public static int notification_bg_low_normal = 2131231517;
        public static int notification_bg_low_pressed = 2131231518;
        public static int notification_bg_normal = 2131231519;
        public static int notification_bg_normal_pressed = 2131231520;
        public static int notification_icon_background = 2131231521;
        public static int notification_template_icon_bg = 2131231523;
        public static int notification_template_icon_low_bg = 2131231524;
        public static int notification_tile_bg = 2131231525;
        public static int notify_panel_notification_icon_bg = 2131231526;

        private drawable() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427406;

        private integer() {
        }
    }

    public static final class layout {
        public static int custom_dialog = 2131558434;
        public static int notification_action = 2131558536;
        public static int notification_action_tombstone = 2131558537;
        public static int notification_template_custom_big = 2131558544;
        public static int notification_template_icon_group = 2131558545;
        public static int notification_template_part_chronometer = 2131558549;
        public static int notification_template_part_time = 2131558550;

        private layout() {
        }
    }

    public static final class string {
        public static int close_drawer = 2131886178;
        public static int close_sheet = 2131886179;
        public static int default_error_message = 2131886211;
        public static int default_popup_window_title = 2131886213;
        public static int dropdown_menu = 2131886214;
        public static int in_progress = 2131886598;
        public static int indeterminate = 2131886599;
        public static int navigation_menu = 2131886816;
        public static int not_selected = 2131886817;
        public static int range_end = 2131887107;
        public static int range_start = 2131887108;
        public static int selected = 2131887113;
        public static int state_empty = 2131887125;
        public static int state_off = 2131887126;
        public static int state_on = 2131887127;
        public static int status_bar_notification_info_overflow = 2131887128;
        public static int switch_role = 2131887129;
        public static int tab = 2131887162;
        public static int template_percent = 2131887163;
        public static int tooltip_description = 2131887164;
        public static int tooltip_label = 2131887165;

        private string() {
        }
    }

    public static final class style {
        public static int DialogWindowTheme = 2131951917;
        public static int FloatingDialogTheme = 2131951952;
        public static int FloatingDialogWindowTheme = 2131951953;
        public static int TextAppearance_Compat_Notification = 2131952121;
        public static int TextAppearance_Compat_Notification_Info = 2131952122;
        public static int TextAppearance_Compat_Notification_Line2 = 2131952124;
        public static int TextAppearance_Compat_Notification_Time = 2131952127;
        public static int TextAppearance_Compat_Notification_Title = 2131952129;
        public static int Widget_Compat_NotificationActionContainer = 2131952510;
        public static int Widget_Compat_NotificationActionText = 2131952511;

        private style() {
        }
    }

    public static final class styleable {
        public static int Capability_queryPatterns = 0;
        public static int Capability_shortcutMatchRequired = 1;
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] Capability = {2130969567, 2130969621};
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968623, 2130969233};
        public static int[] FontFamily = {2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969125, 2130969135, 2130969136, 2130969137, 2130969878};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
