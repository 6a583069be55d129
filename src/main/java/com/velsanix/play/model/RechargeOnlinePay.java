/*
 * Plain holder that pairs an online payment type code with its content text.
 */
package com.velsanix.play.model;

public class RechargeOnlinePay {

    public int type ;
    public String content ;
}
