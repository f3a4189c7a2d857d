/*
 * Supplies fixed integer identifiers for user-interface resources, sorted into nested final
 * classes by kind: view, drawable, layout, raw, string, style, animation and attribute. No member
 * runs logic or changes state, so callers read the fields directly and there is no call order to
 * respect. Every int field is static final and set from a literal, so the compiler copies its
 * value into each class that reads it, and an edited value reaches those classes only once they
 * are recompiled. AttrIds also holds int arrays, each paired with int constants that name
 * positions inside it.
 */
package com.talriza.kit;

/**
 * Serves only as a namespace. The nested classes let one name carry different values, for example
 * ViewIds.dialog is 2131362127 while DrawableIds.dialog is 2130837617, so a caller must qualify
 * the name with the nested class it means.
 */
public final class ResourceIds {

    /**
     * Nothing in this class checks these numbers, so a mistyped digit still compiles and surfaces
     * only where the value is used.
     */
    public static final class ViewIds {
        /**
         * btn_cancel and btn_sure are separate constants from btnCancel and btnSure below
         * (2131362060 against 2131362126, and 2131361901 against 2131362125), not aliases, so
         * switching spellings changes the id that is used.
         */
        public static final int btn_cancel = 2131362060;
        public static final int btn_sure = 2131361901;

        public static final int dialog_view = 2131362077;

        public static final int pb_loading = 2131362076;

        public static final int mProgressBar_dialog = 2131362078;

        public static final int tvTips = 2131362129;

        public static final int tvTitle = 2131362128;

        public static final int dialog = 2131362127;
        public static final int btnSure = 2131362125;
        public static final int btnCancel = 2131362126;
        /**
         * The date and time fields are not numbered in calendar order. day, hour and minutes are
         * 2131362122 to 2131362124, while year and month are 2131362137 and 2131362138, so code
         * must name each constant rather than step from one value to the next.
         */
        public static final int year = 2131362137;
        public static final int month = 2131362138;
        public static final int progress = 2131362130;
        public static final int day = 2131362122;
        public static final int hour = 2131362123;
        /**
         * The pull-to-refresh constants are also out of name order: header is 2131362223, but
         * progress is 2131362227 and image is 2131362228. Each one must be referenced by name.
         */
        public static final int pull_to_refresh_header = 2131362223;
        public static final int refresh_time = 2131362234;
        public static final int pull_to_refresh_text = 2131362229;
        public static final int pull_to_refresh_image = 2131362228;
        public static final int pull_to_refresh_updated_at = 2131362230;
        public static final int pull_to_refresh_progress = 2131362227;
        public static final int pull_to_load_image = 2131362225;
        public static final int pull_to_load_progress = 2131362224;
        public static final int pull_to_load_text = 2131362226;
        public static final int viewPager = 2131362053;
        public static final int title = 2131362056;
        public static final int dateArea = 2131362121;
        public static final int barmain = 2131362075;
        public static final int exit_layout = 2131362070;
        public static final int linearLayout1 = 2131361972;
        public static final int minutes = 2131362124;
        public static final int av_left = 2131362033;
        public static final int tipTextView = 2131362079;
        /**
         * flingRemove and clickRemove hold view ids. The AttrIds entries
         * DragSortListView_fling_handle_id and DragSortListView_click_remove_id are positions 15
         * and 16 inside an attribute array, a different kind of number that must not be mixed with
         * these.
         */
        public static final int flingRemove = 2131361838;
        public static final int clickRemove = 2131361837;


        public static final int selected_view = 2131361792;
        public static final int ll_main = 2131362102;
        public static final int horizontal = 2131361829;
        public static final int vertical = 2131361830;
        public static final int tv_title = 2131362073;

        public static final int tv_msg = 2131361894;

