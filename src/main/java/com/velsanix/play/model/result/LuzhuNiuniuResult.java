package com.velsanix.play.model.result;

import java.util.List;
import java.util.Map;

/**
 * Response map from a key to a list of bead-road strings.
 */
public class LuzhuNiuniuResult {
    public Map<String, List<String>> roadBead;
}
