/*
 * Gives each image resource a fixed int identifier as a public static final field, so Java code
 * can name an image while Android resource lookups receive only the number. Nothing here runs:
 * there are no methods and no mutable state, so there is no call order to respect. The 954 values
 * run without gaps from 0x7f0e0000 to 0x7f0e03b9, one step per field in declaration order, and
 * that order is the ASCII order of the field names. Because of this, IDs sit next to each other
 * only when their names do, and adding to an ID works for some groups below but not others.
 */
package com.velsanix.play;

/**
 * Every field is a constant variable in the Java language sense (static, final, primitive, with a
 * constant initializer), so javac copies the number into each class that reads it at compile time.
 * A class compiled against one value keeps that number until it is itself recompiled, so readers
 * must be rebuilt together with this table for a changed value to reach them.
 */
public final class R$mipmap {
  /**
   * First and lowest ID, 0x7f0e0000. It comes before banner_placeholder because in ASCII the digit
   * '1' (0x31) sorts before '_' (0x5F); the same rule places ic_vip6 (0x7f0e02a6) just ahead of
   * ic_vip_tag (0x7f0e02a7).
   */
  public static final int banner1 = 0x7f0e0000;

  public static final int banner_placeholder = 0x7f0e0001;

  /**
   * This is one of several separate IDs whose names contain recommend_friend:
   * ic_activity_banner_recommend_friend at 0x7f0e0068, ic_btn_recommend_friend at 0x7f0e0098,
   * ic_menu_recommend_friend at 0x7f0e016f and ic_recommend_friend_empty at 0x7f0e0216. Each names
   * its own image, so replacing one reference in code leaves the others unchanged.
   */
  public static final int banner_recommend_friend = 0x7f0e0002;

  public static final int bg_chat = 0x7f0e0003;

  public static final int bg_fund_selected = 0x7f0e0004;

  public static final int bg_fund_top = 0x7f0e0005;

  /**
   * amount, middle and top sort by spelling into 0x7f0e0006, 0x7f0e0007 and 0x7f0e0008. The IDs
   * therefore carry no on-screen order, and code that needs a particular sequence must list the
   * fields explicitly.
   */
  public static final int bg_menu_amount = 0x7f0e0006;

  public static final int bg_menu_middle = 0x7f0e0007;

  public static final int bg_menu_top = 0x7f0e0008;

  public static final int bg_service = 0x7f0e0009;

  public static final int common_ic_default_chat_head = 0x7f0e000a;

  /**
   * Start of the cp_ run, which fills 0x7f0e000b through 0x7f0e005d, 83 consecutive IDs.
   * cp_default_icon (0x7f0e001b) sorts into the middle of it, so a loop over the numeric range
   * from cp_amlhc to cp_ylbft also visits that entry.
   */
  public static final int cp_amlhc = 0x7f0e000b;

  /**
   * The _163 pairs are adjacent: cp_azxy10 is 0x7f0e000c and cp_azxy10_163 is 0x7f0e000d. The same
   * +1 step holds for all 17 such pairs in the cp_ run, from azxy10 through xyssc, because a stem
   * sorts before any longer name it prefixes and no other name here falls between a stem and its
   * _163 form.
   */
  public static final int cp_azxy10 = 0x7f0e000c;

  public static final int cp_azxy10_163 = 0x7f0e000d;

  /**
   * Names are in text order, not numeric order. cp_azxy20 (0x7f0e000e) comes before cp_azxy5
   * (0x7f0e0010) and cp_azxy8 (0x7f0e0012) because '2' sorts before '5' and '8', so the four stems
   * run 10, 20, 5, 8 rather than 5, 8, 10, 20.
   */
  public static final int cp_azxy20 = 0x7f0e000e;

  public static final int cp_azxy20_163 = 0x7f0e000f;

  public static final int cp_azxy5 = 0x7f0e0010;

  public static final int cp_azxy5_163 = 0x7f0e0011;

  public static final int cp_azxy8 = 0x7f0e0012;

  public static final int cp_azxy8_163 = 0x7f0e0013;

  public static final int cp_bjkl8 = 0x7f0e0014;

  public static final int cp_bjpk10 = 0x7f0e0015;

  /**
   * cp_cqssc has no img_lottery_cqssc partner, and neither do cp_gdklsf (0x7f0e0020) and
   * cp_jisuklsf (0x7f0e0035). Code that builds one field name from the other by swapping the
   * prefix must handle these three misses.
   */
  public static final int cp_cqssc = 0x7f0e0016;

  public static final int cp_csft = 0x7f0e0017;

  public static final int cp_csnn = 0x7f0e0018;

  public static final int cp_cssc = 0x7f0e0019;

  public static final int cp_csssc = 0x7f0e001a;

  /**
   * This entry's partner is img_lottery_default (0x7f0e031d), not an img_lottery_default_icon, so
   * swapping the prefix from cp_ to img_lottery_ also fails by name here.
   */
  public static final int cp_default_icon = 0x7f0e001b;

  public static final int cp_dwydh = 0x7f0e001c;

  public static final int cp_fc3d = 0x7f0e001d;

  public static final int cp_fck8lhc = 0x7f0e001e;

  public static final int cp_gd11x5 = 0x7f0e001f;

  public static final int cp_gdklsf = 0x7f0e0020;

  public static final int cp_gxk3 = 0x7f0e0021;

  public static final int cp_hk6 = 0x7f0e0022;

  public static final int cp_hx28 = 0x7f0e0023;

  public static final int cp_hxbjl = 0x7f0e0024;

  public static final int cp_hxds = 0x7f0e0025;

  public static final int cp_hxdx = 0x7f0e0026;

  public static final int cp_hxft = 0x7f0e0027;

  public static final int cp_hxg5g = 0x7f0e0028;

  public static final int cp_hxlh = 0x7f0e0029;

  public static final int cp_hxnn = 0x7f0e002a;

  public static final int cp_hxnn2 = 0x7f0e002b;

  public static final int cp_jiangsuk3 = 0x7f0e002c;

  public static final int cp_jisu11x5 = 0x7f0e002d;

  public static final int cp_jisu11x5_163 = 0x7f0e002e;

  public static final int cp_jisuft = 0x7f0e002f;

  public static final int cp_jisuft_163 = 0x7f0e0030;

  public static final int cp_jisuk3 = 0x7f0e0031;

  public static final int cp_jisuk3_163 = 0x7f0e0032;

  public static final int cp_jisukl8 = 0x7f0e0033;

  public static final int cp_jisukl8_163 = 0x7f0e0034;

  public static final int cp_jisuklsf = 0x7f0e0035;

  public static final int cp_jisulhc = 0x7f0e0036;

  public static final int cp_jisulhc_163 = 0x7f0e0037;

  public static final int cp_jisunn = 0x7f0e0038;

  public static final int cp_jisunn_163 = 0x7f0e0039;

  public static final int cp_jisusc = 0x7f0e003a;

  public static final int cp_jisusc_163 = 0x7f0e003b;

  public static final int cp_jisussc = 0x7f0e003c;

  public static final int cp_jisussc_163 = 0x7f0e003d;

  public static final int cp_jlk3 = 0x7f0e003e;

  public static final int cp_jnd28 = 0x7f0e003f;

  public static final int cp_pcdd = 0x7f0e0040;

  public static final int cp_pk10nn = 0x7f0e0041;

  public static final int cp_qkjssc = 0x7f0e0042;

  public static final int cp_qkssc = 0x7f0e0043;

  public static final int cp_qkxy10 = 0x7f0e0044;

  public static final int cp_qkxy5 = 0x7f0e0045;

  public static final int cp_sfydh = 0x7f0e0046;

  public static final int cp_sgft = 0x7f0e0047;

  public static final int cp_sgft_163 = 0x7f0e0048;

  public static final int cp_sgk3 = 0x7f0e0049;

  public static final int cp_sgk3_163 = 0x7f0e004a;

  public static final int cp_sgssc = 0x7f0e004b;

  public static final int cp_sgssc_163 = 0x7f0e004c;

  public static final int cp_tcpl3 = 0x7f0e004d;

  public static final int cp_tjssc = 0x7f0e004e;

  public static final int cp_twdlt = 0x7f0e004f;

  public static final int cp_wlxy10 = 0x7f0e0050;

  public static final int cp_wlxy20 = 0x7f0e0051;

  public static final int cp_wlxy5 = 0x7f0e0052;

  public static final int cp_wlxy8 = 0x7f0e0053;

  public static final int cp_xamlhc = 0x7f0e0054;

  public static final int cp_xjssc = 0x7f0e0055;

  public static final int cp_xyft = 0x7f0e0056;

  public static final int cp_xyft_163 = 0x7f0e0057;

  public static final int cp_xyhx = 0x7f0e0058;

  public static final int cp_xync = 0x7f0e0059;

  public static final int cp_xyssc = 0x7f0e005a;

  public static final int cp_xyssc_163 = 0x7f0e005b;

  public static final int cp_ydhsf = 0x7f0e005c;

  public static final int cp_ylbft = 0x7f0e005d;

  /**
   * default_168, default_7x2 and default_g888 are three separate IDs, 0x7f0e005e to 0x7f0e0060.
   * They are ordered only by the ASCII order of '1', '7' and 'g'.
   */
  public static final int default_168 = 0x7f0e005e;

  public static final int default_7x2 = 0x7f0e005f;

  public static final int default_g888 = 0x7f0e0060;

  /**
   * hash_rule_example_sc comes before hash_rule_ft_example because the comparison is decided at
   * 'e' versus 'f' in the word after hash_rule_, before the later parts of the names are reached.
   */
  public static final int hash_game_check_rule = 0x7f0e0061;

  public static final int hash_rule_example_sc = 0x7f0e0062;

  public static final int hash_rule_ft_example = 0x7f0e0063;

  public static final int hash_rule_ft_table = 0x7f0e0064;

  /**
   * Start of the ic_ run, 0x7f0e0065 through 0x7f0e02b9. Every ic_ name sorts before every icon_
   * name because the third character '_' (0x5F) is lower than 'o' (0x6F). That is why
   * icon_chat_image directly follows ic_zhb_pay, at 0x7f0e02ba.
   */
  public static final int ic_account = 0x7f0e0065;

