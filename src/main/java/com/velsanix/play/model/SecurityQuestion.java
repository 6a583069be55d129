/*
 * Security question that pairs a string id with its question text.
 */
package com.velsanix.play.model;

public class SecurityQuestion {
    /**
     * ID
     */
    public String id;
    /**
     * 问题
     */
    public String securityQuestion;

}
