/*
 * One child play option in a group: code, name, ids, status and an int enabled flag.
 */
package com.velsanix.play.model;

public class IMLotteryPlayChildInfo {
    public String code;
    public int enabled;
    public int groupId;
    public int id;
    public String name;
    public int status;
}
