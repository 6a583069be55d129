package com.velsanix.play.model;

public class WeijieInfo {
    public String betNum;//玩法内容
    /**
     * betAmount is an int, while deposit and odds are doubles, so it holds whole amounts only.
     */
    public int betAmount;//下注金额
    public int lotteryId;//游戏id
    public int status;
    public double deposit;//保证金
    public String betsTime;//下注时间
    public String period;//期号
    public String remark;//記錄
    public String lotteryName;//游戏名称
    public String playGroupName;//组名称
    public String playDetailName;//玩法名称
    public String handicap;//倍率
    public double odds;//赔率
    public double backWater;
    public double canWinAmount;
    public String allOdds;

}
