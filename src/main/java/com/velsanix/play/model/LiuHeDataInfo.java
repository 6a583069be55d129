/*
 * LiuHe draw result that only holds data. openTimes is a boxed Long, so it is null when unset and
 * must be checked before unboxing, unlike the primitive long in the Kaijiang classes.
 */
package com.velsanix.play.model;

import java.util.List;

public class LiuHeDataInfo {

    public String openNum;
    public Long openTimes;
    public String period;
    public String lotteryCode;
    public String openTime;
    public PropertyBean property;

    public static class PropertyBean {

        public int sum;
        public String sumBigSmall;
        public String sumSingleDouble;
        public String specialBigSmall;
        public String specialSingleDouble;
        public String combineBigSmall;
        public String combineSingleDouble;
        public String tailSize;
        public String sevenColorBall;
        /**
         * color, five and zodiac each hold several string values and stay null until assigned.
         */
        public List<String> color;
        public List<String> five;
        public List<String> zodiac;
    }
}
