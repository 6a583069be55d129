package com.velsanix.play.model.result;

import java.util.List;

/**
 * Response wrapper holding a list of rank strings.
 */
public class LuzhuNiuniuRankResult {
    public List<String> ranks;
}
