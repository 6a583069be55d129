/*
 * Paged KaijiangPl3DataInfo records. Unlike its siblings it has no lotteryCode.
 */
package com.velsanix.play.model.result;

import com.velsanix.play.model.KaijiangPl3DataInfo;

import java.util.List;

/** 排列三开奖结果分页信息 */
public class Pl3PageResult extends BasePageResult {
    public List<KaijiangPl3DataInfo> records;
}
