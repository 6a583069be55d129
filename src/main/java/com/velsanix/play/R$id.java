/*
 * Holds 1976 int constants, one per name, that serve as view and tag ids, inside a final class
 * that cannot be instantiated. The values start at 2131296256 (ALT) and rise by exactly one per
 * declaration to 2131298231 (zi_dong_gen_tou_tv). The declarations are in ASCII order of their
 * names, so names starting with a capital come first, and inside a name a capital letter sorts
 * before an underscore, which sorts before a lowercase letter. There are no methods, no shared
 * state and no required call order. Callers only read fields, and javac copies each constant's
 * number into every class that reads it.
 */
package com.velsanix.play;

/**
 * The class is final and its only constructor is private, so code elsewhere can neither create an
 * R$id nor extend it. Every member is reached statically, as in R$id.ALT. Nothing inside calls the
 * constructor, so no instance ever exists and there is no instance state. Reading a constant
 * variable does not trigger class initialization, so any field can be read from any thread without
 * setup.
 */
public final class R$id {
  /**
   * Declaring a private constructor suppresses the public no-argument constructor Java would
   * otherwise add, so new R$id() fails to compile outside the class. Removing this line changes no
   * field value. It would, however, allow pointless instances, and if final were also dropped,
   * subclasses whose own fields could hide these names.
   */
  private R$id() {}

  /**
   * ALT opens the range, and every later constant equals ALT's value plus its zero-based position
   * in the listing. For example, BOTTOM_END is second, so 2131296256 + 1 = 2131296257.
   * zi_dong_gen_tou_tv is the 1976th, so 2131296256 + 1975 = 2131298231. Each field is a
   * compile-time constant, so javac inlines the number into callers. A class compiled against one
   * set of values keeps those numbers until it is recompiled, even if these fields later change.
   */
  public static final int ALT = 2131296256;

  /**
   * BOTTOM_END and BOTTOM_START share the prefix BOTTOM_ and are then decided by 'E' against 'S',
   * so BOTTOM_END gets the lower value: 2131296257 against 2131296258. The same
   * character-by-character comparison settles every pair in the listing. A name's number therefore
   * depends only on how many names sort below it.
   */
  public static final int BOTTOM_END = 2131296257;

  public static final int BOTTOM_START = 2131296258;

  /**
   * The four BaseQuickAdapter_ names are ordered by the text after the underscore. databinding
   * comes before dragging because 'a' is below 'r'. They take 2131296259 through 2131296262. The
   * shared prefix is the only link between them; nothing here groups them, so code that needs them
   * as a set has to list all four itself.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296259;

  public static final int BaseQuickAdapter_dragging_support = 2131296260;

  public static final int BaseQuickAdapter_swiping_support = 2131296261;

  public static final int BaseQuickAdapter_viewholder_support = 2131296262;

  /**
   * CTRL (2131296263) follows the long BaseQuickAdapter_ names because comparison stops at the
   * first differing character, and 'B' is below 'C'. Length matters only when one name is a prefix
   * of another. In that case the shorter name comes first, as with BOTTOM_ names against longer
   * ones.
   */
  public static final int CTRL = 2131296263;

  public static final int FUNCTION = 2131296264;

  /**
   * FixedBehind and FixedFront come after FUNCTION although all three start with 'F'. The second
   * characters are 'U' against 'i', and every uppercase letter sorts below every lowercase one.
   * Mixed-case names therefore do not cluster by spelling the way a reader might expect. Look a
   * constant up by its exact name rather than by scanning nearby values.
   */
  public static final int FixedBehind = 2131296265;

  public static final int FixedFront = 2131296266;

  public static final int LEFT_TO_RIGHT = 2131296267;

  /**
   * META (2131296268) precedes MatchLayout (2131296269) for the same reason: the second characters
   * 'E' and 'a' compare by ASCII code, and capitals come first. Both are plain ints with nothing
   * else in common.
   */
  public static final int META = 2131296268;

  public static final int MatchLayout = 2131296269;

  public static final int NO_DEBUG = 2131296270;

  public static final int RIGHT_TO_LEFT = 2131296271;

  public static final int SHIFT = 2131296272;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take 2131296273 through 2131296275. They follow SHIFT
   * because 'I' is below 'O'. PATH comes before PROGRESS because 'A' is below 'R'.
   */
  public static final int SHOW_ALL = 2131296273;

  public static final int SHOW_PATH = 2131296274;

  public static final int SHOW_PROGRESS = 2131296275;

  public static final int SYM = 2131296276;

  /**
   * Scale (2131296277) and scale (2131297505) differ only in the case of their first letter. Java
   * treats them as separate fields, and their values are 1228 apart. Any code that turns a name
   * string into one of these ids must match case exactly, or it gets the other id or none.
   */
  public static final int Scale = 2131296277;

  public static final int TOP_END = 2131296278;

  public static final int TOP_START = 2131296279;

  /**
   * Translate (2131296280) is the last of the 25 names that start with a capital, which fill
   * 2131296256 through 2131296280. accelerate, the first name starting with a lowercase letter,
   * follows directly at 2131296281.
   */
  public static final int Translate = 2131296280;

  public static final int accelerate = 2131296281;

  /**
   * accessibility_action_clickable_span (2131296282) sorts ahead of the whole
   * accessibility_custom_action_ run. After the shared "accessibility_" the next characters are
   * 'a' and 'c', and 'a' is lower.
   */
  public static final int accessibility_action_clickable_span = 2131296282;

  /**
   * The 32 accessibility_custom_action_ names, suffixes 0 to 31, fill 2131296283 through
   * 2131296314, but not in numeric order. Suffixes compare as text, so 10 to 19 follow 1 and come
   * before 2. For example, _0 is 2131296283, _1 is 2131296284, _10 is 2131296285 and _2 is only
   * 2131296295. Adding a suffix number to _0 therefore gives the wrong constant; map each number
   * to its field by name.
   */
  public static final int accessibility_custom_action_0 = 2131296283;

  public static final int accessibility_custom_action_1 = 2131296284;

  public static final int accessibility_custom_action_10 = 2131296285;

  public static final int accessibility_custom_action_11 = 2131296286;

  public static final int accessibility_custom_action_12 = 2131296287;

  public static final int accessibility_custom_action_13 = 2131296288;

  public static final int accessibility_custom_action_14 = 2131296289;

  public static final int accessibility_custom_action_15 = 2131296290;

  public static final int accessibility_custom_action_16 = 2131296291;

  public static final int accessibility_custom_action_17 = 2131296292;

  public static final int accessibility_custom_action_18 = 2131296293;

  public static final int accessibility_custom_action_19 = 2131296294;

  /**
   * accessibility_custom_action_2 sits eleven above _1 (2131296284 + 11 = 2131296295). The ten
   * names _10 through _19 fill the gap between them.
   */
  public static final int accessibility_custom_action_2 = 2131296295;

  public static final int accessibility_custom_action_20 = 2131296296;

  public static final int accessibility_custom_action_21 = 2131296297;

  public static final int accessibility_custom_action_22 = 2131296298;

  public static final int accessibility_custom_action_23 = 2131296299;

  public static final int accessibility_custom_action_24 = 2131296300;

  public static final int accessibility_custom_action_25 = 2131296301;

  public static final int accessibility_custom_action_26 = 2131296302;

  public static final int accessibility_custom_action_27 = 2131296303;

  public static final int accessibility_custom_action_28 = 2131296304;

  public static final int accessibility_custom_action_29 = 2131296305;

  public static final int accessibility_custom_action_3 = 2131296306;

  /**
   * _30 and _31 come right after _3 and before _4, so _31 is 2131296308. The top value of the run,
   * 2131296314, belongs to _9. The largest suffix and the largest value are not the same entry.
   */
  public static final int accessibility_custom_action_30 = 2131296307;

  public static final int accessibility_custom_action_31 = 2131296308;

  public static final int accessibility_custom_action_4 = 2131296309;

  public static final int accessibility_custom_action_5 = 2131296310;

  public static final int accessibility_custom_action_6 = 2131296311;

  public static final int accessibility_custom_action_7 = 2131296312;

  public static final int accessibility_custom_action_8 = 2131296313;

  public static final int accessibility_custom_action_9 = 2131296314;

  /**
   * action0 (2131296315) comes first among the action names because '0' (0x30) is below 'D'
   * (0x44). actionDown comes before actionDownUp because it is that name's prefix, and actionUp
   * follows at 2131296318.
   */
  public static final int action0 = 2131296315;

  public static final int actionDown = 2131296316;

  public static final int actionDownUp = 2131296317;

  public static final int actionUp = 2131296318;

  /**
   * The seven action_bar names take 2131296319 through 2131296325 and follow actionUp because 'U'
   * is below '_'. action_bar itself comes first as the common prefix. Then come activity_content,
   * container, root, spinner, subtitle and title, ordered by the text after the second underscore.
   */
  public static final int action_bar = 2131296319;

  public static final int action_bar_activity_content = 2131296320;

  public static final int action_bar_container = 2131296321;

  public static final int action_bar_root = 2131296322;

  public static final int action_bar_spinner = 2131296323;

  public static final int action_bar_subtitle = 2131296324;

  public static final int action_bar_title = 2131296325;

  public static final int action_container = 2131296326;

  public static final int action_context_bar = 2131296327;

  public static final int action_divider = 2131296328;

  public static final int action_image = 2131296329;

  public static final int action_menu_divider = 2131296330;

  public static final int action_menu_presenter = 2131296331;

  public static final int action_mode_bar = 2131296332;

  public static final int action_mode_bar_stub = 2131296333;

  public static final int action_mode_close_button = 2131296334;

  /**
   * action_text (2131296335) comes before actions (2131296336) because '_' (0x5F) is below 's'.
   * Every name that continues "action" with an underscore sorts ahead of actions, however long it
   * is.
   */
  public static final int action_text = 2131296335;

  public static final int actions = 2131296336;

  public static final int activity_chooser_view_content = 2131296337;

  public static final int add = 2131296338;

  public static final int alert = 2131296339;

  public static final int alertTitle = 2131296340;

  public static final int alignBounds = 2131296341;

  public static final int alignMargins = 2131296342;

  public static final int aligned = 2131296343;

  public static final int all = 2131296344;

  public static final int allStates = 2131296345;

  /**
   * all (2131296344), allStates and the all_win names show all three cases at once. The bare
   * prefix is first, then 'S', then '_'. Among the win names, all_win_lose_title_tv comes before
   * all_win_lose_tv because after "lose_t" the next characters are 'i' and 'v'.
   */
  public static final int all_win_lose_title_tv = 2131296346;

  public static final int all_win_lose_tv = 2131296347;

  public static final int all_win_title_tv = 2131296348;

  public static final int all_win_tv = 2131296349;

  public static final int always = 2131296350;

  public static final int amount_available_tv = 2131296351;

  /**
   * animal_1 to animal_3 are consecutive (2131296352 to 2131296354), and their single-digit
   * suffixes keep text order equal to numeric order. The sum animal_1 + (n - 1) matches for n from
   * 1 to 3 with these values, but any name later sorted between them would break that sum, where
   * naming each field would not break.
   */
  public static final int animal_1 = 2131296352;

  public static final int animal_2 = 2131296353;

  public static final int animal_3 = 2131296354;

  public static final int animateToEnd = 2131296355;

  public static final int animateToStart = 2131296356;

  public static final int antiClockwise = 2131296357;

  public static final int anticipate = 2131296358;

  public static final int asConfigured = 2131296359;

  public static final int async = 2131296360;

  public static final int auto = 2131296361;

  /**
   * autoComplete, autoCompleteToEnd and autoCompleteToStart are 2131296362 to 2131296364. The
   * prefix rule puts the short name first, and 'E' below 'S' orders the other two. The three
   * values are distinct, so a switch can tell them apart even though one name is contained in the
   * others.
   */
  public static final int autoComplete = 2131296362;

  public static final int autoCompleteToEnd = 2131296363;

  public static final int autoCompleteToStart = 2131296364;

  public static final int avl_loading = 2131296365;

  public static final int balance = 2131296366;

  public static final int banner = 2131296367;

  public static final int banner_card_view = 2131296368;

  /**
   * The six banner names run from banner (2131296367) to banner_view (2131296372), ordered card,
   * data, iv, pos, view after the underscore. Their shared prefix gives them adjacent numbers, but
   * the numbers carry no link between the views or keys they name.
   */
  public static final int banner_data_key = 2131296369;

  public static final int banner_iv = 2131296370;

  public static final int banner_pos_key = 2131296371;

  public static final int banner_view = 2131296372;

  public static final int barrier = 2131296373;

  public static final int base_popup_content_root = 2131296374;

  public static final int baseline = 2131296375;

  public static final int beginOnFirstDraw = 2131296376;

  public static final int beginning = 2131296377;

  public static final int bestChoice = 2131296378;

  /**
   * bet_cancel_button (2131296379) is followed by the seven bet_confirm_ names (2131296380 to
   * 2131296386). bet_confirm_bet_amount comes before bet_confirm_bottom_layout because after "b"
   * the next characters are 'e' and 'o'.
   */
  public static final int bet_cancel_button = 2131296379;

  public static final int bet_confirm_bet_amount = 2131296380;

  public static final int bet_confirm_bottom_layout = 2131296381;

  public static final int bet_confirm_button = 2131296382;

  public static final int bet_confirm_recyclerview = 2131296383;

  public static final int bet_confirm_title_layout = 2131296384;

  public static final int bet_confirm_total_num = 2131296385;

  public static final int bet_confirm_win_amount = 2131296386;

  /**
   * bet_set_amount1 to bet_set_amount5 are 2131296387 to 2131296391. The similar game_bet_amount1
   * to game_bet_amount5 start at 2131296733, 346 higher. The two runs share suffixes but no
   * values, so code that reads one row cannot reach the other by reusing the same number.
   */
  public static final int bet_set_amount1 = 2131296387;

  public static final int bet_set_amount2 = 2131296388;

  public static final int bet_set_amount3 = 2131296389;

  public static final int bet_set_amount4 = 2131296390;

  public static final int bet_set_amount5 = 2131296391;

  public static final int bet_success_circle = 2131296392;

  public static final int bet_success_message = 2131296393;

  public static final int bet_success_status = 2131296394;

  public static final int big_small_tv = 2131296395;

  public static final int bindingcollectiondapter_list_id = 2131296396;

  public static final int blocking = 2131296397;

  public static final int bottom = 2131296398;

  public static final int bottomSheet = 2131296399;

  public static final int bottom_sheet_title_view = 2131296400;

  public static final int bounce = 2131296401;

  public static final int bounceBoth = 2131296402;

  public static final int bounceEnd = 2131296403;

  public static final int bounceStart = 2131296404;

  /**
   * The bsp_ run holds 99 names, from bsp_am_label (2131296405) to bsp_viewpager (2131296503).
   * Inside it, underscores, digits and capitals reorder suffixes in the ways traced in the
   * comments below.
   */
  public static final int bsp_am_label = 2131296405;

  public static final int bsp_ampm_hitspace = 2131296406;

  public static final int bsp_ampm_toggles = 2131296407;

  public static final int bsp_animator = 2131296408;

  public static final int bsp_backspace = 2131296409;

  public static final int bsp_cancel = 2131296410;

  public static final int bsp_center_view = 2131296411;

  public static final int bsp_date_picker_first_textview = 2131296412;

  public static final int bsp_date_picker_header = 2131296413;

  public static final int bsp_date_picker_month_day_year = 2131296414;

