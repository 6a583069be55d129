/*
 * Wraps a list of OddsBetParam entries and does not extend BaseParam.
 */
package com.velsanix.play.model.params;

import java.util.List;

public class OddsBetListParam {

    public List<OddsBetParam> bets;

}
