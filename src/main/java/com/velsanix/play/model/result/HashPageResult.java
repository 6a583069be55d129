/*
 * Paged KaijiangHashInfo records with a lotteryCode, inheriting its paging from BasePageResult.
 */
package com.velsanix.play.model.result;

import com.velsanix.play.model.KaijiangHashInfo;

import java.util.List;

public class HashPageResult extends BasePageResult {
    public String lotteryCode;
    public List<KaijiangHashInfo> records;
}
