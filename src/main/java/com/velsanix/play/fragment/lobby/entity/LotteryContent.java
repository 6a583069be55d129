package com.velsanix.play.fragment.lobby.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;

/**
 * One game in the lobby grid.
 */
public class LotteryContent implements MultiItemEntity {

    private final LotteryPlayParentInfo info;

    public LotteryContent(LotteryPlayParentInfo info) {
        this.info = info;
    }

    public LotteryPlayParentInfo getInfo() {
        return info;
    }

    /** A game takes one of the grid's two columns. */
    @Override
    public int getItemType() {
        return 2;
    }
}
