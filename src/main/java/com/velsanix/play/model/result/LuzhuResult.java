package com.velsanix.play.model.result;

import java.util.Map;

/**
 * Response maps: roadBead from key to string, and ranks from key to an integer.
 */
public class LuzhuResult {

    public Map<String, String> roadBead;

    public Map<String, Integer> ranks; // 排名信息
}
