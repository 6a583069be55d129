/*
 * Bet limits for a play, with each child play's minimum and maximum amounts.
 */
package com.velsanix.play.model.result;

import java.util.List;

public class LotteryOddsLimitResult {

    public String playName;
    public List<SonPlayGroupListBean> sonPlayGroupList;

    public static class SonPlayGroupListBean {

        /**
         * The amounts are boxed Double, so any of them can be null and unboxing would then throw.
         */
        public Double maxBetAmount;
        public Double maxPeriodAmount;
        public Double minBetAmount;
        public String sonPlayName;
    }
}
