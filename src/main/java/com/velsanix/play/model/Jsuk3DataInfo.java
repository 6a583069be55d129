/*
 * One draw result with the period, the open time as text, the drawn numbers and a property block
 * whose sum is a String rather than an int.
 */
package com.velsanix.play.model;

public class Jsuk3DataInfo {

	public PropertyBean property;
	public String period;
	public String openTimes;
	public String lotteryCode;
	public String openNum;

	public static class PropertyBean {
		public String sum;
		public String fishShrimpCrab1;
		public String bigSmall;
		public String fishShrimpCrab3;
		public String fishShrimpCrab2;

	}
}
