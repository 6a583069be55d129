/*
 * Holds one predicted bet: amount as text, period, and an int positive flag, all set by the only
 * constructor.
 */
package com.velsanix.play.model;

public class PredictBetInfo {

    public String betAmount;
    public String period;
    public int positive;


    public PredictBetInfo(String betAmount, String period, int positive) {
        this.betAmount = betAmount;
        this.period = period;
        this.positive = positive;
    }
}
