/*
 * One draw result with the drawn numbers, period and open time as text and as a number. Its
 * properties include the sum, its single/double and big/small, and the odd/even, before/after,
 * top/bottom, five-element and frisbee number results.
 */
package com.velsanix.play.model;

public class KaijiangKuaile8DataInfo {

    public String openNum;
    public String lotteryCode;
    public PropertyBean property;
    public String period;
    public long openTimes;
    public String openTime;

    public static class PropertyBean {

        public String frisbeeNumber;
        public String oddEven;
        public int sum;
        public String beforeAfter;
        public String sumSingleDouble;
        public String sumBigSmall;
        public String fiveElement;
        public String topBottom;
    }
}
