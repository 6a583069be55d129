/*
 * One bound bank card: bank, branch address, bank code and card number.
 */
package com.velsanix.play.model;

public class BindCard {
    public String bank;
    public String bank_address;
    public String bank_code;
    public String card_number;
}
