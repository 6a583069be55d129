/*
 * Empty marker class with no fields, so only its type carries meaning.
 */
package com.velsanix.play.event;

public class FundRefreshEvent {
    /**
     * 提现成功，回到首页，刷新开奖记录
     */
}
