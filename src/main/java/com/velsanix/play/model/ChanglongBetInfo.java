/*
 * Bet setup for a streak entry: the lottery, play group and detail, bet item and period range,
 * plus the timing fields used to count down to sealing.
 */
package com.velsanix.play.model;

import java.util.List;

public class ChanglongBetInfo {
    public String endPeriod;
    public String startPeriod;
    public int times;
    public String lottetyCode;
    public int lotteryId;
    /**
     * Starts as a single space rather than null.
     */
    public String lotteryName= " ";
    public String playGroupName;
    public String playGroupId;
    public String playDetailCode;
    public String playDetailId;
    public String betItem;
    public String position;
    public String playGroupPanretId;
    public int betCounts;
    public long sysTime;
    public String period;
    public long nowSaleTime;
    public long nowOpenTime;
    public long requestTime;

    /**
     * Subtracts the server time at request and the local time elapsed since requestTime from the
     * seal time, all in milliseconds like currentTimeMillis. Example: nowSealTime 100000, sysTime
     * 40000, requested 15000 ms ago gives 100000 - 40000 - 15000 = 45000.
     */
    public long getNowSealTime() {
        return nowSealTime - sysTime - (System.currentTimeMillis() - requestTime);
    }

    /**
     * Private and read only through getNowSealTime, which returns a remaining time rather than the
     * raw value.
     */
    private long nowSealTime;

    public List<DetailsBean> details;

    public static class DetailsBean {
        public String detailName = "";
        public String lotteryName;
        public String code;
        public int lotteryId;
        public int playDetailId;
        public double odds;
        public String icon;
        public String period;
        public String position;
    }
}
