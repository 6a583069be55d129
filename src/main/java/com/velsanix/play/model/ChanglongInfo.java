/*
 * Minimal streak entry: lottery code, start and end period, repeat count, position and bet item.
 */
package com.velsanix.play.model;

public class ChanglongInfo {
    public String endPeriod;
    public String startPeriod;
    public int times;
    public String lottetyCode;
    public String position;
    public String betItem;
}