        public static final int right = 2131361826;
        public static final int visiable = 2131361824;
        public static final int left = 2131361825;
        public static final int gone = 2131361823;
        public static final int margin = 2131361828;
        public static final int frameLayout1 = 2131362216;
        public static final int italic = 2131361832;
        public static final int monospace = 2131361834;
        public static final int fullscreen = 2131361827;
        public static final int normal = 2131361833;
        public static final int sans = 2131361835;
        public static final int bold = 2131361831;
        public static final int serif = 2131361836;
        /**
         * The head_* constants have different values from the pull_to_refresh_* ones above
         * (head_progressBar is 2131362220, pull_to_refresh_progress is 2131362227), so one group
         * cannot stand in for the other.
         */
        public static final int head_contentLayout = 2131362215;
        public static final int head_tipsTextView = 2131362218;
        public static final int head_lastUpdatedTextView = 2131362219;
        public static final int head_progressBar = 2131362220;
        public static final int head_arrowImageView = 2131362217;
        public static final int textView1 = 2131361850;
        public static final int textView2 = 2131361873;
        public static final int gridview = 2131361812;
        public static final int exitBtn0 = 2131362071;
        public static final int exitBtn1 = 2131362072;
        public static final int indicator = 2131362231;
        /**
         * ViewIds.slidingmenumain (2131362235) and LayoutIds.slidingmenumain (2130903133) share a
         * name but not a value. Passing one where the other is expected compiles, but it refers to
         * a different resource.
         */
        public static final int slidingmenumain = 2131362235;
        public static final int btn_prev_month = 2131362097;
        public static final int btn_top_left = 2131362095;
        public static final int btn_top_right = 2131362096;
        public static final int left_img = 2131362098;
        public static final int right_img = 2131362101;
        public static final int btn_next_month = 2131362100;
        public static final int tv_top_title = 2131362094;
        public static final int tv_month = 2131362099;

        public static final int pulldown_footer_text = 2131362221;
        public static final int tv_data = 2131362074;
        public static final int date = 2131362061;
        public static final int tv_text = 2131362103;
        public static final int pulldown_footer_loading = 2131362222;
        public static final int viewGroup = 2131362054;
        public static final int refresh_hint = 2131362232;

        /**
         * onDown, onLongPress and onMove are plain int constants (2131361839 to 2131361841), not
         * methods or callbacks, and are read like every other id here.
         */
        public static final int onLongPress = 2131361840;
        public static final int onMove = 2131361841;
        public static final int onDown = 2131361839;

        public static final int btn_panel = 2131362057;
        public static final int refresh_time_layout = 2131362233;

    }

    public static final class DrawableIds {
        /**
         * frmt_guide_dot_* and fmt_guide_dot_* below are separate constants with separate values
         * (frmt_guide_dot_white is 2130837632, fmt_guide_dot_white is 2130837629), so the spelling
         * chosen decides which entry is referenced.
         */
        public static final int frmt_guide_dot_white = 2130837632;
        public static final int frmt_guide_dot_gery = 2130837631;
        public static final int frmt_guide_dot_black = 2130837630;
        public static final int frmt_infomation_page0 = 2130837633;

        public static final int green_drawable = 2130837810;
        public static final int red_drawable = 2130837809;

        public static final int bg_titletop_blue = 2130837540;

        public static final int bg_titletop_grey = 2130837541;

        public static final int next_month = 2130837724;
        public static final int previous_month = 2130837728;

        /**
         * Each wallet_whiter_* piece has a base, a _bg and a _press constant with consecutive
         * values. By value the groups run down, mid, up (2130837798 through 2130837806), which is
         * the reverse of the order listed here.
         */
        public static final int wallet_whiter_up = 2130837804;
        public static final int wallet_whiter_up_bg = 2130837805;
        public static final int wallet_whiter_up_press = 2130837806;

        public static final int wallet_whiter_mid = 2130837801;
        public static final int wallet_whiter_mid_bg = 2130837802;
        public static final int wallet_whiter_mid_press = 2130837803;

        public static final int wallet_whiter_down = 2130837798;
        public static final int wallet_whiter_down_bg = 2130837799;
        public static final int wallet_whiter_down_press = 2130837800;

        public static final int img_loading_bar = 2130837685;

