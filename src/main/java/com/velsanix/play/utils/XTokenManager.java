/*
 * Keeps a single-use x_token fetched from AppConfig's xTokenUrl. Creating the singleton schedules
 * a timer task that calls requestXToken at once and then every 60 seconds. It also registers a
 * BaseResultCallback listener, so a token-invalid callback calls requestXToken too. requestXToken
 * uses pendingRequests to allow one fetch at a time, and fetchXToken stores the token on success.
 * takeXToken hands the current token to one caller and blanks it.
 */
package com.velsanix.play.utils;

import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.application.ShishiApplication;
import com.velsanix.play.model.params.XTokenParam;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.log4j.Logger;

/**
 * X_Token 获取以及自动刷新管理器
 */
public class XTokenManager {

    private static final long DEFAULT_REFRESH_TOKEN_PERIOD = 60000;//默认刷新周期
    /**
     * Starts null, so takeXToken before the first successful fetch returns null, and afterwards ""
     * until the next success.
     */
    private AtomicReference<String> xToken = new AtomicReference<>();
    /**
     * Created once with the singleton; stopRefresh cancels only the task, and the Timer's thread
     * keeps running.
     */
    private static Timer timer;
    private XTokenRefreshTask refreshTask;
    private static volatile XTokenManager instance;
    private AtomicInteger pendingRequests = new AtomicInteger(

            0);

    private XTokenManager() {
    }

    public static XTokenManager getInstance() {
        if (instance == null) {
            synchronized (XTokenManager.class) {
                if (instance == null) {
                    final XTokenManager manager = new XTokenManager();
                    timer = new Timer();
                    manager.startRefresh();
                    //添加消息回调刷新token
                    BaseResultCallback.setOnAllCallbackListener(new BaseResultCallback.TokenInvalidListener() {
                        @Override
                        public void onTokenInvalid() {
                            manager.requestXToken();
                        }
                    });
                    // Assigned to the volatile field last, so other threads only see a manager
                    // whose refresh and listener are already set up.
                    instance = manager;

                }
            }
        }
        return instance;
    }

    /**
     * 刷新x_token请求
     */
    private void fetchXToken() {
        if (!NetworkUtils.isNetworkAvailable(ShishiApplication.getInstance())) {
            LogUtils.logError("getX_TokenByNet  not network");
            Logger.getLogger(XTokenManager.class).info("获取x_token 没有网络连接");
            // Resetting here lets the next timer tick or token-invalid callback try again.
            pendingRequests.set(0);
            return;
        }
        HttpRequests.request(AppConfig.getConfig().xTokenUrl, new XTokenParam(), null, new BaseResultCallback<String>() {
            @Override
            public void onFail(ApiException e) {
                pendingRequests.set(0);
                LogUtils.logError("获取到的x_Token onFail");
                /**
                 * 网络断开异常不做处理
                 */
                if (!(e.getCause() instanceof ConnectException)
                        && !(e.getCause() instanceof SocketTimeoutException)
                        && !(e.getCause() instanceof UnknownHostException)
                        ) {
                    Logger.getLogger(XTokenManager.class).error("获取x_token : " + AppConfig.getConfig().xTokenUrl, e);
                }
            }

            @Override
            public void onNetError(ApiException e) {
                // The counter is reset after the base class handles the error, as on every other
                // outcome.
                super.onNetError(e);
                pendingRequests.set(0);
                LogUtils.logError("获取到的x_Token onNetError");
            }

            @Override
            public void onSuccess(String s) {
                xToken.set(s);
                pendingRequests.set(0);
                LogUtils.logWarn("获取到的x_Token: " + s);
            }
        });
    }

    // 取出并清空旧的
    public String takeXToken() {
        // getAndSet takes and blanks the value in one atomic step, so two threads cannot receive
        // the same token.
        return xToken.getAndSet("");
    }

    public void requestXToken() {
        // Only the caller that moves the counter from 0 sends a request. While one is in flight,
        // others only increment it. Every outcome of fetchXToken resets it to 0, and must keep
        // doing so, or no further fetch is ever sent.
        if (pendingRequests.getAndIncrement() == 0) {
            fetchXToken();
        }
    }


    /*计时器任务 定期刷新x_token*/
    public class XTokenRefreshTask extends TimerTask {

        @Override
        public void run() {
            XTokenManager.this.requestXToken();
        }
    }

    //x_token 开始刷新
    public synchronized void startRefresh() {
        stopRefresh();
        // stopRefresh has just cleared refreshTask, so a new task is always scheduled; a cancelled
        // TimerTask cannot be scheduled again.
        if (refreshTask == null) {
            refreshTask = new XTokenRefreshTask();
            XTokenManager.timer.schedule(refreshTask, 0, DEFAULT_REFRESH_TOKEN_PERIOD);
        }
    }

    //x_token 暂停刷新
    public synchronized void stopRefresh() {
        // Exceptions from cancel are printed and ignored, and refreshTask is then not reset.
        try {
            if (refreshTask != null) {
                refreshTask.cancel();
                refreshTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
