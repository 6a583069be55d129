// Stand-in for RongCloud IM's core error codes (io.rong.imlib.IRongCoreEnum).
package io.rong.imlib;

public interface IRongCoreEnum {
    enum CoreErrorCode { NOT_IN_CHATROOM, RC_NET_UNAVAILABLE, PARAMETER_ERROR }
}
