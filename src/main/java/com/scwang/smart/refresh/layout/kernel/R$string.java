/*
 * Holds a fixed table of int constants, one per named string resource, for code that needs an
 * Android string resource id. Nothing here runs logic: every field is public static final and read
 * directly, and the private constructor stops the class from being instantiated. Every field but
 * srl_content_empty gets a literal at its declaration; that one is assigned in the static
 * initializer instead. Names are sorted alphabetically, and the values rise in the same order.
 */
package com.scwang.smart.refresh.layout.kernel;

/**
 * Final and made of static members only, so it serves purely as a namespace; the $ in the name is
 * a legal Java identifier character and is used as it stands.
 */
public final class R$string {

    /**
     * Each literal-initialized field is a compile-time constant, so javac copies its value into
     * every class that reads it; changing a number here without recompiling those classes leaves
     * them with the old value. The abc_ run from here to abc_toolbar_collapse_description steps by
     * one, 0x7f110000 through 0x7f11001a.
     */
    public static final int abc_action_bar_home_description = 0x7f110000;

    public static final int abc_action_bar_up_description = 0x7f110001;

    public static final int abc_action_menu_overflow_description = 0x7f110002;

    public static final int abc_action_mode_done = 0x7f110003;

    public static final int abc_activity_chooser_view_see_all = 0x7f110004;

    public static final int abc_activitychooserview_choose_application = 0x7f110005;

    public static final int abc_capital_off = 0x7f110006;

    public static final int abc_capital_on = 0x7f110007;

    public static final int abc_menu_alt_shortcut_label = 0x7f110008;

    public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;

    public static final int abc_menu_delete_shortcut_label = 0x7f11000a;

    public static final int abc_menu_enter_shortcut_label = 0x7f11000b;

    public static final int abc_menu_function_shortcut_label = 0x7f11000c;

    public static final int abc_menu_meta_shortcut_label = 0x7f11000d;

    public static final int abc_menu_shift_shortcut_label = 0x7f11000e;

    public static final int abc_menu_space_shortcut_label = 0x7f11000f;

    public static final int abc_menu_sym_shortcut_label = 0x7f110010;

    public static final int abc_prepend_shortcut_label = 0x7f110011;

    public static final int abc_search_hint = 0x7f110012;

    public static final int abc_searchview_description_clear = 0x7f110013;

    public static final int abc_searchview_description_query = 0x7f110014;

    public static final int abc_searchview_description_search = 0x7f110015;

    public static final int abc_searchview_description_submit = 0x7f110016;

    public static final int abc_searchview_description_voice = 0x7f110017;

    public static final int abc_shareactionprovider_share_with = 0x7f110018;

    public static final int abc_shareactionprovider_share_with_application = 0x7f110019;

    public static final int abc_toolbar_collapse_description = 0x7f11001a;

