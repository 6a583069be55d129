/*
 * Paged KaijiangSaicheInfo records with a lotteryCode, inheriting its paging from BasePageResult.
 */
package com.velsanix.play.model.result;

import com.velsanix.play.model.KaijiangSaicheInfo;

import java.util.List;

/** 赛车开奖结果分页信息 */
public class SaichePageResult extends BasePageResult {
    public String lotteryCode;
    public List<KaijiangSaicheInfo> records;
}