        /**
         * The loading frames are not numbered in name order. loading1 is 2130837695, loading10 to
         * loading12 are 2130837696 to 2130837698, and loading2 is 2130837699. So loading1 + 1
         * gives loading10's value, not loading2's, and a frame sequence must list all twelve
         * constants by name.
         */
        public static final int loading1 = 2130837695;
        public static final int loading2 = 2130837699;
        public static final int loading3 = 2130837700;
        public static final int loading4 = 2130837701;
        public static final int loading5 = 2130837702;
        public static final int loading6 = 2130837703;
        public static final int loading7 = 2130837704;
        public static final int loading8 = 2130837705;
        public static final int loading9 = 2130837706;
        public static final int loading10 = 2130837696;
        public static final int loading11 = 2130837697;
        public static final int loading12 = 2130837698;
        public static final int chatfrom_bg_pressed = 2130837611;
        public static final int chat_form_bg = 2130837608;
        public static final int chatfrom_bg_normal = 2130837610;
        public static final int btn_red_normal = 2130837595;
        public static final int btn_green_normal = 2130837583;
        public static final int title_bg = 2130837766;
        public static final int ic_launcher = 2130837641;

        /**
         * Here the values do follow the names (talriza_cat_blue_1 to _3 are 2130837712 to
         * 2130837714), but that holds only for these small groups and nothing in this class
         * enforces it.
         */
        public static final int talriza_cat_blue_1 = 2130837712;
        public static final int talriza_cat_blue_2 = 2130837713;
        public static final int talriza_cat_blue_3 = 2130837714;
        public static final int talriza_cat_yellow_1 = 2130837718;
        public static final int talriza_cat_yellow_2 = 2130837719;
        public static final int talriza_cat_yellow_3 = 2130837720;
        public static final int talriza_cat_face_yellow_1 = 2130837715;
        /**
         * anim_bg_lgogcat is a drawable id (2130837504). It is unrelated in value to the animation
         * ids in AnimIds, such as anim_cat_face at 2130968576.
         */
        public static final int anim_bg_lgogcat = 2130837504;
        public static final int talriza_cat_face_yellow_2 = 2130837716;
        public static final int talriza_cat_face_yellow_3 = 2130837717;
        public static final int info_error = 2130837690;
        public static final int btn_yellow_selector = 2130837607;
        public static final int info_error2 = 2130837691;
        public static final int btn_smallgreen_normal = 2130837598;
        public static final int wheel_val = 2130837808;
        public static final int grey_bg = 2130837634;
        public static final int info_info = 2130837692;
        public static final int info_info2 = 2130837693;
        public static final int mark = 2130837711;
        public static final int triangle06_pressed = 2130837796;
        public static final int triangle05_states = 2130837794;
        public static final int triangle06_states = 2130837797;
        public static final int tab_item_press = 2130837762;
        public static final int tab_item_default = 2130837761;
        public static final int bg_blue_selector = 2130837505;
        public static final int wheel_bg = 2130837807;
        public static final int icon_line_black = 2130837657;
        public static final int icon_line_smallred = 2130837658;
        public static final int bg_settings_switch_off = 2130837537;
        public static final int bg_settings_switch_on = 2130837538;
        public static final int btn_blue_selector = 2130837576;
        public static final int ic_settings_switch_thumb = 2130837644;
        public static final int switch_track_green = 2130837760;
        public static final int btn_violet_normal = 2130837603;

        public static final int switch_track = 2130837759;
        public static final int current_day_bgc = 2130837616;

        public static final int boss_unipay_toast_big = 2130837543;
        public static final int btn_blue_normal = 2130837574;
        public static final int btn_blue_press = 2130837575;
        public static final int btn_bluegray_normal = 2130837577;
        public static final int btn_disable = 2130837581;
        public static final int btn_green2_normal = 2130837582;
        public static final int btn_red_press = 2130837596;
        public static final int btn_yellow_normal = 2130837604;
        public static final int btn_yellow_normal2 = 2130837605;
        public static final int btn_yellow_press = 2130837606;
        public static final int chatfrom_bg_focused = 2130837609;
        public static final int dialog = 2130837617;
        public static final int dialog_bg_apach = 2130837618;
        public static final int dialog_bg_apach_green = 2130837619;
        public static final int fmt_guide_dot_black = 2130837628;
        public static final int fmt_guide_dot_white = 2130837629;
        public static final int ic_action_search = 2130837640;
        public static final int ic_pulltorefresh_arrow = 2130837642;
        public static final int ic_pulltorefresh_arrow_up = 2130837643;
        public static final int img_head_bg = 2130837682;
        public static final int pull_down_arrow = 2130837729;
        public static final int refresh_arrow_down = 2130837748;
        public static final int refresh_arrow_up = 2130837749;
        public static final int sc_map_pin = 2130837752;
        public static final int sc_map_pin_shadow = 2130837754;
        public static final int selector_tab_background2 = 2130837755;
        public static final int triangle05 = 2130837792;
        public static final int triangle05_pressed = 2130837793;
        public static final int triangle06 = 2130837795;
    }

