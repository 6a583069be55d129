/*
 * Lists int IDs of boolean resources as inlined constants, numbered upward from 0x7f050000. The
 * true or false value is not stored here but is looked up by ID.
 */
package com.velsanix.play;

public final class R$bool {
  public static final int abc_action_bar_embed_tabs = 0x7f050000;

  public static final int abc_allow_stacked_button_bar = 0x7f050001;

  public static final int abc_config_actionMenuItemAllCaps = 0x7f050002;

  public static final int default_circle_indicator_centered = 0x7f050003;

  public static final int default_circle_indicator_snap = 0x7f050004;

  public static final int mtrl_btn_textappearance_all_caps = 0x7f050005;

  public static final int rc_extension_history = 0x7f050006;

  public static final int rc_q_storage_mode_enable = 0x7f050007;

  public static final int rc_secure_shared_preferences = 0x7f050008;

  public static final int rc_typing_status = 0x7f050009;

  public static final int tbrest_test = 0x7f05000a;

  /**
   * The private constructor keeps the class from being instantiated.
   */
  private R$bool() {}
}
