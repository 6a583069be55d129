/*
 * Response wrapper holding a list of GameParentOddsResult entries.
 */
package com.velsanix.play.model.result;

import com.velsanix.play.model.newinterface.GameParentOddsResult;

import java.util.List;

public class GameOddsResult {

    /** 赔率 */
    public List<GameParentOddsResult> data;
}
