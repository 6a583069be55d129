/*
 * Account, balance, bound cards, minimum withdrawal amount and per-type withdraw settings.
 */
package com.velsanix.play.model;

import java.util.List;

public class BindBankResult {

    public String account;
    public double balance;
    public List<BindCard> card;

    public double minwithdrawalamount;

    public List<WithdrawConfig> withdrawConfig;
}
