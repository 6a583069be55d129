package com.velsanix.play.fragment.lobby.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The blank row closing the lobby grid.
 */
public class LotterySpace implements MultiItemEntity {

    /** The blank row spans the grid's whole row. */
    @Override
    public int getItemType() {
        return 3;
    }
}
