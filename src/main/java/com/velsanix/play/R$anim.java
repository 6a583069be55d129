/*
 * Holds int identifiers for the app's animation resources, with one public static final constant
 * per entry, so code can name an animation by field rather than by string. The class stores only
 * these numbers, which serve as lookup keys, not the animations themselves. It holds no state and
 * has no methods, so no call order applies.
 */
package com.velsanix.play;

public final class R$anim {
  /**
   * Every ID starts with 0x7f01, and only the low 16 bits change, rising by one per constant in
   * declaration order from 0x0000 here to 0x0029 at the last entry, which gives 42 IDs. Because
   * each value is a constant expression, javac copies the number into any class that reads it, so
   * if a value changes, those classes must be recompiled too.
   */
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  public static final int anim_enter = 0x7f01000c;

  public static final int anim_exit = 0x7f01000d;

  public static final int anim_rotate = 0x7f01000e;

  public static final int anim_view_exit = 0x7f01000f;

  public static final int basepopup_fade_in = 0x7f010010;

  public static final int basepopup_fade_out = 0x7f010011;

  public static final int bsp_day_picker_slide_down = 0x7f010012;

  public static final int bsp_day_picker_slide_up = 0x7f010013;

  public static final int bsp_month_picker_slide_down = 0x7f010014;

  public static final int bsp_month_picker_slide_up = 0x7f010015;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010016;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010017;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010018;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010019;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01001a;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001b;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001c;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001d;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001e;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001f;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010020;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010021;

  public static final int design_bottom_sheet_slide_in = 0x7f010022;

  public static final int design_bottom_sheet_slide_out = 0x7f010023;

  public static final int design_snackbar_in = 0x7f010024;

  public static final int design_snackbar_out = 0x7f010025;

  public static final int fragment_fast_out_extra_slow_in = 0x7f010026;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f010027;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f010028;

  public static final int mtrl_card_lowers_interpolator = 0x7f010029;

  /**
   * The constructor is private and empty so the class cannot be instantiated, since it exists only
   * to hold its static constants.
   */
  private R$anim() {}
}
