package com.velsanix.play.model;

import java.io.Serializable;

/**
 * The class is Serializable, and every field is a String or int. New fields must stay serializable
 * too.
 */
public class MessageInfo implements Serializable {

    public String createdTime;//消息创建时间
    public String sender;//消息发送者
    public String content;//消息内容
    public int status;//消息状态
    public String messageId;//消息Id
    public String userId;//用户id
    public String title;//消息标题
}
