/*
 * Recharge channel response of a realName string and a list of RechargeList entries, both null
 * until set.
 */
package com.velsanix.play.model;

import java.util.List;

public class RechargeChannelNewResult {

    public String realName;
    public List<RechargeList> rechargeList;
}
