/*
 * Maintenance notice data. Only status is interpreted, and any value other than 0 counts as not
 * under maintenance.
 */
package com.velsanix.play.model;

import java.io.Serializable;

public class MaintainsInfo implements Serializable {

    public int id;
    public int status;
    public String systemTime;
    public String maintianTime;
    public String notice;
    public String onlineService;
    public String navigationNetwork;
    public int tenantId;

    //这里标志 用户维护状态 status 0 为维护状态
    public boolean isMaintains(){
        return status == 0;
    }
}
