package com.velsanix.play.model;

public class  ReportDetailInfo {
    public double betAmount;//游戏类总下注金额
    public String specialNo;//特码
    public String remark;
    public double canWinAmount;
    public String period;//期号
    public String betsNo;//注单号
    public String lotteryName;//游戏名称
    public String playGroupName;//玩法组名称
    public String playDetailName;//玩法细节名称
    public String refundMount;//退款
    public String betsTime;//下注时间
    /**
     * odds and allOdds start as "" rather than null, unlike the other strings here.
     */
    public String odds = "";
    public String winAmt;//中奖金额
    public String handicap;//当前倍率
    public String betNum;//下注号码
    /**
     * canback and canWinAmount are doubles, while winAmt and refundMount are strings.
     */
    public double canback;
    public String allOdds = "";
    public String winContent;
    public String niuNiuCode;//牛牛专用，前端不用理
    public String lotteryPlayCode;//牛牛专用，前端不用理
    public String playDetail;//牛牛专用，前端不用理
}
