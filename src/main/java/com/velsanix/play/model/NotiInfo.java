/*
 * Announcement record of content text and a creation time held as a long.
 */
package com.velsanix.play.model;

import java.io.Serializable;

public class NotiInfo implements Serializable {

    public String context;      //公告内容
    public long createdAt;      //时间

}
