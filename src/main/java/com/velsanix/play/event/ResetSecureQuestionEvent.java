package com.velsanix.play.event;

/**
 * 修改保密问题，刷新user
 */
public class ResetSecureQuestionEvent {
}
