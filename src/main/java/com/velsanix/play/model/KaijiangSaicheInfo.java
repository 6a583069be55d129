/*
 * Saiche draw record that only holds data. It has identifiers, the opened number, wallet and
 * transaction hash fields, and top-level category labels. PropertyInfo carries the per-category
 * result fields. Nothing here reads or validates them.
 */
package com.velsanix.play.model;

public class KaijiangSaicheInfo {

    public String hash; //唯一标识（Hash）
    public String lotteryCode; //彩种号码
    public String number = ""; //开奖平台编号
    public String openNum; //开奖号码
    public long openTimes; //开奖时间戳
    public String period; //开奖期号
    public PropertyInfo property; //号码属性
    /**
     * daxiao, danshuang and oddEvenPeace start as empty strings, while longhu, fiveElement and
     * beforeAfterPeace start null, so readers must handle both empty and null.
     */
    public String daxiao = ""; //大小
    public String danshuang = ""; //单双
    public String walletA; //钱包地址A
    public String walletB; //钱包地址B

    public String longhu; //龙虎
    public String fiveElement; //五行
    public String beforeAfterPeace; //前后和
    public String oddEvenPeace = ""; //奇偶和
	public String transactionHash; //交易哈希

	public static class PropertyInfo {
        public String bigSmall;
        public String dragonTigerNum1;
        public String dragonTigerNum2;
        public String dragonTigerNum3;
        public String dragonTigerNum4;
        public String dragonTigerNum5;
        public String hxbjlResult;
        public String hxbjlX;
        public String hxbjlZ;
        public String hxdsNumber;
        public String hxdsResult;
        public String hxdxNumber;
        public String hxdxResult;
        public String hxg5gNumber;
        public String hxg5gResult;
        public String hxlhResult;
        public String hxlhTigerNumber;
        public String hxnnResult;
        public String hxnnX;

        public String hxnnZ;
        public String singleDouble;
        /**
         * sum is a primitive, so it reads 0 when never set.
         */
        public int sum;

        public String xyhxNumber1;
        public String xyhxNumber2;
        public String xyhxResult;

        /**
         * These three start as empty strings rather than null, unlike the other property fields.
         */
        public String tailSize = ""; //尾数大小
        public String sumBigSmall = ""; //和值大小
        public String sumSingleDouble = ""; //和值单双
    }
}
