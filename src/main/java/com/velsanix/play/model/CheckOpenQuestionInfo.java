/*
 * Named switch setting with code, id, last updater and a boolean value.
 */
package com.velsanix.play.model;

public class CheckOpenQuestionInfo {
    public String code;
    public int id;
    public String name;
    public String updatedBy;
    public boolean value;
}