  public static final int bsp_date_picker_second_textview = 2131296415;

  public static final int bsp_day_picker_selected_date_layout = 2131296416;

  public static final int bsp_dec_min = 2131296417;

  public static final int bsp_divider = 2131296418;

  public static final int bsp_done = 2131296419;

  public static final int bsp_done_button = 2131296420;

  public static final int bsp_fab = 2131296421;

  public static final int bsp_half_day_toggle_1 = 2131296422;

  public static final int bsp_half_day_toggle_2 = 2131296423;

  public static final int bsp_half_day_toggles = 2131296424;

  public static final int bsp_half_days_hitspace = 2131296425;

  public static final int bsp_header = 2131296426;

  /**
   * The 24 bsp_hour_ names fill 2131296427 to 2131296450. bsp_hour_12 (2131296433) comes before
   * bsp_hour_1_13 (2131296434) because after "bsp_hour_1" the next characters are '2' and '_', and
   * '2' (0x32) is lower. bsp_hour_10 comes before bsp_hour_10_22 only because it is that name's
   * prefix.
   */
  public static final int bsp_hour_0_12 = 2131296427;

  public static final int bsp_hour_1 = 2131296428;

  public static final int bsp_hour_10 = 2131296429;

  public static final int bsp_hour_10_22 = 2131296430;

  public static final int bsp_hour_11 = 2131296431;

  public static final int bsp_hour_11_23 = 2131296432;

  public static final int bsp_hour_12 = 2131296433;

  public static final int bsp_hour_1_13 = 2131296434;

  public static final int bsp_hour_2 = 2131296435;

  public static final int bsp_hour_2_14 = 2131296436;

  public static final int bsp_hour_3 = 2131296437;

  public static final int bsp_hour_3_15 = 2131296438;

  public static final int bsp_hour_4 = 2131296439;

  public static final int bsp_hour_4_16 = 2131296440;

  public static final int bsp_hour_5 = 2131296441;

  public static final int bsp_hour_5_17 = 2131296442;

  public static final int bsp_hour_6 = 2131296443;

  public static final int bsp_hour_6_18 = 2131296444;

  public static final int bsp_hour_7 = 2131296445;

  public static final int bsp_hour_7_19 = 2131296446;

  public static final int bsp_hour_8 = 2131296447;

  public static final int bsp_hour_8_20 = 2131296448;

  public static final int bsp_hour_9 = 2131296449;

  public static final int bsp_hour_9_21 = 2131296450;

  /**
   * bsp_hour_space (2131296451) comes before bsp_hours (2131296452) because '_' is below 's'. Both
   * names start with "bsp_hour", but the underscore wins the comparison.
   */
  public static final int bsp_hour_space = 2131296451;

  public static final int bsp_hours = 2131296452;

  public static final int bsp_inc_min = 2131296453;

  public static final int bsp_input_ampm = 2131296454;

  public static final int bsp_input_time = 2131296455;

  public static final int bsp_input_time_container = 2131296456;

  public static final int bsp_line = 2131296457;

  /**
   * The twelve bsp_minute_ names, suffixes 0 to 55 in steps of 5, fill 2131296458 to 2131296469 in
   * text order: 0, 10, 15, 20, 25, 30, 35, 40, 45, 5, 50, 55. For example, bsp_minute_5 is tenth,
   * so it is 2131296458 + 9 = 2131296467. A minute value divided by 5 therefore does not give an
   * offset from _0.
   */
  public static final int bsp_minute_0 = 2131296458;

  public static final int bsp_minute_10 = 2131296459;

  public static final int bsp_minute_15 = 2131296460;

  public static final int bsp_minute_20 = 2131296461;

  public static final int bsp_minute_25 = 2131296462;

  public static final int bsp_minute_30 = 2131296463;

  public static final int bsp_minute_35 = 2131296464;

  public static final int bsp_minute_40 = 2131296465;

  public static final int bsp_minute_45 = 2131296466;

  public static final int bsp_minute_5 = 2131296467;

  public static final int bsp_minute_50 = 2131296468;

  public static final int bsp_minute_55 = 2131296469;

  /**
   * bsp_minutes (2131296470) comes before bsp_minutes_space (2131296471) because it is the prefix.
   * This is the opposite of the hour pair above: there the underscore came earlier in the name,
   * here the shorter name is a full prefix.
   */
  public static final int bsp_minutes = 2131296470;

  public static final int bsp_minutes_space = 2131296471;

  public static final int bsp_month_animator = 2131296472;

  public static final int bsp_month_picker = 2131296473;

  public static final int bsp_month_text_view = 2131296474;

  public static final int bsp_month_view = 2131296475;

  public static final int bsp_month_year_title = 2131296476;

  public static final int bsp_month_year_title_container = 2131296477;

  public static final int bsp_next = 2131296478;

  public static final int bsp_numberpad_time_picker_view = 2131296479;

  public static final int bsp_ok_button = 2131296480;

  public static final int bsp_pad_numeric = 2131296481;

  public static final int bsp_pm_label = 2131296482;

  public static final int bsp_prev = 2131296483;

  public static final int bsp_primary = 2131296484;

  public static final int bsp_secondary = 2131296485;

  public static final int bsp_separator = 2131296486;

  /**
   * bsp_text0 to bsp_text11 take 2131296487 to 2131296498 in the order 0, 1, 10, 11, 2, ... 9. So
   * bsp_text2 is 2131296491, not 2131296489. Reaching the nth field by adding n to bsp_text0 gives
   * the wrong id for every n from 2 up.
   */
  public static final int bsp_text0 = 2131296487;

  public static final int bsp_text1 = 2131296488;

  public static final int bsp_text10 = 2131296489;

  public static final int bsp_text11 = 2131296490;

  public static final int bsp_text2 = 2131296491;

  public static final int bsp_text3 = 2131296492;

  public static final int bsp_text4 = 2131296493;

  public static final int bsp_text5 = 2131296494;

  public static final int bsp_text6 = 2131296495;

  public static final int bsp_text7 = 2131296496;

  public static final int bsp_text8 = 2131296497;

  public static final int bsp_text9 = 2131296498;

  public static final int bsp_time_display = 2131296499;

  public static final int bsp_time_display_background = 2131296500;

  public static final int bsp_time_picker = 2131296501;

  public static final int bsp_time_picker_dialog = 2131296502;

  public static final int bsp_viewpager = 2131296503;

  /**
   * bt_net_check (2131296504) and bt_weijie come before btnAllIn (2131296506) because after "bt"
   * an underscore is below 'n'.
   */
  public static final int bt_net_check = 2131296504;

  public static final int bt_weijie = 2131296505;

  public static final int btnAllIn = 2131296506;

  public static final int btnBack1 = 2131296507;

  public static final int btnBack2 = 2131296508;

  /**
   * btnCancel (2131296509), btn_cancel (2131296522), cancel_button (2131296533),
   * bet_cancel_button, dialog_cancel_button, game_bet_cancel and security_cancel_button are seven
   * different ints. A lookup by id finds a view only when the layout and the code name the same
   * constant, so a lookup with a close relative finds nothing.
   */
  public static final int btnCancel = 2131296509;

  public static final int btnCheckHash = 2131296510;

  public static final int btnConfirm = 2131296511;

  public static final int btnJoin = 2131296512;

  public static final int btnLoginOut = 2131296513;

  /**
   * btnNext (2131296514) comes first and btnNext1 to btnNext3 follow at 515 to 517, because a
   * prefix sorts first and the single digits keep numeric order.
   */
  public static final int btnNext = 2131296514;

  public static final int btnNext1 = 2131296515;

  public static final int btnNext2 = 2131296516;

  public static final int btnNext3 = 2131296517;

  public static final int btnRecycling = 2131296518;

  public static final int btnSetPwd = 2131296519;

  public static final int btnSubmit = 2131296520;

  public static final int btnTrans = 2131296521;

  /**
   * btn_cancel is the first btn_ name and follows btnTrans because 'T' (0x54) is below '_' (0x5F).
   * Every camelCase btn name therefore sorts ahead of every underscore one.
   */
  public static final int btn_cancel = 2131296522;

  public static final int btn_config = 2131296523;

  public static final int btn_confirm = 2131296524;

  public static final int btn_continue = 2131296525;

  public static final int btn_recommend = 2131296526;

  public static final int btn_refresh = 2131296527;

  public static final int btn_share = 2131296528;

  public static final int buttonPanel = 2131296529;

  public static final int cache_measures = 2131296530;

  public static final int callMeasure = 2131296531;

  public static final int cancel_action = 2131296532;

  public static final int cancel_button = 2131296533;

  public static final int carryVelocity = 2131296534;

  /**
   * cbHotCode (2131296535), cbMiss and cbUnShowDialog come before cb_bet (2131296538) for the same
   * capital-before-underscore reason. Inside the underscore group, cb_bet comes before
   * cb_bet_line, and cb_line_left comes before cb_line_right.
   */
  public static final int cbHotCode = 2131296535;

  public static final int cbMiss = 2131296536;

  public static final int cbUnShowDialog = 2131296537;

  public static final int cb_bet = 2131296538;

  public static final int cb_bet_line = 2131296539;

  public static final int cb_line_left = 2131296540;

  public static final int cb_line_right = 2131296541;

  public static final int cb_recharge = 2131296542;

  public static final int cb_recharge_line = 2131296543;

  public static final int cb_register = 2131296544;

  public static final int center = 2131296545;

  public static final int center_horizontal = 2131296546;

  public static final int center_vertical = 2131296547;

  /**
   * chain, chain2 and chains take 2131296548 to 2131296550 because the digit '2' (0x32) is below
   * 's' (0x73). A digit suffix can place a name ahead of the plain plural.
   */
  public static final int chain = 2131296548;

  public static final int chain2 = 2131296549;

  public static final int chains = 2131296550;

  /**
   * changLongFrameLayout (2131296551), chang_long_tv (2131296552) and changlong_info_tv
   * (2131296553) share the root "chang". Their order is set by one character: 'L' (0x4C), '_'
   * (0x5F), 'l' (0x6C). Three spellings of one root are three separate ids.
   */
  public static final int changLongFrameLayout = 2131296551;

  public static final int chang_long_tv = 2131296552;

  public static final int changlong_info_tv = 2131296553;

  public static final int changlong_play_tv = 2131296554;

  public static final int chatBoard = 2131296555;

  public static final int checkbox = 2131296556;

  public static final int checked = 2131296557;

  public static final int childRechargeLayout = 2131296558;

  public static final int child_layout = 2131296559;

  /**
   * chip (2131296560), chip1 to chip3, and chip_group (2131296564) show digits sorting below the
   * underscore. The numbered names therefore sit between the bare name and the group name.
   */
  public static final int chip = 2131296560;

  public static final int chip1 = 2131296561;

  public static final int chip2 = 2131296562;

  public static final int chip3 = 2131296563;

  public static final int chip_group = 2131296564;

  public static final int chronometer = 2131296565;

  public static final int circular_bubble = 2131296566;

  public static final int clContent = 2131296567;

  public static final int clLayout = 2131296568;

  public static final int clLotteryInfo = 2131296569;

  public static final int clOperate = 2131296570;

  public static final int clPwd = 2131296571;

  public static final int clTop = 2131296572;

  public static final int clear_text = 2131296573;

  public static final int clip_horizontal = 2131296574;

  public static final int clip_vertical = 2131296575;

  public static final int clockwise = 2131296576;

  public static final int closest = 2131296577;

  public static final int collapseActionView = 2131296578;

  public static final int concent_layout = 2131296579;

  public static final int confirm_button = 2131296580;

  public static final int constraint = 2131296581;

  public static final int container = 2131296582;

  public static final int containerGroup = 2131296583;

  public static final int content = 2131296584;

  public static final int contentPanel = 2131296585;

  public static final int content_layout = 2131296586;

  public static final int continuousVelocity = 2131296587;

  public static final int coordinator = 2131296588;

  public static final int copy_hash_tv = 2131296589;

  public static final int cos = 2131296590;

  public static final int countDownView = 2131296591;

  public static final int crepView = 2131296592;

  public static final int currentState = 2131296593;

  public static final int custom = 2131296594;

  public static final int customPanel = 2131296595;

  public static final int customText = 2131296596;

  public static final int cut = 2131296597;

  /**
   * cvActivityTitleImg (2131296598) and ivActivityTitleImg (2131296895) differ only in their first
   * two letters, yet lie 297 apart. The name alone does not decide which view a lookup reaches;
   * only the exact constant does.
   */
  public static final int cvActivityTitleImg = 2131296598;

  public static final int dataBinding = 2131296599;

  public static final int date_picker_actions = 2131296600;

  public static final int decelerate = 2131296601;

  public static final int decelerateAndComplete = 2131296602;

  public static final int decor_content_parent = 2131296603;

  public static final int default_activity_button = 2131296604;

  /**
   * The seven default_ indicator names fill 2131296605 to 2131296611. default_center_bottom,
   * default_center_indicator and default_center_top follow 'b' < 'i' < 't'.
   * default_center_top_indicator comes before its _left and _right variants because 'i' is below
   * 'l' and 'r'.
   */
  public static final int default_bottom_left_indicator = 2131296605;

  public static final int default_bottom_right_indicator = 2131296606;

  public static final int default_center_bottom_indicator = 2131296607;

  public static final int default_center_indicator = 2131296608;

  public static final int default_center_top_indicator = 2131296609;

  public static final int default_center_top_left_indicator = 2131296610;

  public static final int default_center_top_right_indicator = 2131296611;

  public static final int deltaRelative = 2131296612;

  public static final int dependency_ordering = 2131296613;

  public static final int design_bottom_sheet = 2131296614;

  public static final int design_menu_item_action_area = 2131296615;

  public static final int design_menu_item_action_area_stub = 2131296616;

  public static final int design_menu_item_text = 2131296617;

  public static final int design_navigation_view = 2131296618;

  /**
   * The nine dialog_ names take 2131296619 to 2131296627, from dialog_button to dialog_title_tv.
   * dialog_title comes before dialog_title_tv as its prefix, so the two adjacent values belong to
   * two distinct names.
   */
  public static final int dialog_button = 2131296619;

  public static final int dialog_cancel_button = 2131296620;

  public static final int dialog_close_iv = 2131296621;

  public static final int dialog_close_tv = 2131296622;

  public static final int dialog_confirm_button = 2131296623;

  public static final int dialog_content_scroll = 2131296624;

  public static final int dialog_content_tv = 2131296625;

  public static final int dialog_title = 2131296626;

  public static final int dialog_title_tv = 2131296627;

  public static final int dimensions = 2131296628;

  public static final int direct = 2131296629;

  public static final int disableHome = 2131296630;

  public static final int disableIntraAutoTransition = 2131296631;

  public static final int disablePostScroll = 2131296632;

  public static final int disableScroll = 2131296633;

  public static final int divider = 2131296634;

  public static final int double_tv = 2131296635;

  /**
   * The eight drag names (dragAnticlockwise to dragUp) fill 2131296636 to 2131296643 in the
   * alphabetical order of the word after "drag". Their neighbours easeIn, easeInOut and easeOut
   * (2131296648 to 2131296650) follow the prefix rule.
   */
  public static final int dragAnticlockwise = 2131296636;

  public static final int dragClockwise = 2131296637;

  public static final int dragDown = 2131296638;

  public static final int dragEnd = 2131296639;

  public static final int dragLeft = 2131296640;

  public static final int dragRight = 2131296641;

