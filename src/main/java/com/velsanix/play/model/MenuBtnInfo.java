/*
 * Menu button data. The no-argument constructor leaves btnName null and drawId and type at 0.
 */
package com.velsanix.play.model;

/**
 * 菜单btn界面
 */

public class MenuBtnInfo {
    public int drawId;
    public String btnName;
    public int type;

    public MenuBtnInfo() {
    }

    public MenuBtnInfo(String btnName, int drawId, int type) {
        this.btnName = btnName;
        this.drawId = drawId;
        this.type = type;
    }
}
