/*
 * Paged KaijiangGd11X5Info records with a lotteryCode, inheriting its paging from BasePageResult.
 */
package com.velsanix.play.model.result;

import com.velsanix.play.model.KaijiangGd11X5Info;

import java.util.List;

public class Gd11X5PageResult extends BasePageResult {
    public String lotteryCode;
    public List<KaijiangGd11X5Info> records;
}
