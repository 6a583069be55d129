/*
 * Startup screen that gets storage permission, then picks a server line before opening
 * MainActivity. On grant it applies any cached line config to AppConfig's static fields, arms a
 * 3-second timeout, and pings each '|'-separated app URL at once; the first successful ping sets
 * AppConfig.currentUrl and frontUrl and navigates. If every ping fails, or the timeout fires
 * first, selectFallbackUrl picks the first configured line instead. fetchBaseUrls and message
 * cases 1, 3 and 4 form a router-based path that downloads line config, caches it through SpUtils
 * and then pings. The navigated flag and the pingResolved gate make later results return early
 * once one route has reached enterMain.
 */
package com.velsanix.play.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.AppConfig;
import app.PathConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import com.csy.g888act.R;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.library.network.callback.ResultCallback;
import com.velsanix.play.application.ShishiApplication;
import com.velsanix.play.model.GetBaseUrlInfo;
import com.velsanix.play.model.PresidentUrlInfo;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.params.CheckUpdateParam;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.GsonProvider;
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.utils.SettingsOpener;

import activity.ActivityHelper;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

import permission.Permission;
import permission.PermissionChecker;

import util.LoadingUtils;
import util.SpUtils;
import app.util.StringUtils;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends MyBaseActivity {

    /**
     * Permission request subscription; disposed in onDestroy so its callback does not run after
     * the activity is gone.
     */
    private Disposable disposable;
    /**
     * Assigned in initData; every log call below uses it, including the timeout and ping
     * callbacks.
     */
    private Logger logger;
    /**
     * Set just before the user is sent to app settings, so the next onResume re-checks the
     * permission once and then clears it.
     */
    private boolean openSettingsPending = false;

    /**
     * Counters read by message case 4: fetchBaseUrls runs only when doneTasks equals totalTasks,
     * after which doneTasks goes back to 0.
     */
    private int totalTasks;
    private int doneTasks;

    private Map<String, Double> pingLatencies = new ConcurrentHashMap<>();  // 存储ping的延迟时间
    private Map<String, Double> baseLatencies = new ConcurrentHashMap<>();  // 存储base的延迟时间

    /**
     * failedPings counts failed ping callbacks and totalPings is the number of URLs in the current
     * round; case 2 falls back only when they are equal, e.g. 3 failures out of 3 lines.
     */
    private int failedPings = 0;
    private int totalPings = 0;

    /**
     * Set by enterMain; ping successes and the timeout check it and do nothing once navigation has
     * happened.
     */
    private boolean navigated = false;
    private AtomicBoolean pingResolved = new AtomicBoolean(false);  // 多线路检测只允许最先成功的进入

    /**
     * Requests WRITE_EXTERNAL_STORAGE; on grant it sets up logging under PathConfig's log
     * directory, arms the timeout, applies the cached line config and starts pinging, otherwise it
     * shows the settings dialog.
     */
    private void checkStoragePermission() {
        disposable = new PermissionChecker(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意
                            ShishiApplication.getInstance().initLogConfig(PathConfig.getLogDir());

                            // 超时后仍然进入主页
                            scheduleTimeout();

                            String urlString = (String) SpUtils.get(WelcomeActivity.this, "BASE_URLS", "");
                            // The cache is used only when it is non-empty and was saved under the
                            // marker string that fetchBaseUrls writes; otherwise AppConfig.appUrls
                            // is pinged as it stands.
                            if ("1.6.0.2_0".equals(SpUtils.get(WelcomeActivity.this, "BASE_URLS_UPDATE_VERSION", "")) && !StringUtils.isEmpty(urlString)) {
                                PresidentUrlInfo presidentUrlInfo = GsonProvider.getGson()
                                        .fromJson(urlString, PresidentUrlInfo.class);
                                // A null parse result skips every override and pings the current
                                // list.
                                if(presidentUrlInfo == null) {
                                    pingUrls(AppConfig.appUrls);
                                    return;
                                }
                                // Each override is applied only when non-empty, so missing fields
                                // keep AppConfig's existing values; the same block appears in
                                // fetchBaseUrls and onResume and must be kept in step, though this
                                // cached path does not copy dwhUrl or dwhLive.
                                if (!StringUtils.isEmpty(presidentUrlInfo.chatUrl)) {
                                    AppConfig.chatUrl = presidentUrlInfo.chatUrl;
                                }
                                if (!StringUtils.isEmpty(presidentUrlInfo.appDownWeb)) {
                                    AppConfig.appDownWeb = presidentUrlInfo.appDownWeb;
                                }
                                if (!StringUtils.isEmpty(presidentUrlInfo.kai163)) {
                                    AppConfig.kai163 = presidentUrlInfo.kai163;
                                }
                                if (!StringUtils.isEmpty(presidentUrlInfo.agentJoin)) {
                                    AppConfig.agentJoin = presidentUrlInfo.agentJoin;
                                }
                                if (!StringUtils.isEmpty(presidentUrlInfo.hotfixResUrl)) {
                                    AppConfig.setHotfixResUrl(presidentUrlInfo.hotfixResUrl);
                                }
                                if (!StringUtils.isEmpty(presidentUrlInfo.service168cly)) {
                                    AppConfig.service168cly = presidentUrlInfo.service168cly;
                                }
                                // Replacing appUrls changes which lines the pingUrls call below
                                // tests.
                                if (!StringUtils.isEmpty(presidentUrlInfo.appUrl)) {
                                    AppConfig.appUrls = presidentUrlInfo.appUrl;
                                }

                            }
                            pingUrls(AppConfig.appUrls);
                        } else {
                            // 用户拒绝
                            showPermissionDialog();
                        }
                    }
                });
    }

    /**
     * Posts on the shared ActivityHelper handler, which is not tied to this activity, so onDestroy
     * removes it; each call queues another run, and later runs find navigated set and return.
     */
    private void scheduleTimeout() {
        ActivityHelper.getHandler().postDelayed(timeoutRunnable, 3000);
    }

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 3000 ms after scheduling; if no ping has succeeded by then, the first
            // configured line is used rather than waiting longer.
            if (!navigated) {
                // 超时仍然进入主页，使用回退线路
                selectFallbackUrl();
                logger.info("ping线路超时：" + AppConfig.currentUrl);

                enterMain();
            }
        }
    };

    // 1.【获取路由服务器线路】
    private void fetchBaseUrls() {
        CheckUpdateParam param = new CheckUpdateParam();
        param.webSideType = 18;
        // Asks the router server at routerUrl for the line config; both success and failure arm
        // the timeout before pinging.
        HttpRequests.request(AppConfig.routerUrl + AppConfig.baseUrlsPath, param, this, new ResultCallback<GetBaseUrlInfo>() {
            @Override
            public void onSuccess(GetBaseUrlInfo result) {
                // With ignoreRemoteUrls set, the response is dropped and the local appUrls are
                // pinged as if nothing had come back.
                if(AppConfig.ignoreRemoteUrls) result = null;
                scheduleTimeout();
                if (result != null && !StringUtils.isEmpty(result.url)) {
                    PresidentUrlInfo presidentUrlInfo = GsonProvider.getGson().fromJson(result.url, PresidentUrlInfo.class);
                    if(presidentUrlInfo == null) {
                        // 解析失败，使用本地线路
                        pingUrls(AppConfig.appUrls);
                        return;
                    }
                    // Stores the raw JSON with the marker so a later launch can reuse it in
                    // checkStoragePermission without the router.
                    SpUtils.put(WelcomeActivity.this, "BASE_URLS_UPDATE_VERSION", "1.6.0.2_0");
                    SpUtils.put(WelcomeActivity.this, "BASE_URLS", result.url);
                    if (!StringUtils.isEmpty(presidentUrlInfo.chatUrl)) {
                        AppConfig.chatUrl = presidentUrlInfo.chatUrl;
                    }
                    if (!StringUtils.isEmpty(presidentUrlInfo.appDownWeb)) {
                        AppConfig.appDownWeb = presidentUrlInfo.appDownWeb;
                    }
                    if (!StringUtils.isEmpty(presidentUrlInfo.kai163)) {
                        AppConfig.kai163 = presidentUrlInfo.kai163;
                    }
                    if (!StringUtils.isEmpty(presidentUrlInfo.agentJoin)) {
                        AppConfig.agentJoin = presidentUrlInfo.agentJoin;
                    }
                    if (!StringUtils.isEmpty(presidentUrlInfo.hotfixResUrl)) {
                        AppConfig.setHotfixResUrl(presidentUrlInfo.hotfixResUrl);
                    }
                    if (!StringUtils.isEmpty(presidentUrlInfo.service168cly)) {
                        AppConfig.service168cly = presidentUrlInfo.service168cly;
                    }
                    if (!StringUtils.isEmpty(presidentUrlInfo.dwhUrl)) {
                        AppConfig.dwhUrl = presidentUrlInfo.dwhUrl;
                    }
                    if(!StringUtils.isEmpty(presidentUrlInfo.dwhLive)) {
                        AppConfig.dwhLive = presidentUrlInfo.dwhLive;
                    }
                    // A ping starts here only when appUrl is non-empty; without it nothing is
                    // pinged and the 3-second timeout is what calls enterMain.
                    if (!StringUtils.isEmpty(presidentUrlInfo.appUrl)) {
                        AppConfig.appUrls = presidentUrlInfo.appUrl;
                        pingUrls(AppConfig.appUrls);
                    }

                } else {
                    pingUrls(AppConfig.appUrls);
                }
            }

            @Override
            public void onFail(ApiException error) {
                // 获取失败，使用本地线路
                scheduleTimeout();
                pingUrls(AppConfig.appUrls);
            }
        });
    }

    /**
     * Single exit point: records that navigation happened, hides the loading dialog shown by
     * pingUrls, opens MainActivity and finishes this screen.
     */
    private void enterMain() {
        LogUtils.logError("采用线路：" + AppConfig.currentUrl);
        logger.info("ping线路 采用线路：" + AppConfig.currentUrl + "  前端：" + AppConfig.frontUrl);
        LoadingUtils.dismiss();

        navigated = true;
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 多线路测试
     */
    boolean latencyReported = false;

    /**
     * latencyReported and baseReported make cases 1 and 3 act at most once, even if their message
     * arrives again.
     */
    boolean baseReported = false;

    /**
     * Built while the activity is constructed and given no Looper, so it runs on the main thread's
     * looper; ping failures post case 2 here so the all-failed check runs on that thread.
     */
    Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Message codes: 1 picks the lowest-latency ping result, 2 checks whether every ping
            // failed, 3 picks the fastest router, 4 calls fetchBaseUrls once all counted tasks are
            // done.
            switch (msg.what) {
                case 1: {
                    if (latencyReported) break;
                    latencyReported = true;

                    // Sorted ascending by latency so list.get(0) is the fastest line; the map must
                    // hold at least one entry or get(0) throws.
                    List<Map.Entry<String, Double>> list = new ArrayList<>(pingLatencies.entrySet());
                    // 响应最快的排前面
                    Collections.sort(list, new Comparator<Map.Entry<String, Double>>() {
                        @Override
                        public int compare(Map.Entry<String, Double> o1, Map.Entry<String, Double> o2) {
                            return o1.getValue().compareTo(o2.getValue());
                        }
                    });
                    AppConfig.refreshUrls();
                    AppConfig.currentUrl = list.get(0).getKey();
                    // indexOf starts at 8, past the scheme's double slash, so the first slash
                    // found ends the host; if that slash is at index 16, frontUrl becomes the
                    // first 17 characters. With no path there is no slash and frontUrl keeps its
                    // old value.
                    int index = AppConfig.currentUrl.indexOf("/", 8);
                    if (index != -1) {
                        AppConfig.frontUrl = AppConfig.currentUrl.substring(0, index + 1);
                    }

                    StringBuilder logInfo = new StringBuilder();
                    logInfo.append("ping线路 结果：");
                    for (Map.Entry<String, Double> d : list) {
                        logInfo.append("线路：")
                                .append(d.getKey())
                                .append("耗时：")
                                .append(String.valueOf(d.getValue()))
                                .append("  ***   ");
                    }
                    logger.info(logInfo.toString());

                    logger.info("采用线路： " + AppConfig.currentUrl + "   前端线路：" + AppConfig.frontUrl);

                    enterMain();
                    break;
                }


                case 2: {
                    // ping 失败
                    if (failedPings == totalPings) {
                        failedPings = 0;
                        logger.info("ping线路 结果： 全部失败");
                        selectFallbackUrl();
                        enterMain();
                    }
                    break;
                }

                case 3:
                    if (baseReported) break;
                    baseReported = true;

                    // Sorted ascending like case 1; an empty fastest key leaves routerUrl
                    // unchanged, and both branches then call fetchBaseUrls.
                    List<Map.Entry<String, Double>> baseList = new ArrayList<>(baseLatencies.entrySet());
                    Collections.sort(baseList, new Comparator<Map.Entry<String, Double>>() {
                        @Override
                        public int compare(Map.Entry<String, Double> o1, Map.Entry<String, Double> o2) {
                            return o1.getValue().compareTo(o2.getValue());
                        }
                    });
                    // 响应最快排前
                    if(StringUtils.isEmpty(baseList.get(0).getKey())) {
                        fetchBaseUrls();
                    } else {
                        AppConfig.routerUrl = baseList.get(0).getKey();
                        fetchBaseUrls();
                    }

                    break;

                case 4: {
                    // Acts only when every counted task has finished; resetting doneTasks stops
                    // the same equality from firing again.
                    if (doneTasks == totalTasks) {
                        doneTasks = 0;
                        fetchBaseUrls();
                    }
                }
            }
            return true;
        }
    });

    /**
     * Shows a loading dialog and fires one ping per line at once; the first success navigates,
     * while each failure posts case 2 so the last one can trigger the fallback.
     */
    private void pingUrls(String appUrl) {
        LoadingUtils.show(this, "线路检测中...");
        // split takes a regex, so the bar is quoted; an unquoted | would split between every
        // character. An empty appUrls still yields one empty entry.
        String[] baseUrls = appUrl.split(Pattern.quote("|"));
        if (baseUrls.length <= 0) {
            return;
        }

        List<String> baseUrlsList = Arrays.asList(baseUrls);
        if (baseUrlsList == null || baseUrlsList.size() < 1) {
            return;
        }
        // totalPings is replaced each round; failedPings is cleared only by case 2 after a full
        // round has failed.
        totalPings = baseUrlsList.size();

        // Re-arms the first-success gate for this round.
        pingResolved.set(false);

        for (final String url : baseUrlsList) {
            // 实现ping测试
            HttpRequests.request(url + AppConfig.getInstance().pingPath, new BaseParam(), this, new BaseResultCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    // 原子操作：只有第一个到达的成功回调才允许走
                    if (navigated || pingResolved.getAndSet(true)) {
                        return;
                    }

                    // The winning line becomes currentUrl, and frontUrl is derived from it the
                    // same way as in case 1.
                    AppConfig.currentUrl = url;
                    AppConfig.refreshUrls();
                    int index = AppConfig.currentUrl.indexOf("/", 8);
                    if (index != -1) {
                        AppConfig.frontUrl = AppConfig.currentUrl.substring(0, index + 1);
                    }
                    logger.info("ping线路 结果：成功：" + url);

                    enterMain();
                }

                @Override
                public void onFail(ApiException error) {
                    logger.info("ping线路 结果：失败：" + url);
                    // Counted on the callback's thread before posting; case 2 compares the total
                    // against totalPings.
                    failedPings++;
                    Message msg = new Message();
                    msg.what = 2;
                    messageHandler.sendMessage(msg);
                }

            });
        }
    }

    /**
     * ping 全部失败或超时时，选择备用线路
     */
    private void selectFallbackUrl() {
        // 1. 优先使用主分流地址（appUrl）的第一条
        String[] appUrlList = AppConfig.appUrls.split("\\|");
        // split drops trailing empty strings, so an appUrls of just "|" gives zero entries and
        // currentUrl is left as it was, while an empty appUrls gives one empty entry.
        if (appUrlList.length > 0) {
            AppConfig.currentUrl = appUrlList[0];
        }
        // frontUrl comes from the chosen line's host part when it has a path; otherwise the first
        // frontBackupUrls entry is used, and if that list is empty frontUrl is untouched.
        int index = AppConfig.currentUrl.indexOf("/", 8);
        if (index != -1) {
            AppConfig.frontUrl = AppConfig.currentUrl.substring(0, index + 1);
        } else if (!StringUtils.isEmpty(AppConfig.frontBackupUrls)) {
            // 2. 线路中没有路径时，使用备用前端地址
            String[] backupUrlList = AppConfig.frontBackupUrls.split("\\|");
            if (backupUrlList.length > 0) {
                AppConfig.frontUrl = backupUrlList[0];
            }
        }

        // refreshUrls runs last, once both currentUrl and frontUrl are settled.
        AppConfig.refreshUrls();
    }


    /**
     * Confirming sets openSettingsPending before opening settings so onResume knows to re-check;
     * no callback is passed for the other button.
     */
    private void showPermissionDialog() {
        CommonUtils.showConfirmDialog(WelcomeActivity.this, getStringById(R.string.in_setting_open_storage_permission), new CommonUtils.PositiveCallback() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                //跳转到app设置界面
                openSettingsPending = true;
                new SettingsOpener(WelcomeActivity.this).openAppSettings();
            }
        }, null);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The permission request starts the whole flow; everything else on this screen follows
        // from its callback.
        checkStoragePermission();
    }

    @Override
    protected void initData(Bundle bundle) {
        logger = Logger.getLogger(WelcomeActivity.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the permission request, drops pending timeouts from the shared handler, which
        // would otherwise still reference this activity, and clears queued messages so no case
        // runs after destruction.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        ActivityHelper.getHandler().removeCallbacks(timeoutRunnable);
        // 移除消息队列
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first so one trip to settings leads to one re-check.
        if (openSettingsPending) {
            openSettingsPending = false;
            // 从 app 设置回来，重新检查
            PermissionChecker checker = new PermissionChecker(this);
            // On a grant after returning, the same steps as the first grant in
            // checkStoragePermission run, but without initLogConfig.
            if (checker.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // 用户打开了权限
                scheduleTimeout();

                String urlString = (String) SpUtils.get(WelcomeActivity.this, "BASE_URLS", "");
                if ("1.6.0.2_0".equals(SpUtils.get(WelcomeActivity.this, "BASE_URLS_UPDATE_VERSION", "")) && !StringUtils.isEmpty(urlString)) {
                    PresidentUrlInfo presidentUrlInfo = GsonProvider.getGson()
                            .fromJson(urlString, PresidentUrlInfo.class);
                    if(presidentUrlInfo == null) {
                        pingUrls(AppConfig.appUrls);
                        return;
                    }

                    if (!StringUtils.isEmpty(presidentUrlInfo.chatUrl)) {
                        AppConfig.chatUrl = presidentUrlInfo.chatUrl;
                    }
                    if (!StringUtils.isEmpty(presidentUrlInfo.appDownWeb)) {
                        AppConfig.appDownWeb = presidentUrlInfo.appDownWeb;
                    }
                    if (!StringUtils.isEmpty(presidentUrlInfo.kai163)) {
                        AppConfig.kai163 = presidentUrlInfo.kai163;
                    }
                    if (!StringUtils.isEmpty(presidentUrlInfo.agentJoin)) {
                        AppConfig.agentJoin = presidentUrlInfo.agentJoin;
                    }
                    if (!StringUtils.isEmpty(presidentUrlInfo.hotfixResUrl)) {
                        AppConfig.setHotfixResUrl(presidentUrlInfo.hotfixResUrl);
                    }
                    if (!StringUtils.isEmpty(presidentUrlInfo.service168cly)) {
                        AppConfig.service168cly = presidentUrlInfo.service168cly;
                    }
                    if (!StringUtils.isEmpty(presidentUrlInfo.appUrl)) {
                        AppConfig.appUrls = presidentUrlInfo.appUrl;
                    }

                    pingUrls(AppConfig.appUrls);

                } else {
                    // 没有缓存线路，使用本地线路
                    pingUrls(AppConfig.appUrls);
                }

            } else {
                showPermissionDialog(); // 权限没开，再提醒一次
            }
        }
    }
}
