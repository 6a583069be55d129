/*
 * Event object with two flags, onlyLocal and isGameOpen, both false unless a constructor or direct
 * assignment sets them.
 */
package com.velsanix.play.event;

/**
 * 通知游戏closed更新状态及更新赔率弹窗内状态
 */
public class GameCloseStateOddsEvent {

    public GameCloseStateOddsEvent() {//默认网络请求
    }

    /**
     * Leaves isGameOpen at its false default.
     */
    public GameCloseStateOddsEvent(boolean onlyLocal) {
        this.onlyLocal = onlyLocal;
    }

    public GameCloseStateOddsEvent(boolean onlyLocal, boolean gameOpen) {
        this.onlyLocal = onlyLocal;
        this.isGameOpen = gameOpen;
    }

    public boolean onlyLocal = false;
    public boolean isGameOpen = false;
}
