package com.velsanix.play.model;

/**
 * A title in a row of selectable titles (play groups of a game).
 */
public class LiuHeTitleDataInfo {

    private final String name;
    private boolean selected;

    public LiuHeTitleDataInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
