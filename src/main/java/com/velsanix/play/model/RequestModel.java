/*
 * Plain holder for a selectable list item: type, selection state, name and three strings.
 */
package com.velsanix.play.model;

public class RequestModel {
    public int leftType;
    public boolean isSelected;
    public String name;
    public String lottery;
    public String games;
    public String template;
}