  public static final int ic_activity_banner_default = 0x7f0e0066;

  public static final int ic_activity_banner_ok_pay = 0x7f0e0067;

  public static final int ic_activity_banner_recommend_friend = 0x7f0e0068;

  public static final int ic_activity_banner_to_pay = 0x7f0e0069;

  public static final int ic_activity_banner_usdt = 0x7f0e006a;

  public static final int ic_activity_banner_usdt_register = 0x7f0e006b;

  public static final int ic_activity_normal = 0x7f0e006c;

  public static final int ic_activity_selected = 0x7f0e006d;

  public static final int ic_activity_title_left_icon = 0x7f0e006e;

  /**
   * Names ending in _pay are spread through the ic_ run according to their leading stem, from
   * ic_alipay_pay (0x7f0e006f) to ic_zhb_pay (0x7f0e02b9). They form no numeric range, so code
   * that needs all of them must list each field.
   */
  public static final int ic_alipay_pay = 0x7f0e006f;

  public static final int ic_amount_edt = 0x7f0e0070;

  public static final int ic_amount_recharge = 0x7f0e0071;

  public static final int ic_amount_refresh = 0x7f0e0072;

  /**
   * ic_arraw_, ic_array_ and ic_arrow_ are different spellings that sort into three separate
   * blocks: 0x7f0e0073 to 0x7f0e0074, 0x7f0e0075 to 0x7f0e0077, and 0x7f0e0078 onward. A search or
   * rename aimed at one spelling leaves the other two untouched.
   */
  public static final int ic_arraw_down_bet_view = 0x7f0e0073;

  public static final int ic_arraw_up_bet_view = 0x7f0e0074;

  public static final int ic_array_down_outline_small = 0x7f0e0075;

  public static final int ic_array_right_round = 0x7f0e0076;

  public static final int ic_array_up_outline_small = 0x7f0e0077;

  public static final int ic_arrow = 0x7f0e0078;

  public static final int ic_arrow_down_grey = 0x7f0e0079;

  public static final int ic_arrow_down_small = 0x7f0e007a;

  public static final int ic_arrow_down_small_black = 0x7f0e007b;

  public static final int ic_arrow_down_small_white = 0x7f0e007c;

  public static final int ic_arrow_down_white = 0x7f0e007d;

  public static final int ic_arrow_drop_down = 0x7f0e007e;

  public static final int ic_arrow_game_odds = 0x7f0e007f;

  public static final int ic_arrow_left = 0x7f0e0080;

  public static final int ic_arrow_right_gray = 0x7f0e0081;

  public static final int ic_arrow_up_gray = 0x7f0e0082;

  public static final int ic_arrow_up_small = 0x7f0e0083;

  public static final int ic_arrow_up_small_white = 0x7f0e0084;

  public static final int ic_arrow_up_white = 0x7f0e0085;

  public static final int ic_avatar_default = 0x7f0e0086;

  public static final int ic_back = 0x7f0e0087;

  public static final int ic_back_login = 0x7f0e0088;

  public static final int ic_baidu_pay = 0x7f0e0089;

  public static final int ic_bank_default_code = 0x7f0e008a;

  public static final int ic_bet_num = 0x7f0e008b;

  public static final int ic_bg_check_net = 0x7f0e008c;

  public static final int ic_bg_light = 0x7f0e008d;

  public static final int ic_bg_red_open = 0x7f0e008e;

  public static final int ic_bg_weijie = 0x7f0e008f;

  /**
   * ic_big_default (0x7f0e0090) and ic_big_selected (0x7f0e0091) are adjacent, as are
   * ic_small_default (0x7f0e024f) and ic_small_selected (0x7f0e0250), so default + 1 gives the
   * selected image for both sizes. ic_big_warn (0x7f0e0092) has no ic_small_ counterpart.
   */
  public static final int ic_big_default = 0x7f0e0090;

  public static final int ic_big_selected = 0x7f0e0091;

  public static final int ic_big_warn = 0x7f0e0092;

  public static final int ic_blue_cb_checked = 0x7f0e0093;

  public static final int ic_blue_cb_normal = 0x7f0e0094;

  public static final int ic_blue_right_flag = 0x7f0e0095;

  public static final int ic_btn_open = 0x7f0e0096;

  public static final int ic_btn_overlay = 0x7f0e0097;

  public static final int ic_btn_recommend_friend = 0x7f0e0098;

  public static final int ic_cft_pay = 0x7f0e0099;

  public static final int ic_change = 0x7f0e009a;

  public static final int ic_change_host = 0x7f0e009b;

  public static final int ic_chat_clear = 0x7f0e009c;

  public static final int ic_chat_del = 0x7f0e009d;

  public static final int ic_chat_left_content_bg = 0x7f0e009e;

  public static final int ic_chat_service = 0x7f0e009f;

  /**
   * State pairs do not share an orientation. ic_check_off is 0x7f0e00a0 and ic_check_on is
   * 0x7f0e00a1, so base + (on ? 1 : 0) works here. But ic_rb_checked (0x7f0e020f) comes before
   * ic_rb_unchecked (0x7f0e0210), and ic_preset_amount_checked (0x7f0e0200) comes before
   * ic_preset_amount_normal (0x7f0e0201), so the same formula returns the opposite image for those
   * pairs.
   */
  public static final int ic_check_off = 0x7f0e00a0;

  public static final int ic_check_on = 0x7f0e00a1;

  public static final int ic_checkbox_blue = 0x7f0e00a2;

  public static final int ic_close_dialog = 0x7f0e00a3;

  public static final int ic_close_login = 0x7f0e00a4;

  public static final int ic_copy = 0x7f0e00a5;

  public static final int ic_country_search = 0x7f0e00a6;

  public static final int ic_csj_pay = 0x7f0e00a7;

  public static final int ic_date_choose = 0x7f0e00a8;

  public static final int ic_default_head = 0x7f0e00a9;

  public static final int ic_default_pay = 0x7f0e00aa;

  public static final int ic_default_qr = 0x7f0e00ab;

  public static final int ic_delete = 0x7f0e00ac;

  public static final int ic_delete2 = 0x7f0e00ad;

  /**
   * ic_deposit_1 to ic_deposit_3 are consecutive, 0x7f0e00ae to 0x7f0e00b0, so ic_deposit_1 + (n -
   * 1) picks image n for n from 1 to 3. The drawings set is not a plain run: ic_drawings_1_1 and
   * ic_drawings_1_2 (0x7f0e00b5, 0x7f0e00b6) come before ic_drawings_2 (0x7f0e00b7).
   */
  public static final int ic_deposit_1 = 0x7f0e00ae;

  public static final int ic_deposit_2 = 0x7f0e00af;

  public static final int ic_deposit_3 = 0x7f0e00b0;

  public static final int ic_dialog_close = 0x7f0e00b1;

  public static final int ic_dialog_remind = 0x7f0e00b2;

  public static final int ic_double_array_down = 0x7f0e00b3;

  public static final int ic_double_right_arrow = 0x7f0e00b4;

  public static final int ic_drawings_1_1 = 0x7f0e00b5;

  public static final int ic_drawings_1_2 = 0x7f0e00b6;

  public static final int ic_drawings_2 = 0x7f0e00b7;

  public static final int ic_edit = 0x7f0e00b8;

  public static final int ic_edit2 = 0x7f0e00b9;

  public static final int ic_edit3 = 0x7f0e00ba;

  public static final int ic_empty_data = 0x7f0e00bb;

  public static final int ic_error_tip_fail = 0x7f0e00bc;

  /**
   * Three separate two-state pairs exist under different names: ic_eye_closed and ic_eye_open
   * (0x7f0e00bd, 0x7f0e00be), ic_pwd_un_visible and ic_pwd_visible (0x7f0e0205, 0x7f0e0206), and
   * ic_visibility_off and ic_visibility_on (0x7f0e02a8, 0x7f0e02a9). In each pair the closed,
   * un_visible or off member has the lower ID, but the pairs are far apart, so moving a view from
   * one pair to another means changing both references.
   */
  public static final int ic_eye_closed = 0x7f0e00bd;

  public static final int ic_eye_open = 0x7f0e00be;

  public static final int ic_fail_circle = 0x7f0e00bf;

  public static final int ic_fail_get = 0x7f0e00c0;

  /**
   * Each feedback category has its _check image directly after it: amount at 0x7f0e00c1/00c2, bug
   * at 00c3/00c4, idea at 00c5/00c6 and other at 00c7/00c8. The four pairs are consecutive, so
   * category k (0 to 3 in this alphabetical order) is 0x7f0e00c1 + 2k, and its _check image is one
   * more.
   */
  public static final int ic_feedback_amount = 0x7f0e00c1;

  public static final int ic_feedback_amount_check = 0x7f0e00c2;

  public static final int ic_feedback_bug = 0x7f0e00c3;

  public static final int ic_feedback_bug_check = 0x7f0e00c4;

  public static final int ic_feedback_idea = 0x7f0e00c5;

  public static final int ic_feedback_idea_check = 0x7f0e00c6;

  public static final int ic_feedback_other = 0x7f0e00c7;

  public static final int ic_feedback_other_check = 0x7f0e00c8;

  public static final int ic_feedback_reply = 0x7f0e00c9;

  public static final int ic_feedback_success = 0x7f0e00ca;

  public static final int ic_feedback_user = 0x7f0e00cb;

  public static final int ic_fh_pay = 0x7f0e00cc;

  public static final int ic_fire = 0x7f0e00cd;

  public static final int ic_flag_colse_selector = 0x7f0e00ce;

  public static final int ic_flag_hot = 0x7f0e00cf;

  public static final int ic_flag_hot_selector = 0x7f0e00d0;

  public static final int ic_flag_new = 0x7f0e00d1;

  public static final int ic_flag_new_selector = 0x7f0e00d2;

  public static final int ic_fund_alipay = 0x7f0e00d3;

  public static final int ic_fund_atm = 0x7f0e00d4;

  public static final int ic_fund_progress = 0x7f0e00d5;

