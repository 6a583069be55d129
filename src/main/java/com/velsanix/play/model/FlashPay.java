/*
 * Payment response carrying a result plus image, post, return and notify URLs.
 */
package com.velsanix.play.model;

public class FlashPay {
    public String result;
    public String imgUrl;
    public String postUrl;
    public String returnUrl;
    public String notifyUrl;

}
