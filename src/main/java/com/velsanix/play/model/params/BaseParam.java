/*
 * Each instance of a subclass copies UserSession's token into an Authorization header field when
 * it is built, so a later token change needs a new instance.
 */
package com.velsanix.play.model.params;

import com.velsanix.library.network.params.ABSParam;
import com.velsanix.library.network.params.annotation.APIHeader;
import com.velsanix.play.utils.UserSession;

public class BaseParam extends ABSParam {

    @APIHeader
    public String Authorization = UserSession.getToken();
}
