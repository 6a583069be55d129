/*
 * General lottery query with optional filters; every field starts null or zero except pageSize,
 * which is 20.
 */
package com.velsanix.play.model.params;

public class LotteryParam extends BaseParam {

    /**
     * lotteryId : 17
     */

    public String selectedBall;
    public int lotteryId;
    public String lottery;
    public String lotteryCode;
    public String code;
    public String date;
    public int page;
    public int pageSize=20;

}
