package com.velsanix.play.model.result;

import com.velsanix.play.model.ReportInfo;

import java.util.List;

/**
 * Report totals for count, stake, payout and rebate, plus the list of ReportInfo bets.
 */
public class ReportResult {
    public int totalCount;  // 注单笔数
    public double totalAmt;  // 总投注额
    public double totalBetsResult;  // 总派彩
    public double totalCanback;  // 反水
    public List<ReportInfo> bets;
}