    /**
     * The baseui_* layouts run from 2130903090 to 2130903097, but 2130903094 and 2130903096 do not
     * appear in this class, so the set is not a contiguous range to loop over.
     */
    public static final class LayoutIds {
        public static final int slidingmenumain = 2130903133;

        public static final int calendar = 2130903098;
        public static final int calendar_item = 2130903099;

        public static final int bannerpager = 2130903087;
        public static final int pull_down_head = 2130903127;
        public static final int pulldown_footer = 2130903128;
        public static final int activity_main = 2130903058;

        public static final int include_timerchoose = 2130903116;

        public static final int refresh_header = 2130903130;

        public static final int baseui_malertdialog = 2130903090;
        public static final int baseui_mdialog = 2130903091;
        public static final int baseui_mprogressbar = 2130903092;
        public static final int baseui_mprogressdialog = 2130903093;
        public static final int baseui_mtoast = 2130903095;
        public static final int baseui_top_navigateview = 2130903097;
        public static final int dialog_datetimepicker = 2130903105;
        public static final int dialog_download = 2130903106;
        public static final int dialog_wheeldate = 2130903108;
        public static final int dialog_wheeldate_single = 2130903109;
        public static final int refresh_footer = 2130903129;
        public static final int refresh_top_item = 2130903131;
    }

    /**
     * RawIds holds a single constant in its own nested class, which keeps it apart from drawable
     * or string ids that might share a name.
     */
    public static final class RawIds {
        public static final int mstrc_music_worn = 2131034113;
    }

    /**
     * Some meanings appear under two names with different values: cancel is 2131165186 while
     * s_cancel is 2131165247, and sure is 2131165203 while s_sure is 2131165246. The constant
     * chosen decides which text entry is referenced.
     */
    public static final class StringIds {
        public static final int hello_world = 2131165199;
        public static final int app_name = 2131165197;

        public static final int down_Voice = 2131165262;
        public static final int down_xunfei = 2131165263;

        /**
         * Java does not allow an identifier to begin with a digit, so the leading underscore in
         * _07_28_15_32 and _24 must stay whenever these names are referenced or renamed.
         */
        public static final int xxxx_14_ = 2131165224;
        public static final int _07_28_15_32 = 2131165223;
        /**
         * sunday (2131165225) is one below Monday, and Monday to Saturday run consecutively from
         * 2131165226 to 2131165231. Sorting the weekday ids by value therefore starts the week on
         * sunday.
         */
        public static final int Monday = 2131165226;
        public static final int Tuesday = 2131165227;
        public static final int Wednesday = 2131165228;
        public static final int Thursday = 2131165229;
        public static final int _24 = 2131165232;
        public static final int _nodata = 2131165233;
        public static final int Saturday = 2131165231;
        public static final int Friday = 2131165230;
        public static final int sunday = 2131165225;
        public static final int action_settings = 2131165198;
        public static final int loading = 2131165200;
        public static final int imeidianliang = 2131165238;
        public static final int test = 2131165201;
        public static final int dropdown_refresh = 2131165215;
        public static final int last_freah = 2131165216;
        public static final int net_error = 2131165214;

        public static final int settings_auto_orientation_off = 2131165255;

        public static final int choosetime = 2131165204;

