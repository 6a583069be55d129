/*
 * Request fields carrying one APIHeader field, webSide, which starts as "1".
 */
package com.velsanix.play.model.params;

import com.velsanix.library.network.params.annotation.APIHeader;

public class XTokenParam extends BaseParam {

    @APIHeader
    public String webSide = "1";  // 1 PC   2 手机
}
