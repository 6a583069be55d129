package com.velsanix.play.event;

/**
 * 充值成功事件
 */
public class RechargeSuccessEvent {
}