  public static final int dragStart = 2131296642;

  public static final int dragUp = 2131296643;

  public static final int drawer_layout = 2131296644;

  public static final int dropdown_menu = 2131296645;

  public static final int dxCaptcha = 2131296646;

  public static final int dxCaptchaTitle = 2131296647;

  public static final int easeIn = 2131296648;

  public static final int easeInOut = 2131296649;

  public static final int easeOut = 2131296650;

  public static final int east = 2131296651;

  public static final int edit_query = 2131296652;

  public static final int emotionIndicator = 2131296653;

  public static final int emotionItem = 2131296654;

  public static final int emotionTabItemIcon = 2131296655;

  public static final int emotionTabItemRoot = 2131296656;

  public static final int emotionTabView = 2131296657;

  public static final int emotionViewPager = 2131296658;

  /**
   * empt_view_iv (2131296659) and iv_empt_view (2131296947) use the same words in a different
   * order and get unrelated values.
   */
  public static final int empt_view_iv = 2131296659;

  public static final int empt_view_tv = 2131296660;

  public static final int end = 2131296661;

  public static final int end_padder = 2131296662;

  public static final int enterAlways = 2131296663;

  public static final int enterAlwaysCollapsed = 2131296664;

  /**
   * The et names split into three runs: camelCase etAllAmount to etVerifyCode, then et_search,
   * then etvAmount to etvPwd2. etSearch (2131296673) and et_search (2131296675) are two apart,
   * with only etVerifyCode between them, because '_' sorts after capitals and before 'v'.
   */
  public static final int etAllAmount = 2131296665;

  public static final int etAmount = 2131296666;

  public static final int etHash = 2131296667;

  public static final int etName = 2131296668;

  public static final int etPassword = 2131296669;

  public static final int etPeriod = 2131296670;

  public static final int etPhone = 2131296671;

  public static final int etRepassword = 2131296672;

  public static final int etSearch = 2131296673;

  public static final int etVerifyCode = 2131296674;

  public static final int et_search = 2131296675;

  public static final int etvAmount = 2131296676;

  public static final int etvNick = 2131296677;

  public static final int etvPwd = 2131296678;

  public static final int etvPwd1 = 2131296679;

  public static final int etvPwd2 = 2131296680;

  public static final int exitUntilCollapsed = 2131296681;

  public static final int expand_activities_button = 2131296682;

  public static final int expanded_menu = 2131296683;

  public static final int extend = 2131296684;

  public static final int fade = 2131296685;

  public static final int fan_tou_tv = 2131296686;

  public static final int feed_save_layout = 2131296687;

  public static final int feedback_conent_layout = 2131296688;

  public static final int feedback_detail_manager_reply = 2131296689;

  public static final int feedback_detail_name = 2131296690;

  public static final int feedback_detail_question = 2131296691;

  public static final int feedback_detail_question_des = 2131296692;

  public static final int feedback_detail_service_reply = 2131296693;

  public static final int feedback_detail_tel_reply = 2131296694;

  public static final int feedback_detail_time = 2131296695;

  public static final int feedback_question_desction = 2131296696;

  public static final int feedback_recyclerview = 2131296697;

  public static final int feedback_save_btn = 2131296698;

  public static final int fill = 2131296699;

  public static final int fill_horizontal = 2131296700;

  public static final int fill_vertical = 2131296701;

  public static final int filled = 2131296702;

  /**
   * fish_shrimp_crab1 to 3 are 2131296703 to 2131296705. flCenterDrawnNumbers (2131296708) to
   * flWelcome (2131296714) come before flag_iv (2131296715) because after "fl" a capital is below
   * 'a'.
   */
  public static final int fish_shrimp_crab1 = 2131296703;

  public static final int fish_shrimp_crab2 = 2131296704;

  public static final int fish_shrimp_crab3 = 2131296705;

  public static final int fitToContents = 2131296706;

  public static final int fixed = 2131296707;

  public static final int flCenterDrawnNumbers = 2131296708;

  public static final int flCustomer = 2131296709;

  public static final int flDrawnNumbers = 2131296710;

  public static final int flMiniView = 2131296711;

  public static final int flSubDrawnNumbers = 2131296712;

  public static final int flUserSetting = 2131296713;

  public static final int flWelcome = 2131296714;

  public static final int flag_iv = 2131296715;

  public static final int flip = 2131296716;

  public static final int floating = 2131296717;

  public static final int footer = 2131296718;

  public static final int forever = 2131296719;

  public static final int fragment_container_view_tag = 2131296720;

  public static final int frameLayout = 2131296721;

  public static final int frost = 2131296722;

  /**
   * The nine fund_ names fill 2131296723 to 2131296731. The recharge, record and withdraw entries
   * interleave by the text after "fund_", so related labels and containers end up next to each
   * other in value order.
   */
  public static final int fund_content_layout = 2131296723;

  public static final int fund_recharge_rl = 2131296724;

  public static final int fund_recharge_tv = 2131296725;

  public static final int fund_record_recyclerview = 2131296726;

  public static final int fund_record_rl = 2131296727;

  public static final int fund_record_tv = 2131296728;

  public static final int fund_withdraw_content = 2131296729;

  public static final int fund_withdraw_rl = 2131296730;

  public static final int fund_withdraw_tv = 2131296731;

  public static final int game_amount_tv = 2131296732;

  /**
   * game_bet_amount1 to game_bet_amount5 (2131296733 to 2131296737) come before
   * game_bet_amount_edit (2131296738) and game_bet_amount_input (2131296739), because '5' is below
   * '_'. Adding an index to amount1 would go past amount5 into the edit and input ids.
   */
  public static final int game_bet_amount1 = 2131296733;

  public static final int game_bet_amount2 = 2131296734;

  public static final int game_bet_amount3 = 2131296735;

  public static final int game_bet_amount4 = 2131296736;

  public static final int game_bet_amount5 = 2131296737;

  public static final int game_bet_amount_edit = 2131296738;

  public static final int game_bet_amount_input = 2131296739;

  public static final int game_bet_cancel = 2131296740;

  public static final int game_bet_choose_num = 2131296741;

  public static final int game_bet_confim = 2131296742;

  public static final int game_classify_recyclerview = 2131296743;

  public static final int game_close_time_tv = 2131296744;

  public static final int game_content_layout = 2131296745;

  public static final int game_detail_recyclerview = 2131296746;

  public static final int game_expand_iv = 2131296747;

  public static final int game_expand_layout = 2131296748;

  public static final int game_expand_line = 2131296749;

  public static final int game_hash_tv = 2131296750;

  public static final int game_header_layout = 2131296751;

  public static final int game_jiesuan_amount_tv = 2131296752;

  public static final int game_kaijiang_time_tv = 2131296753;

  public static final int game_lottery_layout = 2131296754;

  public static final int game_name_tv = 2131296755;

  public static final int game_new_pireod_tv = 2131296756;

  public static final int game_noti_tv = 2131296757;

  public static final int game_odds_bet_view = 2131296758;

  public static final int game_open_count_layout = 2131296759;

  public static final int game_open_info_layout = 2131296760;

  public static final int game_opennumber_layout = 2131296761;

  public static final int game_preset_amount_cb = 2131296762;

  public static final int game_sort_recyclerview = 2131296763;

  public static final int game_time_pireod_tv = 2131296764;

  public static final int game_win_today_tv = 2131296765;

  public static final int gen_tou_tv = 2131296766;

  public static final int gentou_period_tv = 2131296767;

  public static final int ghost_view = 2131296768;

  public static final int ghost_view_holder = 2131296769;

  public static final int glide_custom_view_target_tag = 2131296770;

  public static final int gone = 2131296771;

  public static final int graph = 2131296772;

  public static final int graph_wrap = 2131296773;

  /**
   * groupTag (2131296774), then the group_ names, then grouping (2131296789) and groups
   * (2131296790). This is the full rule in one place: capital, then underscore, then lowercase.
   */
  public static final int groupTag = 2131296774;

  /**
   * group_chat (2131296775) and nav_chat (2131297172) are 397 apart. group_home and nav_home are
   * 396 apart, and group_yijie and nav_yijie are 398 apart. The gap changes because each run holds
   * names the other lacks, so no fixed offset converts one run's id into the other's.
   */
  public static final int group_chat = 2131296775;

  public static final int group_divider = 2131296776;

  public static final int group_home = 2131296777;

  public static final int group_info = 2131296778;

  public static final int group_kaijiang = 2131296779;

  public static final int group_logout = 2131296780;

  public static final int group_money = 2131296781;

  public static final int group_phone_setting = 2131296782;

  public static final int group_report = 2131296783;

  public static final int group_rule = 2131296784;

  public static final int group_service = 2131296785;

  public static final int group_user = 2131296786;

  public static final int group_weijie = 2131296787;

  public static final int group_yijie = 2131296788;

  public static final int grouping = 2131296789;

  public static final int groups = 2131296790;

  public static final int hash_check_rule_rl = 2131296791;

  public static final int hash_check_rule_tv = 2131296792;

  public static final int hash_game_rule_rl = 2131296793;

  public static final int hash_game_rule_tv = 2131296794;

  public static final int header = 2131296795;

  public static final int header_layout = 2131296796;

  public static final int hideable = 2131296797;

  /**
   * home (2131296798) and homeAsUp (2131296799) come before the ten home_ names (2131296800 to
   * 2131296809). home_ amount, head, login, net_check, recharge, regist, service, tryplay,
   * username and withdraw sort by their first differing letter.
   */
  public static final int home = 2131296798;

  public static final int homeAsUp = 2131296799;

  public static final int home_amount_tv = 2131296800;

  public static final int home_head_iv = 2131296801;

  public static final int home_login_tv = 2131296802;

  public static final int home_net_check_tv = 2131296803;

  public static final int home_recharge_tv = 2131296804;

  public static final int home_regist_tv = 2131296805;

  public static final int home_service_tv = 2131296806;

  public static final int home_tryplay_tv = 2131296807;

  public static final int home_username_tv = 2131296808;

  public static final int home_withdraw_tv = 2131296809;

  public static final int honorRequest = 2131296810;

  public static final int horizontal = 2131296811;

  public static final int horizontal_only = 2131296812;

  public static final int hot_game_tv = 2131296813;

  /**
   * ibtRefresh (2131296814), iconRefresh (2131296816), btn_refresh (2131296527), iv_refresh
   * (2131296953), menu_refresh (2131297123), refresh (2131297381) and tv_refresh (2131298003) are
   * seven distinct ids. One listener keyed to one of them will not fire for a view tagged with
   * another.
   */
  public static final int ibtRefresh = 2131296814;

  public static final int icon = 2131296815;

  public static final int iconRefresh = 2131296816;

  public static final int icon_group = 2131296817;

  public static final int ifRoom = 2131296818;

  public static final int ignore = 2131296819;

  public static final int ignoreRequest = 2131296820;

  public static final int image = 2131296821;

  public static final int imageViewCheckMark = 2131296822;

  public static final int img = 2131296823;

  public static final int imgArrow = 2131296824;

  public static final int imgAvatar = 2131296825;

  public static final int imgBack = 2131296826;

  public static final int imgClose = 2131296827;

  public static final int imgDelete = 2131296828;

  public static final int imgExpend = 2131296829;

  public static final int imgIc = 2131296830;

  public static final int imgIcon = 2131296831;

  public static final int imgLotteryLogo = 2131296832;

  public static final int imgOpen = 2131296833;

  public static final int imgVectorGame = 2131296834;

  public static final int imgVectorKaijiang = 2131296835;

  public static final int imgVectorKefu = 2131296836;

  public static final int imgVectorMenu = 2131296837;

  public static final int imgVectorWeijie = 2131296838;

  public static final int img_btn_close = 2131296839;

  public static final int immediateStop = 2131296840;

  public static final int include_actionbar = 2131296841;

  public static final int included = 2131296842;

  public static final int indicator = 2131296843;

  public static final int indicator_anim_circle = 2131296844;

  public static final int indicator_anim_line = 2131296845;

  public static final int indicator_arrow = 2131296846;

  public static final int indicator_container = 2131296847;

  public static final int indicator_default = 2131296848;

  public static final int indicator_seek_bar = 2131296849;

  public static final int info = 2131296850;

  public static final int inner_iv = 2131296851;

  public static final int invisible = 2131296852;

  public static final int isb_progress = 2131296853;

  public static final int italic = 2131296854;

  public static final int itemView = 2131296855;

  /**
   * The 38 item_ names fill 2131296856 to 2131296893. Sub-prefixes such as item_bet_, item_limit_
   * and item_record_ stay together because a shared prefix keeps names next to each other until
   * their first differing character.
   */
  public static final int item_bet_amount = 2131296856;

  public static final int item_bet_name = 2131296857;

  public static final int item_bet_win = 2131296858;

  public static final int item_changlong_bet_item = 2131296859;

  public static final int item_changlong_count = 2131296860;

  public static final int item_changlong_name = 2131296861;

  public static final int item_game_name = 2131296862;

  public static final int item_kaijiang_content_value = 2131296863;

  public static final int item_kaijiang_saiche_time = 2131296864;

  public static final int item_limit_maxamount_value = 2131296865;

  public static final int item_limit_maxperod_value = 2131296866;

  public static final int item_limit_minamount_value = 2131296867;

  public static final int item_limit_playname = 2131296868;

  public static final int item_lottery_icon = 2131296869;

  public static final int item_lottery_icon_qp = 2131296870;

  public static final int item_lottery_name = 2131296871;

  public static final int item_lottery_time = 2131296872;

  public static final int item_odds = 2131296873;

  public static final int item_recharge_pay_image = 2131296874;

  public static final int item_record_amount = 2131296875;

  public static final int item_record_amount_title = 2131296876;

  public static final int item_record_info = 2131296877;

  public static final int item_record_info_title = 2131296878;

  public static final int item_record_state = 2131296879;

  public static final int item_record_time = 2131296880;

  public static final int item_record_title = 2131296881;

  public static final int item_record_type = 2131296882;

  public static final int item_record_type_title = 2131296883;

  /**
   * item_right_arrow (2131296884) comes before item_right_odds (2131296885), and that name comes
   * before its seven longer variants, _arrow through _value (2131296886 to 2131296892).
   * item_right_odds_content_layout and item_right_odds_disable follow 'c' < 'd'.
   */
  public static final int item_right_arrow = 2131296884;

  public static final int item_right_odds = 2131296885;

  public static final int item_right_odds_arrow = 2131296886;

  public static final int item_right_odds_content_layout = 2131296887;

  public static final int item_right_odds_disable = 2131296888;

  public static final int item_right_odds_img = 2131296889;

  public static final int item_right_odds_key = 2131296890;

  public static final int item_right_odds_title = 2131296891;

  public static final int item_right_odds_value = 2131296892;

  public static final int item_touch_helper_previous_elevation = 2131296893;

  public static final int ivActivityImg = 2131296894;

  public static final int ivActivityTitleImg = 2131296895;

  public static final int ivArrow = 2131296896;

  public static final int ivAvatar = 2131296897;

  public static final int ivBack = 2131296898;

  /**
   * ivCheckBgLeft, ivCheckBgRight, ivCheckLeft, ivCheckRight and ivCheckedTag are 2131296899 to
   * 2131296903. ivCheckedTag comes last because its 'e' is lowercase while 'B', 'L' and 'R' are
   * capitals.
   */
  public static final int ivCheckBgLeft = 2131296899;

  public static final int ivCheckBgRight = 2131296900;

