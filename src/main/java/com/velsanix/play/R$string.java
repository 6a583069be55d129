/*
 * Gives each string name a fixed int identifier in Android's resource ID form, for use wherever a
 * string resource ID is expected, such as Resources.getString. All 938 constants share the top
 * bytes 0x7f and 0x11, and the low 16 bits count up by one from 0 to 937 in the same order as the
 * names, which are listed in character order. No method, mutable state or call order is involved.
 * The class only exposes constants, and its private constructor leaves nothing to instantiate.
 */
package com.velsanix.play;

/**
 * The class is final and has only static members, so it acts purely as a namespace. The $ is a
 * legal identifier character, so references must spell the class name exactly. The values run from
 * 0x7f110000 to 0x7f1103a9, which is 2131820544 to 2131821481 in decimal. Every one is positive
 * because the top byte 0x7f is below 0x80, so none turns negative when printed or compared as a
 * signed int.
 */
public final class R$string {
  /**
   * Entry 0 of the sequence. Any constant's position is its value minus 0x7f110000. This field is
   * a constant variable with a literal initializer, so Java copies its value into every class that
   * reads it. A changed value here therefore reaches those classes only after they are recompiled.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;

  /**
   * This is 0x7f110001, exactly one past the entry above, and the step of one holds all the way to
   * yesterday at the bottom. Every value is distinct, so any number of these fields can serve
   * together as case labels in one switch without a duplicate-label error.
   */
  public static final int abc_action_bar_up_description = 0x7f110001;

  public static final int abc_action_menu_overflow_description = 0x7f110002;

  public static final int abc_action_mode_done = 0x7f110003;

  public static final int abc_activity_chooser_view_see_all = 0x7f110004;

  public static final int abc_activitychooserview_choose_application = 0x7f110005;

  /**
   * abc_capital_off (6) and abc_capital_on (7) are separate adjacent IDs. Code that chooses
   * between them must name each field itself; nothing in the class pairs them.
   */
  public static final int abc_capital_off = 0x7f110006;

  public static final int abc_capital_on = 0x7f110007;

  /**
   * Starts nine abc_menu_ shortcut-label entries, positions 8 (0x08) through 16 (0x10).
   * abc_prepend_shortcut_label follows at 17 because 'p' sorts after 'm'.
   */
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

  /**
   * abc_searchview_description_clear opens five abc_searchview_description_ entries, positions 19
   * (0x13) through 23 (0x17). Their suffixes clear, query, search, submit and voice appear in
   * letter order.
   */
  public static final int abc_searchview_description_clear = 0x7f110013;

  public static final int abc_searchview_description_query = 0x7f110014;

  public static final int abc_searchview_description_search = 0x7f110015;

  public static final int abc_searchview_description_submit = 0x7f110016;

  public static final int abc_searchview_description_voice = 0x7f110017;

  public static final int abc_shareactionprovider_share_with = 0x7f110018;

  public static final int abc_shareactionprovider_share_with_application = 0x7f110019;

  /**
   * Closes the abc_ group, which holds positions 0 through 26 (0x1a), 27 entries in a row. The
   * group stays contiguous because every abc_ name sorts ahead of account, the next name.
   */
  public static final int abc_toolbar_collapse_description = 0x7f11001a;

  /**
   * The first name past the abc_ prefix takes position 27 (0x1b = 16 + 11). account sorts ahead of
   * account_address and the rest, the way a bare prefix sorts ahead of any longer name that starts
   * with it.
   */
  public static final int account = 0x7f11001b;

  public static final int account_address = 0x7f11001c;

  public static final int account_address_inconsistent = 0x7f11001d;

  public static final int account_balance = 0x7f11001e;

  public static final int account_exit = 0x7f11001f;

  public static final int account_info_privacy_tip = 0x7f110020;

  public static final int account_opening_outlets = 0x7f110021;

  public static final int account_rule = 0x7f110022;

  public static final int accumulative_bonus = 0x7f110023;

  public static final int action_settings = 0x7f110024;

  public static final int activity_details = 0x7f110025;

  public static final int activity_play_polite_rule = 0x7f110026;

  public static final int activity_recommend_friend_rule = 0x7f110027;

  /**
   * activity_recommend_friend_rule, _rule_1 and _rule_2 take 0x27, 0x28 and 0x29, three separate
   * IDs. A caller that holds one of them reads only that entry; nothing in code ties the numbered
   * names together.
   */
  public static final int activity_recommend_friend_rule_1 = 0x7f110028;

  public static final int activity_recommend_friend_rule_2 = 0x7f110029;

  public static final int activity_rules = 0x7f11002a;

  /**
   * activity_usdt_register_explanation, _object and _rule fill positions 43 to 45 (0x2b to 0x2d).
   * Their suffixes appear in letter order, not grouped by any other meaning.
   */
  public static final int activity_usdt_register_explanation = 0x7f11002b;

  public static final int activity_usdt_register_object = 0x7f11002c;

  public static final int activity_usdt_register_rule = 0x7f11002d;

  public static final int add_bank_card = 0x7f11002e;

  public static final int add_fail_try_later = 0x7f11002f;

  public static final int add_success = 0x7f110030;

  public static final int add_token_account = 0x7f110031;

  public static final int agent_join = 0x7f110032;

  public static final int all = 0x7f110033;

  public static final int amount_available_msg = 0x7f110034;

  public static final int answer = 0x7f110035;

  /**
   * Position 54, from 0x36 = 3 × 16 + 6, which is 2131820598 in decimal. mapp_name, further down
   * at 0x7f110144 (position 324), is a different identifier. Code holding one cannot switch to the
   * other without changing which entry it reads.
   */
  public static final int app_name = 0x7f110036;

  public static final int appbar_scrolling_view_behavior = 0x7f110037;

  public static final int assemble_apk_name = 0x7f110038;

  public static final int attention = 0x7f110039;

  public static final int back_to_game = 0x7f11003a;

  public static final int backwater = 0x7f11003b;

  public static final int bank = 0x7f11003c;

  public static final int bank_card = 0x7f11003d;

  public static final int bank_card_inconsistent = 0x7f11003e;

  public static final int bank_card_num = 0x7f11003f;

  public static final int bank_type = 0x7f110040;

  public static final int banner_adapter_null_error = 0x7f110041;

  public static final int become_regular_member = 0x7f110042;

  public static final int belonging_handicap = 0x7f110043;

  /**
   * bet is at 0x44 (68) and bet2 follows at 0x45 (69). The digit 2 (code 0x32) sorts below the
   * underscore (0x5f), which is why bet2 comes ahead of bet_amount rather than after all the bet_
   * names.
   */
  public static final int bet = 0x7f110044;

  public static final int bet2 = 0x7f110045;

  public static final int bet_amount = 0x7f110046;

  /**
   * bet_amount2 directly follows bet_amount, at 0x47 = 71. The same rule applies: a bare digit
   * sorts ahead of an underscore-led suffix.
   */
  public static final int bet_amount2 = 0x7f110047;

  public static final int bet_closed = 0x7f110048;

  public static final int bet_count = 0x7f110049;

  public static final int bet_group = 0x7f11004a;

  public static final int bet_num = 0x7f11004b;

  public static final int bet_num2 = 0x7f11004c;

  public static final int bet_number = 0x7f11004d;

  public static final int bet_order_number = 0x7f11004e;

  public static final int bet_result = 0x7f11004f;

