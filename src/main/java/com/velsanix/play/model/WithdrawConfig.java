/*
 * Single-field model. display arrives as text, so callers compare it as a string rather than as a
 * number.
 */
package com.velsanix.play.model;

public class WithdrawConfig {

    public String display;//0或者1 1表示需要显示该类型的提款金额和背景

}
