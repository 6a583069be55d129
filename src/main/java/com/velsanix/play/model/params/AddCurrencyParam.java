/*
 * JSON request body for adding a currency address. All six fields are strings, the IDs included,
 * and each stays null until the caller assigns it.
 */
package com.velsanix.play.model.params;

import com.velsanix.library.network.params.JsonParam;

public class AddCurrencyParam extends BaseParam implements JsonParam {

    /**
     * currencyId : 1
     * currencyAgreementId : 1
     * currencyName : 比特币
     * currencyAgreementName : ERC20
     * currencyAddress : 12345678
     * conformCurrencyAddress : 12345678
     */

    public String currencyId;
    public String currencyAgreementId;
    public String currencyName;
    public String currencyAgreementName;
    public String currencyAddress;
    public String conformCurrencyAddress;

}
