/*
 * Request parameters holding a single limit value, kept as a string.
 */
package com.velsanix.play.model.params;

public class ChanglongBetParam extends BaseParam {

    public String limit;
}
