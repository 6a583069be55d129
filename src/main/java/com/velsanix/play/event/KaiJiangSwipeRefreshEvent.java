/*
 * Event object with an optional period string; the no-argument constructor leaves it null.
 */
package com.velsanix.play.event;

public class KaiJiangSwipeRefreshEvent {
    /***
     * 刷新完成
     * */

    public String period;

    public KaiJiangSwipeRefreshEvent() {
    }

    public KaiJiangSwipeRefreshEvent(String period) {
        this.period = period;
    }
}
