/*
 * Response fields holding the receiver and delivery address.
 */
package com.velsanix.play.model.result;

public class AddressResult {

    /** 收货人信息 */
    public String receiver;
    public String receivingPhone;
    public String provinceCityDistrict;
    public String street;
}
