/*
 * Draw result with per-position single/double and big/small arrays and three dragon-tiger values.
 * Two helpers prepare the period and a number string for display.
 */
package com.velsanix.play.model;

import android.text.TextUtils;

public class KaijiangDwydhInfo {

	public String lotteryCode;
	public String period;
	public String openTime;
	public PropertyInfo property;
	public String openNum;
	public long openTimes;




	public static class PropertyInfo {

		public String dragonTigerNum1;
		public String[] singleDoubles;
		public String[] bigSmalls;
		public String dragonTigerNum2;
		public String dragonTigerNum3;

	}

	/**
	 * Keeps only the last 8 characters of a longer period, so "12345678901" becomes "45678901". A
	 * null or empty period gives two spaces.
	 */
	public String getSubPeriod() {
		String subPeriod;
		if (TextUtils.isEmpty(period)) {
			subPeriod = "  ";
		} else {
			if (period.length() > 8) {
				subPeriod = period.substring(period.length() - 8);
			} else {
				subPeriod = period;
			}
		}
		return subPeriod;
	}

	/**
	 * Splits on commas and wraps each piece as [n] followed by a space, so "14,15" becomes "[14]
	 * [15] " with a trailing space.
	 */
	public String getFormatStr(String string) { //[14] [15] [9] [22] [12] [19]
		StringBuilder builder = new StringBuilder();
		String[] nums= string.split(",");
		for (String num: nums){
			builder.append("[");
			builder.append(num);
			builder.append("] ");
		}
		return builder.toString();
	}
}