        public static final int s_add = 2131165244;
        public static final int s_sub = 2131165245;
        public static final int s_cancel = 2131165247;
        public static final int s_sure = 2131165246;
        public static final int s_tishi = 2131165248;
        public static final int s_nian = 2131165251;
        public static final int s_yue = 2131165252;
        public static final int s_ri = 2131165253;
        public static final int s_jiazai = 2131165249;
        public static final int s_tuichu = 2131165250;
        public static final int down_wu = 2131165256;

        public static final int desc = 2131165202;
        public static final int age = 2131165235;
        public static final int fircall = 2131165240;
        public static final int imeinumber = 2131165239;
        public static final int thicall = 2131165242;
        public static final int netinfo = 2131165243;
        public static final int cancel = 2131165186;
        public static final int pull_to_refresh_pull_label = 2131165217;

        public static final int pull_to_refresh_refreshing_label = 2131165219;
        public static final int pull_to_refresh_release_label = 2131165218;

        public static final int refresh_down_text = 2131165205;

        public static final int refresh_release_text = 2131165206;


        /**
         * Header labels run pull 2131165217, release 2131165218, refreshing 2131165219, while
         * footer labels run release 2131165220, pull 2131165221, refreshing 2131165222. Because
         * the order differs, no single offset maps a header label to its footer counterpart (pull
         * is +4, release is +2).
         */
        public static final int pull_to_refresh_footer_pull_label = 2131165221;
        public static final int pull_to_refresh_footer_refreshing_label = 2131165222;
        public static final int pull_to_refresh_footer_release_label = 2131165220;
        public static final int placeinput = 2131165211;
        public static final int login = 2131165207;

        public static final int info = 2131165208;
        public static final int more = 2131165209;
        public static final int save = 2131165210;

        public static final int Detected_Voice = 2131165261;

        public static final int seccall = 2131165241;
        public static final int sex = 2131165234;
        public static final int sure = 2131165203;
        public static final int address = 2131165236;
        public static final int placeinputname = 2131165212;
        public static final int down_cunchu = 2131165259;
        public static final int down_process = 2131165260;
        public static final int placeinputpassword = 2131165213;
        public static final int down_error = 2131165264;
        public static final int up_anzhuang = 2131165258;
        public static final int settings_auto_orientation_on = 2131165254;
        public static final int imeiphone = 2131165237;
        public static final int down_Ok = 2131165257;
    }

    /**
     * The switch-related styles are separate entries: SwitchText 2131230735, mySwitchStyle
     * 2131230736, Switch_Style_Default 2131230737 and mySwitchTextAppearance 2131230738.
     * mySwitchTextAppearance is a style id, unlike AttrIds.mySwitchTextAppearanceAttrib, which is
     * an int array.
     */
    public static final class StyleIds {
        public static final int loading_dialog = 2131230730;
        public static final int AppTheme = 2131230721;
        public static final int AppBaseTheme = 2131230720;
        public static final int helfBlackDialog = 2131230724;
        public static final int Black_aphE3_Dialog = 2131230725;
        public static final int FullDialog = 2131230723;
        public static final int BlackDialog = 2131230726;
        public static final int MDialogStyle = 2131230728;
        public static final int tab_item_background = 2131230733;
        public static final int tab_item_text_style = 2131230732;
        public static final int dialog_witioutback = 2131230731;
        public static final int mySwitchStyle = 2131230736;
        public static final int MDialogStyle_map_choosecity = 2131230729;
        public static final int SwitchText = 2131230735;
        public static final int mySwitchTextAppearance = 2131230738;
        public static final int weekName = 2131230727;
        public static final int Switch_Style_Default = 2131230737;
        public static final int textview_more_text = 2131230734;
    }

    /**
     * anim_loading (2130968577) and anim_loading_retate (2130968578) are two distinct entries. The
     * anim_wolkingcat_* ids are unrelated to the talriza_cat_* drawable frames, which live in
     * another class with other values.
     */
    public static final class AnimIds {
        public static final int new_dync_in_from_right = 2130968586;
        public static final int new_dync_out_to_left = 2130968587;
        public static final int anim_wolkingcat_blue = 2130968579;
        public static final int anim_wolkingcat_yellow = 2130968580;
        public static final int anim_cat_face = 2130968576;
        public static final int anim_loading_retate = 2130968578;
        public static final int anim_loading = 2130968577;
        public static final int worn_pop_left = 2130968588;
        public static final int info_pop_left = 2130968585;
    }

