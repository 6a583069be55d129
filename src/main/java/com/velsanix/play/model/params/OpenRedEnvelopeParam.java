/*
 * Request parameters holding an id string and a pass string.
 */
package com.velsanix.play.model.params;

/**
 * 描述：打开红包
 */
public class OpenRedEnvelopeParam extends BaseParam {
    public String id;
    public String pass;
}
