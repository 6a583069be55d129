/*
 * Holds int IDs for two array resources, 0x7f030000 and 0x7f030001.
 */
package com.velsanix.play;

public final class R$array {
  public static final int keyboard_more_icons = 0x7f030000;

  public static final int keyboard_more_names = 0x7f030001;

  private R$array() {}
}
