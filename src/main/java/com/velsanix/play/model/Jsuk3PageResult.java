/*
 * Page of Jsuk3DataInfo records for one lottery code, extending BasePageResult.
 */
package com.velsanix.play.model;

import com.velsanix.play.model.result.BasePageResult;

import java.util.List;

public class Jsuk3PageResult extends BasePageResult {
	public String lotteryCode;
	public List<Jsuk3DataInfo> records;
}