  public static final int ivCheckLeft = 2131296901;

  public static final int ivCheckRight = 2131296902;

  public static final int ivCheckedTag = 2131296903;

  public static final int ivClean = 2131296904;

  public static final int ivCleanAmount = 2131296905;

  public static final int ivCleanUsdtCount = 2131296906;

  public static final int ivClose = 2131296907;

  public static final int ivCloseFastAmount = 2131296908;

  public static final int ivDelete = 2131296909;

  public static final int ivEdit = 2131296910;

  public static final int ivFund = 2131296911;

  public static final int ivGameGroupTag = 2131296912;

  public static final int ivGameNameArrow = 2131296913;

  public static final int ivHead = 2131296914;

  public static final int ivHotMissSetting = 2131296915;

  public static final int ivIcon = 2131296916;

  public static final int ivImage = 2131296917;

  public static final int ivLevel = 2131296918;

  public static final int ivMaintainsLeft = 2131296919;

  public static final int ivMaintainsRight = 2131296920;

  public static final int ivOnline = 2131296921;

  public static final int ivOpenNumArrow = 2131296922;

  public static final int ivOutWalletIcon = 2131296923;

  public static final int ivPhoneLeft = 2131296924;

  public static final int ivPhoneRight = 2131296925;

  public static final int ivPhoneStatus = 2131296926;

  public static final int ivPhoneTag = 2131296927;

  /**
   * ivRHead (2131296928) and ivRImage (2131296929) come before ivRechargeType (2131296930). After
   * "ivR" the capitals 'H' and 'I' sort below the lowercase 'e'.
   */
  public static final int ivRHead = 2131296928;

  public static final int ivRImage = 2131296929;

  public static final int ivRechargeType = 2131296930;

  public static final int ivSave = 2131296931;

  public static final int ivState = 2131296932;

  public static final int ivTabTitleArrow = 2131296933;

  public static final int ivTag = 2131296934;

  public static final int ivTagQuestion = 2131296935;

  public static final int ivTagReply = 2131296936;

  public static final int ivTopBg = 2131296937;

  public static final int ivVipLevel = 2131296938;

  public static final int ivVipTag = 2131296939;

  public static final int ivWallet = 2131296940;

  public static final int ivWalletIcon = 2131296941;

  /**
   * iv_activity_logo (2131296942) opens the iv_ run, which ends at iv_refresh_money (2131296954).
   * iv_refresh comes before iv_refresh_money as its prefix.
   */
  public static final int iv_activity_logo = 2131296942;

  public static final int iv_arrow_right = 2131296943;

  public static final int iv_back = 2131296944;

  public static final int iv_banner = 2131296945;

  public static final int iv_close = 2131296946;

  public static final int iv_empt_view = 2131296947;

  public static final int iv_expect = 2131296948;

  public static final int iv_flag = 2131296949;

  public static final int iv_head = 2131296950;

  public static final int iv_loading = 2131296951;

  public static final int iv_qr_code = 2131296952;

  public static final int iv_refresh = 2131296953;

  public static final int iv_refresh_money = 2131296954;

  public static final int jumpToEnd = 2131296955;

  public static final int jumpToStart = 2131296956;

  /**
   * The 19 kaijiang_ names fill 2131296957 to 2131296975. kaijiang_bigSmall comes first because
   * 'b' is below 'c'; its inner capital matters only against a name that shares "kaijiang_big".
   */
  public static final int kaijiang_bigSmall = 2131296957;

  public static final int kaijiang_content = 2131296958;

  public static final int kaijiang_danshuang = 2131296959;

  public static final int kaijiang_date = 2131296960;

  public static final int kaijiang_date_title = 2131296961;

  public static final int kaijiang_daxiao = 2131296962;

  public static final int kaijiang_douniu = 2131296963;

  public static final int kaijiang_dshuang = 2131296964;

  public static final int kaijiang_expand_iv = 2131296965;

  public static final int kaijiang_hash = 2131296966;

  public static final int kaijiang_layout_rl = 2131296967;

  public static final int kaijiang_longhu = 2131296968;

  public static final int kaijiang_lottery = 2131296969;

  public static final int kaijiang_number = 2131296970;

  public static final int kaijiang_recyclerview = 2131296971;

  public static final int kaijiang_tema = 2131296972;

  public static final int kaijiang_total = 2131296973;

  public static final int kaijiang_yxx = 2131296974;

  public static final int kaijiang_zhihe = 2131296975;

  /**
   * keyboardContentContainer (2131296976) comes before the eight keyboard_ names (2131296977 to
   * 2131296984) because 'C' is below '_'. Among those, keyboard_moreFun_button comes before
   * keyboard_more_fun_view because 'F' is below '_'.
   */
  public static final int keyboardContentContainer = 2131296976;

  public static final int keyboard_emotion_button = 2131296977;

  public static final int keyboard_emotion_view = 2131296978;

  public static final int keyboard_input_editText = 2131296979;

  public static final int keyboard_moreFun_button = 2131296980;

  public static final int keyboard_more_fun_view = 2131296981;

  public static final int keyboard_root_id = 2131296982;

  public static final int keyboard_sendText_button = 2131296983;

  public static final int keyboard_toolbox_view = 2131296984;

  public static final int label = 2131296985;

  public static final int labeled = 2131296986;

  /**
   * largeLabel (2131296987) and smallLabel (2131297553) are far apart because only the first
   * letter places them. Names that read as a pair need not be neighbours.
   */
  public static final int largeLabel = 2131296987;

  /**
   * layout (2131296988), then layoutBet to layoutVersion (2131296989 to 2131296996), then
   * layout_odds_title through layout_tab (2131296997 to 2131297000). layout_report_date_begin
   * (2131296998) and report_date_begin (2131297418) are 420 apart and refer to separate views.
   */
  public static final int layout = 2131296988;

  public static final int layoutBet = 2131296989;

  public static final int layoutFund = 2131296990;

  public static final int layoutGameName = 2131296991;

  public static final int layoutHashCheck = 2131296992;

  public static final int layoutOpenDate = 2131296993;

  public static final int layoutStatistics = 2131296994;

  public static final int layoutTitle = 2131296995;

  public static final int layoutVersion = 2131296996;

  public static final int layout_odds_title = 2131296997;

  public static final int layout_report_date_begin = 2131296998;

  public static final int layout_report_date_end = 2131296999;

  public static final int layout_tab = 2131297000;

  public static final int left = 2131297001;

  public static final int legacy = 2131297002;

  public static final int line = 2131297003;

  public static final int line1 = 2131297004;

  public static final int line3 = 2131297005;

  public static final int linear = 2131297006;

  public static final int listMode = 2131297007;

  public static final int listView = 2131297008;

  public static final int list_item = 2131297009;

  /**
   * The 52 camelCase ll names run from llAdd (2131297010) to llWelcome (2131297061), and the ll_
   * run starts at ll_bt (2131297062). llWalletA1 to llWalletB3 (2131297055 to 2131297060) follow
   * A1, A2, A3, B1, B2, B3.
   */
  public static final int llAdd = 2131297010;

  public static final int llAmount = 2131297011;

  public static final int llBigView = 2131297012;

  public static final int llCenterContent = 2131297013;

  public static final int llChange = 2131297014;

  public static final int llClear = 2131297015;

  public static final int llContent = 2131297016;

  public static final int llContentLayout = 2131297017;

  public static final int llDemoResult = 2131297018;

  public static final int llDemoResultVer = 2131297019;

  public static final int llEditInfo = 2131297020;

  public static final int llFastAmount = 2131297021;

  public static final int llFilter = 2131297022;

  public static final int llFlcpCheck = 2131297023;

  public static final int llForgetAnswer = 2131297024;

  public static final int llFund = 2131297025;

  public static final int llGameName = 2131297026;

  public static final int llGoBottom = 2131297027;

  public static final int llHashTip = 2131297028;

  public static final int llLoading = 2131297029;

  public static final int llLogin = 2131297030;

  public static final int llMain = 2131297031;

  public static final int llMinus = 2131297032;

  public static final int llName = 2131297033;

  public static final int llNotice = 2131297034;

  public static final int llOpenNum = 2131297035;

  public static final int llOpenNumber = 2131297036;

  public static final int llOpenResult = 2131297037;

  public static final int llOpenResultVer = 2131297038;

  public static final int llPhoneCode = 2131297039;

  public static final int llPreviousDraw = 2131297040;

  public static final int llRechargeManner = 2131297041;

  public static final int llRechargeMannerView = 2131297042;

  public static final int llRoot = 2131297043;

  public static final int llRule = 2131297044;

  public static final int llServiceTime = 2131297045;

  public static final int llShowInfo = 2131297046;

  public static final int llSignInBtn = 2131297047;

  public static final int llStart = 2131297048;

  public static final int llStep1 = 2131297049;

  public static final int llStep2 = 2131297050;

  public static final int llStep3 = 2131297051;

  public static final int llTabTitle = 2131297052;

  public static final int llTop = 2131297053;

  public static final int llTopContent = 2131297054;

  public static final int llWalletA1 = 2131297055;

  public static final int llWalletA2 = 2131297056;

  public static final int llWalletA3 = 2131297057;

  public static final int llWalletB1 = 2131297058;

  public static final int llWalletB2 = 2131297059;

  public static final int llWalletB3 = 2131297060;

  public static final int llWelcome = 2131297061;

  public static final int ll_bt = 2131297062;

  public static final int ll_buttom = 2131297063;

  public static final int ll_car_view = 2131297064;

  public static final int ll_foot = 2131297065;

  public static final int ll_hor = 2131297066;

  public static final int ll_liuhe = 2131297067;

  public static final int ll_liuhe_title = 2131297068;

  /**
   * The seven ll_lottery_item_ names sort by the English word after the prefix: five, four, one,
   * seven, six, three, two. So ll_lottery_item_one is 2131297071, the third value, not the first.
   * In this listing each is 900 below its tv_lottery_name_ partner, but that offset depends on the
   * names sorted between them.
   */
  public static final int ll_lottery_item_five = 2131297069;

  public static final int ll_lottery_item_four = 2131297070;

  public static final int ll_lottery_item_one = 2131297071;

  public static final int ll_lottery_item_seven = 2131297072;

  public static final int ll_lottery_item_six = 2131297073;

  public static final int ll_lottery_item_three = 2131297074;

  public static final int ll_lottery_item_two = 2131297075;

  public static final int ll_menu = 2131297076;

  public static final int ll_play_detail = 2131297077;

  public static final int ll_root = 2131297078;

  public static final int ll_table = 2131297079;

  public static final int ll_tv = 2131297080;

  /**
   * The four load_more_ names are 2131297081 to 2131297084: load_complete, load_end, load_fail and
   * loading. load_ comes before loading because '_' is below 'i'.
   */
  public static final int load_more_load_complete_view = 2131297081;

  public static final int load_more_load_end_view = 2131297082;

  public static final int load_more_load_fail_view = 2131297083;

  public static final int load_more_loading_view = 2131297084;

  public static final int loading_bar = 2131297085;

  public static final int loading_progress = 2131297086;

  public static final int loading_text = 2131297087;

  public static final int loading_value = 2131297088;

  /**
   * The twelve login_ names fill 2131297089 to 2131297100. login_visible_pd, login_visible_repd
   * and login_vivible_pd are three separate ids, ordered by 'p' < 'r' and then 's' < 'v'.
   */
  public static final int login_button = 2131297089;

  public static final int login_cb_remember_pd = 2131297090;

  public static final int login_password = 2131297091;

  public static final int login_remember_view = 2131297092;

  public static final int login_username = 2131297093;

  public static final int login_username_title = 2131297094;

  public static final int login_verify_image = 2131297095;

  public static final int login_verify_view = 2131297096;

  public static final int login_verifycode = 2131297097;

  public static final int login_visible_pd = 2131297098;

  public static final int login_visible_repd = 2131297099;

  public static final int login_vivible_pd = 2131297100;

  /**
   * lotteryHashGroup (2131297101), lotteryInfo and lotteryInfoView come before
   * lottery_expandable_layout (2131297104). lotteryInfo is the prefix of lotteryInfoView, so it
   * takes the lower value.
   */
  public static final int lotteryHashGroup = 2131297101;

  public static final int lotteryInfo = 2131297102;

  public static final int lotteryInfoView = 2131297103;

  public static final int lottery_expandable_layout = 2131297104;

  public static final int lottery_name_tv = 2131297105;

  public static final int lottery_number_layout = 2131297106;

  public static final int lottery_recyclerview = 2131297107;

  public static final int luzhu_name_layout = 2131297108;

  public static final int luzhu_rank_layout = 2131297109;

  public static final int luzhu_title_tv = 2131297110;

  public static final int lyLeft = 2131297111;

  public static final int lyRight = 2131297112;

  public static final int main_bottom_layout = 2131297113;

  public static final int main_content_layout = 2131297114;

  public static final int masked = 2131297115;

  public static final int match_constraint = 2131297116;

  public static final int match_parent = 2131297117;

  public static final int media_actions = 2131297118;

  public static final int menu_browerweb = 2131297119;

  public static final int menu_btn_iv = 2131297120;

  public static final int menu_btn_tv = 2131297121;

  public static final int menu_copy = 2131297122;

  public static final int menu_refresh = 2131297123;

  public static final int message = 2131297124;

  public static final int message_detail_content = 2131297125;

  public static final int message_detail_date = 2131297126;

  public static final int message_detail_title = 2131297127;

  public static final int messages = 2131297128;

  public static final int middle = 2131297129;

  public static final int mini = 2131297130;

  public static final int mlv = 2131297131;

  public static final int modify_gen_tou_tv = 2131297132;

  public static final int money_head_view = 2131297133;

  public static final int monospace = 2131297134;

  public static final int month_grid = 2131297135;

  public static final int month_navigation_bar = 2131297136;

  public static final int month_navigation_fragment_toggle = 2131297137;

  public static final int month_navigation_next = 2131297138;

  public static final int month_navigation_previous = 2131297139;

  public static final int month_title = 2131297140;

  public static final int moreFunGridView = 2131297141;

  public static final int more_fun_icon = 2131297142;

  public static final int more_fun_name = 2131297143;

  public static final int more_kaijiang_tv = 2131297144;

  public static final int more_title_view = 2131297145;

  public static final int motion_base = 2131297146;

  public static final int msg = 2131297147;

  /**
   * The 21 mtrl_ names fill 2131297148 to 2131297168. The calendar, card, child, internal, motion
   * and picker names group by the word after "mtrl_".
   */
  public static final int mtrl_calendar_day_selector_frame = 2131297148;

  public static final int mtrl_calendar_days_of_week = 2131297149;

  public static final int mtrl_calendar_frame = 2131297150;

  public static final int mtrl_calendar_main_pane = 2131297151;

  public static final int mtrl_calendar_months = 2131297152;

  public static final int mtrl_calendar_selection_frame = 2131297153;

  public static final int mtrl_calendar_text_input_frame = 2131297154;

  public static final int mtrl_calendar_year_selector_frame = 2131297155;

  public static final int mtrl_card_checked_layer_id = 2131297156;

  public static final int mtrl_child_content_container = 2131297157;

  public static final int mtrl_internal_children_alpha_tag = 2131297158;

  public static final int mtrl_motion_snapshot_view = 2131297159;

  public static final int mtrl_picker_fullscreen = 2131297160;

  public static final int mtrl_picker_header = 2131297161;

  public static final int mtrl_picker_header_selection_text = 2131297162;