  public static final int bet_time_out_tip = 0x7f110050;

  public static final int betting = 0x7f110051;

  public static final int bind = 0x7f110052;

  public static final int bind_account = 0x7f110053;

  public static final int bind_exit_account = 0x7f110054;

  public static final int bind_phone_num = 0x7f110055;

  public static final int bind_phone_num_first = 0x7f110056;

  public static final int bind_success = 0x7f110057;

  public static final int birth_date = 0x7f110058;

  /**
   * birth_date_cannot_be_empty comes right after birth_date (0x58 then 0x59, that is 88 then 89)
   * because birth_date is its prefix.
   */
  public static final int birth_date_cannot_be_empty = 0x7f110059;

  public static final int bonus_table = 0x7f11005a;

  public static final int bottom_sheet_behavior = 0x7f11005b;

  public static final int browerweb = 0x7f11005c;

  /**
   * brvah_load_complete opens a four-entry brvah_ block at positions 93 through 96 (0x5d to 0x60).
   * No other name falls between brvah_ and bsp_ in this order, so the block has no gaps.
   */
  public static final int brvah_load_complete = 0x7f11005d;

  public static final int brvah_load_end = 0x7f11005e;

  public static final int brvah_load_failed = 0x7f11005f;

  public static final int brvah_loading = 0x7f110060;

  /**
   * First of 26 bsp_ entries, positions 97 (0x61) through 122 (0x7a). Some of these names mention
   * multipliers or typefaces. Each field still identifies a string resource, not a numeric or font
   * resource.
   */
  public static final int bsp_ampm_circle_radius_multiplier = 0x7f110061;

  public static final int bsp_circle_radius_multiplier = 0x7f110062;

  /**
   * The mixed-case suffix is part of the identifier. Java names are case-sensitive, so a reference
   * written in any other case does not compile. The field sits at 0x63 (99), right after
   * bsp_circle_radius_multiplier, because that name is its prefix.
   */
  public static final int bsp_circle_radius_multiplier_24HourMode = 0x7f110063;

  public static final int bsp_day_of_week_label_typeface = 0x7f110064;

  public static final int bsp_day_picker_description = 0x7f110065;

  public static final int bsp_deleted_key = 0x7f110066;

  public static final int bsp_done_label = 0x7f110067;

  public static final int bsp_hour_picker_description = 0x7f110068;

  public static final int bsp_item_is_selected = 0x7f110069;

  public static final int bsp_minute_picker_description = 0x7f11006a;

  public static final int bsp_numbers_radius_multiplier_inner = 0x7f11006b;

  public static final int bsp_numbers_radius_multiplier_normal = 0x7f11006c;

  public static final int bsp_numbers_radius_multiplier_outer = 0x7f11006d;

  public static final int bsp_radial_numbers_typeface = 0x7f11006e;

  public static final int bsp_sans_serif = 0x7f11006f;

  public static final int bsp_select_day = 0x7f110070;

  public static final int bsp_select_hours = 0x7f110071;

  public static final int bsp_select_minutes = 0x7f110072;

  public static final int bsp_select_year = 0x7f110073;

  public static final int bsp_selection_radius_multiplier = 0x7f110074;

  public static final int bsp_text_size_multiplier_inner = 0x7f110075;

  public static final int bsp_text_size_multiplier_normal = 0x7f110076;

  public static final int bsp_text_size_multiplier_outer = 0x7f110077;

  public static final int bsp_time_placeholder = 0x7f110078;

  public static final int bsp_time_separator = 0x7f110079;

  /**
   * Last bsp_ entry, at 0x7a = 122. call_service takes 123 next, so the positions carry on without
   * a gap across the prefix change.
   */
  public static final int bsp_year_picker_description = 0x7f11007a;

  public static final int call_service = 0x7f11007b;

  public static final int can_win = 0x7f11007c;

  /**
   * cancel is 0x7d = 125. confirm_cancel, lower down at 0x9d = 157, is a separate entry, so the
   * two never compare equal.
   */
  public static final int cancel = 0x7f11007d;

  public static final int card_holder_name = 0x7f11007e;

  public static final int card_last_four_digit = 0x7f11007f;

  public static final int card_number = 0x7f110080;

  public static final int change_password = 0x7f110081;

  /**
   * Opens three character_counter_ entries at positions 130 to 132 (0x82 to 0x84).
   * character_counter_content_description sorts before the _overflowed_ variant because 'c' comes
   * before 'o'.
   */
  public static final int character_counter_content_description = 0x7f110082;

  public static final int character_counter_overflowed_content_description = 0x7f110083;

  public static final int character_counter_pattern = 0x7f110084;

  public static final int chatroom = 0x7f110085;

  /**
   * check_in is position 134 (0x86). The eight check_in_ names after it run to 0x8e = 142 and end
   * before check_secure_question, since '_' sorts below 's'.
   */
  public static final int check_in = 0x7f110086;

  public static final int check_in_backwater_limit = 0x7f110087;

  public static final int check_in_bet_rule1 = 0x7f110088;

  public static final int check_in_bet_rule2 = 0x7f110089;

  public static final int check_in_day_tip = 0x7f11008a;

  public static final int check_in_days = 0x7f11008b;

  public static final int check_in_recharge_rule1 = 0x7f11008c;

  public static final int check_in_recharge_rule2 = 0x7f11008d;

  public static final int check_in_recharge_rule3 = 0x7f11008e;

  public static final int check_secure_question = 0x7f11008f;

  public static final int checked_bind_new_phone = 0x7f110090;

  public static final int chip_text = 0x7f110091;

  public static final int choose_default = 0x7f110092;

  public static final int choose_file_title = 0x7f110093;

  public static final int clear_text_end_icon_content_description = 0x7f110094;

  public static final int click_to_retrieve = 0x7f110095;

  public static final int close = 0x7f110096;

  public static final int common_problem = 0x7f110097;

  public static final int completed = 0x7f110098;

  /**
   * The 100 lives only in the name. The field's value is position 153 (0x99 = 9 × 16 + 9), so the
   * int carries no length of its own. References must use the name exactly as spelled here.
   */
  public static final int conetent_length_max_100 = 0x7f110099;

  public static final int confirm = 0x7f11009a;

  /**
   * confirm at 0x9a (154) and confirm1 at 0x9b (155) are two entries. confirm1 lands before
   * confirm_bank_card_num because '1' (0x31) sorts below '_' (0x5f).
   */
  public static final int confirm1 = 0x7f11009b;

  public static final int confirm_bank_card_num = 0x7f11009c;

  public static final int confirm_cancel = 0x7f11009d;

  public static final int confirm_login = 0x7f11009e;

  public static final int confirm_modify = 0x7f11009f;

  public static final int confirm_no = 0x7f1100a0;

  /**
   * confirm_no (0xa0), confirm_ok (0xa1) and confirm_yes (0xa4) are not all adjacent.
   * confirm_password and confirm_password2 sort between ok and yes, so the last gap is three
   * positions.
   */
  public static final int confirm_ok = 0x7f1100a1;

  public static final int confirm_password = 0x7f1100a2;

  public static final int confirm_password2 = 0x7f1100a3;

  public static final int confirm_yes = 0x7f1100a4;

  public static final int continuous_check_in_day = 0x7f1100a5;

  public static final int conversion_amount = 0x7f1100a6;

  public static final int conversion_record = 0x7f1100a7;

  public static final int copied_to_clipboard = 0x7f1100a8;

