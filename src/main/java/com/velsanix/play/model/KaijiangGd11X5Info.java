/*
 * Draw result with drawn numbers, open time and the top-level zongHe, daXiao and danShuang
 * strings. Its property block holds sum results, top, middle and tail three, dragon-tiger and
 * per-position single/double and big/small lists.
 */
package com.velsanix.play.model;

import java.util.List;

public class KaijiangGd11X5Info {

    public String lotteryCode;
    public String period;
    public String openTime;
    public PropertyBean property;
    public String openNum;
    public long openTimes;
    public String zongHe;
    public String daXiao;
    public String danShuang;


    public static class PropertyBean {

        public String middleThree;
        public String tailThree;
        public String sumSingleDouble;
        public String sumBigSmall;
        public String topThree;
        public String dragonTiger;
        public int sum;
        public String sumTailBigSmall;

        public List<String> singleDoubles;
        public List<String> bigSmalls;
    }
}
