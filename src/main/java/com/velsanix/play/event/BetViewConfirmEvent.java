/*
 * Event object carrying a bet amount as a string, set through its constructor.
 */
package com.velsanix.play.event;

/**
 * 彩种更换或者期数清零，清楚已选择投注
 */
public class BetViewConfirmEvent {

    public BetViewConfirmEvent(String betAmount) {
        this.betAmount = betAmount;
    }

    public String betAmount;
}
