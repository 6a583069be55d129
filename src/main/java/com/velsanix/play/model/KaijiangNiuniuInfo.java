/*
 * Draw record for Niuniu that only holds data. PropertyInfo carries a dealer string, five player
 * strings and a details list of NiuniuCardInfo. number starts as an empty string, and the other
 * String fields start null.
 */
package com.velsanix.play.model;

import java.util.List;

public class KaijiangNiuniuInfo {

    public String hash; //唯一标识（Hash）
    public String lotteryCode; //彩种号码
    public String number = ""; //开奖平台编号
    public String openNum; //开奖号码
    public long openTimes; //开奖时间戳
    public String period; //开奖期号
    public PropertyInfo property; //号码属性
    public String walletA; //钱包地址A
    public String walletB; //钱包地址B

    public static class PropertyInfo {
        public String dealer;
        public List<NiuniuCardInfo> details;
        public String player1;
        public String player2;
        public String player3;
        public String player4;
        public String player5;
    }
}
