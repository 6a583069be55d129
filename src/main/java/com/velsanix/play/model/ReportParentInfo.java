/*
 * Report group that acts as a tree parent. Its totals sit on this object, and its ReportInfo rows
 * are the children returned through TreeItem.
 */
package com.velsanix.play.model;

import java.util.List;

import app.tree.TreeItem;

public class ReportParentInfo implements TreeItem<ReportInfo> {
    public int groupId;//类id
    public String groupName;//类名称
    public double totalLoseWin;//总盈利
    public double totalBackWater;//总返水
    public int betsCount;//总有效人次
    public double totalValidAmount;//总投注
    public double totalBetsAmount;//总下注金额

    public List<ReportInfo> betsFormDTO;

    @Override
    public List<ReportInfo> getChildList() {
        // Returns the list as stored, which is null if the payload omitted it.
        return betsFormDTO;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Every group starts expanded.
        return true;
    }
}
