package com.velsanix.play.model.result;

import com.velsanix.play.model.KaijiangNiuniuInfo;

import java.util.List;

/**
 * Paged KaijiangNiuniuInfo records with a lotteryCode, inheriting its paging from BasePageResult.
 */
public class NiuniuPageResult extends BasePageResult {
    public String lotteryCode;
    public List<KaijiangNiuniuInfo> records;
}