  public static final int mtrl_picker_header_title_and_selection = 2131297163;

  public static final int mtrl_picker_header_toggle = 2131297164;

  public static final int mtrl_picker_text_input_date = 2131297165;

  public static final int mtrl_picker_text_input_range_end = 2131297166;

  public static final int mtrl_picker_text_input_range_start = 2131297167;

  public static final int mtrl_picker_title_text = 2131297168;

  public static final int multiply = 2131297169;

  public static final int name_tv = 2131297170;

  public static final int nav_amount = 2131297171;

  public static final int nav_chat = 2131297172;

  public static final int nav_home = 2131297173;

  public static final int nav_info = 2131297174;

  public static final int nav_kaijiang = 2131297175;

  public static final int nav_logout = 2131297176;

  public static final int nav_money = 2131297177;

  public static final int nav_phone_setting = 2131297178;

  public static final int nav_report = 2131297179;

  public static final int nav_rule = 2131297180;

  public static final int nav_service = 2131297181;

  public static final int nav_user = 2131297182;

  /**
   * nav_user (2131297182) comes before nav_username (2131297183) as its prefix, and nav_view
   * (2131297184) follows. None of the nav_ names shares a value with a group_ name.
   */
  public static final int nav_username = 2131297183;

  public static final int nav_view = 2131297184;

  public static final int nav_weijie = 2131297185;

  public static final int nav_yijie = 2131297186;

  public static final int navigation = 2131297187;

  public static final int navigation_account = 2131297188;

  public static final int navigation_header_container = 2131297189;

  public static final int navigation_home = 2131297190;

  public static final int navigation_wallet = 2131297191;

  public static final int need_flow_tv = 2131297192;

  public static final int never = 2131297193;

  public static final int neverCompleteToEnd = 2131297194;

  public static final int neverCompleteToStart = 2131297195;

  public static final int noHoriScrollViewPager = 2131297196;

  public static final int noScroll = 2131297197;

  public static final int noState = 2131297198;

  public static final int none = 2131297199;

  public static final int normal = 2131297200;

  public static final int north = 2131297201;

  /**
   * The 16 noti_ names take 2131297202 to 2131297217, ending with noti_view1 to noti_view3.
   * notice_close_iv (2131297218) follows them because '_' is below 'c'.
   */
  public static final int noti_close_layout = 2131297202;

  public static final int noti_close_tv = 2131297203;

  public static final int noti_content = 2131297204;

  public static final int noti_content_tv = 2131297205;

  public static final int noti_detail_content = 2131297206;

  public static final int noti_detail_date = 2131297207;

  public static final int noti_next = 2131297208;

  public static final int noti_previous = 2131297209;

  public static final int noti_time = 2131297210;

  public static final int noti_time_tv = 2131297211;

  public static final int noti_title = 2131297212;

  public static final int noti_title_layout = 2131297213;

  public static final int noti_title_tv = 2131297214;

  public static final int noti_view1 = 2131297215;

  public static final int noti_view2 = 2131297216;

  public static final int noti_view3 = 2131297217;

  public static final int notice_close_iv = 2131297218;

  public static final int notice_indecator_tv = 2131297219;

  public static final int notice_left_title_tv = 2131297220;

  public static final int notification_background = 2131297221;

  public static final int notification_main_column = 2131297222;

  public static final int notification_main_column_container = 2131297223;

  public static final int num_layout = 2131297224;

  public static final int number_tv = 2131297225;

  public static final int odd_title_layout = 2131297226;

  public static final int odds_name = 2131297227;

  /**
   * off (2131297228), on (2131297229) and onAttachStateChangeListener (2131297230) show a
   * two-letter name sorting before a longer name it prefixes. onDateChanged and
   * onInterceptTouchReturnSwipe then follow 'A' < 'D' < 'I'.
   */
  public static final int off = 2131297228;

  public static final int on = 2131297229;

  public static final int onAttachStateChangeListener = 2131297230;

  public static final int onDateChanged = 2131297231;

  public static final int onInterceptTouchReturnSwipe = 2131297232;

  public static final int open_num_1 = 2131297233;

  public static final int open_num_2 = 2131297234;

  public static final int open_num_3 = 2131297235;

  public static final int outline = 2131297236;

  public static final int oval = 2131297237;

  public static final int overshoot = 2131297238;

  public static final int packed = 2131297239;

  public static final int parallax = 2131297240;

  public static final int parent = 2131297241;

  public static final int parentPanel = 2131297242;

  public static final int parentRelative = 2131297243;

  public static final int parent_matrix = 2131297244;

  public static final int password_toggle = 2131297245;

  public static final int path = 2131297246;

  public static final int pathRelative = 2131297247;

  public static final int peekHeight = 2131297248;

  public static final int percent = 2131297249;

  public static final int period_close = 2131297250;

  public static final int period_confirm_recyclerview = 2131297251;

  public static final int period_layout = 2131297252;

  public static final int period_tv = 2131297253;

  public static final int periscopeLayout = 2131297254;

  public static final int personal_center_button = 2131297255;

  public static final int personal_center_layout = 2131297256;

  public static final int pin = 2131297257;

  public static final int plan_spinner = 2131297258;

  public static final int play_name_tv = 2131297259;

  public static final int position = 2131297260;

  public static final int postLayout = 2131297261;

  /**
   * progress (2131297262), progressBar (2131297263), progress_bar (2131297264) and progressbar
   * (2131297268) differ only in case and underscores. The three progress_ names fill the values
   * between progress_bar and progressbar. A view declared with any one of them is found only with
   * that same constant.
   */
  public static final int progress = 2131297262;

  public static final int progressBar = 2131297263;

  public static final int progress_bar = 2131297264;

  public static final int progress_circular = 2131297265;

  public static final int progress_horizontal = 2131297266;

  public static final int progress_layout = 2131297267;

  public static final int progressbar = 2131297268;

  public static final int qu_kuai_tip_layout = 2131297269;

  /**
   * radio (2131297270), radio1 to radio6 (2131297271 to 2131297276) and radioGroup (2131297277).
   * Here digits and then the capital 'G' set the order, so the group id sits directly after its
   * six buttons.
   */
  public static final int radio = 2131297270;

  public static final int radio1 = 2131297271;

  public static final int radio2 = 2131297272;

  public static final int radio3 = 2131297273;

  public static final int radio4 = 2131297274;

  public static final int radio5 = 2131297275;

  public static final int radio6 = 2131297276;

  public static final int radioGroup = 2131297277;

  public static final int rank_name_layout = 2131297278;

  public static final int rank_number_layout = 2131297279;

  public static final int ranking_spinner = 2131297280;

  public static final int ratio = 2131297281;

  public static final int ravAmount = 2131297282;

  /**
   * The rb names split into rb1 to rb3 (2131297283 to 2131297285), then camelCase rbBank to rbUsdt
   * (2131297286 to 2131297295), then rb_finance to rb_weijie (2131297296 to 2131297304). Digits
   * come first, capitals second and underscores last.
   */
  public static final int rb1 = 2131297283;

  public static final int rb2 = 2131297284;

  public static final int rb3 = 2131297285;

  public static final int rbBank = 2131297286;

  public static final int rbBet = 2131297287;

  public static final int rbCL = 2131297288;

  public static final int rbExplanation = 2131297289;

  public static final int rbFollowed = 2131297290;

  public static final int rbLZ = 2131297291;

  public static final int rbNumCheck = 2131297292;

  public static final int rbOpen = 2131297293;

  public static final int rbRank = 2131297294;

  public static final int rbUsdt = 2131297295;

  public static final int rb_finance = 2131297296;

  public static final int rb_game = 2131297297;

  public static final int rb_idea = 2131297298;

  public static final int rb_kaijiang = 2131297299;

  public static final int rb_kefu = 2131297300;

  public static final int rb_menu = 2131297301;

  public static final int rb_other = 2131297302;

  public static final int rb_technology = 2131297303;

  public static final int rb_weijie = 2131297304;

  public static final int recent_game_tv = 2131297305;

  /**
   * The 46 recharge_ names fill 2131297306 to 2131297351. The recharge_submit_ names alone run
   * from account to usdt_study. Copy buttons, rows and text entries for the same field are not
   * adjacent, because the word after the prefix decides the order.
   */
  public static final int recharge_account_copy_button = 2131297306;

  public static final int recharge_account_title_tv = 2131297307;

  public static final int recharge_account_tv = 2131297308;

  public static final int recharge_address_copy_button = 2131297309;

  public static final int recharge_address_dilider = 2131297310;

  public static final int recharge_address_tv = 2131297311;

  public static final int recharge_amount_error_tip_tv = 2131297312;

  public static final int recharge_attention_tv = 2131297313;

  public static final int recharge_name_copy_button = 2131297314;

  public static final int recharge_name_rl = 2131297315;

  public static final int recharge_name_tv = 2131297316;

  public static final int recharge_pay_layout = 2131297317;

  public static final int recharge_pay_type_tv = 2131297318;

  public static final int recharge_pay_usdt_layout = 2131297319;

  public static final int recharge_postscript_copy_button = 2131297320;

  public static final int recharge_postscript_rl = 2131297321;

  public static final int recharge_postscript_tv = 2131297322;

  public static final int recharge_qrcode_iv = 2131297323;

  public static final int recharge_remark_tv = 2131297324;

  public static final int recharge_save_qrcode_button = 2131297325;

  public static final int recharge_submit_account_et = 2131297326;

  public static final int recharge_submit_account_rl = 2131297327;

  public static final int recharge_submit_account_title_tv = 2131297328;

  public static final int recharge_submit_amount_et = 2131297329;

  public static final int recharge_submit_amount_title_tv = 2131297330;

  public static final int recharge_submit_amount_unit_tv = 2131297331;

  public static final int recharge_submit_button = 2131297332;

  public static final int recharge_submit_layout = 2131297333;

  public static final int recharge_submit_name_et = 2131297334;

  public static final int recharge_submit_name_rl = 2131297335;

  public static final int recharge_submit_name_title_tv = 2131297336;

  public static final int recharge_submit_order_et = 2131297337;

  public static final int recharge_submit_order_rl = 2131297338;

  public static final int recharge_submit_order_title_tv = 2131297339;

  public static final int recharge_submit_time_layout = 2131297340;

  public static final int recharge_submit_time_title_tv = 2131297341;

  public static final int recharge_submit_time_tv = 2131297342;

  public static final int recharge_submit_type_tv = 2131297343;

  public static final int recharge_submit_usdt_button = 2131297344;

  public static final int recharge_submit_usdt_study_button = 2131297345;

  public static final int recharge_type_copy_button = 2131297346;

  public static final int recharge_type_rl = 2131297347;

  public static final int recharge_type_tv = 2131297348;

  public static final int recharge_usdt_amount_tv = 2131297349;

  public static final int recharge_usdt_attention_tv = 2131297350;

  public static final int recharge_usdt_count_et = 2131297351;

  /**
   * The eleven record_ names end at record_usdt_rate (2131297363). recrod_detail_date and
   * recrod_detail_number follow at 2131297364 and 2131297365 because their fourth letter 'r' is
   * above 'o'. They are separate ids from the record_detail_ names.
   */
  public static final int record_detail_amount = 2131297352;

  public static final int record_detail_bank = 2131297353;

  public static final int record_detail_bank_title = 2131297354;

  public static final int record_detail_cardnumber = 2131297355;

  public static final int record_detail_cardnumber_title = 2131297356;

  public static final int record_detail_describe = 2131297357;

  public static final int record_detail_fee = 2131297358;

  public static final int record_detail_remark = 2131297359;

  public static final int record_detail_state = 2131297360;

  public static final int record_detail_type = 2131297361;

  public static final int record_usdt_count = 2131297362;

  public static final int record_usdt_rate = 2131297363;

  public static final int recrod_detail_date = 2131297364;

  public static final int recrod_detail_number = 2131297365;

  public static final int rectangle = 2131297366;

  public static final int rectangles = 2131297367;

  /**
   * recyclerView (2131297368) and recyclerview (2131297380) are twelve apart. The eleven
   * recyclerViewX names sit between them, since 'V' and every following capital-word sort below
   * 'v'.
   */
  public static final int recyclerView = 2131297368;

  public static final int recyclerView1 = 2131297369;

  public static final int recyclerViewAmount = 2131297370;

  public static final int recyclerViewBet = 2131297371;

  public static final int recyclerViewDay = 2131297372;

  public static final int recyclerViewIndicator = 2131297373;

  public static final int recyclerViewMessage = 2131297374;

  public static final int recyclerViewProgress = 2131297375;

  public static final int recyclerViewRecharge = 2131297376;

  public static final int recyclerViewStatus = 2131297377;

  public static final int recyclerViewTopIndicator = 2131297378;

  public static final int recyclerViewType = 2131297379;

  public static final int recyclerview = 2131297380;

  public static final int refresh = 2131297381;

  public static final int refresh_money_ll = 2131297382;

  public static final int refreshableAmountView = 2131297383;

  /**
   * The 24 register_ names fill 2131297384 to 2131297407. Each field name, such as email,
   * invitecode, phone or wx, is followed by its _layout and _title versions because the bare form
   * is their prefix.
   */
  public static final int register_button = 2131297384;

  public static final int register_email = 2131297385;

  public static final int register_email_layout = 2131297386;

  public static final int register_email_title = 2131297387;

  public static final int register_invitecode = 2131297388;

  public static final int register_invitecode_layout = 2131297389;

  public static final int register_invitecode_title = 2131297390;

  public static final int register_name = 2131297391;

  public static final int register_name_layout = 2131297392;

  public static final int register_name_title = 2131297393;

  public static final int register_password = 2131297394;

  public static final int register_password_title = 2131297395;

  public static final int register_phone = 2131297396;

  public static final int register_phone_layout = 2131297397;

  public static final int register_phone_title = 2131297398;

  public static final int register_repassword = 2131297399;

  public static final int register_repassword_title = 2131297400;

  public static final int register_username = 2131297401;

  public static final int register_username_title = 2131297402;

  public static final int register_verify_image = 2131297403;

  public static final int register_verifycode = 2131297404;

  public static final int register_wx = 2131297405;

  public static final int register_wx_layout = 2131297406;

  public static final int register_wx_title = 2131297407;

  public static final int repet_continuous = 2131297408;

  public static final int repet_interval = 2131297409;

  public static final int repet_oncetime = 2131297410;

  /**
   * The report_ names run from report_backwater (2131297411) to report_win (2131297432), and the
   * five reportdetail_ names follow (2131297433 to 2131297437) because '_' is below 'd'. The
   * _total variants sit right after their base names.
   */
  public static final int report_backwater = 2131297411;

  public static final int report_backwater_total = 2131297412;

  public static final int report_betsamount = 2131297413;

  public static final int report_betsamount_total = 2131297414;

  public static final int report_betsnumber = 2131297415;

  public static final int report_betsnumber_total = 2131297416;

  public static final int report_date = 2131297417;

  public static final int report_date_begin = 2131297418;

  public static final int report_date_begin_title = 2131297419;

  public static final int report_date_end = 2131297420;

  public static final int report_date_end_title = 2131297421;

  public static final int report_date_total = 2131297422;

  public static final int report_divider = 2131297423;

  public static final int report_name = 2131297424;

  public static final int report_profitandloss = 2131297425;

  public static final int report_profitandloss_total = 2131297426;

  public static final int report_query_button = 2131297427;

  public static final int report_recyclerview = 2131297428;

  public static final int report_total_bottom_layout = 2131297429;

