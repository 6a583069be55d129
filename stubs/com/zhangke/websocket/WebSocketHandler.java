// Stand-in for the zhangke WebSocket library's entry point (com.zhangke.websocket.WebSocketHandler).
package com.zhangke.websocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Holds the default {@link WebSocketManager} and restarts it when the network comes back. */
public class WebSocketHandler {
    private static final WebSocketManager defaultManager = new WebSocketManager(new WebSocketSetting());
    private static boolean receiverRegistered;

    public static WebSocketManager init(WebSocketSetting setting) {
        defaultManager.setting = setting;
        return defaultManager;
    }

    public static WebSocketManager getDefault() {
        return defaultManager;
    }

    public static void registerNetworkChangedReceiver(Context context) {
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                ConnectivityManager manager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
                WebSocketSetting setting = defaultManager.getSetting();
                if (info != null && info.isConnected() && setting.reconnectWithNetworkChanged()
                        && setting.getConnectUrl() != null && !defaultManager.isConnect()
                        && !defaultManager.closedByUser) {
                    defaultManager.reconnect(setting);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
