/*
 * Pairs a handicap string with a real name, with no logic.
 */
package com.velsanix.play.model;

public class RealNameInfo {
    public String handicap;
    public String realName;
}
