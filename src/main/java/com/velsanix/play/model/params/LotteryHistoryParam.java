/*
 * Paged history query by a date string and a lotteryId string; pageSize defaults to 20.
 */
package com.velsanix.play.model.params;

public class LotteryHistoryParam extends BaseParam {

    /**
     * date : 2018-11-18
     * currentPage : 1
     * lotteryId : 17
     */

    public String date;
    public int currentPage;
    public String lotteryId;
    public int pageSize=20;

}