  public static final int copy_to = 0x7f1100a9;

  public static final int create = 0x7f1100aa;

  public static final int create_account = 0x7f1100ab;

  public static final int create_account_bank = 0x7f1100ac;

  public static final int create_account_success = 0x7f1100ad;

  public static final int create_new_account = 0x7f1100ae;

  public static final int currency = 0x7f1100af;

  public static final int currency_exchange_rate_str = 0x7f1100b0;

  public static final int currency_type = 0x7f1100b1;

  public static final int current_version = 0x7f1100b2;

  public static final int currently_not_logged_in = 0x7f1100b3;

  public static final int customer_service = 0x7f1100b4;

  public static final int customize = 0x7f1100b5;

  public static final int data_empty = 0x7f1100b6;

  public static final int data_exception_tip = 0x7f1100b7;

  public static final int deposit_days = 0x7f1100b8;

  public static final int documentary_plan = 0x7f1100b9;

  public static final int email = 0x7f1100ba;

  public static final int email_address = 0x7f1100bb;

  /**
   * Used as spelled. It sits at 0xbc = 188, after email_address, which is its prefix, and before
   * enter_card_last_four_digit.
   */
  public static final int email_address_format_erro = 0x7f1100bc;

  public static final int enter_card_last_four_digit = 0x7f1100bd;

  public static final int enter_name = 0x7f1100be;

  public static final int enter_recharge_account = 0x7f1100bf;

  public static final int enter_recharge_amount = 0x7f1100c0;

  public static final int enter_remittance_transaction_number = 0x7f1100c1;

  public static final int error = 0x7f1100c2;

  public static final int error_icon_content_description = 0x7f1100c3;

  public static final int exit_confirmation = 0x7f1100c4;

  public static final int exposed_dropdown_menu_content_description = 0x7f1100c5;

  public static final int fab_transformation_scrim_behavior = 0x7f1100c6;

  public static final int fab_transformation_sheet_behavior = 0x7f1100c7;

  public static final int fail = 0x7f1100c8;

  public static final int failed_to_bet = 0x7f1100c9;

  public static final int fast = 0x7f1100ca;

  public static final int fee_rate = 0x7f1100cb;

  public static final int feedback = 0x7f1100cc;

  public static final int filter_code = 0x7f1100cd;

  public static final int financial_problem = 0x7f1100ce;

  public static final int first_check_phone_num = 0x7f1100cf;

  public static final int forget_answer = 0x7f1100d0;

  public static final int forget_password = 0x7f1100d1;

  public static final int free_register = 0x7f1100d2;

  public static final int friends = 0x7f1100d3;

  public static final int game_maintenance = 0x7f1100d4;

  public static final int game_not_online = 0x7f1100d5;

  public static final int game_notice = 0x7f1100d6;

  public static final int game_rules = 0x7f1100d7;

  public static final int game_type = 0x7f1100d8;

  public static final int gameplay = 0x7f1100d9;

  public static final int games_lobby = 0x7f1100da;

  public static final int get_bonus = 0x7f1100db;

  public static final int get_verify_code = 0x7f1100dc;

  public static final int handicap = 0x7f1100dd;

  public static final int handling_fee = 0x7f1100de;

  /**
   * Opens 17 hash_game_open_rule_ entries, positions 223 (0xdf) through 239 (0xef). Java offers no
   * lookup of these fields by a suffix string short of reflection, so code choosing among them
   * must name each field directly.
   */
  public static final int hash_game_open_rule_bjl = 0x7f1100df;

  public static final int hash_game_open_rule_common_head = 0x7f1100e0;

  public static final int hash_game_open_rule_common_tail = 0x7f1100e1;

  public static final int hash_game_open_rule_ds = 0x7f1100e2;

  public static final int hash_game_open_rule_dx = 0x7f1100e3;

  public static final int hash_game_open_rule_example_sc = 0x7f1100e4;

  public static final int hash_game_open_rule_example_ssc = 0x7f1100e5;

  public static final int hash_game_open_rule_ft = 0x7f1100e6;

  public static final int hash_game_open_rule_gwg = 0x7f1100e7;

  public static final int hash_game_open_rule_lh = 0x7f1100e8;

  public static final int hash_game_open_rule_nn = 0x7f1100e9;

  public static final int hash_game_open_rule_pcdd = 0x7f1100ea;

  public static final int hash_game_open_rule_sc = 0x7f1100eb;

  public static final int hash_game_open_rule_sc1 = 0x7f1100ec;

  public static final int hash_game_open_rule_ssc = 0x7f1100ed;

  public static final int hash_game_open_rule_ssc1 = 0x7f1100ee;

  public static final int hash_game_open_rule_xy = 0x7f1100ef;

  /**
   * Sixteen hash_open_rule_ entries fill positions 240 (0xf0) to 255 (0xff). This block ends
   * exactly where the low byte of the position runs out.
   */
  public static final int hash_open_rule_demo_result_sc = 0x7f1100f0;

  public static final int hash_open_rule_demo_sc = 0x7f1100f1;

  public static final int hash_open_rule_num_generate_bjl = 0x7f1100f2;

  public static final int hash_open_rule_num_generate_ds = 0x7f1100f3;

  public static final int hash_open_rule_num_generate_dx = 0x7f1100f4;

  public static final int hash_open_rule_num_generate_ft = 0x7f1100f5;

  public static final int hash_open_rule_num_generate_gwg = 0x7f1100f6;

  public static final int hash_open_rule_num_generate_lh = 0x7f1100f7;

  public static final int hash_open_rule_num_generate_nn = 0x7f1100f8;

  public static final int hash_open_rule_num_generate_pcdd = 0x7f1100f9;

  public static final int hash_open_rule_num_generate_sc = 0x7f1100fa;

  public static final int hash_open_rule_num_generate_ssc = 0x7f1100fb;

  public static final int hash_open_rule_num_generate_xy = 0x7f1100fc;

  public static final int hash_open_rule_num_source = 0x7f1100fd;

  public static final int hash_open_rule_time = 0x7f1100fe;

  public static final int hash_open_rule_title1 = 0x7f1100ff;

  /**
   * Position 256 (0x100) is the first that needs more than one byte. The position uses the full
   * low 16 bits, so it could reach 65535 before touching the 0x11 byte. This table stops at 937.
   */
  public static final int have_bound_bank_card = 0x7f110100;

  public static final int have_set_security_questions = 0x7f110101;

  public static final int have_set_withdrawal_password = 0x7f110102;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f110103;

  public static final int higher_than_recharge_amount_tip = 0x7f110104;

  public static final int highest_single_bet = 0x7f110105;

  public static final int highest_single_period = 0x7f110106;

  public static final int history_record = 0x7f110107;

  public static final int home_menu = 0x7f110108;

  public static final int home_notice_msg = 0x7f110109;

  public static final int host_line_switched_successfully = 0x7f11010a;

  public static final int host_link = 0x7f11010b;

  public static final int i_see = 0x7f11010c;

  public static final int icon_content_description = 0x7f11010d;

  public static final int in_setting_open_storage_permission = 0x7f11010e;

  public static final int incorrect_answer = 0x7f11010f;

  public static final int indicator_color_error = 0x7f110110;

  public static final int input_account = 0x7f110111;

  public static final int input_account_address = 0x7f110112;

  public static final int input_account_opening_outlets = 0x7f110113;

  public static final int input_answer = 0x7f110114;

  public static final int input_bank_address = 0x7f110115;

