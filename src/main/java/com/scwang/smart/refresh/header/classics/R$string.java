/*
 * Holds int identifiers for string resources, so code in this package can fetch text by passing
 * one of these constants to an Android lookup such as Context.getString or Resources.getString.
 * Every member except the private constructor is a public static final int, so the class works
 * only as a namespace of constants. The constants are listed in alphabetical order by name, and
 * their values rise in the same order, with gaps between some neighbours. Because each value is a
 * compile-time constant, javac copies it into every class that reads it, so changing a value here
 * does not affect callers that were already compiled.
 */
package com.scwang.smart.refresh.header.classics;

public final class R$string {
  /**
   * The abc_ constants take consecutive values from 2131820544 to 2131820570, one per name with no
   * gaps. Going by their names, they cover action bar, menu shortcut label, search view and share
   * provider text.
   */
  public static final int abc_action_bar_home_description = 2131820544;

  public static final int abc_action_bar_up_description = 2131820545;

  public static final int abc_action_menu_overflow_description = 2131820546;

  public static final int abc_action_mode_done = 2131820547;

  public static final int abc_activity_chooser_view_see_all = 2131820548;

  public static final int abc_activitychooserview_choose_application = 2131820549;

  public static final int abc_capital_off = 2131820550;

  public static final int abc_capital_on = 2131820551;

  public static final int abc_menu_alt_shortcut_label = 2131820552;

  public static final int abc_menu_ctrl_shortcut_label = 2131820553;

  public static final int abc_menu_delete_shortcut_label = 2131820554;

  public static final int abc_menu_enter_shortcut_label = 2131820555;

  public static final int abc_menu_function_shortcut_label = 2131820556;

  public static final int abc_menu_meta_shortcut_label = 2131820557;

  public static final int abc_menu_shift_shortcut_label = 2131820558;

  public static final int abc_menu_space_shortcut_label = 2131820559;

  public static final int abc_menu_sym_shortcut_label = 2131820560;

  public static final int abc_prepend_shortcut_label = 2131820561;

  public static final int abc_search_hint = 2131820562;

  public static final int abc_searchview_description_clear = 2131820563;

  public static final int abc_searchview_description_query = 2131820564;

  public static final int abc_searchview_description_search = 2131820565;

  public static final int abc_searchview_description_submit = 2131820566;

  public static final int abc_searchview_description_voice = 2131820567;

  public static final int abc_shareactionprovider_share_with = 2131820568;

  public static final int abc_shareactionprovider_share_with_application = 2131820569;

  public static final int abc_toolbar_collapse_description = 2131820570;

  /**
   * The value jumps here from 2131820570 to 2131820599. The ints in between are not declared in
   * this class, so code should look up only the names listed here and should not step through ids
   * by arithmetic.
   */
  public static final int appbar_scrolling_view_behavior = 2131820599;

  public static final int bottom_sheet_behavior = 2131820635;

  public static final int character_counter_content_description = 2131820674;

  public static final int character_counter_overflowed_content_description = 2131820675;

  public static final int character_counter_pattern = 2131820676;

  public static final int clear_text_end_icon_content_description = 2131820692;

  public static final int error_icon_content_description = 2131820739;

  public static final int exposed_dropdown_menu_content_description = 2131820741;

  public static final int fab_transformation_scrim_behavior = 2131820742;

  public static final int fab_transformation_sheet_behavior = 2131820743;

  public static final int hide_bottom_view_on_scroll_behavior = 2131820803;

  public static final int icon_content_description = 2131820813;

  public static final int item_view_role_description = 2131820846;

  public static final int material_slider_range_end = 2131820869;

  public static final int material_slider_range_start = 2131820870;

  /**
   * The mtrl_ constants run consecutively from 2131820876 to 2131820910, which is 35 values for 35
   * names. Most of them carry the mtrl_picker_ prefix.
   */
  public static final int mtrl_badge_numberless_content_description = 2131820876;

  public static final int mtrl_chip_close_icon_content_description = 2131820877;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131820878;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131820879;

  public static final int mtrl_picker_a11y_next_month = 2131820880;

  public static final int mtrl_picker_a11y_prev_month = 2131820881;

