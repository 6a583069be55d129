/*
 * Paged KaijiangShishiInfo records with a lotteryCode, inheriting its paging from BasePageResult.
 */
package com.velsanix.play.model.result;

import com.velsanix.play.model.KaijiangShishiInfo;

import java.util.List;

/** 时时彩开奖结果分页信息 */
public class ShishiPageResult extends BasePageResult {
    public String lotteryCode;
    public List<KaijiangShishiInfo> records;
}