  /**
   * ic_fund_recharge (0x7f0e00d6), ic_fund_record (0x7f0e00d8) and ic_fund_withdraw (0x7f0e00db)
   * each have their _selected image at +1. The step between pairs is 2 and then 3, because
   * ic_fund_user (0x7f0e00da) falls between record_selected and withdraw, so one index formula
   * cannot cover all three pairs.
   */
  public static final int ic_fund_recharge = 0x7f0e00d6;

  public static final int ic_fund_recharge_selected = 0x7f0e00d7;

  public static final int ic_fund_record = 0x7f0e00d8;

  public static final int ic_fund_record_selected = 0x7f0e00d9;

  public static final int ic_fund_user = 0x7f0e00da;

  public static final int ic_fund_withdraw = 0x7f0e00db;

  public static final int ic_fund_withdraw_selected = 0x7f0e00dc;

  public static final int ic_game_balance_refresh = 0x7f0e00dd;

  public static final int ic_game_bet_top_bg = 0x7f0e00de;

  public static final int ic_game_bg = 0x7f0e00df;

  public static final int ic_game_empt_view = 0x7f0e00e0;

  public static final int ic_game_expand_down = 0x7f0e00e1;

  public static final int ic_game_expand_up = 0x7f0e00e2;

  public static final int ic_game_fund = 0x7f0e00e3;

  public static final int ic_game_group_tag = 0x7f0e00e4;

  public static final int ic_game_list_bg = 0x7f0e00e5;

  public static final int ic_game_list_indicator_selected_bg = 0x7f0e00e6;

  public static final int ic_game_login = 0x7f0e00e7;

  public static final int ic_game_menu = 0x7f0e00e8;

  /**
   * For bet, the +1 neighbour is ic_game_model_bet_bg (0x7f0e00ea), and the selected image is at
   * +2 (0x7f0e00eb). cl and lz keep their _selected image at +1: 0x7f0e00ec/00ed and
   * 0x7f0e00ee/00ef.
   */
  public static final int ic_game_model_bet = 0x7f0e00e9;

  public static final int ic_game_model_bet_bg = 0x7f0e00ea;

  public static final int ic_game_model_bet_selected = 0x7f0e00eb;

  public static final int ic_game_model_cl = 0x7f0e00ec;

  public static final int ic_game_model_cl_selected = 0x7f0e00ed;

  public static final int ic_game_model_lz = 0x7f0e00ee;

  public static final int ic_game_model_lz_selected = 0x7f0e00ef;

  public static final int ic_game_net_line = 0x7f0e00f0;

  public static final int ic_game_new_top_bg = 0x7f0e00f1;

  /**
   * Normal/selected pairs are not adjacent in general. ic_game_normal is 0x7f0e00f2 and
   * ic_game_selected is 0x7f0e00f8; ic_home_ is 0x7f0e011d and 0x7f0e0122; ic_menu_ is 0x7f0e016c
   * and 0x7f0e0174; ic_service_ is 0x7f0e0238 and 0x7f0e023b. The ic_activity_, ic_kaijiang_,
   * ic_message_ and ic_money_ pairs are adjacent. Each pair therefore has to be referenced field
   * by field.
   */
  public static final int ic_game_normal = 0x7f0e00f2;

  public static final int ic_game_notice = 0x7f0e00f3;

  public static final int ic_game_online_num = 0x7f0e00f4;

  public static final int ic_game_recharge = 0x7f0e00f5;

  public static final int ic_game_register = 0x7f0e00f6;

  public static final int ic_game_rule = 0x7f0e00f7;

  public static final int ic_game_selected = 0x7f0e00f8;

  public static final int ic_game_selector_title_bg = 0x7f0e00f9;

  public static final int ic_game_selector_title_tag = 0x7f0e00fa;

  public static final int ic_game_sevices = 0x7f0e00fb;

  /**
   * Only _selected forms of the ic_game_tab_ images appear here, at 0x7f0e00fc to 0x7f0e0102. The
   * plain ic_game_tab_selected (0x7f0e0101) sorts between real and sport, so the six named tabs do
   * not form a contiguous run.
   */
  public static final int ic_game_tab_chess_selected = 0x7f0e00fc;

  public static final int ic_game_tab_esports_selected = 0x7f0e00fd;

  public static final int ic_game_tab_hunter_selected = 0x7f0e00fe;

  public static final int ic_game_tab_lottery_selected = 0x7f0e00ff;

  public static final int ic_game_tab_real_selected = 0x7f0e0100;

  public static final int ic_game_tab_selected = 0x7f0e0101;

  public static final int ic_game_tab_sport_selected = 0x7f0e0102;

  public static final int ic_game_top_bg = 0x7f0e0103;

  /**
   * The four top-indicator pairs, ag, cp, qp and sport, fill 0x7f0e0104 to 0x7f0e010b without
   * gaps. Pair k (0 to 3 in that order) is at 0x7f0e0104 + 2k, and its _selected image is one
   * more; for example, qp is 0x7f0e0108 and 0x7f0e0109.
   */
  public static final int ic_game_top_indicator_ag = 0x7f0e0104;

  public static final int ic_game_top_indicator_ag_selected = 0x7f0e0105;

  public static final int ic_game_top_indicator_cp = 0x7f0e0106;

  public static final int ic_game_top_indicator_cp_selected = 0x7f0e0107;

  public static final int ic_game_top_indicator_qp = 0x7f0e0108;

  public static final int ic_game_top_indicator_qp_selected = 0x7f0e0109;

  public static final int ic_game_top_indicator_sport = 0x7f0e010a;

  public static final int ic_game_top_indicator_sport_selected = 0x7f0e010b;

  /**
   * ic_game_trans_ and ic_wallet_ share the suffixes ag, im, ky, pa, pg and sb, but not a fixed
   * distance. trans ag 0x7f0e010c maps to wallet ag 0x7f0e02ab (difference 0x19f), im 0x7f0e010e
   * maps to 0x7f0e02ac (0x19e), and pa 0x7f0e0110 maps to 0x7f0e02af (0x19f again). This is
   * because ic_game_trans_close sits inside one run and ic_wallet_main inside the other.
   */
  public static final int ic_game_trans_ag = 0x7f0e010c;

  public static final int ic_game_trans_close = 0x7f0e010d;

  public static final int ic_game_trans_im = 0x7f0e010e;

  public static final int ic_game_trans_ky = 0x7f0e010f;

  public static final int ic_game_trans_pa = 0x7f0e0110;

  public static final int ic_game_trans_pg = 0x7f0e0111;

  public static final int ic_game_trans_sb = 0x7f0e0112;

  public static final int ic_game_trans_top_bg = 0x7f0e0113;

  public static final int ic_game_try_play = 0x7f0e0114;

  public static final int ic_game_withdraw = 0x7f0e0115;

  public static final int ic_gray_arrow_drop_down = 0x7f0e0116;

  public static final int ic_greed_right_flag = 0x7f0e0117;

  public static final int ic_hash = 0x7f0e0118;

  public static final int ic_home_close = 0x7f0e0119;

  public static final int ic_home_login = 0x7f0e011a;

  public static final int ic_home_money = 0x7f0e011b;

  public static final int ic_home_msg_notice = 0x7f0e011c;

  public static final int ic_home_normal = 0x7f0e011d;

  public static final int ic_home_notice = 0x7f0e011e;

  public static final int ic_home_recharge = 0x7f0e011f;

  public static final int ic_home_refresh = 0x7f0e0120;

  public static final int ic_home_register = 0x7f0e0121;

  public static final int ic_home_selected = 0x7f0e0122;

  public static final int ic_home_service = 0x7f0e0123;

  public static final int ic_home_top_indicator_selected_bg = 0x7f0e0124;

  public static final int ic_home_try_login = 0x7f0e0125;

  public static final int ic_home_user = 0x7f0e0126;

  public static final int ic_home_withdraw = 0x7f0e0127;

  public static final int ic_icbc_pay = 0x7f0e0128;

  /**
   * The ic_indicator_ entries come in adjacent pairs, with _checked at +1, for ag, hash, hk, hot,
   * jisu, kuai, qg, qp, sport and ssc. ic_indicator_bg (0x7f0e012b) and the plain
   * ic_indicator_checked (0x7f0e012c) belong to no pair and sit between the ag pair (0x7f0e0129)
   * and the hash pair (0x7f0e012d). The hash pair therefore starts four IDs after the ag pair, not
   * two.
   */
  public static final int ic_indicator_ag = 0x7f0e0129;

  public static final int ic_indicator_ag_checked = 0x7f0e012a;

  public static final int ic_indicator_bg = 0x7f0e012b;

  public static final int ic_indicator_checked = 0x7f0e012c;

  public static final int ic_indicator_hash = 0x7f0e012d;

  public static final int ic_indicator_hash_checked = 0x7f0e012e;

  public static final int ic_indicator_hk = 0x7f0e012f;

  public static final int ic_indicator_hk_checked = 0x7f0e0130;

  public static final int ic_indicator_hot = 0x7f0e0131;

  public static final int ic_indicator_hot_checked = 0x7f0e0132;

  public static final int ic_indicator_jisu = 0x7f0e0133;

  public static final int ic_indicator_jisu_checked = 0x7f0e0134;

  public static final int ic_indicator_kuai = 0x7f0e0135;

  public static final int ic_indicator_kuai_checked = 0x7f0e0136;

  public static final int ic_indicator_qg = 0x7f0e0137;

  public static final int ic_indicator_qg_checked = 0x7f0e0138;

  public static final int ic_indicator_qp = 0x7f0e0139;

  public static final int ic_indicator_qp_checked = 0x7f0e013a;

  public static final int ic_indicator_sport = 0x7f0e013b;

  public static final int ic_indicator_sport_checked = 0x7f0e013c;

  public static final int ic_indicator_ssc = 0x7f0e013d;

  public static final int ic_indicator_ssc_checked = 0x7f0e013e;

  public static final int ic_jd_pay = 0x7f0e013f;

  public static final int ic_jhzy = 0x7f0e0140;

  public static final int ic_kaijiang_normal = 0x7f0e0141;

  public static final int ic_kaijiang_selected = 0x7f0e0142;

