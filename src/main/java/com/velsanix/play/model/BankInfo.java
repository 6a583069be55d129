/*
 * Bank description record with code, name, icon, logo, remark, sort order and a tutorial image.
 */
package com.velsanix.play.model;

public class BankInfo {
    public String code;
    public String icon;
    public String id;
    public String name;
    public String remark;
    public int sort;
    public String tutorialImg;
    public String logo;
}
