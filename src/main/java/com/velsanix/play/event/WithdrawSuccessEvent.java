package com.velsanix.play.event;

/**
 * 提现成功事件
 */
public class WithdrawSuccessEvent {
}