  /**
   * Nine consecutive IDs, 0x7f0e0143 to 0x7f0e014b. Every suffix is a single digit, so text order
   * matches numeric order and ic_keyboard_mask_1 + (n - 1) gives mask n for n from 1 to 9; for
   * example, n = 6 gives 0x7f0e0148.
   */
  public static final int ic_keyboard_mask_1 = 0x7f0e0143;

  public static final int ic_keyboard_mask_2 = 0x7f0e0144;

  public static final int ic_keyboard_mask_3 = 0x7f0e0145;

  public static final int ic_keyboard_mask_4 = 0x7f0e0146;

  public static final int ic_keyboard_mask_5 = 0x7f0e0147;

  public static final int ic_keyboard_mask_6 = 0x7f0e0148;

  public static final int ic_keyboard_mask_7 = 0x7f0e0149;

  public static final int ic_keyboard_mask_8 = 0x7f0e014a;

  public static final int ic_keyboard_mask_9 = 0x7f0e014b;

  public static final int ic_kf = 0x7f0e014c;

  public static final int ic_kjzf_pay = 0x7f0e014d;

  public static final int ic_launcher = 0x7f0e014e;

  public static final int ic_line_left = 0x7f0e014f;

  public static final int ic_line_right = 0x7f0e0150;

  public static final int ic_line_vector = 0x7f0e0151;

  public static final int ic_loading_di = 0x7f0e0152;

  public static final int ic_login_bg = 0x7f0e0153;

  public static final int ic_login_tips = 0x7f0e0154;

  public static final int ic_login_top_bg = 0x7f0e0155;

  public static final int ic_login_tryplay = 0x7f0e0156;

  public static final int ic_logo_action = 0x7f0e0157;

  public static final int ic_logo_flcp = 0x7f0e0158;

  public static final int ic_logo_home = 0x7f0e0159;

  public static final int ic_logo_login = 0x7f0e015a;

  public static final int ic_lottery_168_tag = 0x7f0e015b;

  public static final int ic_lottery_default = 0x7f0e015c;

  public static final int ic_menu_activity = 0x7f0e015d;

  public static final int ic_menu_ag_join = 0x7f0e015e;

  public static final int ic_menu_bg = 0x7f0e015f;

  public static final int ic_menu_chat = 0x7f0e0160;

  public static final int ic_menu_chat_room = 0x7f0e0161;

  public static final int ic_menu_cun_qu_kuan = 0x7f0e0162;

  public static final int ic_menu_drawer_n = 0x7f0e0163;

  public static final int ic_menu_game_home = 0x7f0e0164;

  public static final int ic_menu_gonggao = 0x7f0e0165;

  public static final int ic_menu_head = 0x7f0e0166;

  public static final int ic_menu_home = 0x7f0e0167;

  public static final int ic_menu_hot = 0x7f0e0168;

  public static final int ic_menu_kaijiang_jieguo = 0x7f0e0169;

  public static final int ic_menu_logout = 0x7f0e016a;

  public static final int ic_menu_net_check = 0x7f0e016b;

  public static final int ic_menu_normal = 0x7f0e016c;

  public static final int ic_menu_personal = 0x7f0e016d;

  public static final int ic_menu_phone_setting = 0x7f0e016e;

  public static final int ic_menu_recommend_friend = 0x7f0e016f;

  public static final int ic_menu_refresh = 0x7f0e0170;

  public static final int ic_menu_report = 0x7f0e0171;

  public static final int ic_menu_robot = 0x7f0e0172;

  public static final int ic_menu_rule = 0x7f0e0173;

  public static final int ic_menu_selected = 0x7f0e0174;

  public static final int ic_menu_service = 0x7f0e0175;

  public static final int ic_menu_setting = 0x7f0e0176;

  public static final int ic_menu_single_in_event = 0x7f0e0177;

  public static final int ic_menu_user = 0x7f0e0178;

  public static final int ic_menu_web = 0x7f0e0179;

  public static final int ic_menu_weijie = 0x7f0e017a;

  public static final int ic_menu_yijie = 0x7f0e017b;

  public static final int ic_menu_zixun = 0x7f0e017c;

  public static final int ic_message_normal = 0x7f0e017d;

  public static final int ic_message_selected = 0x7f0e017e;

  public static final int ic_mine_agent = 0x7f0e017f;

  public static final int ic_mine_big_more = 0x7f0e0180;

  public static final int ic_mine_chat = 0x7f0e0181;

  public static final int ic_mine_chat_left = 0x7f0e0182;

  public static final int ic_mine_info = 0x7f0e0183;

  public static final int ic_mine_invite = 0x7f0e0184;

  public static final int ic_mine_kaijiang = 0x7f0e0185;

  public static final int ic_mine_menu_chat = 0x7f0e0186;

  public static final int ic_mine_menu_invite = 0x7f0e0187;

  public static final int ic_mine_menu_report = 0x7f0e0188;

  public static final int ic_mine_menu_sigin = 0x7f0e0189;

  public static final int ic_mine_money_layout_bg = 0x7f0e018a;

  public static final int ic_mine_more = 0x7f0e018b;

  public static final int ic_mine_notice = 0x7f0e018c;

  public static final int ic_mine_qa = 0x7f0e018d;

  public static final int ic_mine_recherge = 0x7f0e018e;

  public static final int ic_mine_report = 0x7f0e018f;

  public static final int ic_mine_report_left = 0x7f0e0190;

  public static final int ic_mine_robot = 0x7f0e0191;

  public static final int ic_mine_rule = 0x7f0e0192;

  public static final int ic_mine_service = 0x7f0e0193;

  public static final int ic_mine_service_img = 0x7f0e0194;

  public static final int ic_mine_set = 0x7f0e0195;

  public static final int ic_mine_share = 0x7f0e0196;

  public static final int ic_mine_sigin = 0x7f0e0197;

  public static final int ic_mine_sigin_1 = 0x7f0e0198;

  public static final int ic_mine_top_bg = 0x7f0e0199;

  public static final int ic_mine_trans = 0x7f0e019a;

  /**
   * Text order places vip10 between vip1 and vip2. The IDs are 0 → 0x7f0e019b, 1 → 0x7f0e019c, 10
   * → 0x7f0e019d, and for n from 2 to 9, 0x7f0e019c + n (vip2 is 0x7f0e019e, vip9 is 0x7f0e01a5).
   * Adding 1 to ic_mine_vip1 therefore gives the vip10 image, so a level lookup needs an explicit
   * list of fields.
   */
  public static final int ic_mine_vip0 = 0x7f0e019b;

  public static final int ic_mine_vip1 = 0x7f0e019c;

  public static final int ic_mine_vip10 = 0x7f0e019d;

  public static final int ic_mine_vip2 = 0x7f0e019e;

  public static final int ic_mine_vip3 = 0x7f0e019f;

  public static final int ic_mine_vip4 = 0x7f0e01a0;

  public static final int ic_mine_vip5 = 0x7f0e01a1;

  public static final int ic_mine_vip6 = 0x7f0e01a2;

  public static final int ic_mine_vip7 = 0x7f0e01a3;

  public static final int ic_mine_vip8 = 0x7f0e01a4;

  public static final int ic_mine_vip9 = 0x7f0e01a5;

  public static final int ic_mine_withdraw = 0x7f0e01a6;

  public static final int ic_mj_pay = 0x7f0e01a7;

  public static final int ic_modify_pwd_pwd = 0x7f0e01a8;

  public static final int ic_money_normal = 0x7f0e01a9;

  public static final int ic_money_selected = 0x7f0e01aa;

  public static final int ic_mony_refresh = 0x7f0e01ab;

  public static final int ic_mony_refresh_black = 0x7f0e01ac;

  public static final int ic_nav_menu = 0x7f0e01ad;

  public static final int ic_navigation_web = 0x7f0e01ae;

  public static final int ic_net_timeout_dialog = 0x7f0e01af;

  public static final int ic_network_check = 0x7f0e01b0;

  public static final int ic_network_check_fail = 0x7f0e01b1;

  public static final int ic_network_error = 0x7f0e01b2;

  public static final int ic_network_pass = 0x7f0e01b3;

  /**
   * ic_niuniu_1 is 0x7f0e01b4 and ic_niuniu_10 is 0x7f0e01b5. For n from 2 to 9 the ID is
   * 0x7f0e01b4 + n, so n = 2 gives 0x7f0e01b6 and n = 9 gives 0x7f0e01bd. Base arithmetic works
   * only for those single-digit suffixes.
   */
  public static final int ic_niuniu_1 = 0x7f0e01b4;

  public static final int ic_niuniu_10 = 0x7f0e01b5;

  public static final int ic_niuniu_2 = 0x7f0e01b6;

  public static final int ic_niuniu_3 = 0x7f0e01b7;

  public static final int ic_niuniu_4 = 0x7f0e01b8;

  public static final int ic_niuniu_5 = 0x7f0e01b9;

  public static final int ic_niuniu_6 = 0x7f0e01ba;

  public static final int ic_niuniu_7 = 0x7f0e01bb;

  public static final int ic_niuniu_8 = 0x7f0e01bc;

  public static final int ic_niuniu_9 = 0x7f0e01bd;

  public static final int ic_no_result = 0x7f0e01be;

  /**
   * ic_noti_next (0x7f0e01bf) and ic_noti_previous (0x7f0e01c2) enclose the off/on pair at
   * 0x7f0e01c0 and 0x7f0e01c1. So next + 1 is the off image and previous - 1 is the on image, not
   * each other's counterpart.
   */
  public static final int ic_noti_next = 0x7f0e01bf;

  public static final int ic_noti_off = 0x7f0e01c0;

  public static final int ic_noti_on = 0x7f0e01c1;

  public static final int ic_noti_previous = 0x7f0e01c2;

  public static final int ic_notice_app = 0x7f0e01c3;

  public static final int ic_notice_bank = 0x7f0e01c4;

  public static final int ic_notice_close = 0x7f0e01c5;

  public static final int ic_notice_default = 0x7f0e01c6;

  public static final int ic_notice_fund = 0x7f0e01c7;

  public static final int ic_notice_head = 0x7f0e01c8;

  public static final int ic_notice_link = 0x7f0e01c9;