  public static final int report_valid = 2131297430;

  public static final int report_valid_total = 2131297431;

  public static final int report_win = 2131297432;

  public static final int reportdetail_amount = 2131297433;

  public static final int reportdetail_date = 2131297434;

  public static final int reportdetail_play = 2131297435;

  public static final int reportdetail_result = 2131297436;

  public static final int reportdetail_type = 2131297437;

  public static final int reverseSawtooth = 2131297438;

  /**
   * rg (2131297439), then rgAddType to rgType (2131297440 to 2131297447), then rg_buttom
   * (2131297448). The bare two-letter name takes the lowest value of the group.
   */
  public static final int rg = 2131297439;

  public static final int rgAddType = 2131297440;

  public static final int rgBetModel = 2131297441;

  public static final int rgFastMoney = 2131297442;

  public static final int rgFastPeriod = 2131297443;

  public static final int rgFunction = 2131297444;

  public static final int rgHotColdPeriod = 2131297445;

  public static final int rgQuestionType = 2131297446;

  public static final int rgType = 2131297447;

  public static final int rg_buttom = 2131297448;

  public static final int right = 2131297449;

  public static final int right_icon = 2131297450;

  public static final int right_side = 2131297451;

  public static final int right_title_odds_rootview = 2131297452;

  public static final int rlAccount = 2131297453;

  public static final int rlAddress = 2131297454;

  public static final int rlAmount = 2131297455;

  public static final int rlBankName = 2131297456;

  public static final int rlBankNum = 2131297457;

  public static final int rlBetCondition = 2131297458;

  public static final int rlBindAccount = 2131297459;

  public static final int rlBtn = 2131297460;

  public static final int rlCheckLeft = 2131297461;

  public static final int rlCheckRight = 2131297462;

  public static final int rlClose = 2131297463;

  public static final int rlCreateAccount = 2131297464;

  public static final int rlDate = 2131297465;

  public static final int rlGame = 2131297466;

  public static final int rlGameCp = 2131297467;

  public static final int rlIntervalDate = 2131297468;

  public static final int rlQrCode = 2131297469;

  public static final int rlQuestion = 2131297470;

  public static final int rlRechargeCondition = 2131297471;

  public static final int rlRedClosed = 2131297472;

  public static final int rlRedOpened = 2131297473;

  public static final int rlRedOvered = 2131297474;

  /**
   * rlRoot (2131297475), rl_root (2131297487), root (2131297491), llRoot (2131297043) and ll_root
   * (2131297078) are five different ids. Looking one up finds only the view declared with that
   * exact one; a lookup with any other returns null from findViewById.
   */
  public static final int rlRoot = 2131297475;

  public static final int rlScrollNotice = 2131297476;

  public static final int rlSignIn = 2131297477;

  public static final int rlTitle = 2131297478;

  /**
   * rlTop (2131297479) comes before rlTop1 (2131297480) as its prefix. rlTransState and
   * rlTransType follow 'S' < 'T'.
   */
  public static final int rlTop = 2131297479;

  public static final int rlTop1 = 2131297480;

  public static final int rlTransState = 2131297481;

  public static final int rlTransType = 2131297482;

  public static final int rl_action_bar = 2131297483;

  public static final int rl_close = 2131297484;

  public static final int rl_dx_captcha = 2131297485;

  public static final int rl_input = 2131297486;

  public static final int rl_root = 2131297487;

  public static final int rl_tradition_captcha = 2131297488;

  public static final int rl_usdt_count = 2131297489;

  public static final int rl_usdt_rate = 2131297490;

  public static final int root = 2131297491;

  public static final int rounded = 2131297492;

  public static final int rounded_rectangle = 2131297493;

  public static final int row_index_key = 2131297494;

  public static final int rule_tv = 2131297495;

  public static final int rvGame = 2131297496;

  public static final int rvTab = 2131297497;

  public static final int rv_country = 2131297498;

  public static final int rv_pick = 2131297499;

  public static final int rv_title = 2131297500;

  public static final int sans = 2131297501;

  public static final int save_non_transition_alpha = 2131297502;

  public static final int save_overlay_view = 2131297503;

  public static final int sawtooth = 2131297504;

  public static final int scale = 2131297505;

  public static final int screen = 2131297506;

  public static final int scroll = 2131297507;

  public static final int scrollIndicatorDown = 2131297508;

  public static final int scrollIndicatorUp = 2131297509;

  public static final int scrollView = 2131297510;

  public static final int scrollable = 2131297511;

  /**
   * The ten search_ names fill 2131297512 to 2131297521, ordered badge, bar, button, close_btn,
   * edit_frame, go_btn, mag_icon, plate, src_text, voice_btn.
   */
  public static final int search_badge = 2131297512;

  public static final int search_bar = 2131297513;

  public static final int search_button = 2131297514;

  public static final int search_close_btn = 2131297515;

  public static final int search_edit_frame = 2131297516;

  public static final int search_go_btn = 2131297517;

  public static final int search_mag_icon = 2131297518;

  public static final int search_plate = 2131297519;

  public static final int search_src_text = 2131297520;

  public static final int search_voice_btn = 2131297521;

  public static final int security_cancel_button = 2131297522;

  public static final int security_confirm_button = 2131297523;

  public static final int security_que_et = 2131297524;

  public static final int security_que_spinner = 2131297525;

  public static final int security_que_spinner_title_tv = 2131297526;

  public static final int security_que_title_tv = 2131297527;

  public static final int security_question = 2131297528;

  public static final int select_dialog_listview = 2131297529;

  public static final int selected = 2131297530;

  public static final int sercurity_close = 2131297531;

  public static final int serif = 2131297532;

  public static final int service_68_tv = 2131297533;

  public static final int service_feedback_tv = 2131297534;

  public static final int service_online_tv = 2131297535;

  public static final int service_qq_tv = 2131297536;

  public static final int service_qrcode_image = 2131297537;

  public static final int service_qrcode_title = 2131297538;

  public static final int service_wechat_tv = 2131297539;

  public static final int sharedValueSet = 2131297540;

  public static final int sharedValueUnset = 2131297541;

  public static final int shortcut = 2131297542;

  public static final int showCustom = 2131297543;

  public static final int showHome = 2131297544;

  public static final int showTitle = 2131297545;

  public static final int side = 2131297546;

  public static final int sign_tv = 2131297547;

  public static final int sin = 2131297548;

  public static final int skipCollapsed = 2131297549;

  public static final int skipped = 2131297550;

  public static final int slide = 2131297551;

  public static final int slider_image = 2131297552;

  public static final int smallLabel = 2131297553;

  public static final int snackbar_action = 2131297554;

  public static final int snackbar_text = 2131297555;

  public static final int snap = 2131297556;

  public static final int snapMargins = 2131297557;

  public static final int south = 2131297558;

  public static final int spacer = 2131297559;

  public static final int special_effects_controller_view_tag = 2131297560;

  public static final int spinnerDetailName = 2131297561;

  public static final int spinnerGroupName = 2131297562;

  public static final int spline = 2131297563;

  /**
   * splitOpenTime (2131297564), splitTimeClose, splitTimeOpen and split_action_bar (2131297567).
   * Capitals 'O' and 'T' come before the underscore, so the camelCase names sit ahead of the one
   * with an underscore.
   */
  public static final int splitOpenTime = 2131297564;

  public static final int splitTimeClose = 2131297565;

  public static final int splitTimeOpen = 2131297566;

  public static final int split_action_bar = 2131297567;

  public static final int spread = 2131297568;

  public static final int spread_inside = 2131297569;

  public static final int spring = 2131297570;

  public static final int square = 2131297571;

  public static final int src_atop = 2131297572;

  public static final int src_in = 2131297573;

  public static final int src_over = 2131297574;

  /**
   * The five srl_classics_ names (2131297575 to 2131297579) come before srl_tag (2131297580)
   * because 'c' is below 't'.
   */
  public static final int srl_classics_arrow = 2131297575;

  public static final int srl_classics_center = 2131297576;

  public static final int srl_classics_progress = 2131297577;

  public static final int srl_classics_title = 2131297578;

  public static final int srl_classics_update = 2131297579;

  public static final int srl_tag = 2131297580;

  public static final int standard = 2131297581;

  public static final int start = 2131297582;

  public static final int startHorizontal = 2131297583;

  public static final int startVertical = 2131297584;

  public static final int staticLayout = 2131297585;

  public static final int staticPostLayout = 2131297586;

  public static final int status_bar_latest_event_content = 2131297587;

  public static final int status_tv = 2131297588;

  public static final int status_view = 2131297589;

  public static final int stop = 2131297590;

  public static final int stop_gen_tou_tv = 2131297591;

  public static final int stretch = 2131297592;

  public static final int submenuarrow = 2131297593;

  public static final int submit_area = 2131297594;

  public static final int sum_tv = 2131297595;

  public static final int supportScrollUp = 2131297596;

  public static final int swHotCold = 2131297597;

  public static final int swMiss = 2131297598;

  public static final int swipeRefreshLayout = 2131297599;

  public static final int tabIndicator = 2131297600;

  public static final int tabLayout = 2131297601;

  public static final int tabMode = 2131297602;

  public static final int tabSearchDate = 2131297603;

  public static final int tab_layout = 2131297604;

  /**
   * The eight tag_ names fill 2131297605 to 2131297612. Being distinct ints, they can share one
   * switch statement, because duplicate case labels would not compile and no two constants here
   * are equal.
   */
  public static final int tag_accessibility_actions = 2131297605;

  public static final int tag_accessibility_clickable_spans = 2131297606;

  public static final int tag_accessibility_heading = 2131297607;

  public static final int tag_accessibility_pane_title = 2131297608;

  public static final int tag_screen_reader_focusable = 2131297609;

  public static final int tag_transition_group = 2131297610;

  public static final int tag_unhandled_key_event_manager = 2131297611;

  public static final int tag_unhandled_key_listeners = 2131297612;

  public static final int test_checkbox_android_button_tint = 2131297613;

  public static final int test_checkbox_app_button_tint = 2131297614;

  public static final int test_radiobutton_android_button_tint = 2131297615;

  public static final int test_radiobutton_app_button_tint = 2131297616;

  /**
   * text (2131297617), text2, textAmount, then the textView names, textWatcher, the text_ names
   * and the textinput_ names (up to 2131297639). Digit, capital, underscore and lowercase each
   * start a new group.
   */
  public static final int text = 2131297617;

  public static final int text2 = 2131297618;

  public static final int textAmount = 2131297619;

  public static final int textEnd = 2131297620;

  public static final int textSpacerNoButtons = 2131297621;

  public static final int textSpacerNoTitle = 2131297622;

  public static final int textStart = 2131297623;

  public static final int textView = 2131297624;

  /**
   * textViewCity, textViewCounty, textViewProvince and textViewStreet are 2131297625 to 2131297628
   * in alphabetical order. textView_msg (2131297629) comes after them because '_' is above every
   * capital.
   */
  public static final int textViewCity = 2131297625;

  public static final int textViewCounty = 2131297626;

  public static final int textViewProvince = 2131297627;

  public static final int textViewStreet = 2131297628;

  public static final int textView_msg = 2131297629;

  public static final int textWatcher = 2131297630;

  public static final int text_input_end_icon = 2131297631;

  public static final int text_input_start_icon = 2131297632;

  public static final int text_view_spinner = 2131297633;

  public static final int textinput_counter = 2131297634;

  public static final int textinput_error = 2131297635;

  public static final int textinput_helper_text = 2131297636;

  public static final int textinput_placeholder = 2131297637;

  public static final int textinput_prefix_text = 2131297638;

  public static final int textinput_suffix_text = 2131297639;

  public static final int tickerClose = 2131297640;

  public static final int tickerOpen = 2131297641;

  public static final int tilDesc1 = 2131297642;

  public static final int tilDesc2 = 2131297643;

  public static final int tilPwd = 2131297644;

  public static final int tilPwd2 = 2131297645;

  /**
   * time (2131297646), timeRedView and time_ticker (2131297648) follow the same
   * capital-then-underscore order. The later names tip_dialog_rl and title do not interleave with
   * them.
   */
  public static final int time = 2131297646;

  public static final int timeRedView = 2131297647;

  public static final int time_ticker = 2131297648;

  public static final int tip_dialog_rl = 2131297649;

  /**
   * title (2131297650), tvTitle (2131297892) and tv_title (2131298019) are three unrelated values.
   * A view declared with one is not reachable through the others.
   */
  public static final int title = 2131297650;

  public static final int titleDividerNoCustom = 2131297651;

  public static final int title_template = 2131297652;

  public static final int toggle = 2131297653;

  public static final int tongji_changlong = 2131297654;

  public static final int tongji_divider = 2131297655;

  public static final int tongji_luzhu = 2131297656;

  public static final int toolbar = 2131297657;

  public static final int toolbar_layout = 2131297658;

  public static final int toolbar_view = 2131297659;

  public static final int top = 2131297660;

  public static final int topPanel = 2131297661;

  public static final int touch_outside = 2131297662;

  public static final int transitionToEnd = 2131297663;

  public static final int transitionToStart = 2131297664;

  public static final int transition_current_scene = 2131297665;

  public static final int transition_layout_save = 2131297666;

  public static final int transition_position = 2131297667;

  public static final int transition_scene_layoutid_cache = 2131297668;

  public static final int transition_transform = 2131297669;

  public static final int tray_login_tv = 2131297670;

  public static final int tray_login_view = 2131297671;

  public static final int triangle = 2131297672;

  /**
   * The 15 names tv1 (2131297673) to tv4N3 (2131297687) combine digits with N-digit suffixes. No
   * suffix repeats its leading digit, so the set has gaps and no row-and-column formula lands on
   * these values. tvAccount (2131297688) follows because digits sort below capitals.
   */
  public static final int tv1 = 2131297673;

  public static final int tv1N2 = 2131297674;

  public static final int tv1N3 = 2131297675;

  public static final int tv1N4 = 2131297676;

  public static final int tv2 = 2131297677;

  public static final int tv2N1 = 2131297678;

  public static final int tv2N3 = 2131297679;

  public static final int tv2N4 = 2131297680;

  public static final int tv3 = 2131297681;

  public static final int tv3N1 = 2131297682;

  public static final int tv3N2 = 2131297683;

  public static final int tv3N4 = 2131297684;

  public static final int tv4N1 = 2131297685;

  public static final int tv4N2 = 2131297686;

  public static final int tv4N3 = 2131297687;

  /**
   * The 235 camelCase tv names fill 2131297688 to 2131297922. Ordering inside them still goes
   * character by character. For example, tvHot (2131297756) comes before tvHotMiss (2131297757),
   * which comes before tvHotMiss1N2 (2131297758).
   */
  public static final int tvAccount = 2131297688;

  public static final int tvAccountDes = 2131297689;

  public static final int tvActivityInfo = 2131297690;

  public static final int tvActivityTitle = 2131297691;

  public static final int tvAdd = 2131297692;

  public static final int tvAmount = 2131297693;

  public static final int tvAmountTitle = 2131297694;

  public static final int tvAntiBet = 2131297695;

  public static final int tvAppDown = 2131297696;

  public static final int tvAutoFollow = 2131297697;

  public static final int tvAutoFollowBet = 2131297698;

  public static final int tvBet = 2131297699;

  public static final int tvBetCondition = 2131297700;

  public static final int tvBetConditionStatue = 2131297701;

  public static final int tvBetMeg = 2131297702;

