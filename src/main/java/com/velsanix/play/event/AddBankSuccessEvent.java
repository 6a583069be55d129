package com.velsanix.play.event;

/**
 * 绑卡成功
 */
public class AddBankSuccessEvent {
}
