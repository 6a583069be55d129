/*
 * Public-field holder pairing a title and a flag with an amount.
 */
package com.velsanix.play.model.websocket;

public class WsAmountInfo {
    public String title;
    public boolean flag;
    public double amount;

}
