package com.velsanix.play.model.result;

import com.velsanix.play.model.MemberInfo;

/**
 * Response fields pairing a MemberInfo with an integer state.
 */
public class MemberInfoResult {

    public MemberInfo member;
    public int state; // 是否被停用(0正常 1停用)
}
