/*
 * Tree node for one play group's odds, exposing childInfo as its only child. The expanded field
 * decides whether the node starts open.
 */
package com.velsanix.play.model;

import java.util.Arrays;
import java.util.List;

import app.tree.TreeItem;

public class OddsListParentInfo implements TreeItem<OddsListChildInfo> {

    public String name;

    public int playGroupId;

    public boolean expanded;

    public OddsListChildInfo childInfo;


    @Override
    public List<OddsListChildInfo> getChildList() {
        // Always a fixed-size list of one element; a null childInfo gives a list holding one null
        // rather than an empty list.
        return Arrays.asList(childInfo);
    }

    @Override
    public boolean isInitiallyExpanded() {
        return expanded;
    }
}
