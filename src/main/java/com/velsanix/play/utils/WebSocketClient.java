/*
 * Keeps one WebSocket connection to the server through WebSocketHandler and turns its JSON push
 * messages into dialogs, EventBus events and user-info refreshes. connect stores the caller's
 * context, builds the socket address from an HTTP-style base URL, a path and a token, and then
 * either starts a new manager or reconnects the existing one with fresh settings, before adding
 * the shared listener. The inner listener reads each text frame, switches on messageType, and acts
 * on whatever activity is on top of ActivityStack. baseUrl and queryParams are shared between
 * connect, the signing hook and the listener. After a failed connect or a disconnect, the listener
 * changes the stored address from restart=1 to restart=0.
 */
package com.velsanix.play.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import com.csy.g888act.R;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.MainActivity;
import com.velsanix.play.event.FundRecordRefreshEvent;
import com.velsanix.play.event.LogoutEvent;
import com.velsanix.play.event.LotteryEnableChangeEvent;
import com.velsanix.play.event.RefreshBetsRecordEvent;
import com.velsanix.play.event.ResetPhoneEvent;
import com.velsanix.play.event.ResetSecureQuestionEvent;
import com.velsanix.play.event.ResetWithdrawPwdEvent;
import com.velsanix.play.event.UserInfoEvent;
import com.velsanix.play.event.UserMessageEvent;
import com.velsanix.play.event.WebRobotEnableChangeEvent;
import com.velsanix.play.model.UserInfo;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.result.NotiResult;
import com.velsanix.play.model.websocket.WsLotteryEnableChangeInfo;
import com.velsanix.play.widget.ConfirmDialog;
import com.velsanix.play.widget.NoticeDialog;
import com.zhangke.websocket.SimpleListener;
import com.zhangke.websocket.SocketListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.WebSocketSetting;
import com.zhangke.websocket.response.ErrorResponse;

import util.ActivityStack;
import app.util.StringUtils;
import util.ToastUtils;

import app.AppConfig;
import app.UserSession;

import app.error.ApiException;

