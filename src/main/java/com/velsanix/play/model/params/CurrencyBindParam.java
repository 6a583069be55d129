/*
 * Request parameters with a boxed Long currencyId, which may therefore be null.
 */
package com.velsanix.play.model.params;

public class CurrencyBindParam extends BaseParam {

    /**
     * currencyId : 1
     */
    public Long currencyId;
    public CurrencyBindParam(Long currencyId) {
        this.currencyId = currencyId;
    }

}