  public static final int tvBetNum = 2131297703;

  public static final int tvBig = 2131297704;

  public static final int tvCancel = 2131297705;

  public static final int tvChangLong = 2131297706;

  public static final int tvChange = 2131297707;

  public static final int tvCheck = 2131297708;

  public static final int tvClose = 2131297709;

  public static final int tvCold = 2131297710;

  public static final int tvCommit = 2131297711;

  public static final int tvCondition1 = 2131297712;

  public static final int tvConditionStatue1 = 2131297713;

  public static final int tvConfirm = 2131297714;

  public static final int tvContent = 2131297715;

  public static final int tvCount = 2131297716;

  public static final int tvCountdown = 2131297717;

  public static final int tvDate = 2131297718;

  public static final int tvDay = 2131297719;

  public static final int tvDayNum = 2131297720;

  public static final int tvDesc = 2131297721;

  public static final int tvDesc1 = 2131297722;

  public static final int tvDesc2 = 2131297723;

  public static final int tvDesc3 = 2131297724;

  public static final int tvDetail = 2131297725;

  public static final int tvDouble = 2131297726;

  public static final int tvEditFollow = 2131297727;

  public static final int tvEndDate = 2131297728;

  public static final int tvExpertName = 2131297729;

  public static final int tvF1 = 2131297730;

  public static final int tvF2 = 2131297731;

  public static final int tvF3 = 2131297732;

  public static final int tvF4 = 2131297733;

  public static final int tvFilter = 2131297734;

  public static final int tvFlcp = 2131297735;

  public static final int tvFollow = 2131297736;

  public static final int tvFollowBet = 2131297737;

  public static final int tvFollowCount = 2131297738;

  public static final int tvForgetPwd = 2131297739;

  public static final int tvForgetSecureQuestion = 2131297740;

  public static final int tvFund = 2131297741;

  public static final int tvFundTitle = 2131297742;

  public static final int tvGameName = 2131297743;

  public static final int tvGameNameTitle = 2131297744;

  public static final int tvGamePeriod = 2131297745;

  public static final int tvGoBottom = 2131297746;

  public static final int tvGroup1 = 2131297747;

  public static final int tvGroup2 = 2131297748;

  public static final int tvGroup3 = 2131297749;

  public static final int tvHash = 2131297750;

  public static final int tvHashDemo = 2131297751;

  public static final int tvHashDemoTitle = 2131297752;

  public static final int tvHashHeight = 2131297753;

  public static final int tvHashResult = 2131297754;

  public static final int tvHashRule = 2131297755;

  public static final int tvHot = 2131297756;

  public static final int tvHotMiss = 2131297757;

  /**
   * tvHotMiss1N2 (2131297758) is 84 above tv1N2 (2131297674), but tvHotMiss4N3 (2131297769) is
   * only 82 above tv4N3 (2131297687). tv2 and tv3 sit inside the plain run but have no tvHotMiss
   * partner. Pair each HotMiss id with its plain partner by name, not by a fixed offset.
   */
  public static final int tvHotMiss1N2 = 2131297758;

  public static final int tvHotMiss1N3 = 2131297759;

  public static final int tvHotMiss1N4 = 2131297760;

  public static final int tvHotMiss2N1 = 2131297761;

  public static final int tvHotMiss2N3 = 2131297762;

  public static final int tvHotMiss2N4 = 2131297763;

  public static final int tvHotMiss3N1 = 2131297764;

  public static final int tvHotMiss3N2 = 2131297765;

  public static final int tvHotMiss3N4 = 2131297766;

  public static final int tvHotMiss4N1 = 2131297767;

  public static final int tvHotMiss4N2 = 2131297768;

  public static final int tvHotMiss4N3 = 2131297769;

  /**
   * tvHotMissBig (2131297770) is 66 above tvBig (2131297704), and the F, Jiao, Single, Small and
   * Zheng pairs each have gaps of their own. The HotMiss versions sit together between
   * tvHotMiss4N3 and tvInAccount.
   */
  public static final int tvHotMissBig = 2131297770;

  public static final int tvHotMissDouble = 2131297771;

  public static final int tvHotMissF1 = 2131297772;

  public static final int tvHotMissF2 = 2131297773;

  public static final int tvHotMissF3 = 2131297774;

  public static final int tvHotMissF4 = 2131297775;

  public static final int tvHotMissJiao12 = 2131297776;

  public static final int tvHotMissJiao14 = 2131297777;

  public static final int tvHotMissJiao23 = 2131297778;

  public static final int tvHotMissJiao34 = 2131297779;

  public static final int tvHotMissSingle = 2131297780;

  public static final int tvHotMissSmall = 2131297781;

  public static final int tvHotMissZheng1 = 2131297782;

  public static final int tvHotMissZheng2 = 2131297783;

  public static final int tvHotMissZheng3 = 2131297784;

  public static final int tvHotMissZheng4 = 2131297785;

  public static final int tvInAccount = 2131297786;

  public static final int tvInAmount = 2131297787;

  public static final int tvIndicatorName = 2131297788;

  public static final int tvJiao12 = 2131297789;

  public static final int tvJiao14 = 2131297790;

  public static final int tvJiao23 = 2131297791;

  public static final int tvJiao34 = 2131297792;

  public static final int tvLotteryDrawNumber = 2131297793;

  public static final int tvLotteryHash = 2131297794;

  public static final int tvLotteryHashNumber = 2131297795;

  public static final int tvLotteryName = 2131297796;

  public static final int tvLotteryType = 2131297797;

  public static final int tvMaintainsContent = 2131297798;

  public static final int tvMinus = 2131297799;

  public static final int tvMiss = 2131297800;

  public static final int tvMissCount = 2131297801;

  public static final int tvModifyPeriod = 2131297802;

  public static final int tvMoney = 2131297803;

  public static final int tvName = 2131297804;

  public static final int tvNavigationWeb = 2131297805;

  public static final int tvNickName = 2131297806;

  public static final int tvNumGenerate = 2131297807;

  public static final int tvOdds = 2131297808;

  public static final int tvOnline = 2131297809;

  public static final int tvOnlinePeople = 2131297810;

  public static final int tvOnlineService = 2131297811;

  public static final int tvOpenDate = 2131297812;

  public static final int tvOpenNum = 2131297813;

  public static final int tvOrderNum = 2131297814;

  public static final int tvOutAccount = 2131297815;

  public static final int tvOutAmount = 2131297816;

  public static final int tvPeople = 2131297817;

  public static final int tvPeriod = 2131297818;

  public static final int tvPeriodNum = 2131297819;

  public static final int tvPhoneCode = 2131297820;

  public static final int tvPhoneLogin = 2131297821;

  public static final int tvPhoneNum = 2131297822;

  public static final int tvPhoneTitle = 2131297823;

  public static final int tvPhoneVerifyCodeSendTip = 2131297824;

  public static final int tvPlanType = 2131297825;

  public static final int tvPlayDetailName = 2131297826;

  public static final int tvPlayGroupName = 2131297827;

  public static final int tvPlayName = 2131297828;

  public static final int tvPosition = 2131297829;

  public static final int tvPreviousDraw = 2131297830;

  public static final int tvProgress = 2131297831;

  public static final int tvPwdTitle = 2131297832;

  public static final int tvQuestionTitle = 2131297833;

  public static final int tvRContent = 2131297834;

  public static final int tvRNickName = 2131297835;

  public static final int tvRTime = 2131297836;

  public static final int tvRecharge = 2131297837;

  public static final int tvRechargeCondition = 2131297838;

  public static final int tvRechargeConditionStatue = 2131297839;

  public static final int tvRechargeManner = 2131297840;

  public static final int tvRechargeMannerTitle = 2131297841;

  public static final int tvRedDesc = 2131297842;

  public static final int tvRedName = 2131297843;

  public static final int tvRedOverType = 2131297844;

  public static final int tvRedTag = 2131297845;

  public static final int tvRedType = 2131297846;

  public static final int tvReferral = 2131297847;

  public static final int tvReferralContent = 2131297848;

  public static final int tvRegister = 2131297849;

  public static final int tvRemark = 2131297850;

  public static final int tvReplyTitle = 2131297851;

  public static final int tvReset = 2131297852;

  public static final int tvResult = 2131297853;

  public static final int tvReverseFollow = 2131297854;

  public static final int tvRounds = 2131297855;

  public static final int tvRule = 2131297856;

  public static final int tvRule2 = 2131297857;

  public static final int tvRuleHead = 2131297858;

  public static final int tvRuleNumCount = 2131297859;

  public static final int tvRuleOpenTime = 2131297860;

  public static final int tvRuleTail = 2131297861;

  public static final int tvRuleTitle = 2131297862;

  public static final int tvRunningWater = 2131297863;

  public static final int tvSave = 2131297864;

  public static final int tvScrollNotice = 2131297865;

  public static final int tvSignIn = 2131297866;

  public static final int tvSignInDay = 2131297867;

  public static final int tvSingle = 2131297868;

  public static final int tvSmall = 2131297869;

  public static final int tvStartDate = 2131297870;

  public static final int tvStatus = 2131297871;

  public static final int tvStep1 = 2131297872;

  public static final int tvStep2 = 2131297873;

  public static final int tvStep3 = 2131297874;

  public static final int tvStepName1 = 2131297875;

  public static final int tvStepName2 = 2131297876;

  public static final int tvStepName3 = 2131297877;

  public static final int tvStopFollow = 2131297878;

  public static final int tvSubTitle = 2131297879;

  public static final int tvSure = 2131297880;

  public static final int tvTabTitle = 2131297881;

  public static final int tvTableTitleBet = 2131297882;

  public static final int tvTableTitleRecharge = 2131297883;

  public static final int tvTag = 2131297884;

  public static final int tvTime = 2131297885;

  public static final int tvTimeCd = 2131297886;

  public static final int tvTimeClose = 2131297887;

  public static final int tvTimeOpenTitle = 2131297888;

  public static final int tvTip = 2131297889;

  public static final int tvTip2 = 2131297890;

  public static final int tvTips = 2131297891;

  public static final int tvTitle = 2131297892;

  public static final int tvTransAmount = 2131297893;

  public static final int tvTransState = 2131297894;

  public static final int tvTransType = 2131297895;

  public static final int tvTransTypeTag = 2131297896;

  public static final int tvTutorial = 2131297897;

  public static final int tvUnreadNum = 2131297898;

  public static final int tvUser = 2131297899;

  public static final int tvUserLogin = 2131297900;

  public static final int tvUserName = 2131297901;

  public static final int tvVerifyTitle = 2131297902;

  public static final int tvVersion = 2131297903;

  /**
   * tvWalletA1 (2131297904) is directly followed by tvWalletA1Title (2131297905) before
   * tvWalletA2, because the name is the prefix of its title. The same holds for B1, so these eight
   * values are A1, A1Title, A2, A3, B1, B1Title, B2, B3.
   */
  public static final int tvWalletA1 = 2131297904;

  public static final int tvWalletA1Title = 2131297905;

  public static final int tvWalletA2 = 2131297906;

  public static final int tvWalletA3 = 2131297907;

  public static final int tvWalletB1 = 2131297908;

  public static final int tvWalletB1Title = 2131297909;

  public static final int tvWalletB2 = 2131297910;

  public static final int tvWalletB3 = 2131297911;

  public static final int tvWalletName = 2131297912;

  public static final int tvWalletNameA = 2131297913;

  public static final int tvWalletNameB = 2131297914;

  public static final int tvWelcome = 2131297915;

  public static final int tvWinLoseAmount = 2131297916;

  public static final int tvWinRate = 2131297917;

  public static final int tvWinningRate = 2131297918;

  public static final int tvZheng1 = 2131297919;

  public static final int tvZheng2 = 2131297920;

  public static final int tvZheng3 = 2131297921;

  public static final int tvZheng4 = 2131297922;

  /**
   * The 111 tv_ names fill 2131297923 to 2131298033. They come after every camelCase tv name
   * because '_' is above every capital.
   */
  public static final int tv_actionbar_left = 2131297923;

  public static final int tv_actionbar_right = 2131297924;

  public static final int tv_actionbar_title = 2131297925;

  public static final int tv_active_explanation = 2131297926;

  public static final int tv_active_object = 2131297927;

  public static final int tv_amount = 2131297928;

  public static final int tv_back = 2131297929;

  public static final int tv_bet_num = 2131297930;

  public static final int tv_code = 2131297931;

  public static final int tv_content = 2131297932;

  public static final int tv_copy_link = 2131297933;

  public static final int tv_count = 2131297934;

  public static final int tv_current_size = 2131297935;

  public static final int tv_ds = 2131297936;

  public static final int tv_dsh = 2131297937;

  public static final int tv_dw1 = 2131297938;

  public static final int tv_dw2 = 2131297939;

  public static final int tv_dw3 = 2131297940;

  public static final int tv_dx = 2131297941;

  /**
   * The word-numbered names tv_one through tv_ten are scattered among others by alphabetical
   * order. tv_eight is 2131297942, tv_one is 2131297995 and tv_two is 2131298021. No arithmetic on
   * a number word gives its id.
   */
  public static final int tv_eight = 2131297942;

  public static final int tv_empty_tip = 2131297943;

  public static final int tv_five = 2131297944;

  public static final int tv_four = 2131297945;

  public static final int tv_front = 2131297946;

  public static final int tv_fund = 2131297947;

  public static final int tv_game_close = 2131297948;

  public static final int tv_game_name = 2131297949;

  public static final int tv_game_type_title = 2131297950;

  public static final int tv_hds = 2131297951;

  public static final int tv_hdx = 2131297952;

  public static final int tv_huo_bi_pc = 2131297953;

  public static final int tv_huo_bi_phone = 2131297954;

  public static final int tv_huo_bi_web = 2131297955;

  public static final int tv_ic_add = 2131297956;

  public static final int tv_invite_bonus = 2131297957;

  public static final int tv_ip_address_type = 2131297958;

  public static final int tv_letter = 2131297959;

  public static final int tv_link_android_download = 2131297960;

  public static final int tv_link_bian = 2131297961;

  public static final int tv_link_huobi = 2131297962;

  public static final int tv_link_ios_download = 2131297963;

  public static final int tv_link_okex = 2131297964;

  public static final int tv_link_tutorial_pc = 2131297965;

  public static final int tv_link_tutorial_phone = 2131297966;

  public static final int tv_link_wallet_address = 2131297967;

  public static final int tv_link_zhongbi = 2131297968;

  /**
   * tv_lottery_name_five to tv_lottery_name_two (2131297969 to 2131297975) and tv_lottery_num_five
   * to tv_lottery_num_two (2131297976 to 2131297982) keep the same word order. Each num id is 7
   * above its name partner because nothing sorts between the two runs.
   */
  public static final int tv_lottery_name_five = 2131297969;

  public static final int tv_lottery_name_four = 2131297970;

  public static final int tv_lottery_name_one = 2131297971;

  public static final int tv_lottery_name_seven = 2131297972;

  public static final int tv_lottery_name_six = 2131297973;

  public static final int tv_lottery_name_three = 2131297974;

  public static final int tv_lottery_name_two = 2131297975;

  public static final int tv_lottery_num_five = 2131297976;

  public static final int tv_lottery_num_four = 2131297977;

  public static final int tv_lottery_num_one = 2131297978;

  public static final int tv_lottery_num_seven = 2131297979;

  public static final int tv_lottery_num_six = 2131297980;

  public static final int tv_lottery_num_three = 2131297981;

