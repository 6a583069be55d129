/*
 * Paged KaijiangKuaile8DataInfo records with a lotteryCode, inheriting its paging from
 * BasePageResult.
 */
package com.velsanix.play.model.result;

import com.velsanix.play.model.KaijiangKuaile8DataInfo;

import java.util.List;

public class KuaiLe8PageResult extends BasePageResult {
    public String lotteryCode;
    public List<KaijiangKuaile8DataInfo> records;
}