  public static final int input_card_holder_name = 0x7f110116;

  public static final int input_confirm_password = 0x7f110117;

  public static final int input_detail_question = 0x7f110118;

  public static final int input_email = 0x7f110119;

  public static final int input_invitation_code = 0x7f11011a;

  public static final int input_new_password = 0x7f11011b;

  public static final int input_new_password_again = 0x7f11011c;

  public static final int input_new_phone_num = 0x7f11011d;

  public static final int input_old_phone_num = 0x7f11011e;

  public static final int input_password = 0x7f11011f;

  public static final int input_phone = 0x7f110120;

  public static final int input_phone_verify_code = 0x7f110121;

  public static final int input_real_name = 0x7f110122;

  public static final int input_real_name2 = 0x7f110123;

  public static final int input_recharge_account_last_num_4 = 0x7f110124;

  public static final int input_repeat_password = 0x7f110125;

  public static final int input_user_login = 0x7f110126;

  public static final int input_verify_code = 0x7f110127;

  public static final int input_wechat = 0x7f110128;

  public static final int input_withdraw_password = 0x7f110129;

  public static final int internet_connection = 0x7f11012a;

  public static final int invitation_code = 0x7f11012b;

  public static final int invite_now = 0x7f11012c;

  public static final int ip_address = 0x7f11012d;

  public static final int item_view_role_description = 0x7f11012e;

  public static final int keyboard_more_image = 0x7f11012f;

  public static final int keyboard_more_notice = 0x7f110130;

  public static final int kind_tips = 0x7f110131;

  /**
   * last_days_30 (0x132 = 306) comes before last_days_7 (0x133 = 307). Names are compared
   * character by character, '3' before '7', not by the number they contain.
   */
  public static final int last_days_30 = 0x7f110132;

  public static final int last_days_7 = 0x7f110133;

  public static final int last_month = 0x7f110134;

  public static final int last_week = 0x7f110135;

  public static final int learn_more = 0x7f110136;

  public static final int left = 0x7f110137;

  public static final int line_switching = 0x7f110138;

  public static final int load_complete = 0x7f110139;

  public static final int load_error = 0x7f11013a;

  public static final int loading = 0x7f11013b;

  public static final int login = 0x7f11013c;

  public static final int login2 = 0x7f11013d;

  public static final int login_account = 0x7f11013e;

  public static final int login_password = 0x7f11013f;

  public static final int long_dragon = 0x7f110140;

  public static final int lottery_result = 0x7f110141;

  public static final int lower_than_recharge_amount_tip = 0x7f110142;

  public static final int man = 0x7f110143;

  public static final int mapp_name = 0x7f110144;

  public static final int material_slider_range_end = 0x7f110145;

  public static final int material_slider_range_start = 0x7f110146;

  public static final int member_name = 0x7f110147;

  public static final int minimum_single_bet = 0x7f110148;

  public static final int modify = 0x7f110149;

  public static final int modify_phone_num = 0x7f11014a;

  public static final int modify_success = 0x7f11014b;

  /**
   * Starts 35 mtrl_ entries, positions 332 (0x14c) to 366 (0x16e). mtrl_badge_ names come first,
   * then mtrl_chip_, then mtrl_exceed_, then mtrl_picker_.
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

  public static final int multi_login_tip = 0x7f11016f;

  /**
   * name itself is position 368 (0x170). The name_ entries after it begin at 369, because a bare
   * prefix sorts first.
   */
  public static final int name = 0x7f110170;

  /**
   * First of 251 consecutive name_ entries, positions 369 (0x171) to 619 (0x26b). 250 of them have
   * a two-letter suffix. The other one, name_cannot_be_empty, falls among them by character order.
   */
  public static final int name_ad = 0x7f110171;

  public static final int name_ae = 0x7f110172;

  public static final int name_af = 0x7f110173;

  public static final int name_ag = 0x7f110174;

  public static final int name_ai = 0x7f110175;

  public static final int name_al = 0x7f110176;

  public static final int name_am = 0x7f110177;

  public static final int name_ao = 0x7f110178;

  public static final int name_aq = 0x7f110179;

  public static final int name_ar = 0x7f11017a;

  public static final int name_as = 0x7f11017b;

  public static final int name_at = 0x7f11017c;

  public static final int name_au = 0x7f11017d;

  public static final int name_aw = 0x7f11017e;

  public static final int name_ax = 0x7f11017f;

  public static final int name_az = 0x7f110180;

  public static final int name_ba = 0x7f110181;

  public static final int name_bb = 0x7f110182;

  public static final int name_bd = 0x7f110183;

  public static final int name_be = 0x7f110184;

  public static final int name_bf = 0x7f110185;

  public static final int name_bg = 0x7f110186;

  public static final int name_bh = 0x7f110187;

  public static final int name_bi = 0x7f110188;

  public static final int name_bj = 0x7f110189;

  public static final int name_bl = 0x7f11018a;

  public static final int name_bm = 0x7f11018b;

  public static final int name_bn = 0x7f11018c;

  public static final int name_bo = 0x7f11018d;

  public static final int name_bq = 0x7f11018e;

  public static final int name_br = 0x7f11018f;

  public static final int name_bs = 0x7f110190;

  public static final int name_bt = 0x7f110191;

  public static final int name_bv = 0x7f110192;

  public static final int name_bw = 0x7f110193;

  public static final int name_by = 0x7f110194;

  public static final int name_bz = 0x7f110195;

  public static final int name_ca = 0x7f110196;

  /**
   * Lands at 0x197 = 407. name_ca is its prefix and so comes first. Its 'a' after name_c sorts
   * before the second 'c' of name_cc, which follows.
   */
  public static final int name_cannot_be_empty = 0x7f110197;

  public static final int name_cc = 0x7f110198;

  public static final int name_cd = 0x7f110199;

  public static final int name_cf = 0x7f11019a;

  public static final int name_cg = 0x7f11019b;

  public static final int name_ch = 0x7f11019c;

  public static final int name_ci = 0x7f11019d;

  public static final int name_ck = 0x7f11019e;

  public static final int name_cl = 0x7f11019f;

  public static final int name_cm = 0x7f1101a0;

  public static final int name_cn = 0x7f1101a1;

  public static final int name_co = 0x7f1101a2;

  public static final int name_cr = 0x7f1101a3;

  public static final int name_cu = 0x7f1101a4;

  public static final int name_cv = 0x7f1101a5;

  public static final int name_cw = 0x7f1101a6;

  public static final int name_cx = 0x7f1101a7;

  public static final int name_cy = 0x7f1101a8;

  public static final int name_cz = 0x7f1101a9;

  public static final int name_de = 0x7f1101aa;

  public static final int name_dj = 0x7f1101ab;

  public static final int name_dk = 0x7f1101ac;

  public static final int name_dm = 0x7f1101ad;

  /**
   * name_do is a legal identifier even though do alone is a Java keyword, because the whole name
   * is a single token. The same holds for name_in and name_is nearby.
   */
  public static final int name_do = 0x7f1101ae;

  public static final int name_dz = 0x7f1101af;

  public static final int name_ec = 0x7f1101b0;

  public static final int name_ee = 0x7f1101b1;

  public static final int name_eg = 0x7f1101b2;

  public static final int name_eh = 0x7f1101b3;

  public static final int name_er = 0x7f1101b4;

  public static final int name_es = 0x7f1101b5;

  public static final int name_et = 0x7f1101b6;

