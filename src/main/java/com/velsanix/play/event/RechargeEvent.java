/*
 * Event object with a page index that stays 0 unless given.
 */
package com.velsanix.play.event;

// 充值
public class RechargeEvent {
    public RechargeEvent() {
    }

    public int pageIndex = 0;

    public RechargeEvent(int page) {
        pageIndex = page;
    }

}
