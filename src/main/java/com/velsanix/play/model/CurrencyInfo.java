/*
 * Currency entry with id, name and its agreement options, which Gson fills from the
 * currencyAgreementInfoDTOS key.
 */
package com.velsanix.play.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CurrencyInfo {
    public Long currencyId;
    public String name;

    @SerializedName("currencyAgreementInfoDTOS")
    public List<CurrencyAgreementInfo> currencyAgreementInfo;

    /**
     * Agreement option; its currencyId is a String, unlike the Long on the outer class.
     */
    public static class CurrencyAgreementInfo {
        public String id;
        public String currencyId;
        public String name;
    }
}
