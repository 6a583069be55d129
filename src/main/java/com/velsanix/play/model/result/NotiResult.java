package com.velsanix.play.model.result;

import java.io.Serializable;

/**
 * A Serializable notice whose title and content start as empty strings, not null.
 */
public class NotiResult implements Serializable {
    public String className;
    public String startTime;
    public String endTime;
    public String title = "";
    public String content = "";
    public String createdTime;
}
