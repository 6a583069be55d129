/*
 * JSON update-check body: type defaults to 2 and webSideType to 14, and the caller supplies
 * version.
 */
package com.velsanix.play.model.params;

import com.velsanix.library.network.params.JsonParam;

public class CheckUpdateParam extends BaseParam implements JsonParam {


    /**
     * type : 1
     * version : 12345678
     */
    public int type = 2;

    public int webSideType = 14;

    public String version;

}