  public static final int name_fi = 0x7f1101b7;

  public static final int name_fj = 0x7f1101b8;

  public static final int name_fk = 0x7f1101b9;

  public static final int name_fm = 0x7f1101ba;

  public static final int name_fo = 0x7f1101bb;

  public static final int name_fr = 0x7f1101bc;

  public static final int name_ga = 0x7f1101bd;

  public static final int name_gb = 0x7f1101be;

  public static final int name_gd = 0x7f1101bf;

  public static final int name_ge = 0x7f1101c0;

  public static final int name_gf = 0x7f1101c1;

  public static final int name_gg = 0x7f1101c2;

  public static final int name_gh = 0x7f1101c3;

  public static final int name_gi = 0x7f1101c4;

  public static final int name_gl = 0x7f1101c5;

  public static final int name_gm = 0x7f1101c6;

  public static final int name_gn = 0x7f1101c7;

  public static final int name_gp = 0x7f1101c8;

  public static final int name_gq = 0x7f1101c9;

  public static final int name_gr = 0x7f1101ca;

  public static final int name_gs = 0x7f1101cb;

  public static final int name_gt = 0x7f1101cc;

  public static final int name_gu = 0x7f1101cd;

  public static final int name_gw = 0x7f1101ce;

  public static final int name_gy = 0x7f1101cf;

  public static final int name_hk = 0x7f1101d0;

  public static final int name_hm = 0x7f1101d1;

  public static final int name_hn = 0x7f1101d2;

  public static final int name_hr = 0x7f1101d3;

  public static final int name_ht = 0x7f1101d4;

  public static final int name_hu = 0x7f1101d5;

  public static final int name_id = 0x7f1101d6;

  public static final int name_ie = 0x7f1101d7;

  public static final int name_il = 0x7f1101d8;

  public static final int name_im = 0x7f1101d9;

  public static final int name_in = 0x7f1101da;

  public static final int name_io = 0x7f1101db;

  public static final int name_iq = 0x7f1101dc;

  public static final int name_ir = 0x7f1101dd;

  public static final int name_is = 0x7f1101de;

  public static final int name_it = 0x7f1101df;

  public static final int name_je = 0x7f1101e0;

  public static final int name_jm = 0x7f1101e1;

  public static final int name_jo = 0x7f1101e2;

  public static final int name_jp = 0x7f1101e3;

  public static final int name_ke = 0x7f1101e4;

  public static final int name_kg = 0x7f1101e5;

  public static final int name_kh = 0x7f1101e6;

  public static final int name_ki = 0x7f1101e7;

  public static final int name_km = 0x7f1101e8;

  public static final int name_kn = 0x7f1101e9;

  public static final int name_kp = 0x7f1101ea;

  public static final int name_kr = 0x7f1101eb;

  public static final int name_kw = 0x7f1101ec;

  public static final int name_ky = 0x7f1101ed;

  public static final int name_kz = 0x7f1101ee;

  public static final int name_la = 0x7f1101ef;

  public static final int name_lb = 0x7f1101f0;

  public static final int name_lc = 0x7f1101f1;

  public static final int name_li = 0x7f1101f2;

  public static final int name_lk = 0x7f1101f3;

  public static final int name_lr = 0x7f1101f4;

  public static final int name_ls = 0x7f1101f5;

  public static final int name_lt = 0x7f1101f6;

  public static final int name_lu = 0x7f1101f7;

  public static final int name_lv = 0x7f1101f8;

  public static final int name_ly = 0x7f1101f9;

  public static final int name_ma = 0x7f1101fa;

  public static final int name_mc = 0x7f1101fb;

  public static final int name_md = 0x7f1101fc;

  public static final int name_me = 0x7f1101fd;

  public static final int name_mf = 0x7f1101fe;

  public static final int name_mg = 0x7f1101ff;

  public static final int name_mh = 0x7f110200;

  public static final int name_mk = 0x7f110201;

  public static final int name_ml = 0x7f110202;

  public static final int name_mm = 0x7f110203;

  public static final int name_mn = 0x7f110204;

  public static final int name_mo = 0x7f110205;

  public static final int name_mp = 0x7f110206;

  public static final int name_mq = 0x7f110207;

  public static final int name_mr = 0x7f110208;

  public static final int name_ms = 0x7f110209;

  public static final int name_mt = 0x7f11020a;

  public static final int name_mu = 0x7f11020b;

  public static final int name_mv = 0x7f11020c;

  public static final int name_mw = 0x7f11020d;

  public static final int name_mx = 0x7f11020e;

  public static final int name_my = 0x7f11020f;

  public static final int name_mz = 0x7f110210;

  public static final int name_na = 0x7f110211;

  public static final int name_nc = 0x7f110212;

  public static final int name_ne = 0x7f110213;

  public static final int name_nf = 0x7f110214;

  public static final int name_ng = 0x7f110215;

  public static final int name_ni = 0x7f110216;

  public static final int name_nl = 0x7f110217;

  public static final int name_no = 0x7f110218;

  public static final int name_np = 0x7f110219;

  public static final int name_nr = 0x7f11021a;

  public static final int name_nu = 0x7f11021b;

  public static final int name_nz = 0x7f11021c;

  public static final int name_om = 0x7f11021d;

  public static final int name_pa = 0x7f11021e;

  public static final int name_pe = 0x7f11021f;

  public static final int name_pf = 0x7f110220;

  public static final int name_pg = 0x7f110221;

  public static final int name_ph = 0x7f110222;

  public static final int name_pk = 0x7f110223;

  public static final int name_pl = 0x7f110224;

  public static final int name_pm = 0x7f110225;

  public static final int name_pn = 0x7f110226;

  public static final int name_pr = 0x7f110227;

  public static final int name_ps = 0x7f110228;

  public static final int name_pt = 0x7f110229;

  public static final int name_pw = 0x7f11022a;

  public static final int name_py = 0x7f11022b;

  public static final int name_qa = 0x7f11022c;

  public static final int name_re = 0x7f11022d;

  public static final int name_ro = 0x7f11022e;

  public static final int name_rs = 0x7f11022f;

  public static final int name_ru = 0x7f110230;

  public static final int name_rw = 0x7f110231;

  public static final int name_sa = 0x7f110232;

  public static final int name_sb = 0x7f110233;

  public static final int name_sc = 0x7f110234;

  public static final int name_sd = 0x7f110235;

  public static final int name_se = 0x7f110236;

  public static final int name_sg = 0x7f110237;

  public static final int name_sh = 0x7f110238;

  public static final int name_si = 0x7f110239;

  public static final int name_sj = 0x7f11023a;

  public static final int name_sk = 0x7f11023b;

  public static final int name_sl = 0x7f11023c;

  public static final int name_sm = 0x7f11023d;

  public static final int name_sn = 0x7f11023e;

  public static final int name_so = 0x7f11023f;

  public static final int name_sr = 0x7f110240;

  public static final int name_ss = 0x7f110241;

  public static final int name_st = 0x7f110242;

  public static final int name_sv = 0x7f110243;

  public static final int name_sx = 0x7f110244;

  public static final int name_sy = 0x7f110245;

  public static final int name_sz = 0x7f110246;

  public static final int name_tc = 0x7f110247;

  public static final int name_td = 0x7f110248;

  public static final int name_tf = 0x7f110249;

  public static final int name_tg = 0x7f11024a;

  public static final int name_th = 0x7f11024b;