  public static final int ic_notice_money_act = 0x7f0e01ca;

  public static final int ic_notice_recommend = 0x7f0e01cb;

  public static final int ic_notice_rule = 0x7f0e01cc;

  public static final int ic_notice_secure = 0x7f0e01cd;

  public static final int ic_notice_title = 0x7f0e01ce;

  public static final int ic_odds_checked = 0x7f0e01cf;

  public static final int ic_online_people = 0x7f0e01d0;

  public static final int ic_online_sevices_top = 0x7f0e01d1;

  public static final int ic_open_coin = 0x7f0e01d2;

  public static final int ic_open_sale = 0x7f0e01d3;

  public static final int ic_password = 0x7f0e01d4;

  public static final int ic_password_login = 0x7f0e01d5;

  public static final int ic_patch_update = 0x7f0e01d6;

  public static final int ic_patch_update_service = 0x7f0e01d7;

  /**
   * The 28 suffixes 0 to 27 appear in text order. 0 and 1 are at 0x7f0e01d8 and 0x7f0e01d9; 10 to
   * 19 at 0x7f0e01da + (n - 10); 2 at 0x7f0e01e4; 20 to 27 at 0x7f0e01e5 + (n - 20); and 3 to 9 at
   * 0x7f0e01ed + (n - 3). For example, n = 15 gives 0x7f0e01df and n = 7 gives 0x7f0e01f1, while
   * ic_pcdd_0 + 7 would land on ic_pcdd_15.
   */
  public static final int ic_pcdd_0 = 0x7f0e01d8;

  public static final int ic_pcdd_1 = 0x7f0e01d9;

  public static final int ic_pcdd_10 = 0x7f0e01da;

  public static final int ic_pcdd_11 = 0x7f0e01db;

  public static final int ic_pcdd_12 = 0x7f0e01dc;

  public static final int ic_pcdd_13 = 0x7f0e01dd;

  public static final int ic_pcdd_14 = 0x7f0e01de;

  public static final int ic_pcdd_15 = 0x7f0e01df;

  public static final int ic_pcdd_16 = 0x7f0e01e0;

  public static final int ic_pcdd_17 = 0x7f0e01e1;

  public static final int ic_pcdd_18 = 0x7f0e01e2;

  public static final int ic_pcdd_19 = 0x7f0e01e3;

  public static final int ic_pcdd_2 = 0x7f0e01e4;

  public static final int ic_pcdd_20 = 0x7f0e01e5;

  public static final int ic_pcdd_21 = 0x7f0e01e6;

  public static final int ic_pcdd_22 = 0x7f0e01e7;

  public static final int ic_pcdd_23 = 0x7f0e01e8;

  public static final int ic_pcdd_24 = 0x7f0e01e9;

  public static final int ic_pcdd_25 = 0x7f0e01ea;

  public static final int ic_pcdd_26 = 0x7f0e01eb;

  public static final int ic_pcdd_27 = 0x7f0e01ec;

  public static final int ic_pcdd_3 = 0x7f0e01ed;

  public static final int ic_pcdd_4 = 0x7f0e01ee;

  public static final int ic_pcdd_5 = 0x7f0e01ef;

  public static final int ic_pcdd_6 = 0x7f0e01f0;

  public static final int ic_pcdd_7 = 0x7f0e01f1;

  public static final int ic_pcdd_8 = 0x7f0e01f2;

  public static final int ic_pcdd_9 = 0x7f0e01f3;

  public static final int ic_phone = 0x7f0e01f4;

  public static final int ic_phone_check = 0x7f0e01f5;

  /**
   * ic_phone_check_left and ic_phone_check_right (0x7f0e01f7, 0x7f0e01f8) and ic_phone_left and
   * ic_phone_right (0x7f0e01f9, 0x7f0e01fa) are separate pairs. This background precedes the first
   * of them, directly after ic_phone_check.
   */
  public static final int ic_phone_check_bg = 0x7f0e01f6;

  public static final int ic_phone_check_left = 0x7f0e01f7;

  public static final int ic_phone_check_right = 0x7f0e01f8;

  public static final int ic_phone_left = 0x7f0e01f9;

  public static final int ic_phone_right = 0x7f0e01fa;

  /**
   * Four adjacent IDs in side-then-state order: left normal 0x7f0e01fb, left selected 0x7f0e01fc,
   * right normal 0x7f0e01fd and right selected 0x7f0e01fe. So 0x7f0e01fb + 2·side + state holds,
   * with side 0 for left and state 1 for selected.
   */
  public static final int ic_photo_left_normal = 0x7f0e01fb;

  public static final int ic_photo_left_selected = 0x7f0e01fc;

  public static final int ic_photo_right_normal = 0x7f0e01fd;

  public static final int ic_photo_right_selected = 0x7f0e01fe;

  public static final int ic_pk_indicator = 0x7f0e01ff;

  public static final int ic_preset_amount_checked = 0x7f0e0200;

  public static final int ic_preset_amount_normal = 0x7f0e0201;

  public static final int ic_problem = 0x7f0e0202;

  public static final int ic_progress_bg = 0x7f0e0203;

  public static final int ic_pwd_input_bg = 0x7f0e0204;

  public static final int ic_pwd_un_visible = 0x7f0e0205;

  public static final int ic_pwd_visible = 0x7f0e0206;

  public static final int ic_qq_pay = 0x7f0e0207;

  public static final int ic_qr_fail = 0x7f0e0208;

  public static final int ic_qrcode_close = 0x7f0e0209;

  public static final int ic_qrcode_default_code = 0x7f0e020a;

  public static final int ic_query = 0x7f0e020b;

  public static final int ic_question_small = 0x7f0e020c;

  public static final int ic_qxyl_login_bg = 0x7f0e020d;

  public static final int ic_radius_checked = 0x7f0e020e;

  public static final int ic_rb_checked = 0x7f0e020f;

  public static final int ic_rb_unchecked = 0x7f0e0210;

  public static final int ic_recharge_bank = 0x7f0e0211;

  public static final int ic_recharge_bank_check = 0x7f0e0212;

  public static final int ic_recharge_default = 0x7f0e0213;

  public static final int ic_recharge_tutorial = 0x7f0e0214;

  public static final int ic_recharge_usdt = 0x7f0e0215;

  public static final int ic_recommend_friend_empty = 0x7f0e0216;

  public static final int ic_red_bg = 0x7f0e0217;

  public static final int ic_red_right_flag = 0x7f0e0218;

  public static final int ic_red_start_group = 0x7f0e0219;

  public static final int ic_redpack_closed = 0x7f0e021a;

  public static final int ic_refresh = 0x7f0e021b;

  public static final int ic_register_email = 0x7f0e021c;

  public static final int ic_register_invite_code = 0x7f0e021d;

  public static final int ic_register_name = 0x7f0e021e;

  public static final int ic_register_refresh = 0x7f0e021f;

  public static final int ic_register_wechat = 0x7f0e0220;

  /**
   * Same text-order layout as the ic_niuniu_ set: ic_saiche_1 is 0x7f0e0221, ic_saiche_10 is
   * 0x7f0e0222, and n from 2 to 9 is at 0x7f0e0221 + n. The word suffixes big through tiger follow
   * at 0x7f0e022b to 0x7f0e0231, because letters sort after digits.
   */
  public static final int ic_saiche_1 = 0x7f0e0221;

  public static final int ic_saiche_10 = 0x7f0e0222;

  public static final int ic_saiche_2 = 0x7f0e0223;

  public static final int ic_saiche_3 = 0x7f0e0224;

  public static final int ic_saiche_4 = 0x7f0e0225;

  public static final int ic_saiche_5 = 0x7f0e0226;

  public static final int ic_saiche_6 = 0x7f0e0227;

  public static final int ic_saiche_7 = 0x7f0e0228;

  public static final int ic_saiche_8 = 0x7f0e0229;

  public static final int ic_saiche_9 = 0x7f0e022a;

  public static final int ic_saiche_big = 0x7f0e022b;

  public static final int ic_saiche_double = 0x7f0e022c;

  public static final int ic_saiche_dragon = 0x7f0e022d;

  public static final int ic_saiche_he = 0x7f0e022e;

  public static final int ic_saiche_single = 0x7f0e022f;

  public static final int ic_saiche_small = 0x7f0e0230;

  public static final int ic_saiche_tiger = 0x7f0e0231;

  public static final int ic_save = 0x7f0e0232;

  public static final int ic_secure = 0x7f0e0233;

  public static final int ic_selected = 0x7f0e0234;

  public static final int ic_service = 0x7f0e0235;

  public static final int ic_service_cly168 = 0x7f0e0236;

  public static final int ic_service_feedback = 0x7f0e0237;

  public static final int ic_service_normal = 0x7f0e0238;

  public static final int ic_service_online = 0x7f0e0239;

  public static final int ic_service_qq = 0x7f0e023a;

  public static final int ic_service_selected = 0x7f0e023b;

  /**
   * ic_service_tips (0x7f0e023c) comes before ic_service_tips2 (0x7f0e023d), and ic_service_top1
   * (0x7f0e023e) comes before ic_service_top2 (0x7f0e023f). The unnumbered tips takes the first
   * slot of its pair because a name sorts before any longer name it prefixes.
   */
  public static final int ic_service_tips = 0x7f0e023c;

  public static final int ic_service_tips2 = 0x7f0e023d;

  public static final int ic_service_top1 = 0x7f0e023e;

  public static final int ic_service_top2 = 0x7f0e023f;

  public static final int ic_service_wechat = 0x7f0e0240;

  public static final int ic_setting_small = 0x7f0e0241;

  public static final int ic_sign_in_small = 0x7f0e0242;

  public static final int ic_sign_in_success = 0x7f0e0243;

  public static final int ic_single_in_bet = 0x7f0e0244;

  public static final int ic_single_in_bg = 0x7f0e0245;

  /**
   * The numbered ic_single_in_ variants come in adjacent twos: calendar1 and calendar2 at
   * 0x7f0e0246/0247, line1 and line2 at 0x7f0e0249/024a, and money1 and money2 at 0x7f0e024b/024c.
   * ic_single_in_check (0x7f0e0248) sits between the calendar and line pairs.
   */
  public static final int ic_single_in_calendar1 = 0x7f0e0246;

