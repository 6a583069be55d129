// Stand-in for the zhangke WebSocket library's connection manager (com.zhangke.websocket.WebSocketManager), on okhttp's WebSocket.
package com.zhangke.websocket;

import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One WebSocket connection made with okhttp from a {@link WebSocketSetting}. A failed or lost
 * connection is tried again, up to the setting's reconnect count, a few seconds apart; listeners
 * hear everything on the main thread.
 */
public class WebSocketManager {
    private static final long RECONNECT_DELAY_MS = 5000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<SocketListener> listeners = new CopyOnWriteArrayList<>();
    WebSocketSetting setting;
    private WebSocket webSocket;
    private boolean connected;
    boolean closedByUser;
    private int reconnects;

    WebSocketManager(WebSocketSetting setting) {
        this.setting = setting;
    }

    public WebSocketSetting getSetting() {
        return setting;
    }

    public void start() {
        closedByUser = false;
        reconnects = 0;
        open();
    }

    public void reconnect(WebSocketSetting setting) {
        this.setting = setting;
        close();
        start();
    }

    public boolean isConnect() {
        return connected;
    }

    public void disConnect() {
        closedByUser = true;
        close();
    }

    public void addListener(SocketListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SocketListener listener) {
        listeners.remove(listener);
    }

    private void open() {
        String url = setting.getConnectUrl();
        if (url == null) {
            return;
        }
        String sign = setting.hookSignInfo();
        if (sign != null) {
            url += (url.contains("?") ? "&" : "?") + sign;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(setting.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .pingInterval(setting.getConnectionLostTimeout(), TimeUnit.SECONDS)
                .build();
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new Callback());
    }

    private void close() {
        if (webSocket != null) {
            webSocket.close(1000, null);
            webSocket = null;
        }
        if (connected) {
            connected = false;
            for (SocketListener listener : listeners) {
                listener.onDisconnect();
            }
        }
    }

    private void retry() {
        if (closedByUser || reconnects >= setting.getReconnectFrequency()) {
            return;
        }
        reconnects++;
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!closedByUser && !connected) {
                    open();
                }
            }
        }, RECONNECT_DELAY_MS);
    }

    private class Callback extends WebSocketListener {
        private void onMain(final WebSocket socket, final Runnable task) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (socket == webSocket) {
                        task.run();
                    }
                }
            });
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            onMain(socket, new Runnable() {
                @Override
                public void run() {
                    connected = true;
                    reconnects = 0;
                    for (SocketListener listener : listeners) {
                        listener.onConnected();
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, final String text) {
            onMain(socket, new Runnable() {
                @Override
                public void run() {
                    for (SocketListener listener : listeners) {
                        listener.onMessage(text, null);
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, final ByteString bytes) {
            onMain(socket, new Runnable() {
                @Override
                public void run() {
                    for (SocketListener listener : listeners) {
                        listener.onMessage(ByteBuffer.wrap(bytes.toByteArray()), null);
                    }
                }
            });
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            onMain(socket, new Runnable() {
                @Override
                public void run() {
                    webSocket = null;
                    connected = false;
                    for (SocketListener listener : listeners) {
                        listener.onDisconnect();
                    }
                    retry();
                }
            });
        }

        @Override
        public void onFailure(WebSocket socket, final Throwable t, Response response) {
            onMain(socket, new Runnable() {
                @Override
                public void run() {
                    boolean wasConnected = connected;
                    webSocket = null;
                    connected = false;
                    for (SocketListener listener : listeners) {
                        if (wasConnected) {
                            listener.onDisconnect();
                        } else {
                            listener.onConnectFailed(t);
                        }
                    }
                    retry();
                }
            });
        }
    }
}
