// Stand-in for RongCloud IM's core listeners (io.rong.imlib.IRongCoreListener).
package io.rong.imlib;

public interface IRongCoreListener {
    interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, CONNECTING, UNCONNECTED, NETWORK_UNAVAILABLE, SUSPEND, TIMEOUT, SIGN_OUT,
            KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT, CONN_USER_BLOCKED;

            /** A number for the status, as the app reports it. */
            public final int value = ordinal();
        }

        void onChanged(ConnectionStatus status);
    }
}
