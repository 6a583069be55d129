/*
 * Omission bet suggestion for one lottery and period. It holds the hot, cold and omitted numbers
 * with their counts, odds and play detail ids, plus rows for each playable option. No logic, only
 * data fields.
 */
package com.velsanix.play.model;

import java.util.List;

public class YiLouBetInfo {
    /**
     * {
     * "lotteryId": 兼容
     * "betItem": 玩法类型
     * "hotNum": 热门号码
     * "coldNum":冷门号码
     * "position":位置
     * "omissionTimes"遗漏次数
     * "omitOdds"遗漏赔率
     * "coldPlayDetailId"冷门号码的玩法id
     * "hotPlayDetailId"热门号码的玩法id
     * omitPlayDetailId"遗漏号码的玩法id
     * lotteryName
     * period
     * }
     */
    public String period;
    public int lotteryId;
    public List<DetailsBean> details;
    public String betItem;
    public String hotNum;
    public String coldNum;
    public String position;
    public int omissionTimes;
    public double omitOdds;
    public int coldPlayDetailId;
    public int hotPlayDetailId;
    public int omitPlayDetailId;

    /**
     * Hot and cold each get their own times and odds next to the omission pair, so each of the
     * three numbers has a count, odds and a play detail id.
     */
    public int hotTimes;
    public double hotOdds;
    public int coldTimes;
    public double coldOdds;

    public String lotteryName;

    /**
     * One playable option with its odds and names. It repeats the period, lottery name and id so a
     * row can be used without its parent.
     */
    public static class DetailsBean {

        public String showName;
        public int playDetailId;

        public double odds;
        public String playDetailName;
        public String playGroupName;

        public String period;
        public String lotteryName;
        public int lotteryId;
    }

}