  public static final int ic_single_in_calendar2 = 0x7f0e0247;

  public static final int ic_single_in_check = 0x7f0e0248;

  public static final int ic_single_in_line1 = 0x7f0e0249;

  public static final int ic_single_in_line2 = 0x7f0e024a;

  public static final int ic_single_in_money1 = 0x7f0e024b;

  public static final int ic_single_in_money2 = 0x7f0e024c;

  public static final int ic_single_in_title = 0x7f0e024d;

  public static final int ic_sjyh_pay = 0x7f0e024e;

  public static final int ic_small_default = 0x7f0e024f;

  public static final int ic_small_selected = 0x7f0e0250;

  public static final int ic_statistics = 0x7f0e0251;

  public static final int ic_success_circle = 0x7f0e0252;

  public static final int ic_success_get = 0x7f0e0253;

  public static final int ic_syt_pay = 0x7f0e0254;

  /**
   * ic_tab_1 to ic_tab_7 are consecutive (0x7f0e0255 to 0x7f0e025b), so ic_tab_1 + (n - 1) is
   * valid for n from 1 to 7. ic_tab_line_left follows directly at 0x7f0e025c, so n = 8 would
   * return that image instead of failing.
   */
  public static final int ic_tab_1 = 0x7f0e0255;

  public static final int ic_tab_2 = 0x7f0e0256;

  public static final int ic_tab_3 = 0x7f0e0257;

  public static final int ic_tab_4 = 0x7f0e0258;

  public static final int ic_tab_5 = 0x7f0e0259;

  public static final int ic_tab_6 = 0x7f0e025a;

  public static final int ic_tab_7 = 0x7f0e025b;

  public static final int ic_tab_line_left = 0x7f0e025c;

  public static final int ic_tab_line_right = 0x7f0e025d;

  public static final int ic_time_red_bg = 0x7f0e025e;

  public static final int ic_timer = 0x7f0e025f;

  public static final int ic_tip_small = 0x7f0e0260;

  public static final int ic_tj_pay = 0x7f0e0261;

  public static final int ic_topay_pay = 0x7f0e0262;

  public static final int ic_trans_empty = 0x7f0e0263;

  public static final int ic_trans_succeed = 0x7f0e0264;

  public static final int ic_triangle_array_down_small = 0x7f0e0265;

  public static final int ic_triangle_array_up_small = 0x7f0e0266;

  public static final int ic_tv_left_tag = 0x7f0e0267;

  public static final int ic_update_version = 0x7f0e0268;

  public static final int ic_usdt_pay = 0x7f0e0269;

  public static final int ic_usdt_study = 0x7f0e026a;

  public static final int ic_user = 0x7f0e026b;

  public static final int ic_user_address_phone = 0x7f0e026c;

  public static final int ic_user_bank_car = 0x7f0e026d;

  public static final int ic_user_birthday = 0x7f0e026e;

  public static final int ic_user_center_address = 0x7f0e026f;

  public static final int ic_user_center_conversion_list = 0x7f0e0270;

  public static final int ic_user_center_message = 0x7f0e0271;

  public static final int ic_user_center_modify_pwd = 0x7f0e0272;

  public static final int ic_user_center_notice = 0x7f0e0273;

  public static final int ic_user_center_personal = 0x7f0e0274;

  public static final int ic_user_center_question = 0x7f0e0275;

  /**
   * Same layout as ic_mine_vip: 0 → 0x7f0e0276, 1 → 0x7f0e0277, 10 → 0x7f0e0278, and for n from 2
   * to 9, 0x7f0e0277 + n. The two eleven-entry sets differ by 0xdb at every level; for example,
   * 0x7f0e0276 - 0x7f0e019b = 0xdb and 0x7f0e0280 - 0x7f0e01a5 = 0xdb.
   */
  public static final int ic_user_center_vip0 = 0x7f0e0276;

  public static final int ic_user_center_vip1 = 0x7f0e0277;

  public static final int ic_user_center_vip10 = 0x7f0e0278;

  public static final int ic_user_center_vip2 = 0x7f0e0279;

  public static final int ic_user_center_vip3 = 0x7f0e027a;

  public static final int ic_user_center_vip4 = 0x7f0e027b;

  public static final int ic_user_center_vip5 = 0x7f0e027c;

  public static final int ic_user_center_vip6 = 0x7f0e027d;

  public static final int ic_user_center_vip7 = 0x7f0e027e;

  public static final int ic_user_center_vip8 = 0x7f0e027f;

  public static final int ic_user_center_vip9 = 0x7f0e0280;

  public static final int ic_user_email = 0x7f0e0281;

  public static final int ic_user_message = 0x7f0e0282;

  public static final int ic_user_name = 0x7f0e0283;

  public static final int ic_user_new = 0x7f0e0284;

  public static final int ic_user_phone = 0x7f0e0285;

  public static final int ic_user_province = 0x7f0e0286;

  public static final int ic_user_pwd = 0x7f0e0287;

  public static final int ic_user_qq = 0x7f0e0288;

  public static final int ic_user_receiver = 0x7f0e0289;

  public static final int ic_user_secure = 0x7f0e028a;

  public static final int ic_user_sex = 0x7f0e028b;

  public static final int ic_user_sex_checked = 0x7f0e028c;

  public static final int ic_user_street = 0x7f0e028d;

  public static final int ic_user_wechat = 0x7f0e028e;

  /**
   * account (0x7f0e028f/0290), message (0295/0296), noti (0297/0298) and security (029a/029b) each
   * keep _selected at +1. Other names (arrow_down_blue, arrow_up_blue, avatar, date, save) sit
   * between the pairs, so only the +1 step inside a pair holds.
   */
  public static final int ic_usercenter_account = 0x7f0e028f;

  public static final int ic_usercenter_account_selected = 0x7f0e0290;

  public static final int ic_usercenter_arrow_down_blue = 0x7f0e0291;

  public static final int ic_usercenter_arrow_up_blue = 0x7f0e0292;

  public static final int ic_usercenter_avatar = 0x7f0e0293;

  public static final int ic_usercenter_date = 0x7f0e0294;

  public static final int ic_usercenter_message = 0x7f0e0295;

  public static final int ic_usercenter_message_selected = 0x7f0e0296;

  public static final int ic_usercenter_noti = 0x7f0e0297;

  public static final int ic_usercenter_noti_selected = 0x7f0e0298;

  public static final int ic_usercenter_save = 0x7f0e0299;

  public static final int ic_usercenter_security = 0x7f0e029a;

  public static final int ic_usercenter_security_selected = 0x7f0e029b;

  public static final int ic_verify_code = 0x7f0e029c;

  public static final int ic_verifycode = 0x7f0e029d;

  public static final int ic_verifycode_new = 0x7f0e029e;

  /**
   * ic_vip0_tag (0x7f0e02a0) sits between ic_vip0 (0x7f0e029f) and ic_vip1 (0x7f0e02a1), so
   * ic_vip0 + n is one short for n from 1 to 6; the formula that works there is 0x7f0e02a0 + n.
   * ic_vip_tag follows ic_vip6 at 0x7f0e02a7. Levels 1 to 6 are each exactly 0x111 below vip_1 to
   * vip_6.
   */
  public static final int ic_vip0 = 0x7f0e029f;

  public static final int ic_vip0_tag = 0x7f0e02a0;

  public static final int ic_vip1 = 0x7f0e02a1;

  public static final int ic_vip2 = 0x7f0e02a2;

  public static final int ic_vip3 = 0x7f0e02a3;

  public static final int ic_vip4 = 0x7f0e02a4;

  public static final int ic_vip5 = 0x7f0e02a5;

  public static final int ic_vip6 = 0x7f0e02a6;

  public static final int ic_vip_tag = 0x7f0e02a7;

  public static final int ic_visibility_off = 0x7f0e02a8;

  public static final int ic_visibility_on = 0x7f0e02a9;

  public static final int ic_wallet = 0x7f0e02aa;

  public static final int ic_wallet_ag = 0x7f0e02ab;

  public static final int ic_wallet_im = 0x7f0e02ac;

  public static final int ic_wallet_ky = 0x7f0e02ad;

  public static final int ic_wallet_main = 0x7f0e02ae;

  public static final int ic_wallet_pa = 0x7f0e02af;

  public static final int ic_wallet_pg = 0x7f0e02b0;

  public static final int ic_wallet_sb = 0x7f0e02b1;

  public static final int ic_weijie_selected = 0x7f0e02b2;

  public static final int ic_win_lose_money = 0x7f0e02b3;

  public static final int ic_win_percent = 0x7f0e02b4;

  public static final int ic_wx_pay = 0x7f0e02b5;

  public static final int ic_wy_pay = 0x7f0e02b6;

  public static final int ic_yun_shan_fu = 0x7f0e02b7;

  public static final int ic_yushe_bg = 0x7f0e02b8;

  public static final int ic_zhb_pay = 0x7f0e02b9;

  public static final int icon_chat_image = 0x7f0e02ba;

  public static final int icon_chat_notice = 0x7f0e02bb;

  /**
   * The ten suffixes are single digits, so text and numeric order agree. icon_cqhlsx_0 + n
   * (0x7f0e02bc + n) is exact for n from 0 to 9, ending at 0x7f0e02c5.
   */
  public static final int icon_cqhlsx_0 = 0x7f0e02bc;

  public static final int icon_cqhlsx_1 = 0x7f0e02bd;

  public static final int icon_cqhlsx_2 = 0x7f0e02be;

  public static final int icon_cqhlsx_3 = 0x7f0e02bf;

  public static final int icon_cqhlsx_4 = 0x7f0e02c0;

  public static final int icon_cqhlsx_5 = 0x7f0e02c1;

  public static final int icon_cqhlsx_6 = 0x7f0e02c2;

  public static final int icon_cqhlsx_7 = 0x7f0e02c3;

  public static final int icon_cqhlsx_8 = 0x7f0e02c4;

  public static final int icon_cqhlsx_9 = 0x7f0e02c5;