    /**
     * The int arrays list identifiers in a fixed order. Each int constant named after an array
     * plus an underscore is a zero-based position in that array, not an identifier; the longest
     * matching name wins, so FlowLayout_LayoutParams_layout_newLine belongs to
     * FlowLayout_LayoutParams, not FlowLayout. For each array of n entries there is exactly one
     * index constant for every position from 0 to n−1. Inserting, removing or reordering an array
     * entry therefore means renumbering its index constants in the same edit.
     */
    public static final class AttrIds {
        /**
         * The DragSortListView indices 0 to 17 cover its 18 entries.
         * DragSortListView_collapsed_height = 0 selects 2130772024, and
         * DragSortListView_use_default_controller = 17 selects the last entry, 2130772041.
         */
        public static final int DragSortListView_click_remove_id = 16;
        public static final int DragSortListView_collapsed_height = 0;
        public static final int DragSortListView_drag_enabled = 10;
        public static final int DragSortListView_drag_handle_id = 14;
        public static final int DragSortListView_drag_scroll_start = 1;
        public static final int DragSortListView_drag_start_mode = 13;
        public static final int DragSortListView_drop_animation_duration = 9;
        public static final int DragSortListView_fling_handle_id = 15;
        public static final int DragSortListView_float_alpha = 6;
        public static final int DragSortListView_float_background_color = 3;
        public static final int DragSortListView_max_drag_scroll_speed = 2;
        public static final int DragSortListView_remove_animation_duration = 8;
        public static final int DragSortListView_remove_enabled = 12;
        public static final int DragSortListView_remove_mode = 4;
        public static final int DragSortListView_slide_shuffle_speed = 7;
        public static final int DragSortListView_sort_enabled = 11;
        public static final int DragSortListView_track_drag_sort = 5;
        public static final int DragSortListView_use_default_controller = 17;
        /**
         * These three index FlowLayout_LayoutParams, not FlowLayout. layout_horizontalSpacing = 1
         * selects FlowLayout_LayoutParams[1] = 2130771979, whereas FlowLayout_horizontalSpacing =
         * 0 selects FlowLayout[0] = 2130771975. Using an index with the wrong array compiles but
         * reads a different entry.
         */
        public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
        public static final int FlowLayout_LayoutParams_layout_newLine = 0;
        public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;
        public static final int FlowLayout_debugDraw = 2;
        public static final int FlowLayout_horizontalSpacing = 0;
        public static final int FlowLayout_verticalSpacing = 1;
        /**
         * GIFView has one entry, so 0 is its only valid position; any other index throws
         * ArrayIndexOutOfBoundsException.
         */
        public static final int GIFView_android_src = 0;
        /**
         * The 20 MySwitch indices run from 0 to 19. MySwitch_thumb = 0 selects 2130771995 and
         * MySwitch_checked = 19 selects 2130772014. MySwitch_switchTextAppearanceAttrib = 11 is a
         * position in MySwitch, not a reference to the mySwitchTextAppearanceAttrib array.
         */
        public static final int MySwitch_backgroundMask = 18;
        public static final int MySwitch_checked = 19;
        public static final int MySwitch_drawableOff = 5;
        public static final int MySwitch_drawableOn = 4;
        public static final int MySwitch_leftBackground = 16;
        public static final int MySwitch_orientation = 15;
        public static final int MySwitch_pushStyle = 6;
        public static final int MySwitch_rightBackground = 17;
        public static final int MySwitch_switchMinHeight = 13;
        public static final int MySwitch_switchMinWidth = 12;
        public static final int MySwitch_switchPadding = 14;
        public static final int MySwitch_switchTextAppearanceAttrib = 11;
        public static final int MySwitch_textOff = 3;
        public static final int MySwitch_textOn = 2;
        public static final int MySwitch_textOnThumb = 7;
        public static final int MySwitch_thumb = 0;
        public static final int MySwitch_thumbExtraMovement = 8;
        public static final int MySwitch_thumbTextPadding = 9;
        public static final int MySwitch_track = 1;
        public static final int MySwitch_trackTextPadding = 10;
        /**
         * The SlidingMenu indices 0 to 13 match its 14 entries: SlidingMenu_mode = 0 selects
         * 2130771981, and SlidingMenu_selectorDrawable = 13 selects 2130771994.
         */
        public static final int SlidingMenu_behindOffset = 3;
        public static final int SlidingMenu_behindScrollScale = 5;
        public static final int SlidingMenu_behindWidth = 4;
        public static final int SlidingMenu_fadeDegree = 11;
        public static final int SlidingMenu_fadeEnabled = 10;
        public static final int SlidingMenu_mode = 0;
        public static final int SlidingMenu_selectorDrawable = 13;
        public static final int SlidingMenu_selectorEnabled = 12;
        public static final int SlidingMenu_shadowDrawable = 8;
        public static final int SlidingMenu_shadowWidth = 9;
        public static final int SlidingMenu_touchModeAbove = 6;
        public static final int SlidingMenu_touchModeBehind = 7;
        public static final int SlidingMenu_viewAbove = 1;
        public static final int SlidingMenu_viewBehind = 2;
        /**
         * The TopNavigateView indices 0 to 6 match its seven entries, and TopNavigateView_title =
         * 0 selects 2130771968. This index is unrelated to ViewIds.title, which is a view id.
         */
        public static final int TopNavigateView_backgroundLeft = 3;
        public static final int TopNavigateView_backgroundRight = 4;
        public static final int TopNavigateView_leftVisable = 5;
        public static final int TopNavigateView_rightVisable = 6;
        public static final int TopNavigateView_textLeft = 1;
        public static final int TopNavigateView_textRight = 2;
        public static final int TopNavigateView_title = 0;
        /**
         * The mySwitchTextAppearanceAttrib indices 0 to 7 match its eight entries: textColor = 0
         * selects 2130772015, and textAllCaps = 7 selects 2130772022.
         */
        public static final int mySwitchTextAppearanceAttrib_textAllCaps = 7;
        public static final int mySwitchTextAppearanceAttrib_textColor = 0;
        public static final int mySwitchTextAppearanceAttrib_textColorHighlight = 4;
        public static final int mySwitchTextAppearanceAttrib_textColorHint = 5;
        public static final int mySwitchTextAppearanceAttrib_textColorLink = 6;
        public static final int mySwitchTextAppearanceAttrib_textSize = 1;
        public static final int mySwitchTextAppearanceAttrib_textStyle = 2;
        public static final int mySwitchTextAppearanceAttrib_typeface = 3;
        /**
         * The array fields are not compile-time constants, since final fixes only the reference.
         * Callers therefore read them at run time through AttrIds, which initializes the class.
         * Every reader shares the same array object, so a write to any element would be seen by
         * all of them.
         */
        public static final int[] DragSortListView = new int[]{2130772024, 2130772025, 2130772026, 2130772027,
                2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035,
                2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041};
        /**
         * The three FlowLayout entries, 2130771975 to 2130771977, sit at positions 0, 1 and 2,
         * which are FlowLayout_horizontalSpacing, FlowLayout_verticalSpacing and
         * FlowLayout_debugDraw.
         */
        public static final int[] FlowLayout = new int[]{2130771975, 2130771976, 2130771977};
        public static final int[] FlowLayout_LayoutParams = new int[]{2130771978, 2130771979, 2130771980};
        public static final int[] GIFView = new int[]{16843033};
        public static final int[] MySwitch = new int[]{2130771995, 2130771996, 2130771997, 2130771998, 2130771999,
                2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007,
                2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014};
        public static final int[] SlidingMenu = new int[]{2130771981, 2130771982, 2130771983, 2130771984, 2130771985,
                2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993,
                2130771994};
        public static final int[] TopNavigateView = new int[]{2130771968, 2130771969, 2130771970, 2130771971,
                2130771972, 2130771973, 2130771974};
        public static final int[] mySwitchTextAppearanceAttrib = new int[]{2130772015, 2130772016, 2130772017,
                2130772018, 2130772019, 2130772020, 2130772021, 2130772022};
    }
}
