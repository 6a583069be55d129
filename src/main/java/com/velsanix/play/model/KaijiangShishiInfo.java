/*
 * Shishi draw record that only holds data. The top level is shaped like KaijiangSaicheInfo.
 * PropertyBean holds the sum, three-position group labels, dragonTiger and the douniu labels.
 */
package com.velsanix.play.model;

public class KaijiangShishiInfo {

    public String hash; //唯一标识（Hash）
    public String lotteryCode; //彩种号码
    public String number = ""; //开奖平台编号
    public String openNum; //开奖号码
    public long openTimes; //开奖时间戳
    public String period; //开奖期号
    public PropertyBean property; //号码属性
    /**
     * Only number, daxiao and danshuang start as empty strings; every other String field stays
     * null until assigned.
     */
    public String daxiao = ""; //大小
    public String danshuang = ""; //单双
    public String walletA; //钱包地址A
    public String walletB; //钱包地址B
    public String longhu; //龙虎
	public String transactionHash; //交易哈希

	public static class PropertyBean {
        public String dragonTiger;
        public String middleThree;
        public int sum;
        public String tailThree;
        public String topThree;
        public String douniu;
        public String douniuBigSmall;
        public String douniuSingleDouble;
        public String sumBigSmall;
        public String sumSingleDouble;
        public String douniuStud;
    }
}