  /**
   * Three runs of six. The plain icon_jxk3_n is at 0x7f0e02c6 + (n - 1), animal n is six higher
   * and cl_animal n is twelve higher; for example, n = 4 gives 0x7f0e02c9, 0x7f0e02cf and
   * 0x7f0e02d5. Digits sort before letters, which keeps the plain run first.
   */
  public static final int icon_jxk3_1 = 0x7f0e02c6;

  public static final int icon_jxk3_2 = 0x7f0e02c7;

  public static final int icon_jxk3_3 = 0x7f0e02c8;

  public static final int icon_jxk3_4 = 0x7f0e02c9;

  public static final int icon_jxk3_5 = 0x7f0e02ca;

  public static final int icon_jxk3_6 = 0x7f0e02cb;

  public static final int icon_jxk3_animal_1 = 0x7f0e02cc;

  public static final int icon_jxk3_animal_2 = 0x7f0e02cd;

  public static final int icon_jxk3_animal_3 = 0x7f0e02ce;

  public static final int icon_jxk3_animal_4 = 0x7f0e02cf;

  public static final int icon_jxk3_animal_5 = 0x7f0e02d0;

  public static final int icon_jxk3_animal_6 = 0x7f0e02d1;

  public static final int icon_jxk3_cl_animal_1 = 0x7f0e02d2;

  public static final int icon_jxk3_cl_animal_2 = 0x7f0e02d3;

  public static final int icon_jxk3_cl_animal_3 = 0x7f0e02d4;

  public static final int icon_jxk3_cl_animal_4 = 0x7f0e02d5;

  public static final int icon_jxk3_cl_animal_5 = 0x7f0e02d6;

  public static final int icon_jxk3_cl_animal_6 = 0x7f0e02d7;

  /**
   * Twenty suffixes in text order. 1 is at 0x7f0e02d8, 10 to 19 at 0x7f0e02d9 + (n - 10), 2 at
   * 0x7f0e02e3, 20 at 0x7f0e02e4, and 3 to 9 at 0x7f0e02e5 + (n - 3). So n = 12 gives 0x7f0e02db
   * and n = 7 gives 0x7f0e02e9, while icon_lucky1 + 1 is icon_lucky10.
   */
  public static final int icon_lucky1 = 0x7f0e02d8;

  public static final int icon_lucky10 = 0x7f0e02d9;

  public static final int icon_lucky11 = 0x7f0e02da;

  public static final int icon_lucky12 = 0x7f0e02db;

  public static final int icon_lucky13 = 0x7f0e02dc;

  public static final int icon_lucky14 = 0x7f0e02dd;

  public static final int icon_lucky15 = 0x7f0e02de;

  public static final int icon_lucky16 = 0x7f0e02df;

  public static final int icon_lucky17 = 0x7f0e02e0;

  public static final int icon_lucky18 = 0x7f0e02e1;

  public static final int icon_lucky19 = 0x7f0e02e2;

  public static final int icon_lucky2 = 0x7f0e02e3;

  public static final int icon_lucky20 = 0x7f0e02e4;

  public static final int icon_lucky3 = 0x7f0e02e5;

  public static final int icon_lucky4 = 0x7f0e02e6;

  public static final int icon_lucky5 = 0x7f0e02e7;

  public static final int icon_lucky6 = 0x7f0e02e8;

  public static final int icon_lucky7 = 0x7f0e02e9;

  public static final int icon_lucky8 = 0x7f0e02ea;

  public static final int icon_lucky9 = 0x7f0e02eb;

  public static final int icon_menu_up = 0x7f0e02ec;

  /**
   * lose and win each hold suffixes 0 to 10 in text order (0, 1, 10, 2 … 9), and win n is lose n +
   * 11 at every level. For example, lose0 0x7f0e02ed matches win0 0x7f0e02f8, lose10 0x7f0e02ef
   * matches win10 0x7f0e02fa, and lose9 0x7f0e02f7 matches win9 0x7f0e0302. Within one set, n from
   * 2 to 9 is lose0 + n + 1.
   */
  public static final int icon_niuniu_lose0 = 0x7f0e02ed;

  public static final int icon_niuniu_lose1 = 0x7f0e02ee;

  public static final int icon_niuniu_lose10 = 0x7f0e02ef;

  public static final int icon_niuniu_lose2 = 0x7f0e02f0;

  public static final int icon_niuniu_lose3 = 0x7f0e02f1;

  public static final int icon_niuniu_lose4 = 0x7f0e02f2;

  public static final int icon_niuniu_lose5 = 0x7f0e02f3;

  public static final int icon_niuniu_lose6 = 0x7f0e02f4;

  public static final int icon_niuniu_lose7 = 0x7f0e02f5;

  public static final int icon_niuniu_lose8 = 0x7f0e02f6;

  public static final int icon_niuniu_lose9 = 0x7f0e02f7;

  public static final int icon_niuniu_win0 = 0x7f0e02f8;

  public static final int icon_niuniu_win1 = 0x7f0e02f9;

  public static final int icon_niuniu_win10 = 0x7f0e02fa;

  public static final int icon_niuniu_win2 = 0x7f0e02fb;

  public static final int icon_niuniu_win3 = 0x7f0e02fc;

  public static final int icon_niuniu_win4 = 0x7f0e02fd;

  public static final int icon_niuniu_win5 = 0x7f0e02fe;

  public static final int icon_niuniu_win6 = 0x7f0e02ff;

  public static final int icon_niuniu_win7 = 0x7f0e0300;

  public static final int icon_niuniu_win8 = 0x7f0e0301;

  public static final int icon_niuniu_win9 = 0x7f0e0302;

  public static final int icon_weijie_normal = 0x7f0e0303;

  public static final int imag1001 = 0x7f0e0304;

  public static final int imbg20001 = 0x7f0e0305;

  /**
   * img_dwydh_1 to img_dwydh_6 are consecutive (0x7f0e0306 to 0x7f0e030b), so the first + (n - 1)
   * gives image n. They are unrelated by number to cp_dwydh (0x7f0e001c) and img_lottery_dwydh
   * (0x7f0e031e).
   */
  public static final int img_dwydh_1 = 0x7f0e0306;

  public static final int img_dwydh_2 = 0x7f0e0307;

  public static final int img_dwydh_3 = 0x7f0e0308;

  public static final int img_dwydh_4 = 0x7f0e0309;

  public static final int img_dwydh_5 = 0x7f0e030a;

  public static final int img_dwydh_6 = 0x7f0e030b;

  public static final int img_egame_vedio_games = 0x7f0e030c;

  public static final int img_hunter_hmpl = 0x7f0e030d;

  /**
   * The img_lottery_ run fills 0x7f0e030e to 0x7f0e035d, 80 IDs. Its distance from the matching
   * cp_ name shrinks as cp_-only names are passed: amlhc is 0x7f0e000b ↔ 0x7f0e030e (0x303); after
   * cp_cqssc, csft is 0x7f0e0017 ↔ 0x7f0e0319 (0x302); after cp_gdklsf, gxk3 is 0x7f0e0021 ↔
   * 0x7f0e0322 (0x301); after cp_jisuklsf, xyft is 0x7f0e0056 ↔ 0x7f0e0356 (0x300). No single
   * offset converts between the two sets.
   */
  public static final int img_lottery_amlhc = 0x7f0e030e;

  public static final int img_lottery_azxy10 = 0x7f0e030f;

  public static final int img_lottery_azxy10_163 = 0x7f0e0310;

  public static final int img_lottery_azxy20 = 0x7f0e0311;

  public static final int img_lottery_azxy20_163 = 0x7f0e0312;

  public static final int img_lottery_azxy5 = 0x7f0e0313;

  public static final int img_lottery_azxy5_163 = 0x7f0e0314;

  public static final int img_lottery_azxy8 = 0x7f0e0315;

  public static final int img_lottery_azxy8_163 = 0x7f0e0316;

  public static final int img_lottery_bjkl8 = 0x7f0e0317;

  public static final int img_lottery_bjpk10 = 0x7f0e0318;

  public static final int img_lottery_csft = 0x7f0e0319;

  public static final int img_lottery_csnn = 0x7f0e031a;

  public static final int img_lottery_cssc = 0x7f0e031b;

  public static final int img_lottery_csssc = 0x7f0e031c;

  /**
   * img_lottery_default (0x7f0e031d) sorts between csssc and dwydh, the same slot cp_default_icon
   * (0x7f0e001b) holds in the cp_ run. Their difference, 0x302, matches the offset in force at
   * that point, so this pair follows the same shifting-offset pattern as its neighbours.
   */
  public static final int img_lottery_default = 0x7f0e031d;

  public static final int img_lottery_dwydh = 0x7f0e031e;

  public static final int img_lottery_fc3d = 0x7f0e031f;

  public static final int img_lottery_fck8lhc = 0x7f0e0320;

  public static final int img_lottery_gd11x5 = 0x7f0e0321;

  public static final int img_lottery_gxk3 = 0x7f0e0322;

  public static final int img_lottery_hk6 = 0x7f0e0323;

  public static final int img_lottery_hx28 = 0x7f0e0324;

  public static final int img_lottery_hxbjl = 0x7f0e0325;

  public static final int img_lottery_hxds = 0x7f0e0326;

  public static final int img_lottery_hxdx = 0x7f0e0327;

  public static final int img_lottery_hxft = 0x7f0e0328;

  public static final int img_lottery_hxg5g = 0x7f0e0329;

  public static final int img_lottery_hxlh = 0x7f0e032a;

  public static final int img_lottery_hxnn = 0x7f0e032b;

  public static final int img_lottery_hxnn2 = 0x7f0e032c;

  public static final int img_lottery_jiangsuk3 = 0x7f0e032d;

  public static final int img_lottery_jisu11x5 = 0x7f0e032e;

  public static final int img_lottery_jisu11x5_163 = 0x7f0e032f;

  public static final int img_lottery_jisuft = 0x7f0e0330;

  public static final int img_lottery_jisuft_163 = 0x7f0e0331;

  public static final int img_lottery_jisuk3 = 0x7f0e0332;

  public static final int img_lottery_jisuk3_163 = 0x7f0e0333;

  public static final int img_lottery_jisukl8 = 0x7f0e0334;

