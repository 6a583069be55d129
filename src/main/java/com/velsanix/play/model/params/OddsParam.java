/*
 * Request parameters for an odds lookup by lotteryId and playGroupId.
 */
package com.velsanix.play.model.params;

public class OddsParam extends BaseParam {


    /**
     * lotteryId : 18
     * playGroupId : 366
     */

    public int lotteryId;
    public int playGroupId;
}
