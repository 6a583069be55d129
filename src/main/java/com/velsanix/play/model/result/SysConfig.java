package com.velsanix.play.model.result;

/**
 * One configuration entry with a code, name, value, id and the updatedBy field.
 */
public class SysConfig {

    public String code;
    public String name;
    public String value;
    public int id;
    public String updatedBy;
}
