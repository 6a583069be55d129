/*
 * Hash-based draw result with period, drawn numbers, the two wallets, transaction hash, block
 * number and hash. A property block holds each game's result strings and numbers.
 */
package com.velsanix.play.model;

public class KaijiangHashInfo {

	/**
	 * These four start as empty strings; the other String fields start as null.
	 */
	public String number = "";
	public String daxiao = "";
	public String danshuang = "";
	public String fiveElement;
	public String lotteryCode;
	public PropertyInfo property;
	public String period;
	public String oddEvenPeace = "";
	public String openNum;
	public long openTimes;
	public String walletA;
	public String walletB;
	public String transactionHash;
	public String blockNumber;
	public String hash;
	public String beforeAfterPeace;
	public String longhu;



	/**
	 * Most results are Strings, but sum and the two dragon-tiger numbers are ints and read 0 when
	 * never set.
	 */
	public static class PropertyInfo {

		public int sum;
		public String hxdsResult;
		public String singleDouble;

		public String 	xyhxNumber1;
		public String 	xyhxNumber2;
		public int hxlhTigerNumber;
		public String bigSmall;

		public String hxnnZ;
		public String hxnnX;
		public String hxnnResult;
		public String hxg5gNumber;

		public String hxdxResult;

		public String hxdsNumber;
		public String hxftResult;
		public String hxlhResult;
		public String haxftExpression;
		public String xyhxResult;
		public int hxlhDragonNumber;
		public String 	hxbjlResult;

		public String hx28Result;
		public String hxftDsResult;

		public String hxg5gResult;

		public String hxftDxResult;
		public String hxbjlZ;

		public String 	hxbjlX;

		public String hxdxNumber;

	}
}