  public static final int name_tj = 0x7f11024c;

  public static final int name_tk = 0x7f11024d;

  public static final int name_tl = 0x7f11024e;

  public static final int name_tm = 0x7f11024f;

  public static final int name_tn = 0x7f110250;

  public static final int name_to = 0x7f110251;

  public static final int name_tr = 0x7f110252;

  public static final int name_tt = 0x7f110253;

  public static final int name_tv = 0x7f110254;

  public static final int name_tw = 0x7f110255;

  public static final int name_tz = 0x7f110256;

  public static final int name_ua = 0x7f110257;

  public static final int name_ug = 0x7f110258;

  public static final int name_um = 0x7f110259;

  public static final int name_us = 0x7f11025a;

  public static final int name_uy = 0x7f11025b;

  public static final int name_uz = 0x7f11025c;

  public static final int name_va = 0x7f11025d;

  public static final int name_vc = 0x7f11025e;

  public static final int name_ve = 0x7f11025f;

  public static final int name_vg = 0x7f110260;

  public static final int name_vi = 0x7f110261;

  public static final int name_vn = 0x7f110262;

  public static final int name_vu = 0x7f110263;

  public static final int name_wf = 0x7f110264;

  public static final int name_ws = 0x7f110265;

  public static final int name_xk = 0x7f110266;

  public static final int name_ye = 0x7f110267;

  public static final int name_yt = 0x7f110268;

  public static final int name_za = 0x7f110269;

  public static final int name_zm = 0x7f11026a;

  /**
   * Last of the name_ block, at 0x26b = 619. national_lottery_network follows at 620.
   */
  public static final int name_zw = 0x7f11026b;

  public static final int national_lottery_network = 0x7f11026c;

  public static final int nav_header_desc = 0x7f11026d;

  public static final int nav_header_subtitle = 0x7f11026e;

  public static final int nav_header_title = 0x7f11026f;

  public static final int navigation_drawer_close = 0x7f110270;

  public static final int navigation_drawer_open = 0x7f110271;

  public static final int need_flow_msg = 0x7f110272;

  public static final int net_check_fail = 0x7f110273;

  public static final int net_check_fail2 = 0x7f110274;

  public static final int net_check_success = 0x7f110275;

  public static final int net_check_time_fail = 0x7f110276;

  public static final int net_not_connect_check_try = 0x7f110277;

  public static final int network_detection = 0x7f110278;

  public static final int network_type = 0x7f110279;

  public static final int next_step = 0x7f11027a;

  public static final int no_detachable_bank_card = 0x7f11027b;

  public static final int no_more = 0x7f11027c;

  public static final int no_save_qr_code = 0x7f11027d;

  public static final int no_sub_level_recharge_channel = 0x7f11027e;

  public static final int notice = 0x7f11027f;

  public static final int notification_error_ssl_cert_invalid = 0x7f110280;

  public static final int odds = 0x7f110281;

  public static final int odds_change_msg = 0x7f110282;

  public static final int official_sync = 0x7f110283;

  public static final int omit = 0x7f110284;

  public static final int online_banking_recharge_video_tutorial = 0x7f110285;

  public static final int online_service = 0x7f110286;

  public static final int op_error = 0x7f110287;

  public static final int op_success = 0x7f110288;

  public static final int open_date = 0x7f110289;

  public static final int open_group_robot = 0x7f11028a;

  public static final int open_statistics = 0x7f11028b;

  public static final int order_number = 0x7f11028c;

  public static final int other_problem = 0x7f11028d;

  public static final int password_reset_complete_tip = 0x7f11028e;

  public static final int password_rule = 0x7f11028f;

  /**
   * password_rule2 (0x290 = 656) sits between password_rule and
   * password_toggle_content_description. passwords_inconsistent comes after all the password_
   * names because '_' (0x5f) sorts below 's' (0x73).
   */
  public static final int password_rule2 = 0x7f110290;

  public static final int password_toggle_content_description = 0x7f110291;

  public static final int passwords_inconsistent = 0x7f110292;

  public static final int patch_update_tip = 0x7f110293;

  public static final int path_password_eye = 0x7f110294;

  public static final int path_password_eye_mask_strike_through = 0x7f110295;

  public static final int path_password_eye_mask_visible = 0x7f110296;

  public static final int path_password_strike_through = 0x7f110297;

  /**
   * period through period4 take four adjacent positions, 664 to 667 (0x298 to 0x29b), one entry
   * per suffix with nothing between them.
   */
  public static final int period = 0x7f110298;

  public static final int period2 = 0x7f110299;

  public static final int period3 = 0x7f11029a;

  public static final int period4 = 0x7f11029b;

  public static final int personal_center = 0x7f11029c;

  public static final int personal_data = 0x7f11029d;

  public static final int personal_information = 0x7f11029e;

  public static final int personal_information_set_tip = 0x7f11029f;

  public static final int phone = 0x7f1102a0;

  public static final int phone_login = 0x7f1102a1;

  public static final int phone_number = 0x7f1102a2;

  public static final int phone_number_can_not_be_blank = 0x7f1102a3;

  public static final int phone_setting = 0x7f1102a4;

  public static final int phone_verify_code = 0x7f1102a5;

  public static final int phone_verify_code_send_tip = 0x7f1102a6;

  public static final int phones_inconsistent = 0x7f1102a7;

  public static final int play_rule = 0x7f1102a8;

  /**
   * Opens 37 please_ entries, positions 681 (0x2a9) to 717 (0x2cd). postscript follows at 718.
   */
  public static final int please_add_token_account_first = 0x7f1102a9;

  public static final int please_bind_bank_card_first = 0x7f1102aa;

  public static final int please_choose_fixed_recharge_amount = 0x7f1102ab;

  public static final int please_download_client_first = 0x7f1102ac;

  public static final int please_enter_amount = 0x7f1102ad;

  public static final int please_enter_bank_card_num = 0x7f1102ae;

  public static final int please_enter_cardholder_name = 0x7f1102af;

  public static final int please_enter_consignee_name = 0x7f1102b0;

  public static final int please_enter_description_of_your_problem = 0x7f1102b1;

  public static final int please_enter_new_qq_number = 0x7f1102b2;

  public static final int please_enter_new_wechat_number = 0x7f1102b3;

  public static final int please_enter_number = 0x7f1102b4;

  public static final int please_enter_phone_number = 0x7f1102b5;

  public static final int please_enter_province_city = 0x7f1102b6;

  public static final int please_enter_qq_number = 0x7f1102b7;

  public static final int please_enter_recharge_number = 0x7f1102b8;

  public static final int please_enter_recharge_token_address = 0x7f1102b9;

  public static final int please_enter_street = 0x7f1102ba;

  public static final int please_enter_the_consignee_phone_number = 0x7f1102bb;

  public static final int please_enter_wechat_number = 0x7f1102bc;

  public static final int please_enter_withdrawal_amount = 0x7f1102bd;

  public static final int please_input_email_address = 0x7f1102be;

  public static final int please_input_new_email_address = 0x7f1102bf;

  public static final int please_input_old_password = 0x7f1102c0;

  public static final int please_input_withdrawal_password = 0x7f1102c1;

  public static final int please_input_withdrawal_password_first = 0x7f1102c2;

  public static final int please_save_birth_date_first = 0x7f1102c3;

  public static final int please_select_account_address = 0x7f1102c4;

  public static final int please_select_bank_card_number = 0x7f1102c5;

