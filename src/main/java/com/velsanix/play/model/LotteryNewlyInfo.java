/*
 * Latest-draw record with one PropertyBean that gathers fields for many game types, including card
 * details as CardDetail. getSubPeriod is the only logic, and it never returns null or an empty
 * string.
 */
package com.velsanix.play.model;

import android.text.TextUtils;

import java.util.List;

public class LotteryNewlyInfo {

    public String hash;
    public String lotteryCode;
    public String openNum;
    public Long openTimes;
    public String period;
    public String openTime;
    public PropertyBean property;
    public String walletA;
    public String walletB;
    public String transactionHash;

    /**
     * Returns two spaces for a null or empty period, the period unchanged when it has 8 or fewer
     * characters, and otherwise its last 8 characters. For example "123456789012" becomes
     * "56789012".
     */
    public String getSubPeriod() {
        if (TextUtils.isEmpty(period)) {
            return "  ";
        }
        String subStr = period;
        // The substring starts at length minus 8, so a 10-character period loses its first 2
        // characters.
        if (period.length() > 8) {
            subStr = period.substring(period.length() - 8);
        }
        return subStr;
    }

    /**
     * No field here is tied to a game type, so readers must null-check every String and list; sum
     * and span read 0 when absent.
     */
    public class PropertyBean {

        public int sum;
        public int span;
        public String bigSmall;
        public String douniu;
        public String douniuStud;
        public String douniuBigSmall;
        public String douniuSingleDouble;
        public String singleDouble;
        public String sumBigSmall;
        public String sumSingleDouble;
        public String tailSize;
        public String hxbjlExpression;
        public String hxbjlResult;
        public String hxbjlZ;
        public String hxbjlX;
        public String hxdsNumber;
        public String hxdsResult;
        public String hxdxNumber;
        public String hxdxResult;
        public String hxlhTigerNumber;
        public String hxlhResult;
        public String hxnnExpression;
        public String hxnnResult;
        public String hxnnX;
        public String hxnnZ;
        public String hxftDxResult;
        public String hxftDsResult;
        public String hxftResult;
        public String dragonTiger;
        public String topThree;
        public String middleThree;
        public String tailThree;
        public String hxg5gNumber;
        public String hxg5gResult;
        public String dragonTigerNum1;
        public String dragonTigerNum2;
        public String dragonTigerNum3;
        public String dragonTigerNum4;
        public String dragonTigerNum5;

        public String dealer;
        public String player1;
        public String player2;
        public String player3;
        public String player4;
        public String player5;
        public String xyhxNumber1;
        public String xyhxNumber2;
        public String xyhxResult;
        public List<LotteryNewlyInfo.CardDetail> details;

    }

    /**
     * Per-entry card detail with result and lossWin as ints, unlike NiuniuCardInfo, where result
     * is a String.
     */
    public class CardDetail {

        public int result;
        public int lossWin;
    }
}
