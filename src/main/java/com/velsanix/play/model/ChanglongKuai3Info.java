/*
 * Wraps a list of draw results. Each result holds the period, the open time as text and as a
 * number, the drawn numbers, and a property block with the sum, big/small, single/double and three
 * fishShrimpCrab values.
 */
package com.velsanix.play.model;

import java.util.List;

public class ChanglongKuai3Info {
    public List<LongDragonBean> longDragon;

    public static class LongDragonBean {
        public String openTime;
        public PropertyBean property;
        public String period;
        public long openTimes;
        public String lotteryCode;
        public String openNum;

        public static class PropertyBean {
            public String fishShrimpCrab2;
            public String singleDouble;
            public String fishShrimpCrab1;
            public String bigSmall;
            public int sum;
            public String fishShrimpCrab3;
        }
    }
}
