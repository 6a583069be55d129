/*
 * Request parameters holding one Long currencyId, given to the constructor; because it is boxed,
 * it may be null.
 */
package com.velsanix.play.model.params;

public class CurrencyExchangeRateParam extends BaseParam {

    /**
     * currencyId : 1
     */

    public Long currencyId;

    public CurrencyExchangeRateParam(Long currencyId) {
        this.currencyId = currencyId;
    }
}