  public static final int please_select_bet_amount = 0x7f1102c6;

  public static final int please_select_birth_date = 0x7f1102c7;

  public static final int please_select_blockchain_protocol = 0x7f1102c8;

  public static final int please_select_currency = 0x7f1102c9;

  public static final int please_select_currency_agreement = 0x7f1102ca;

  public static final int please_select_sex = 0x7f1102cb;

  public static final int please_select_your_question = 0x7f1102cc;

  public static final int please_set_your_withdrawal_password_first = 0x7f1102cd;

  public static final int postscript = 0x7f1102ce;

  public static final int problem_description = 0x7f1102cf;

  public static final int profit_and_loss = 0x7f1102d0;

  public static final int promotions = 0x7f1102d1;

  public static final int province_city_cannot_be_empty = 0x7f1102d2;

  /**
   * push_heartbeat_timer (0x2d3 = 723) and rc_heartbeat_timer (0x2dd = 733) share a suffix but are
   * different IDs. Code using one does not read the other's entry.
   */
  public static final int push_heartbeat_timer = 0x7f1102d3;

  public static final int qq_number = 0x7f1102d4;

  public static final int qr_code_save_failed = 0x7f1102d5;

  public static final int qr_code_saved_photo_album = 0x7f1102d6;

  public static final int question = 0x7f1102d7;

  public static final int question_type = 0x7f1102d8;

  public static final int quick_recharge = 0x7f1102d9;

  public static final int quit = 0x7f1102da;

  public static final int ranking_number = 0x7f1102db;

  /**
   * Eleven rc_ entries run from 732 (0x2dc) to 742 (0x2e6). receipt_amount comes right after at
   * 743, because 'c' sorts before 'e'.
   */
  public static final int rc_heartbeat_acquire_time = 0x7f1102dc;

  public static final int rc_heartbeat_timer = 0x7f1102dd;

  public static final int rc_init_failed = 0x7f1102de;

  public static final int rc_location_sharing_ended = 0x7f1102df;

  public static final int rc_media_message_default_save_path = 0x7f1102e0;

  public static final int rc_notification_channel_name = 0x7f1102e1;

  public static final int rc_notification_new_msg = 0x7f1102e2;

  public static final int rc_notification_new_plural_msg = 0x7f1102e3;

  public static final int rc_notification_ticker_text = 0x7f1102e4;

  public static final int rc_quit_custom_service = 0x7f1102e5;

  public static final int rc_receive_location_share_msg = 0x7f1102e6;

  public static final int receipt_amount = 0x7f1102e7;

  public static final int recent = 0x7f1102e8;

  public static final int recharge = 0x7f1102e9;

  public static final int recharge2 = 0x7f1102ea;

  /**
   * 'c' sorts before 's', so recharge_amount_must_cant_several_times takes 0x2eb (747), just ahead
   * of recharge_amount_must_several_times at 0x2ec (748).
   */
  public static final int recharge_amount_must_cant_several_times = 0x7f1102eb;

  public static final int recharge_amount_must_several_times = 0x7f1102ec;

  public static final int recharge_and_withdrawal = 0x7f1102ed;

  public static final int recharge_fixed_amount = 0x7f1102ee;

  public static final int recharge_max_amount = 0x7f1102ef;

  public static final int recharge_min_amount = 0x7f1102f0;

  public static final int recharge_num_limit = 0x7f1102f1;

  public static final int recharge_number = 0x7f1102f2;

  public static final int recharge_process_usdt = 0x7f1102f3;

  public static final int recharge_time = 0x7f1102f4;

  public static final int recharge_type = 0x7f1102f5;

  public static final int recipient_cannot_be_empty = 0x7f1102f6;

  public static final int recommend_friend = 0x7f1102f7;

  public static final int recommend_friend_data = 0x7f1102f8;

  public static final int recommend_friend_info = 0x7f1102f9;

  public static final int recommend_friend_tip = 0x7f1102fa;

  public static final int reference_exchange_rate = 0x7f1102fb;

  public static final int refresh = 0x7f1102fc;

  public static final int refresh_success = 0x7f1102fd;

  public static final int refund = 0x7f1102fe;

  public static final int regist_inactive_welcome_msg = 0x7f1102ff;

  public static final int regist_welcome_msg = 0x7f110300;

  public static final int register = 0x7f110301;

  public static final int register_success = 0x7f110302;

  public static final int registrants_number = 0x7f110303;

  public static final int remark = 0x7f110304;

  public static final int remark2 = 0x7f110305;

  public static final int remember_password = 0x7f110306;

  public static final int remittance_amount_limit = 0x7f110307;

  public static final int remittance_amount_limit_unit = 0x7f110308;

  public static final int repeat_password = 0x7f110309;

  public static final int report_query = 0x7f11030a;

  public static final int reset = 0x7f11030b;

  public static final int reset_secure_question = 0x7f11030c;

  public static final int reset_withdraw_password = 0x7f11030d;

  public static final int result = 0x7f11030e;

  public static final int retry = 0x7f11030f;

  public static final int review_remark = 0x7f110310;

  public static final int right = 0x7f110311;

  public static final int save = 0x7f110312;

  public static final int save_img = 0x7f110313;

  public static final int save_success = 0x7f110314;

  public static final int scan_success_submit_tip = 0x7f110315;

  public static final int search = 0x7f110316;

  public static final int search_menu_title = 0x7f110317;

  public static final int security_question_not_set = 0x7f110318;

  public static final int security_question_reset = 0x7f110319;

  public static final int security_questions = 0x7f11031a;

  public static final int select_area_code = 0x7f11031b;

  public static final int select_host_line_tip = 0x7f11031c;

  public static final int select_question = 0x7f11031d;

  public static final int select_recharge_amount = 0x7f11031e;

  public static final int selected_bet_count = 0x7f11031f;

  /**
   * Used as spelled. It follows selected_bet_count because at the fifth letter 'c' sorts before
   * 't', giving position 0x320 = 800.
   */
  public static final int selete_recharge_time = 0x7f110320;

  public static final int server = 0x7f110321;

  public static final int set_account = 0x7f110322;

  public static final int set_gameplay_menu_position = 0x7f110323;

  public static final int set_password_success = 0x7f110324;

  public static final int set_success = 0x7f110325;

  public static final int set_up = 0x7f110326;

  public static final int set_withdrawal_password_success = 0x7f110327;

  public static final int setting = 0x7f110328;

  public static final int settled_details = 0x7f110329;

  public static final int sex = 0x7f11032a;

  public static final int share = 0x7f11032b;

  public static final int shipping_address = 0x7f11032c;

  public static final int shipping_address_tip = 0x7f11032d;

  public static final int sign_in_betting_terms = 0x7f11032e;

  public static final int sign_in_consecutively = 0x7f11032f;

  public static final int sign_in_deposit_terms = 0x7f110330;

  public static final int sign_in_now = 0x7f110331;

  public static final int sign_in_successfully = 0x7f110332;

  public static final int signed_in_today = 0x7f110333;

  public static final int single = 0x7f110334;

  public static final int single_day = 0x7f110335;

  public static final int single_in_bet_condition = 0x7f110336;

  public static final int single_in_condition1 = 0x7f110337;

  public static final int single_in_recharge_condition = 0x7f110338;

  public static final int single_in_rule = 0x7f110339;

  public static final int single_in_rule2 = 0x7f11033a;