  public static final int mtrl_picker_announce_current_selection = 2131820882;

  public static final int mtrl_picker_cancel = 2131820883;

  public static final int mtrl_picker_confirm = 2131820884;

  public static final int mtrl_picker_date_header_selected = 2131820885;

  public static final int mtrl_picker_date_header_title = 2131820886;

  public static final int mtrl_picker_date_header_unselected = 2131820887;

  public static final int mtrl_picker_day_of_week_column_header = 2131820888;

  public static final int mtrl_picker_invalid_format = 2131820889;

  public static final int mtrl_picker_invalid_format_example = 2131820890;

  public static final int mtrl_picker_invalid_format_use = 2131820891;

  public static final int mtrl_picker_invalid_range = 2131820892;

  public static final int mtrl_picker_navigate_to_year_description = 2131820893;

  public static final int mtrl_picker_out_of_range = 2131820894;

  public static final int mtrl_picker_range_header_only_end_selected = 2131820895;

  public static final int mtrl_picker_range_header_only_start_selected = 2131820896;

  public static final int mtrl_picker_range_header_selected = 2131820897;

  public static final int mtrl_picker_range_header_title = 2131820898;

  public static final int mtrl_picker_range_header_unselected = 2131820899;

  public static final int mtrl_picker_save = 2131820900;

  public static final int mtrl_picker_text_input_date_hint = 2131820901;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131820902;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131820903;

  public static final int mtrl_picker_text_input_day_abbr = 2131820904;

  public static final int mtrl_picker_text_input_month_abbr = 2131820905;

  public static final int mtrl_picker_text_input_year_abbr = 2131820906;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820907;

  public static final int mtrl_picker_toggle_to_day_selection = 2131820908;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131820909;

  public static final int mtrl_picker_toggle_to_year_selection = 2131820910;

  /**
   * After 2131821201 the values skip to 2131821204, and the four path_password_ constants then run
   * consecutively up to 2131821207.
   */
  public static final int password_toggle_content_description = 2131821201;

  public static final int path_password_eye = 2131821204;

  public static final int path_password_eye_mask_strike_through = 2131821205;

  public static final int path_password_eye_mask_visible = 2131821206;

  public static final int path_password_strike_through = 2131821207;

  public static final int search_menu_title = 2131821335;

  /**
   * The srl_ constants run consecutively from 2131821371 to 2131821387. The footer set has seven
   * names: failed, finish, loading, nothing, pulling, refreshing and release. The header set has
   * eight: failed, finish, loading, pulling, refreshing, release, secondary and update. Code that
   * picks text by state therefore cannot assume the two sets mirror each other; for example, there
   * is no srl_header_nothing and no srl_footer_update.
   */
  public static final int srl_component_falsify = 2131821371;

  public static final int srl_content_empty = 2131821372;

  public static final int srl_footer_failed = 2131821373;

  public static final int srl_footer_finish = 2131821374;

  public static final int srl_footer_loading = 2131821375;

  public static final int srl_footer_nothing = 2131821376;

  public static final int srl_footer_pulling = 2131821377;

  public static final int srl_footer_refreshing = 2131821378;

  public static final int srl_footer_release = 2131821379;

  public static final int srl_header_failed = 2131821380;

  public static final int srl_header_finish = 2131821381;

  public static final int srl_header_loading = 2131821382;

  public static final int srl_header_pulling = 2131821383;

  public static final int srl_header_refreshing = 2131821384;

  public static final int srl_header_release = 2131821385;

  /**
   * This constant and srl_header_update below it exist only on the header side, with no footer
   * counterpart in this class.
   */
  public static final int srl_header_secondary = 2131821386;

  public static final int srl_header_update = 2131821387;

  /**
   * This is the highest value in the class, 2131821390. Resources.getString throws
   * Resources.NotFoundException for an id that the app's resource table lacks, so pass these named
   * constants rather than computed ints.
   */
  public static final int status_bar_notification_info_overflow = 2131821390;

  /**
   * The private constructor stops callers from creating instances, so the class is reached only
   * through its static fields.
   */
  private R$string() {
  }
}
