/*
 * Request fields naming a payId and uuid pair, both set only through the constructor.
 */
package com.velsanix.play.model.params;

public class RechargeSaveHistoryParam extends BaseParam {

    public String payId;
    public String uuid;

    public RechargeSaveHistoryParam(String payId, String uuid){
        this.payId = payId;
        this.uuid = uuid;
    }

}
