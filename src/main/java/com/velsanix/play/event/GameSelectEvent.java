package com.velsanix.play.event;

/**
 * 切换游戏
 */
public class GameSelectEvent {
    // 被选中的选中更新

}
