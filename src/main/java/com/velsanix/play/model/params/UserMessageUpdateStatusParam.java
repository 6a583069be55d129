/*
 * Request fields naming one message by id so that its status can be updated.
 */
package com.velsanix.play.model.params;

public class UserMessageUpdateStatusParam extends BaseParam {

    /** 消息id */
    public String messageId;
}