    /**
     * The values are not contiguous across groups: this one jumps from 0x7f11001a to 0x7f110037,
     * so no id can be derived from a neighbour by adding an offset.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f110037;

    public static final int bottom_sheet_behavior = 0x7f11005b;

    public static final int character_counter_content_description = 0x7f110082;

    public static final int character_counter_overflowed_content_description = 0x7f110083;

    public static final int character_counter_pattern = 0x7f110084;

    public static final int clear_text_end_icon_content_description = 0x7f110094;

    public static final int error_icon_content_description = 0x7f1100c3;

    public static final int exposed_dropdown_menu_content_description = 0x7f1100c5;

    public static final int fab_transformation_scrim_behavior = 0x7f1100c6;

    public static final int fab_transformation_sheet_behavior = 0x7f1100c7;

    public static final int hide_bottom_view_on_scroll_behavior = 0x7f110103;

    public static final int icon_content_description = 0x7f11010d;

    public static final int item_view_role_description = 0x7f11012e;

    public static final int material_slider_range_end = 0x7f110145;

    public static final int material_slider_range_start = 0x7f110146;

    /**
     * The mtrl_ entries from here through mtrl_picker_toggle_to_year_selection again step by one,
     * 0x7f11014c to 0x7f11016e.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f11014c;

    public static final int mtrl_chip_close_icon_content_description = 0x7f11014d;

    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f11014e;

    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f11014f;

    public static final int mtrl_picker_a11y_next_month = 0x7f110150;

    public static final int mtrl_picker_a11y_prev_month = 0x7f110151;

    public static final int mtrl_picker_announce_current_selection = 0x7f110152;

    public static final int mtrl_picker_cancel = 0x7f110153;

    public static final int mtrl_picker_confirm = 0x7f110154;

    public static final int mtrl_picker_date_header_selected = 0x7f110155;

    public static final int mtrl_picker_date_header_title = 0x7f110156;

    public static final int mtrl_picker_date_header_unselected = 0x7f110157;

    public static final int mtrl_picker_day_of_week_column_header = 0x7f110158;

    public static final int mtrl_picker_invalid_format = 0x7f110159;

    public static final int mtrl_picker_invalid_format_example = 0x7f11015a;

    public static final int mtrl_picker_invalid_format_use = 0x7f11015b;

    public static final int mtrl_picker_invalid_range = 0x7f11015c;

    public static final int mtrl_picker_navigate_to_year_description = 0x7f11015d;

    public static final int mtrl_picker_out_of_range = 0x7f11015e;

    public static final int mtrl_picker_range_header_only_end_selected = 0x7f11015f;

    public static final int mtrl_picker_range_header_only_start_selected = 0x7f110160;

    public static final int mtrl_picker_range_header_selected = 0x7f110161;

    public static final int mtrl_picker_range_header_title = 0x7f110162;

    public static final int mtrl_picker_range_header_unselected = 0x7f110163;

    public static final int mtrl_picker_save = 0x7f110164;

    public static final int mtrl_picker_text_input_date_hint = 0x7f110165;

    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110166;

    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110167;

    public static final int mtrl_picker_text_input_day_abbr = 0x7f110168;

    public static final int mtrl_picker_text_input_month_abbr = 0x7f110169;

    public static final int mtrl_picker_text_input_year_abbr = 0x7f11016a;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f11016b;

    public static final int mtrl_picker_toggle_to_day_selection = 0x7f11016c;

    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f11016d;

    public static final int mtrl_picker_toggle_to_year_selection = 0x7f11016e;

    /**
     * Another gap: the previous value is 0x7f11016e and this one is 0x7f110291.
     */
    public static final int password_toggle_content_description = 0x7f110291;

    public static final int path_password_eye = 0x7f110294;

    public static final int path_password_eye_mask_strike_through = 0x7f110295;

    public static final int path_password_eye_mask_visible = 0x7f110296;

    public static final int path_password_strike_through = 0x7f110297;

    public static final int search_menu_title = 0x7f110317;

    /**
     * This field and srl_content_empty are the only names with the srl prefix, and their values
     * are adjacent, 0x7f11033b and 0x7f11033c.
     */
    public static final int srl_component_falsify = 0x7f11033b;

    /**
     * A blank final with no initializer; Java requires it to be assigned exactly once before class
     * initialization finishes, which the static block below does.
     */
    public static final int srl_content_empty;

    /**
     * Highest value in the table, and it keeps the ascending order after srl_content_empty's
     * 0x7f11033c.
     */
    public static final int status_bar_notification_info_overflow = 0x7f11034e;

    static {
        // Because this value is set during class initialization rather than by a constant
        // expression, srl_content_empty is not a compile-time constant. Readers load it at run
        // time, the first read triggers class initialization, and it cannot be used as a switch
        // case label.
        srl_content_empty = 0x7f11033c;
    }

    /**
     * Private and empty so no instance can be created; other classes reach the constants only
     * through the class name.
     */
    private R$string() {}
}
