/*
 * Serializable feedback record, so it can go into a Bundle, with title, content, replies, status,
 * and timestamps both as longs and as text.
 */
package com.velsanix.play.model;

import java.io.Serializable;

public class FeedbackInfo implements Serializable{

    public String account;
    public String content;
    public long createdAt;
    public String customerReply;
    public String id;
    public String replyContent;
    public String replyState;
    public int status;
    public String time;
    public String title;
    public long updatedAt;
}