  public static final int tv_lottery_num_two = 2131297982;

  public static final int tv_money = 2131297983;

  public static final int tv_msg = 2131297984;

  public static final int tv_name = 2131297985;

  public static final int tv_network_connection = 2131297986;

  public static final int tv_network_type = 2131297987;

  public static final int tv_next_sale_time = 2131297988;

  public static final int tv_nickname = 2131297989;

  public static final int tv_nine = 2131297990;

  /**
   * tv_number (2131297991) comes before tv_number1 to tv_number3 (2131297992 to 2131297994) as
   * their prefix. Because the suffixes are single digits, text and numeric order agree here.
   */
  public static final int tv_number = 2131297991;

  public static final int tv_number1 = 2131297992;

  public static final int tv_number2 = 2131297993;

  public static final int tv_number3 = 2131297994;

  public static final int tv_one = 2131297995;

  public static final int tv_period = 2131297996;

  public static final int tv_ping_time = 2131297997;

  public static final int tv_play_detail = 2131297998;

  public static final int tv_progress = 2131297999;

  public static final int tv_prompt = 2131298000;

  public static final int tv_reach_num = 2131298001;

  public static final int tv_recharge_num = 2131298002;

  public static final int tv_refresh = 2131298003;

  public static final int tv_register_num = 2131298004;

  public static final int tv_save_qr_code = 2131298005;

  public static final int tv_sb = 2131298006;

  public static final int tv_server_type = 2131298007;

  public static final int tv_seven = 2131298008;

  public static final int tv_share_link = 2131298009;

  public static final int tv_share_qr_code = 2131298010;

  public static final int tv_six = 2131298011;

  public static final int tv_status = 2131298012;

  public static final int tv_sum = 2131298013;

  public static final int tv_table = 2131298014;

  public static final int tv_ten = 2131298015;

  public static final int tv_three = 2131298016;

  public static final int tv_time = 2131298017;

  public static final int tv_tip_msg = 2131298018;

  public static final int tv_title = 2131298019;

  public static final int tv_today_win = 2131298020;

  public static final int tv_two = 2131298021;

  public static final int tv_unsettled_amt = 2131298022;

  public static final int tv_update_background = 2131298023;

  public static final int tv_usdt_tutorials = 2131298024;

  public static final int tv_version_code = 2131298025;

  public static final int tv_version_name = 2131298026;

  public static final int tv_wdx = 2131298027;

  public static final int tv_welcome_text = 2131298028;

  public static final int tv_wrong_account = 2131298029;

  public static final int tv_wx = 2131298030;

  public static final int tv_xia = 2131298031;

  public static final int tv_xie = 2131298032;

  public static final int tv_yu = 2131298033;

  public static final int type_tv = 2131298034;

  public static final int unReadView = 2131298035;

  public static final int unchecked = 2131298036;

  public static final int uniform = 2131298037;

  public static final int unlabeled = 2131298038;

  public static final int unreviewed_tip_tv = 2131298039;

  public static final int up = 2131298040;

  public static final int upload_progress = 2131298041;

  public static final int useLogo = 2131298042;

  /**
   * The 39 user_ names fill 2131298043 to 2131298081, and most of them begin with user_set_.
   * user_set_sex_rb_man, user_set_sex_rb_woman and user_set_sex_rg are 2131298074 to 2131298076,
   * so the group id here comes after its two buttons, the reverse of radio and radioGroup.
   */
  public static final int user_account_save_btn = 2131298043;

  public static final int user_bank_bind_btn = 2131298044;

  public static final int user_bind_bank_tv = 2131298045;

  public static final int user_forget_security_qus_btn = 2131298046;

  public static final int user_login_close = 2131298047;

  public static final int user_login_close2 = 2131298048;

  public static final int user_login_tips = 2131298049;

  public static final int user_login_tips_layout = 2131298050;

  public static final int user_password_save_btn = 2131298051;

  public static final int user_service_tips = 2131298052;

  public static final int user_set_birthday_iv = 2131298053;

  public static final int user_set_birthday_layout = 2131298054;

  public static final int user_set_birthday_tv = 2131298055;

  public static final int user_set_confirm_password_et = 2131298056;

  public static final int user_set_email_bind_btn = 2131298057;

  public static final int user_set_email_et = 2131298058;

  public static final int user_set_mobile_bind_btn = 2131298059;

  public static final int user_set_mobile_et = 2131298060;

  public static final int user_set_name_tv = 2131298061;

  public static final int user_set_new_password_et = 2131298062;

  public static final int user_set_old_password_et = 2131298063;

  public static final int user_set_province_et = 2131298064;

  public static final int user_set_qq_bind_btn = 2131298065;

  public static final int user_set_qq_et = 2131298066;

  public static final int user_set_receiver_et = 2131298067;

  public static final int user_set_receiver_mobile_et = 2131298068;

  public static final int user_set_security_qus_layout = 2131298069;

  public static final int user_set_security_qus_title_tv = 2131298070;

  public static final int user_set_security_qus_tv = 2131298071;

  public static final int user_set_sex_et = 2131298072;

  public static final int user_set_sex_layout = 2131298073;

  public static final int user_set_sex_rb_man = 2131298074;

  public static final int user_set_sex_rb_woman = 2131298075;

  public static final int user_set_sex_rg = 2131298076;

  public static final int user_set_street_et = 2131298077;

  public static final int user_set_wechat_bind_btn = 2131298078;

  public static final int user_set_wechat_et = 2131298079;

  public static final int user_set_withdraw_bind_btn = 2131298080;

  public static final int user_set_withdraw_et = 2131298081;

  /**
   * The 13 usercenter_ names (2131298082 to 2131298094), 8 userinfo_ names (2131298095 to
   * 2131298102) and 2 userlimit_ names (2131298103 to 2131298104) follow one another because 'c' <
   * 'i' < 'l'.
   */
  public static final int usercenter_account_tv = 2131298082;

  public static final int usercenter_amount_tv = 2131298083;

  public static final int usercenter_content_layout = 2131298084;

  public static final int usercenter_conversion_tv = 2131298085;

  public static final int usercenter_info_set_layout = 2131298086;

  public static final int usercenter_message_tv = 2131298087;

  public static final int usercenter_noti_tv = 2131298088;

  public static final int usercenter_password_set_layout = 2131298089;

  public static final int usercenter_pwd_tv = 2131298090;

  public static final int usercenter_save_tv = 2131298091;

  public static final int usercenter_security_tv = 2131298092;

  public static final int usercenter_username_tv = 2131298093;

  public static final int usercenter_version_tv = 2131298094;

  public static final int userinfo_account = 2131298095;

  public static final int userinfo_amount = 2131298096;

  public static final int userinfo_handicap = 2131298097;

  public static final int userinfo_handicap_title = 2131298098;

  public static final int userinfo_lottery_name = 2131298099;

  public static final int userinfo_name = 2131298100;

  public static final int userinfo_name_title = 2131298101;

  public static final int userinfo_recyclerview = 2131298102;

  public static final int userlimit_lottery_name = 2131298103;

  public static final int userlimit_lottery_recyclerview = 2131298104;

  /**
   * vGameGroupTagLeft (2131298105), vGameGroupTagRight and vNoticeUnReadTip come before validTime
   * because after 'v' the capitals 'G' and 'N' are below 'a'.
   */
  public static final int vGameGroupTagLeft = 2131298105;

  public static final int vGameGroupTagRight = 2131298106;

  public static final int vNoticeUnReadTip = 2131298107;

  public static final int validTime = 2131298108;

  public static final int value_iv = 2131298109;

  public static final int value_tv = 2131298110;

  public static final int verify_view = 2131298111;

  public static final int vertical = 2131298112;

  public static final int vertical_only = 2131298113;

  /**
   * viewBg (2131298114) to viewStep3 are followed by the view_ names. viewPager (2131298118) and
   * view_pager (2131298125) are seven apart and distinct. The same holds for webView (2131298141)
   * and web_view (2131298142).
   */
  public static final int viewBg = 2131298114;

  public static final int viewEmptyMessage = 2131298115;

  public static final int viewFastAmount = 2131298116;

  public static final int viewLink = 2131298117;

  public static final int viewPager = 2131298118;

  public static final int viewSignInTip = 2131298119;

  public static final int viewStep2 = 2131298120;

  public static final int viewStep3 = 2131298121;

  public static final int view_left = 2131298122;

  public static final int view_my_red_tip = 2131298123;

  public static final int view_offset_helper = 2131298124;

  public static final int view_pager = 2131298125;

  public static final int view_red_tip = 2131298126;

  public static final int view_right = 2131298127;

  public static final int view_transition = 2131298128;

  public static final int view_tree_lifecycle_owner = 2131298129;

  public static final int view_tree_saved_state_registry_owner = 2131298130;

  public static final int view_tree_view_model_store_owner = 2131298131;

  public static final int visible = 2131298132;

  public static final int visible_removing_fragment_view_tag = 2131298133;

  public static final int vs_buttom_layout = 2131298134;

  public static final int walletView = 2131298135;

  public static final int wallet_a_search_tv = 2131298136;

  public static final int wallet_a_tv = 2131298137;

  public static final int wallet_b_search_tv = 2131298138;

  public static final int wallet_b_tv = 2131298139;

  public static final int waveView = 2131298140;

  public static final int webView = 2131298141;

  public static final int web_view = 2131298142;

  /**
   * The twelve weijie_ names fill 2131298143 to 2131298154. weijie_total_amount, weijie_total_num
   * and weijie_total_result sit together between weijie_top_layout and weijie_type.
   */
  public static final int weijie_bet = 2131298143;

  public static final int weijie_bottom_layout = 2131298144;

  public static final int weijie_content_layout = 2131298145;

  public static final int weijie_number = 2131298146;

  public static final int weijie_play = 2131298147;

  public static final int weijie_recyclerview = 2131298148;

  public static final int weijie_top_layout = 2131298149;

  public static final int weijie_total_amount = 2131298150;

  public static final int weijie_total_num = 2131298151;

  public static final int weijie_total_result = 2131298152;

  public static final int weijie_type = 2131298153;

  public static final int weijie_win = 2131298154;

  public static final int west = 2131298155;

  public static final int wheelItemView = 2131298156;

  public static final int wheel_id_picker_container = 2131298157;

  public static final int wheel_id_title_bar_cancel = 2131298158;

  public static final int wheel_id_title_bar_ok = 2131298159;

  public static final int wheel_id_title_bar_title = 2131298160;

  public static final int win_lose_money_tv = 2131298161;

  public static final int win_money_head_tv = 2131298162;

  public static final int win_percent_tv = 2131298163;

  public static final int win_persent_head_tv = 2131298164;

  public static final int withText = 2131298165;

  /**
   * The 58 withdraw_ names fill 2131298166 to 2131298223, with the withdraw_submit_ names grouped
   * in the middle. withdraw_submit_addUsdt_tv comes before withdraw_submit_addbank_tv because 'U'
   * is below 'b'.
   */
  public static final int withdraw_add_type_layout = 2131298166;

  public static final int withdraw_add_usdt_button = 2131298167;

  public static final int withdraw_add_usdt_layout = 2131298168;

  public static final int withdraw_addbank_button = 2131298169;

  public static final int withdraw_addbank_layout = 2131298170;

  public static final int withdraw_address_title_tv = 2131298171;

  public static final int withdraw_address_tv = 2131298172;

  public static final int withdraw_banktype_layout = 2131298173;

  public static final int withdraw_banktype_spinner = 2131298174;

  public static final int withdraw_banktype_spinner_title = 2131298175;

  public static final int withdraw_cardnumber_title_tv = 2131298176;

  public static final int withdraw_cardnumber_tv = 2131298177;

  public static final int withdraw_config_password_layout = 2131298178;

  public static final int withdraw_currency_layout = 2131298179;

  public static final int withdraw_currency_type_spinner = 2131298180;

  public static final int withdraw_currency_type_spinner_title = 2131298181;

  public static final int withdraw_insufficient_balanc_layout = 2131298182;

  public static final int withdraw_limit_tv = 2131298183;

  public static final int withdraw_min_amount_tv = 2131298184;

  public static final int withdraw_name_title_tv = 2131298185;

  public static final int withdraw_name_tv = 2131298186;

  public static final int withdraw_password = 2131298187;

  public static final int withdraw_password_layout = 2131298188;

  public static final int withdraw_password_save_button = 2131298189;

  public static final int withdraw_password_set_layout = 2131298190;

  public static final int withdraw_recardnumber_title_tv = 2131298191;

  public static final int withdraw_recardnumber_tv = 2131298192;

  public static final int withdraw_recharge_button = 2131298193;

  public static final int withdraw_recharge_layout = 2131298194;

  public static final int withdraw_remark_tv = 2131298195;

  public static final int withdraw_repassword = 2131298196;

  public static final int withdraw_submit_account_address_sinner = 2131298197;

  public static final int withdraw_submit_account_address_sinner_title = 2131298198;

  public static final int withdraw_submit_account_type_spinner = 2131298199;

  public static final int withdraw_submit_account_type_spinner_title = 2131298200;

  public static final int withdraw_submit_addUsdt_tv = 2131298201;

  public static final int withdraw_submit_addbank_tv = 2131298202;

  public static final int withdraw_submit_amount_title_tv = 2131298203;

  public static final int withdraw_submit_amount_tv = 2131298204;

  public static final int withdraw_submit_arrive_amount_title_tv = 2131298205;

  public static final int withdraw_submit_arrive_amount_tv = 2131298206;

  public static final int withdraw_submit_currency_exchange_rate_tv = 2131298207;

  public static final int withdraw_submit_currency_name_tv = 2131298208;

  public static final int withdraw_submit_display_tv = 2131298209;

  public static final int withdraw_submit_layout = 2131298210;

  public static final int withdraw_submit_order_button = 2131298211;

  public static final int withdraw_submit_password_title_tv = 2131298212;

  public static final int withdraw_submit_password_tv = 2131298213;

  public static final int withdraw_submit_verify_title_tv = 2131298214;

  public static final int withdraw_submit_verify_tv = 2131298215;

  public static final int withdraw_usdt_address_config_title_tv = 2131298216;

  public static final int withdraw_usdt_address_config_tv = 2131298217;

  public static final int withdraw_usdt_address_title_tv = 2131298218;

  public static final int withdraw_usdt_address_tv = 2131298219;

  public static final int withdraw_usdt_agreement_spinner = 2131298220;

  public static final int withdraw_usdt_agreement_spinner_title = 2131298221;

  public static final int withdraw_usdttype_spinner = 2131298222;

  public static final int withdraw_usdttype_spinner_title = 2131298223;

  /**
   * withinBounds (2131298224) follows every withdraw_ name because after "with" the letter 'd' is
   * below 'i'. The wrap, wrap_content and wrap_content_constrained names (2131298225 to
   * 2131298227) follow the prefix rule.
   */
  public static final int withinBounds = 2131298224;

  public static final int wrap = 2131298225;

  public static final int wrap_content = 2131298226;

  public static final int wrap_content_constrained = 2131298227;

  public static final int x_left = 2131298228;

  public static final int x_right = 2131298229;

  public static final int zero_corner_chip = 2131298230;

  /**
   * zi_dong_gen_tou_tv is the last and largest value, 2131298231. Every value in the class is
   * positive and below Integer.MAX_VALUE (2147483647) by 16185416, so int arithmetic and
   * comparisons on these ids cannot overflow at the values shown.
   */
  public static final int zi_dong_gen_tou_tv = 2131298231;
}