  public static final int img_lottery_jisukl8_163 = 0x7f0e0335;

  public static final int img_lottery_jisulhc = 0x7f0e0336;

  public static final int img_lottery_jisulhc_163 = 0x7f0e0337;

  public static final int img_lottery_jisunn = 0x7f0e0338;

  public static final int img_lottery_jisunn_163 = 0x7f0e0339;

  public static final int img_lottery_jisusc = 0x7f0e033a;

  public static final int img_lottery_jisusc_163 = 0x7f0e033b;

  public static final int img_lottery_jisussc = 0x7f0e033c;

  public static final int img_lottery_jisussc_163 = 0x7f0e033d;

  public static final int img_lottery_jlk3 = 0x7f0e033e;

  public static final int img_lottery_jnd28 = 0x7f0e033f;

  public static final int img_lottery_pcdd = 0x7f0e0340;

  public static final int img_lottery_pk10nn = 0x7f0e0341;

  public static final int img_lottery_qkjssc = 0x7f0e0342;

  public static final int img_lottery_qkssc = 0x7f0e0343;

  public static final int img_lottery_qkxy10 = 0x7f0e0344;

  public static final int img_lottery_qkxy5 = 0x7f0e0345;

  public static final int img_lottery_sfydh = 0x7f0e0346;

  public static final int img_lottery_sgft = 0x7f0e0347;

  public static final int img_lottery_sgft_163 = 0x7f0e0348;

  public static final int img_lottery_sgk3 = 0x7f0e0349;

  public static final int img_lottery_sgk3_163 = 0x7f0e034a;

  public static final int img_lottery_sgssc = 0x7f0e034b;

  public static final int img_lottery_sgssc_163 = 0x7f0e034c;

  public static final int img_lottery_tcpl3 = 0x7f0e034d;

  public static final int img_lottery_tjssc = 0x7f0e034e;

  public static final int img_lottery_twdlt = 0x7f0e034f;

  public static final int img_lottery_wlxy10 = 0x7f0e0350;

  public static final int img_lottery_wlxy20 = 0x7f0e0351;

  public static final int img_lottery_wlxy5 = 0x7f0e0352;

  public static final int img_lottery_wlxy8 = 0x7f0e0353;

  public static final int img_lottery_xamlhc = 0x7f0e0354;

  public static final int img_lottery_xjssc = 0x7f0e0355;

  public static final int img_lottery_xyft = 0x7f0e0356;

  public static final int img_lottery_xyft_163 = 0x7f0e0357;

  public static final int img_lottery_xyhx = 0x7f0e0358;

  public static final int img_lottery_xync = 0x7f0e0359;

  public static final int img_lottery_xyssc = 0x7f0e035a;

  public static final int img_lottery_xyssc_163 = 0x7f0e035b;

  public static final int img_lottery_ydhsf = 0x7f0e035c;

  public static final int img_lottery_ylbft = 0x7f0e035d;

  public static final int imsb = 0x7f0e035e;

  public static final int iv_ver_divider = 0x7f0e035f;

  /**
   * For the emotion button, unenable is two after enable (0x7f0e0360 → 0x7f0e0362) because enable2
   * sits between them. For morefun, unenable is one after enable (0x7f0e0364 → 0x7f0e0365). Each
   * pair therefore needs its own field reference.
   */
  public static final int keyboard_emotion_button_enable = 0x7f0e0360;

  public static final int keyboard_emotion_button_enable2 = 0x7f0e0361;

  public static final int keyboard_emotion_button_unenable = 0x7f0e0362;

  public static final int keyboard_emotion_button_unenable2 = 0x7f0e0363;

  public static final int keyboard_morefun_button_enable = 0x7f0e0364;

  public static final int keyboard_morefun_button_unenable = 0x7f0e0365;

  /**
   * Eight consecutive IDs (0x7f0e0366 to 0x7f0e036d) with single-digit suffixes, so loding_1 + k
   * for k from 0 to 7 walks them in numeric order; for example, k = 4 gives loding_5 at
   * 0x7f0e036a. k = 8 would reach logo_desk (0x7f0e036e) rather than fail.
   */
  public static final int loding_1 = 0x7f0e0366;

  public static final int loding_2 = 0x7f0e0367;

  public static final int loding_3 = 0x7f0e0368;

  public static final int loding_4 = 0x7f0e0369;

  public static final int loding_5 = 0x7f0e036a;

  public static final int loding_6 = 0x7f0e036b;

  public static final int loding_7 = 0x7f0e036c;

  public static final int loding_8 = 0x7f0e036d;

  public static final int logo_desk = 0x7f0e036e;

  /**
   * blue, green and red sort by spelling into 0x7f0e036f, 0x7f0e0370 and 0x7f0e0371. A mapping
   * from a colour to its image has to name the field rather than depend on this order.
   */
  public static final int lottery_ball_blue = 0x7f0e036f;

  public static final int lottery_ball_green = 0x7f0e0370;

  public static final int lottery_ball_red = 0x7f0e0371;

  public static final int maintains_bottom_bg = 0x7f0e0372;

  public static final int maintains_time_bg = 0x7f0e0373;

  public static final int progress = 0x7f0e0374;

  /**
   * The qp run fills 0x7f0e0375 to 0x7f0e03ad (57 fields) in text order of the digits, not numeric
   * order. qp16 (0x7f0e0379) falls after qp1370 and before qp1610; qp3 (0x7f0e0390) follows
   * qp2890; qp8130 (0x7f0e03a3) precedes qp830; and qp90000 and qp90010 fall between qp900 and
   * qp910. A number therefore cannot be turned into an ID by arithmetic, and lookups must go
   * through the field names.
   */
  public static final int qp0 = 0x7f0e0375;

  public static final int qp1350 = 0x7f0e0376;

  public static final int qp1355 = 0x7f0e0377;

  public static final int qp1370 = 0x7f0e0378;

  public static final int qp16 = 0x7f0e0379;

  public static final int qp1610 = 0x7f0e037a;

  public static final int qp1640 = 0x7f0e037b;

  public static final int qp1690 = 0x7f0e037c;

  public static final int qp17 = 0x7f0e037d;

  public static final int qp18 = 0x7f0e037e;

  public static final int qp1810 = 0x7f0e037f;

  public static final int qp1850 = 0x7f0e0380;

  public static final int qp1860 = 0x7f0e0381;

  public static final int qp1890 = 0x7f0e0382;

  public static final int qp1930 = 0x7f0e0383;

  public static final int qp1940 = 0x7f0e0384;

  public static final int qp1950 = 0x7f0e0385;

  public static final int qp1960 = 0x7f0e0386;

  public static final int qp1970 = 0x7f0e0387;

  public static final int qp1980 = 0x7f0e0388;

  public static final int qp1990 = 0x7f0e0389;

  public static final int qp2005 = 0x7f0e038a;

  public static final int qp2007 = 0x7f0e038b;

  public static final int qp2008 = 0x7f0e038c;

  public static final int qp220 = 0x7f0e038d;

  public static final int qp230 = 0x7f0e038e;

  public static final int qp2890 = 0x7f0e038f;

  public static final int qp3 = 0x7f0e0390;

  public static final int qp3001 = 0x7f0e0391;

  public static final int qp3005 = 0x7f0e0392;

  public static final int qp3006 = 0x7f0e0393;

  public static final int qp4 = 0x7f0e0394;

  public static final int qp510 = 0x7f0e0395;

  public static final int qp520 = 0x7f0e0396;

  public static final int qp530 = 0x7f0e0397;

  public static final int qp540 = 0x7f0e0398;

  public static final int qp550 = 0x7f0e0399;

  public static final int qp600 = 0x7f0e039a;

  public static final int qp610 = 0x7f0e039b;

  public static final int qp620 = 0x7f0e039c;

  public static final int qp630 = 0x7f0e039d;

  public static final int qp650 = 0x7f0e039e;

  public static final int qp7 = 0x7f0e039f;

  public static final int qp720 = 0x7f0e03a0;

  public static final int qp730 = 0x7f0e03a1;

  public static final int qp740 = 0x7f0e03a2;

  public static final int qp8130 = 0x7f0e03a3;

  public static final int qp830 = 0x7f0e03a4;

  public static final int qp860 = 0x7f0e03a5;

  public static final int qp870 = 0x7f0e03a6;

  public static final int qp890 = 0x7f0e03a7;

  public static final int qp900 = 0x7f0e03a8;

  public static final int qp90000 = 0x7f0e03a9;

  public static final int qp90010 = 0x7f0e03aa;

  public static final int qp910 = 0x7f0e03ab;

  public static final int qp920 = 0x7f0e03ac;

  public static final int qp930 = 0x7f0e03ad;

  public static final int sbsp = 0x7f0e03ae;

  public static final int startup_background = 0x7f0e03af;

  public static final int tic_game_transfer = 0x7f0e03b0;

  public static final int ty2 = 0x7f0e03b1;

  /**
   * vip_1 to vip_7 are consecutive (0x7f0e03b2 to 0x7f0e03b8), so vip_1 + (n - 1) is exact for n
   * from 1 to 7. Unlike the ic_vip, ic_mine_vip and ic_user_center_vip sets, which each start at
   * 0, there is no vip_0.
   */
  public static final int vip_1 = 0x7f0e03b2;

  public static final int vip_2 = 0x7f0e03b3;

  public static final int vip_3 = 0x7f0e03b4;

  public static final int vip_4 = 0x7f0e03b5;

  public static final int vip_5 = 0x7f0e03b6;

  public static final int vip_6 = 0x7f0e03b7;

  public static final int vip_7 = 0x7f0e03b8;

  /**
   * Last and highest ID, 0x7f0e03b9. The same stem also appears as cp_xamlhc (0x7f0e0054) and
   * img_lottery_xamlhc (0x7f0e0354); the three IDs are unrelated apart from sharing a name
   * fragment.
   */
  public static final int xamlhc = 0x7f0e03b9;

  /**
   * This private, empty constructor is the only one, and with the class declared final, no code
   * outside the class can create an instance or subclass it. All use therefore goes through the
   * static fields.
   */
  private R$mipmap() {
  }
}
