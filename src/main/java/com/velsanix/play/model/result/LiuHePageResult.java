/*
 * Paged LiuHeDataInfo records with a lotteryCode, inheriting its paging from BasePageResult.
 */
package com.velsanix.play.model.result;

import com.velsanix.play.model.LiuHeDataInfo;

import java.util.List;

public class LiuHePageResult extends BasePageResult {
    public String lotteryCode;
    public List<LiuHeDataInfo> records;
}
