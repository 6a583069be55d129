/*
 * Paged KaijiangDwydhInfo records with a lotteryCode, inheriting its paging from BasePageResult.
 */
package com.velsanix.play.model.result;

import com.velsanix.play.model.KaijiangDwydhInfo;

import java.util.List;

public class DwydhPageResult extends BasePageResult {
    public String lotteryCode;
    public List<KaijiangDwydhInfo> records;
}