import app.http.HttpRequests;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketClient {
    /**
     * Created on the first getInstance call; no constructor is declared, so the default one runs.
     */
    private static WebSocketClient instance;

    /**
     * Stays null until the first connect, and its being set is what sends later connects to
     * reconnect; the failure and disconnect callbacks read it, so they rely on connect having run.
     */
    private WebSocketManager webSocketManager;

    /**
     * Context from the most recent connect; the listener uses it only for the kick-out toast.
     */
    private Context context;
    private NoticeDialog noticeDialog;
    /**
     * Scheme, host and path with no query, so the signature and the log lines never contain the
     * token.
     */
    private String baseUrl;
    /**
     * Stored apart from baseUrl so that the listener can rebuild the address with a different
     * restart flag.
     */
    private String queryParams;
    private String fullUrl;

    private static String TAG = "WebSocketUtils";

    /**
     * A single instance per client, so the object that addDefaultListener adds is the same one
     * disconnect removes.
     */
    private SocketListener listener = new WebSocketListener();

    /**
     * The null check is repeated inside the class lock, so two threads racing on the first call
     * build only one instance.
     */
    public static WebSocketClient getInstance() {
        if (instance == null) {
            synchronized (WebSocketClient.class) {
                if (instance == null) {
                    instance = new WebSocketClient();
                }
            }
        }
        return instance;
    }

    private String getResString(Activity context, int id) {
        Resources resource = context.getResources();
        return resource.getString(id);
    }

    private void refreshUserInfo() {
        // Sends an empty BaseParam to the user-info endpoint; a non-null result replaces the
        // session's account info, and UserInfoEvent is posted so that subscribers read it again.
        HttpRequests.request(AppConfig.getInstance().userInfoUrl, new BaseParam(), null, new BaseResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo bean) {
                if (bean != null) {
                    UserSession.getInstance().setAccountInfo(bean);
                    EventBus.getDefault().post(new UserInfoEvent());
                }
            }

            @Override
            public void onFail(ApiException e) {
                // 刷新失败时静默处理
            }
        });
    }

    public void addDefaultListener(){
        addListener(listener);
    }

    public void addListener(SocketListener listener) {
        // Registers on the default handler, so the listener receives every frame of the shared
        // connection.
        WebSocketHandler.getDefault().addListener(listener);
    }

    public void disconnect() {
        LogUtils.logDebugTagged(TAG, "websocket方法  disConnect()");
        // Also while disconnected, so that the library's reconnects with the old token stop.
        WebSocketHandler.getDefault().disConnect();
        WebSocketHandler.getDefault().removeListener(listener);
    }

    public void connect(Context context, String url, String path, String token) {
        this.context = context;
        String scheme = "";
        if (StringUtils.isEmpty(url)) {
            scheme = "ws://";
        } else if (url.startsWith("https")) {
            scheme = "wss://";
            url = url.substring(url.indexOf("://") + 3, url.length());
        } else {
            scheme = "ws://";
            url = url.substring(url.indexOf("://") + 3, url.length());
        }
        WebSocketSetting setting = new WebSocketSetting() {
            @Override
            public String hookSignInfo() {
                // The field is read when the library calls the hook, not when the setting is
                // built, so it picks up the baseUrl assigned just below, and also any later value.
                return "sign=" + ApiClient.sign(baseUrl);
            }
        };
        baseUrl = scheme + url + path;
        // The token is added as given, with no encoding, after the fixed webSide and ua values.
        queryParams = "?webSide=1&ua=Android&token=" + token;
        fullUrl = baseUrl + queryParams;
        // The first attempt always carries restart=1; onConnectFailed and onDisconnect later
        // change the stored address to restart=0.
        setting.setConnectUrl(fullUrl + "&restart=1");
        // 只记录不含 token 的地址
        LogUtils.logDebugTagged(TAG, "connectUrl: " + baseUrl);
        // 15 seconds in milliseconds; the remaining values are passed to the library as they are.
        setting.setConnectTimeout(1000 * 15);
        setting.setConnectionLostTimeout(60);
        setting.setReconnectFrequency(Integer.MAX_VALUE);
        setting.setReconnectWithNetworkChanged(true);
        // The first call creates and starts the manager; later calls keep it and hand the new
        // setting to reconnect, so a new token or host is used from then on.
        if (webSocketManager == null) {
            webSocketManager = WebSocketHandler.init(setting);
            webSocketManager.start();
        } else {
            WebSocketHandler.getDefault().reconnect(setting);
        }
        // The receiver is registered again on every connect, using the context passed to that
        // call.
        WebSocketHandler.registerNetworkChangedReceiver(context);
        addDefaultListener();
    }

    public class WebSocketListener extends SimpleListener {

        @Override
        public <T> void onMessage(String message, T data) {
            LogUtils.logDebugTagged(TAG, "onMessage(String, T):" + message);
            // Empty frames are dropped. A missing title or messageType makes getString throw
            // JSONException, which is caught at the end, so that message is not handled; content
            // may be absent and then stays null.
            if (StringUtils.isEmpty(message)) return;
            try {
                JSONObject jsonObject = new JSONObject(message);
                String title = jsonObject.getString("title");
                String content = null;
                if (jsonObject.has("content")) {
                    content = jsonObject.getString("content");
                }
                // Dialogs are attached to whichever activity is in front when the message arrives,
                // not to the stored context.
                Activity context = ActivityStack.getCurrentActivity();
                String messageType = jsonObject.getString("messageType");
                switch (messageType) {
                    // These four fund-increasing types share one branch: a dialog showing the
                    // server's title that must be dismissed with its button, then a balance
                    // refresh and a fund-record refresh event.
                    case "ADMIN_CHANGE_BALANCE_IN":
                    case "ADMIN_CHANGE_BALANCE_OUT":
                    case "USER_TRANSFER_AMOUNT":
                    case "USER_RECHARGE_SUCCESS":
                        new ConfirmDialog.Builder(context)
                                .setTitle(getResString(context, R.string.kind_tips))
                                .setMessage(title)
                                .setCancelable(false)
                                .setConfirmText(getResString(context, R.string.confirm))
                                .setOnButtonClickListener(new ConfirmDialog.OnButtonClickListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog, View view) {
                                        dialog.dismissDialog();
                                    }
                                })
                                .create()
                                .showDialog();
                        refreshUserInfo();
                        EventBus.getDefault().post(new FundRecordRefreshEvent());
                        break;

                    // Same dialog as the success branch, but the balance is not refreshed.
                    case "USER_RECHARGE_FAIL":
                        new ConfirmDialog.Builder(context)
                                .setTitle(getResString(context, R.string.kind_tips))
                                .setMessage(title)
                                .setCancelable(false)
                                .setConfirmText(getResString(context, R.string.confirm))
                                .setOnButtonClickListener(new ConfirmDialog.OnButtonClickListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog, View view) {
                                        dialog.dismissDialog();
                                    }
                                })
                                .create()
                                .showDialog();
                        EventBus.getDefault().post(new FundRecordRefreshEvent());
                        break;
                    case "USER_WIN_LOSE":
                        refreshUserInfo();
                        break;
                    // The bet record list is told to reload before the balance request is sent.
                    case "BETS_SETTLE":
                        EventBus.getDefault().post(new RefreshBetsRecordEvent());
                        refreshUserInfo();
                        break;
                    case "USER_DRAW_SUCCESS":
                        refreshUserInfo();
                        EventBus.getDefault().post(new FundRecordRefreshEvent());
                        break;

                    case "USER_DRAW_FAIL":
                        // Unlike the recharge branches, the refresh and the event come before the
                        // dialog is shown.
                        refreshUserInfo();
                        EventBus.getDefault().post(new FundRecordRefreshEvent());
                        new ConfirmDialog.Builder(context)
                                .setTitle(getResString(context, R.string.kind_tips))
                                .setMessage(title)
                                .setCancelable(false)
                                .setConfirmText(getResString(context, R.string.confirm))
                                .setOnButtonClickListener(new ConfirmDialog.OnButtonClickListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog, View view) {
                                        dialog.dismissDialog();
                                    }
                                })
                                .create()
                                .showDialog();
                        break;
                    case "KICK_OUT_USER_LOGIN":

                        // The server's content is preferred; a null or empty content falls back to
                        // the localized multiple-login text.
                        String showMsg = content;
                        if (StringUtils.isEmpty(showMsg)) {
                            //获取多账号登录提示
                            showMsg = getResString(context, R.string.multi_login_tip);
                        }

                        // The toast uses the context stored by connect, not the current activity.
                        ToastUtils.show(WebSocketClient.this.context, showMsg);
                        EventBus.getDefault().post(new LogoutEvent());
                        break;
                    case "STATUS_OUT_USER_LOGIN":
                        // Logout is posted before the dialog, and the dialog is attached to
                        // MainActivity found in the stack, while its strings are read from the
                        // current activity.
                        EventBus.getDefault().post(new LogoutEvent());
                        new ConfirmDialog.Builder(ActivityStack.findActivity(MainActivity.class))
                                .setTitle(getResString(context, R.string.kind_tips))
                                .setMessage(title)
                                .setCancelable(false)
                                .setConfirmText(getResString(context, R.string.confirm))
                                .setOnButtonClickListener(new ConfirmDialog.OnButtonClickListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog, View view) {
                                        dialog.dismissDialog();
                                    }
                                })
                                .create()
                                .showDialog();
                        break;
                    case "LOTTERY_INFO_OPEN_ENABLE":
                        // Gson returns null for null content, and in that case the return leaves
                        // onMessage without posting anything.
                        WsLotteryEnableChangeInfo wsLotteryEnableChangeInfo = GsonProvider.getGson().fromJson(content, WsLotteryEnableChangeInfo.class);
                        if (wsLotteryEnableChangeInfo == null) {
                            return;
                        }
                        LotteryEnableChangeEvent lotteryEnableChangeEvent = new LotteryEnableChangeEvent();
                        lotteryEnableChangeEvent.info = wsLotteryEnableChangeInfo;
                        EventBus.getDefault().post(lotteryEnableChangeEvent);
                        break;
                    case "USER_MESSAGE_INFO":
                        EventBus.getDefault().post(new UserMessageEvent());
                        break;
                    case "USER_NOTICE_INFO":
                        // Parsing runs before the emptiness check, and Gson gives null for null or
                        // empty text, so either check stops the notice from showing.
                        NotiResult notiResult = GsonProvider.getGson().fromJson(content, NotiResult.class);
                        if (StringUtils.isEmpty(content) || notiResult == null) {
                            return;
                        }
                        List<NotiResult> results = new ArrayList<>();
                        results.add(notiResult);
                        // The field keeps only the latest notice dialog; each message builds a
                        // dialog holding just its one notice.
                        noticeDialog = new NoticeDialog(context);
                        noticeDialog.setNotices(results);
                        noticeDialog.show();
                        break;
                    case "USER_RESET_QUESTION_MESSAGE":
                        // The text comes from a resource and the server's title is ignored;
                        // ResetSecureQuestionEvent is posted only when the user presses confirm.
                        new ConfirmDialog.Builder(context)
                                .setTitle(getResString(context, R.string.kind_tips))
                                .setMessage(getResString(context, R.string.security_question_reset))
                                .setCancelable(false)
                                .setConfirmText(getResString(context, R.string.confirm))
                                .setOnButtonClickListener(new ConfirmDialog.OnButtonClickListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog, View view) {
                                        EventBus.getDefault().post(new ResetSecureQuestionEvent());
                                        dialog.dismissDialog();
                                    }
                                })
                                .create()
                                .showDialog();
                        break;
                    case "USER_RESET_WITH_DRAW_PASSWORD":
                        new ConfirmDialog.Builder(context)
                                .setTitle(getResString(context, R.string.kind_tips))
                                .setMessage(getResString(context, R.string.withdrawal_password_reset))
                                .setCancelable(false)
                                .setConfirmText(getResString(context, R.string.confirm))
                                .setOnButtonClickListener(new ConfirmDialog.OnButtonClickListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog, View view) {
                                        dialog.dismissDialog();
                                    }
                                })
                                .create()
                                .showDialog();
                        // This event is posted as soon as the dialog is shown, not when it is
                        // confirmed, unlike the security-question case.
                        EventBus.getDefault().post(new ResetWithdrawPwdEvent());
                        break;
                    case "USER_RECHARGE_SUCCESS_FAIL":
                        EventBus.getDefault().post(new WebRobotEnableChangeEvent());
                        break;
                    case "RESET_USER_PHONE":
                        // The title, message and button text are written inline here instead of
                        // coming from resources.
                        new ConfirmDialog.Builder(ActivityStack.getCurrentActivity())
                                .setTitle("温馨提示！")
                                .setMessage("已重置手机号")
                                .setCancelable(false)
                                .setConfirmText("确定")
                                .setOnButtonClickListener(new ConfirmDialog.OnButtonClickListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog, View view) {
                                        dialog.dismissDialog();
                                    }
                                })
                                .create()
                                .showDialog();
                        EventBus.getDefault().post(new ResetPhoneEvent());
                        break;
                    // This type and any type not listed are ignored without a log entry.
                    case "USER_UPDATED_PASSWORD":
                    default:
                        break;
                }
            } catch (JSONException e) {
                // Malformed JSON and missing required keys end here with only a printed stack
                // trace.
                e.printStackTrace();
            }
        }

        @Override
        public <T> void onMessage(ByteBuffer message, T data) {
            LogUtils.logDebugTagged(TAG, "onMessage(String, T):" + message);
        }

        @Override
        public void onConnectFailed(Throwable e) {
            if (e != null) {
                LogUtils.logDebugTagged(TAG, "onConnectFailed:" + e.toString());
            } else {
                LogUtils.logDebugTagged(TAG, "onConnectFailed:" + "null");
            }
            // Changes the address the library will reuse on its next attempt to restart=0; the log
            // line below prints only baseUrl, which holds no token.
            webSocketManager.getSetting().setConnectUrl(baseUrl + queryParams + "&restart=0");
            LogUtils.logDebugTagged(TAG, "onConnectFailed：" + baseUrl);
        }

        @Override
        public void onDisconnect() {
            LogUtils.logDebugTagged(TAG, "onDisconnect");
            // Marks any following reconnect with restart=0, the same way as after a failed
            // connect.
            webSocketManager.getSetting().setConnectUrl(baseUrl + queryParams + "&restart=0");
        }

        @Override
        public void onConnected() {
            LogUtils.logDebugTagged(TAG, "onConnected：" + baseUrl);
        }

        @Override
        public void onSendDataError(ErrorResponse errorResponse) {
            errorResponse.release();
            LogUtils.logDebugTagged(TAG, "onSendDataError:" + errorResponse.toString());
        }
    }
}
