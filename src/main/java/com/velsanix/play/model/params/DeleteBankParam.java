/*
 * Request parameters naming one record ID, passed as a string.
 */
package com.velsanix.play.model.params;

public class DeleteBankParam extends BaseParam {

    /**
     * id : 12345678
     */


    public String id;

    public DeleteBankParam(String id) {
        this.id = id;
    }
}
