/*
 * Pl3 draw result that only holds data. The draw time is carried twice: as text in openTime and as
 * a long in openTimes. Derived attributes sit in PropertyBean.
 */
package com.velsanix.play.model;

import java.util.List;

public class KaijiangPl3DataInfo {

    public String lotteryCode;
    public String openNum;
    public String openTime;
    public long openTimes;
    public String period;
    public PropertyBean property;

    /**
     * Whole-number aggregates sit in sum and span, which read 0 when unset. Per-position labels
     * cover the hundred, ten and unit positions. bigSmalls and singleDoubles hold the same kind of
     * labels as lists.
     */
    public static class PropertyBean {
        public List<String> bigSmalls;
        public String hundredBigSmall;
        public String hundredPrimeComposite;
        public String hundredSigleDouble;
        public List<String> singleDoubles;
        public int span;
        public int sum;
        public String sumBigSmall;
        public String sumSingleDouble;
        public String tenBigSmall;
        public String tenPrimeComposite;
        public String tenSigleDouble;
        public String unitBigSmall;
        public String unitPrimeComposite;
        public String unitSigleDouble;
    }
}
