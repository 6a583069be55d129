package com.velsanix.play.event;

/**
 * 修改取款密码，刷新user
 */
public class ResetWithdrawPwdEvent {
}