  /**
   * Seventeen srl_ entries, 827 (0x33b) to 843 (0x34b). The footer names sort before the header
   * names.
   */
  public static final int srl_component_falsify = 0x7f11033b;

  public static final int srl_content_empty = 0x7f11033c;

  public static final int srl_footer_failed = 0x7f11033d;

  public static final int srl_footer_finish = 0x7f11033e;

  public static final int srl_footer_loading = 0x7f11033f;

  public static final int srl_footer_nothing = 0x7f110340;

  public static final int srl_footer_pulling = 0x7f110341;

  public static final int srl_footer_refreshing = 0x7f110342;

  public static final int srl_footer_release = 0x7f110343;

  public static final int srl_header_failed = 0x7f110344;

  public static final int srl_header_finish = 0x7f110345;

  public static final int srl_header_loading = 0x7f110346;

  public static final int srl_header_pulling = 0x7f110347;

  public static final int srl_header_refreshing = 0x7f110348;

  public static final int srl_header_release = 0x7f110349;

  public static final int srl_header_secondary = 0x7f11034a;

  public static final int srl_header_update = 0x7f11034b;

  public static final int station_message = 0x7f11034c;

  public static final int status = 0x7f11034d;

  public static final int status_bar_notification_info_overflow = 0x7f11034e;

  public static final int street_cannot_be_empty = 0x7f11034f;

  public static final int submit = 0x7f110350;

  public static final int submit_exception_tip = 0x7f110351;

  public static final int submit_order = 0x7f110352;

  public static final int submit_success_tip = 0x7f110353;

  public static final int success = 0x7f110354;

  public static final int successfully_signed_in_day = 0x7f110355;

  public static final int suggestions = 0x7f110356;

  public static final int system_info = 0x7f110357;

  /**
   * Eleven tag_ entries, 856 (0x358) to 866 (0x362). tag_ag and tag_hk share suffixes with name_ag
   * and name_hk but have different IDs, for example 0x358 against 0x174. The two families never
   * collide by value.
   */
  public static final int tag_ag = 0x7f110358;

  public static final int tag_country = 0x7f110359;

  public static final int tag_fast = 0x7f11035a;

  public static final int tag_hash = 0x7f11035b;

  public static final int tag_hk = 0x7f11035c;

  public static final int tag_hot = 0x7f11035d;

  public static final int tag_js = 0x7f11035e;

  public static final int tag_lottery = 0x7f11035f;

  public static final int tag_qp = 0x7f110360;

  public static final int tag_sports = 0x7f110361;

  public static final int tag_ss = 0x7f110362;

  public static final int tail_number = 0x7f110363;

  public static final int target_number = 0x7f110364;

  public static final int technical_problem = 0x7f110365;

  public static final int third_part_fee_rate = 0x7f110366;

  public static final int this_month = 0x7f110367;

  public static final int this_week = 0x7f110368;

  public static final int title_activity_main2 = 0x7f110369;

  public static final int to_bind_phone_num = 0x7f11036a;

  public static final int today = 0x7f11036b;

  public static final int today_settled = 0x7f11036c;

  public static final int token = 0x7f11036d;

  public static final int total = 0x7f11036e;

  public static final int total_amount = 0x7f11036f;

  public static final int transaction_amount = 0x7f110370;

  public static final int transaction_bank = 0x7f110371;

  public static final int transaction_details = 0x7f110372;

  public static final int transaction_number = 0x7f110373;

  public static final int transaction_number2 = 0x7f110374;

  public static final int transaction_remark = 0x7f110375;

  public static final int transaction_state = 0x7f110376;

  public static final int transaction_type = 0x7f110377;

  public static final int transfer_in_account = 0x7f110378;

  public static final int transfer_out_account = 0x7f110379;

  public static final int trial_play = 0x7f11037a;

  /**
   * try_play_account (0x37b = 891) comes before tryplay_login (0x37c = 892) because '_' sorts
   * below 'p'. trial_play comes before both since 'i' sorts below 'y'.
   */
  public static final int try_play_account = 0x7f11037b;

  public static final int tryplay_login = 0x7f11037c;

  public static final int turnover_requirements = 0x7f11037d;

  public static final int type = 0x7f11037e;

  public static final int un_input_real_name = 0x7f11037f;

  public static final int unbind = 0x7f110380;

  public static final int unbind_phone_call_service = 0x7f110381;

  public static final int unbind_success = 0x7f110382;

  public static final int unbound_bank_card = 0x7f110383;

  public static final int unbound_phone_number = 0x7f110384;

  public static final int undone = 0x7f110385;

  public static final int unsetting_real_name_tip = 0x7f110386;

  public static final int unsettled_details = 0x7f110387;

  public static final int usdt_amount = 0x7f110388;

  public static final int usdt_rate = 0x7f110389;

  public static final int user_login = 0x7f11038a;

  public static final int user_register = 0x7f11038b;

  public static final int username = 0x7f11038c;

  public static final int valid_all_year_round = 0x7f11038d;

  public static final int verify_code = 0x7f11038e;

  public static final int view_details = 0x7f11038f;

  public static final int wallet_address = 0x7f110390;

  public static final int wechat = 0x7f110391;

  public static final int wechat_number = 0x7f110392;

  public static final int welcome = 0x7f110393;

  /**
   * The name states a formatting rule, but the int is only the identifier 0x394 = 916. No rounding
   * happens anywhere in this class.
   */
  public static final int will_keep_two_decimal_places = 0x7f110394;

  /**
   * withdraw (0x395 = 917) and its withdraw_ names come before the withdrawal_ names because '_'
   * (0x5f) sorts below 'a' (0x61).
   */
  public static final int withdraw = 0x7f110395;

  public static final int withdraw_amount_tip = 0x7f110396;

  public static final int withdraw_max_tip = 0x7f110397;

  public static final int withdraw_min_tip = 0x7f110398;

  public static final int withdraw_remark_tip = 0x7f110399;

  public static final int withdraw_wait_check_tip = 0x7f11039a;

  public static final int withdrawal_amount = 0x7f11039b;

  public static final int withdrawal_amount_limit = 0x7f11039c;

  public static final int withdrawal_balance_not_met = 0x7f11039d;

  public static final int withdrawal_currency = 0x7f11039e;

  public static final int withdrawal_password = 0x7f11039f;

  public static final int withdrawal_password_reset = 0x7f1103a0;

  public static final int withdrawal_submitted_success = 0x7f1103a1;

  public static final int woman = 0x7f1103a2;

  /**
   * Six yd_tip_ entries, positions 931 (0x3a3) to 936 (0x3a8). yesterday follows them as the final
   * name.
   */
  public static final int yd_tip_close = 0x7f1103a3;

  public static final int yd_tip_init_timeout = 0x7f1103a4;

  public static final int yd_tip_load_failed = 0x7f1103a5;

  public static final int yd_tip_loading = 0x7f1103a6;

  public static final int yd_tip_no_network = 0x7f1103a7;

  public static final int yd_tip_validate_timeout = 0x7f1103a8;

  /**
   * Last constant. 0x3a9 = 3 × 256 + 169 = 937, so positions 0 through 937 give 938 entries. Its
   * decimal value is 2131820544 + 937 = 2131821481.
   */
  public static final int yesterday = 0x7f1103a9;

  /**
   * The constructor is private and the class is final, so no code outside it can create or
   * subclass it. It must still be declared, because without it Java would supply a public
   * no-argument constructor.
   */
  private R$string() {}
}
