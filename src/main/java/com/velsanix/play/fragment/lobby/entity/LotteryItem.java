package com.velsanix.play.fragment.lobby.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A lottery class in the lobby: its tab on the left and its heading row in the game grid. type is
 * the class id (-1 for the hot games).
 */
public class LotteryItem implements MultiItemEntity {

    private final String title;
    private final int type;
    private boolean selected;

    public LotteryItem(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** A heading spans the grid's whole row. */
    @Override
    public int getItemType() {
        return 1;
    }
}
