/*
 * Runs the app's main screen: a bottom radio bar and a locked side drawer switch among up to
 * twenty lazily created fragments held in one array, where each tab number is its own slot except
 * tab 5, which reuses slot 2. On start it pings the president line list and the API line list,
 * keeps the first line that answers, and from there checks for app updates, patches, maintenance
 * and a fresh line list. One shared Timer runs the repeating work: API pings, user-info refresh,
 * and a minute-by-minute maintenance check that also refreshes the online count. Login and logout
 * arrive as EventBus events or broadcasts; login starts the session tasks and loads notices,
 * messages, wallet and sign-in state, while logout cancels those tasks and drops every fragment
 * except slot 0.
 */
package com.velsanix.play.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.csy.g888act.R;
import com.google.android.material.navigation.NavigationView;
import com.sahooz.library.countrypicker.Country;
import com.velsanix.library.network.callback.AppUpdateCallback;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.library.network.callback.LogUploadCallback;
import com.velsanix.play.event.CheckMaintainsState;
import com.velsanix.play.event.CleanRedTipEvent;
import com.velsanix.play.event.GameSelectEvent;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.LoginAndRegisterEvent;
import com.velsanix.play.event.LoginEvent;
import com.velsanix.play.event.LogoutEvent;
import com.velsanix.play.event.PatchUpdateEvent;
import com.velsanix.play.event.PingStatusEvent;
import com.velsanix.play.event.RefreshMaintainsTimeEvent;
import com.velsanix.play.event.ShowRedTipEvent;
import com.velsanix.play.event.SwitchUserCenterFragmentEvent;
import com.velsanix.play.event.TryloginAndRegisterEvent;
import com.velsanix.play.event.UserInfoEvent;
import com.velsanix.play.event.UserMessageEvent;
import com.velsanix.play.event.UserMessageRefreshEvent;
import com.velsanix.play.fragment.ActivityDetailsFragment;
import com.velsanix.play.fragment.ActivityListFragment;
import com.velsanix.play.fragment.ChatRoomFragment;
import com.velsanix.play.fragment.FundParentFragment;
import com.velsanix.play.fragment.GameFragment;
import com.velsanix.play.fragment.GameListFragment;
import com.velsanix.play.fragment.GameRuleFragment;
import com.velsanix.play.fragment.KaiJiangFragment;
import com.velsanix.play.fragment.KeFuFragment;
import com.velsanix.play.fragment.PhoneSettingFragment;
import com.velsanix.play.fragment.ProblemFragment;
import com.velsanix.play.fragment.RecommendFriendFragment;
import com.velsanix.play.fragment.RecordFragment;
import com.velsanix.play.fragment.ReportFragment;
import com.velsanix.play.fragment.SingleInEventFragment;
import com.velsanix.play.fragment.UserCenterFragment;
import com.velsanix.play.fragment.UserInformationFragment;
import com.velsanix.play.fragment.UserNotiTryLoginFragment;
import com.velsanix.play.fragment.lobby.HomeGameLobby1Fragment;
import com.velsanix.play.fragment.mine.MineFragment;
import com.velsanix.play.helper.impl.ChatRoomHelperImpl;
import com.velsanix.play.helper.impl.WalletHelperImpl;
import com.velsanix.play.im.ConnectListener;
import com.velsanix.play.im.IMManager;
import com.velsanix.play.model.AppUpdateInfo;
import com.velsanix.play.model.GetBaseUrlInfo;
import com.velsanix.play.model.HashWalletInfo;
import com.velsanix.play.model.MaintainsInfo;
import com.velsanix.play.model.MessageInfo;
import com.velsanix.play.model.PresidentUrlInfo;
import com.velsanix.play.model.RealNameInfo;
import com.velsanix.play.model.SignInInfo;
import com.velsanix.play.model.UserInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.params.CheckMaintainsParam;
import com.velsanix.play.model.params.CheckUpdateParam;
import com.velsanix.play.model.params.FileUploadParam;
import com.velsanix.play.model.params.MessageParam;
import com.velsanix.play.model.params.NotiParam;
import com.velsanix.play.model.params.UserMessageUpdateStatusParam;
import com.velsanix.play.model.result.ImConfigResult;
import com.velsanix.play.model.result.MemberResult;
import com.velsanix.play.model.result.MessageResult;
import com.velsanix.play.model.result.NotiResult;
import com.velsanix.play.model.result.TryPlaySetting;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.DateUtils;
import com.velsanix.play.utils.GsonProvider;
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.utils.WebSocketClient;
import com.velsanix.play.utils.NetworkUtils;
import com.velsanix.play.utils.SoftKeyBoardWatcher;
import com.velsanix.play.utils.XTokenManager;
import com.velsanix.play.widget.DialogRestartAppConfirmView;
import com.velsanix.play.widget.NoticeDialog;
import com.velsanix.play.widget.UserMessageDialog;
import com.taobao.sophix.SophixManager;

import app.AppConfig;
import app.BetSlip;
import app.LotteryPlayCache;
import app.PathConfig;
import app.UserSession;
import app.WalletInfoHolder;

import org.greenrobot.eventbus.EventBus;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import io.reactivex.Observable;

import app.events.HttpErrorEvent;

import org.apache.log4j.Logger;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import app.http.HttpRequests;

import io.reactivex.functions.Consumer;

import popup.PopupDialog;

import app.error.ApiException;

import update.AppUpdateDialog;
import update.UpdateDialogInfo;

import util.ActivityStack;
import util.ScreenUtils;
import util.SpUtils;
import app.util.StringUtils;
import util.ToastUtils;

import io.reactivex.schedulers.Schedulers;

public class MainActivity extends MyBaseActivity {
    /**
     * Indexed by tab number as passed to switchTab, so twenty slots cover tabs 0 to 19; tab 5 has
     * no slot of its own and shares slot 2 with tab 2.
     */
    private Fragment[] fragments = new Fragment[20];
    private RadioGroup radioGroup;
    private RadioButton rbGame;
    private RadioButton rbKaijiang;
    private RadioButton rbWeijie;
    private RadioButton rbKefu;
    private RadioButton rbMenu;

    private ImageView vectorGame;
    private ImageView vectorKaijiang;
    private ImageView vectorWeijie;
    private ImageView vectorKefu;
    private ImageView vectorMenu;
    private View redTipView;
    /**
     * Slot index last shown by showTab; after switchTab(5) it holds 2, not 5, and it is saved and
     * restored with the instance state.
     */
    private int currentTab = 0;
    private int drawerGravity = GravityCompat.START;
    private DrawerLayout drawer;
    private NavigationView navView;
    private TextView usernameView;
    private TextView amountView;
    private ImageView loginTipsIcon;
    private ImageView serviceTipsIcon;
    private ImageView loginCloseIcon;
    private ImageView loginCloseIcon2;
    private View loginTipsLayout;
    private LinearLayout bottomLayout;
    private TimerTask pingTask;
    private TimerTask idleTask;
    private TimerTask userInfoTask;
    /**
     * Single timer thread shared by the ping, user-info, maintenance, idle and service-tip tasks;
     * onDestroy cancels it, and a cancelled Timer accepts no new schedules.
     */
    private Timer timer = new Timer();
    private NoticeDialog noticeDialog;
    private UserMessageDialog userMessageDialog;
    /**
     * Name of today's newest non-crash log, set by cleanOldLogs; uploadLog keeps that file on disk
     * after a successful upload.
     */
    private String todayLogName = null;
    /**
     * Decides what a tap on the game radio does while it is already selected: true goes to tab 4,
     * false goes back to tab 0.
     */
    private boolean allowGameSwitch = true;
    private FragmentManager fragmentManager;
    /**
     * When true the service radio is hidden in initData and loadSignInTip returns before any
     * request.
     */
    boolean hideKefu = false;
    private boolean serviceTipShown = false;
    private TryPlaySetting tryPlaySetting;
    /**
     * Maps each bottom radio id to the indicator image under it, so updateIcons can mark exactly
     * one.
     */
    private Map<Integer, ImageView> iconMap = new HashMap<>();
    /**
     * Radio that was last accepted; the login-gated listeners re-check it to undo a tap made while
     * logged out.
     */
    private RadioButton selectedRadio = null;
    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms of it
     * closes the activity.
     */
    private long lastBackPressTime = 0;
    /**
     * Null means the notice request has not finished yet; together with messageList it decides
     * when the combined notice dialog may open.
     */
    private List<NotiResult> notiList = null;
    public List<MessageInfo> messageList = null;
    /**
     * Consecutive API ping failures; pingApi resets it on success and after it reaches 2.
     */
    private int apiPingFailCount = 0;
    /**
     * Per-round failure count of pingUrls, compared against pingTotalCount in pingHandler to
     * detect that every line failed.
     */
    private int pingFailCount = 0;
    private int pingTotalCount = 0;
    private Map<String, Double> frontPingTimes = new ConcurrentHashMap<>();
    private Map<String, Double> presidentPingTimes = new ConcurrentHashMap<>();
    /**
     * Guard so only the first president line to answer is used; getAndSet makes the check and the
     * claim one step even if callbacks overlap.
     */
    private AtomicBoolean presidentPingSucceeded = new AtomicBoolean(false);
    private AtomicBoolean pingSucceeded = new AtomicBoolean(false);
    boolean frontPingDone = false;
    boolean presidentPingDone = false;
    private TimerTask maintainsTask;
    /**
     * Maintenance time last passed on, so a refresh event is posted only when the server sends a
     * different time.
     */
    private String lastMaintainTime;
    private int presidentPingFailCount;
    private int presidentPingTotal;
    private TimerTask serviceTipTask;
    /**
     * Set once the IM connection succeeds.
     */
    private boolean loginPending;
    /**
     * Assigned in initData and used inside the ping and update callbacks, so it must be set before
     * those requests can answer.
     */
    private Logger logger;
    private SoftKeyBoardWatcher softKeyBoardHelper;

    /**
     * Schedules one pending task that collapses the service tip after 3 seconds; while a task is
     * pending, further calls do nothing.
     */
    private void scheduleHideServiceTip() {
        if (serviceTipTask == null) {
            serviceTipTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer tasks run on the timer thread, so the view change is posted to the UI
                    // thread.
                    runOnUiThread(() -> showServiceTip(false));
                    // Clearing the field lets a later call schedule a new task; the close icons
                    // also cancel and clear it early.
                    serviceTipTask = null;
                }
            };
            timer.schedule(serviceTipTask, 3000L);
        }
    }

    private void loadExtraUserData() {
    }

    private void showUpdateDialog(final AppUpdateInfo info) {
        try {
            if (compareVersion("1.6.0.2", info.getVersion()) < 0) {
                // Once a full update is offered, the patch restart prompt in patchUpdateEvent
                // stays off for the rest of the process.
                PathConfig.enabled = false;
                int type = info.getLostVersionLevelUp();

                // Level 0 shows an optional dialog and level 1 a required one; any other value
                // shows nothing even though the version is newer.
                switch (type) {
                    case 0:
                    {
                        UpdateDialogInfo dialogParam = new UpdateDialogInfo();

                        dialogParam.setUrl(info.getDownloadUri());
                        dialogParam.setTitle("下载提示");
                        dialogParam.setMessage(info.getUpdateContent());
                        dialogParam.setVersion(info.getVersion());
                        AppUpdateDialog updateDialog = new AppUpdateDialog(this, dialogParam, AppUpdateDialog.TYPE_OPTIONAL);
                        updateDialog.show();
                    }

                    break;
                    case 1:
                    {
                        UpdateDialogInfo dialogParam = new UpdateDialogInfo();
                        dialogParam.setUrl(info.getDownloadUri());
                        dialogParam.setTitle("下载提示");
                        dialogParam.setMessage(info.getUpdateContent());
                        dialogParam.setVersion(info.getVersion());
                        AppUpdateDialog updateDialog = new AppUpdateDialog(this, dialogParam, AppUpdateDialog.TYPE_REQUIRED);
                        updateDialog.show();
                    }

                    break;
                }

            }
        } catch (Exception e) {
            // compareVersion throws when either version is null, so a reply without a version
            // lands here and no dialog appears.
            e.printStackTrace();
        }

    }


    /**
     * Tells the server a message was read; the reply is ignored on both success and failure.
     */
    private void markMessageRead(String messageId) {
        UserMessageUpdateStatusParam param = new UserMessageUpdateStatusParam();
        param.messageId = messageId;

        HttpRequests.execute(AppConfig.getInstance().updateMessageStatusPath, param, this, new BaseResultCallback<String>() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFail(ApiException e) {
            }
        });
    }

    /**
     * Fills the drawer header with account and formatted balance, or placeholders when no user
     * info is held.
     */
    private void refreshUserInfo() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo == null) {
            amountView.setText("¥ --");
            usernameView.setText("--");
            return;
        }
        usernameView.setText(userInfo.account);
        amountView.setText("¥ " + CommonUtils.formatMoney(userInfo.balance));
    }

    private void showServiceTip(boolean show) {
        updateServiceTip(show, true);
    }

    /**
     * show expands the tip with a 20 dp right margin; hiding without animation collapses it at
     * once, and hiding with animation collapses it only when the exit animation ends.
     */
    private void updateServiceTip(boolean show, boolean needAnima) {
        if (isNotLoggedIn()) {
            serviceTipsIcon.setVisibility(View.GONE);
            loginCloseIcon2.setVisibility(View.GONE);
        }
        if (show) {
            serviceTipsIcon.setImageResource(R.mipmap.ic_service_tips);
            ((LinearLayout.LayoutParams) serviceTipsIcon.getLayoutParams()).rightMargin = ScreenUtils.dp2px(this, 20);
        } else {
            // Used when the tip was already expanded once this session, so it appears collapsed
            // without replaying the animation.
            if (!needAnima) {
                serviceTipsIcon.setImageResource(R.mipmap.ic_service_tips2);
                ((LinearLayout.LayoutParams) serviceTipsIcon.getLayoutParams()).rightMargin = ScreenUtils.dp2px(this, 0);
            } else {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_view_exit);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        serviceTipsIcon.setImageResource(R.mipmap.ic_service_tips2);
                        ((LinearLayout.LayoutParams) serviceTipsIcon.getLayoutParams()).rightMargin = ScreenUtils.dp2px(MainActivity.this, 0);
                        loginCloseIcon.setVisibility(View.GONE);
                        loginCloseIcon2.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                serviceTipsIcon.startAnimation(animation);
            }
        }
    }

    /**
     * Asks the president line whether the service is in maintenance and moves between the
     * maintenance screen and the normal app accordingly; called every minute by maintainsTask and
     * on CheckMaintainsState.
     */
    private void checkMaintains() {
        CheckMaintainsParam param = new CheckMaintainsParam(15);
        HttpRequests.request(AppConfig.presidentUrl + AppConfig.maintainsPath, param, this, new AppUpdateCallback<MaintainsInfo>() {
            @Override
            public void onSuccess(MaintainsInfo maintainsInfo) {
                if (maintainsInfo != null && maintainsInfo.isMaintains()) {
                    // Maintenance screen already on top: it is not opened again; only a changed
                    // maintenance time is forwarded to it.
                    if (ActivityStack.getTopActivity() instanceof MaintainsActivity) {
                        // Example: first reply with time A posts one refresh and stores A; later
                        // replies with A post nothing, a reply with B posts again.
                        if (!StringUtils.isEmpty(maintainsInfo.maintianTime) && !maintainsInfo.maintianTime.equals(lastMaintainTime)) {
                            lastMaintainTime = maintainsInfo.maintianTime;
                            EventBus.getDefault().post(new RefreshMaintainsTimeEvent(maintainsInfo));
                        }
                        return;
                    }

                    // A browser page opened above the maintenance screen counts as still in
                    // maintenance, so no second maintenance screen is started.
                    if (ActivityStack.contains(MaintainsActivity.class) && ActivityStack.getTopActivity() instanceof BrowserWebActivity) {
                        if (!StringUtils.isEmpty(maintainsInfo.maintianTime) && !maintainsInfo.maintianTime.equals(lastMaintainTime)) {
                            lastMaintainTime = maintainsInfo.maintianTime;
                            EventBus.getDefault().post(new RefreshMaintainsTimeEvent(maintainsInfo));
                        }
                        return;
                    }
                    // Otherwise the maintenance screen is started and its time stored, so the next
                    // identical reply only refreshes.
                    MaintainsActivity.start(MainActivity.this, maintainsInfo);
                    lastMaintainTime = maintainsInfo.maintianTime;
                } else {
                    // Service is up again: the maintenance screen is closed only when it is the
                    // top activity.
                    if (ActivityStack.getTopActivity() instanceof MaintainsActivity)
                        ActivityStack.finish(MaintainsActivity.class);
                }
            }

            @Override
            public void onFail(ApiException e) {
            }
        });
    }

    /**
     * Logged-in state rests only on the token held by the utils UserSession; an empty or null
     * token means logged out.
     */
    private boolean isNotLoggedIn() {
        return TextUtils.isEmpty(com.velsanix.play.utils.UserSession.getToken());
    }

    /**
     * Start-up sequence; restoreState must run before switchTab so a restored tab and its
     * fragments are reused instead of recreated.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        XTokenManager.getInstance();

        restoreState(savedInstanceState);

        // currentTab is 0 on a fresh start or the saved slot after a restore.
        switchTab(currentTab);
        // Line selection starts here; update checks, line-list fetch and maintenance checks follow
        // from its outcome.
        pingPresidentUrls(AppConfig.presidentUrls);
        // Per-user data is loaded only with a token; otherwise loginSuccess loads it later.
        if (!isNotLoggedIn()) {
            loadUserNoti();
            loadUserMessage();
            loadUserInfo();
            loadRealName();
            loadSignInTip();
            loadExtraUserData();

            // true forces a wallet fetch even when a wallet is cached.
            loadWallet(true);
        }

        loadSettings();
        // Starts the API ping and user-info tasks whether or not anyone is logged in; the
        // user-info task itself skips work while logged out.
        scheduleSessionTasks();


        idleTask = new TimerTask() {
            @Override
            public void run() {
            }
        };
        timer.schedule(idleTask, 0, 5000L);

        // Runs at once and then every 60 seconds; besides maintenance it refreshes the online
        // count shown by the game list.
        maintainsTask = new TimerTask() {
            @Override
            public void run() {
                checkMaintains();
                loadGameNotice();
            }
        };
        timer.schedule(maintainsTask, 0, 60_000L);

        try {
            // Loads the country list used by the country picker; read or parse errors are only
            // printed.
            Country.load(this);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles stored logs: crash logs are deleted in the background, every other log is uploaded
     * and deleted once the upload succeeds, except today's current log.
     */
    public void cleanOldLogs() {
        File logDir = new File(PathConfig.getLogDir());
        if (!logDir.exists())
            return;
        File[] logFiles = logDir.listFiles();
        if (logFiles == null)
            return;
        // Sorts newest first: a positive time difference means f1 is newer and returns -1, so it
        // comes earlier.
        Arrays.sort(logFiles, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                long diff = f1.lastModified() - f2.lastModified();
                if (diff > 0) {
                    return -1;
                } else if (diff == 0) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });

        // Today's date as yyyyMMdd, matched as a substring of log file names.
        String today = DateUtils.formatDate(new Date(), "yyyyMMdd");

        // Because of the sort, the first name that contains today's date and is not a crash log is
        // today's newest log.
        for (File logFile : logFiles) {
            String name = logFile.getName();
            if (name.contains(".nomedia"))
                continue;
            if (name.contains(today) && !name.startsWith("crash")) {
                todayLogName = name;
                break;
            }
        }

        // Crash logs are collected and deleted together; they are never uploaded.
        List<File> removeFiles = new ArrayList<>();
        for (File logFile : logFiles) {
            String name = logFile.getName();
            if (name.endsWith(".nomedia"))
                continue;

            LogUtils.logError("file: " + name + "  :  " + logFile.getAbsolutePath());
            if (logFile.getName().startsWith("crash")) {
                removeFiles.add(logFile);
            } else {
                uploadLog(logFile);
            }

        }
        if (!removeFiles.isEmpty()) {
            // Deletion runs on an io scheduler thread; a failing delete is printed and the loop
            // goes on to the next file.
            Observable.just(removeFiles).subscribeOn(Schedulers.io()).subscribe(new Consumer<List<File>>() {
                @Override
                public void accept(List<File> files) {
                    for (File file : files) {
                        try {
                            file.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        }

    }

    /**
     * Uploads one log file tagged "info" with the current account name, or the saved login name
     * when no account is known; with neither, userName stays unset.
     */
    public void uploadLog(final File file) {
        final String username = (String) SpUtils.get(this, "pref_username", "");
        FileUploadParam param = new FileUploadParam();
        param.file = file;
        param.logType = "info";
        if (UserSession.getInstance().getUserInfo() != null && !StringUtils.isEmpty(UserSession.getInstance().getUserInfo().account)) {
            param.userName = UserSession.getInstance().getUserInfo().account;
        } else if (!StringUtils.isEmpty(username)) {
            param.userName = username;
        }
        param.appTypeNames = "OMS,G888Act";
        HttpRequests.execute(AppConfig.getInstance().logUploadPath, param, this, new LogUploadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Today's log file is still being written, so it is kept
                if (StringUtils.isEmpty(todayLogName) || !todayLogName.equals(file.getName())) {
                    file.delete();
                }
            }

            @Override
            public void onFail(ApiException e) {
            }
        });
    }

    /**
     * Compares dotted versions segment by segment and returns a negative, zero or positive number;
     * single-digit segments are padded to two characters so the string compare works for one- and
     * two-digit parts.
     */
    public int compareVersion(String version1, String version2) throws Exception {
        if (version1 == null || version2 == null) {
            throw new Exception("compareVersion error:illegal params.");
        }
        // Single-digit segments get a leading zero so segments compare as equal-length strings
        String[] versionArray1 = version1.split("\\.");
        for (int i = 0; i < versionArray1.length; i++) {
            if (versionArray1[i].length() == 1) {
                versionArray1[i] = "0" + versionArray1[i];
            }
        }
        String[] versionArray2 = version2.split("\\.");
        for (int i = 0; i < versionArray2.length; i++) {
            if (versionArray2[i].length() == 1) {
                versionArray2[i] = "0" + versionArray2[i];
            }
        }
        int minLength = Math.min(versionArray1.length, versionArray2.length);
        int diff = 0;
        for (int index = 0; index < minLength; index++) {
            diff = versionArray1[index].length() - versionArray2[index].length();
            if (diff != 0) {
                break;
            }
            diff = versionArray1[index].compareTo(versionArray2[index]);
            if (diff != 0) {
                break;
            }
        }
        return diff == 0 ? versionArray1.length - versionArray2.length : diff;
    }

    /**
     * Stores the member's phone and its global flag only when the reply carries a phone; an empty
     * phone leaves the session unchanged.
     */
    private void loadMember() {
        HttpRequests.request(AppConfig.getInstance().memberPath, new BaseParam(), this, new BaseResultCallback<MemberResult>() {
            @Override
            public void onSuccess(MemberResult result) {
                if (!StringUtils.isEmpty(result.phone)) {
                    UserSession.getInstance().setPhone(result.global, result.phone);
                }
            }

            @Override
            public void onFail(ApiException e) {
            }
        });
    }

    /**
     * Passes the reply as the online count to slot 0 only while slot 0 holds a GameListFragment; a
     * null reply shows "--".
     */
    private void loadGameNotice() {
        HttpRequests.request(AppConfig.getInstance().gameNoticePath, new BaseParam(), this, new BaseResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Fragment fragment = fragments[0];
                if (fragment != null && fragment instanceof GameListFragment) {
                    GameListFragment gameList = (GameListFragment) fragment;
                    gameList.setOnlineCount(data == null ? "--" : data);
                }
            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }

    /**
     * Reports the built-in version and asks the server for full-app and patch updates; every
     * outcome except a reply with versionPatch of 0 or less queries for a patch.
     */
    private void checkUpdate() {
        CheckUpdateParam param = new CheckUpdateParam();
        param.version = CommonUtils.getVersionName();
        param.webSideType = 18;
        HttpRequests.request(AppConfig.getInstance().checkUpdatePath, param, this, new AppUpdateCallback<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo body) {
                // No update info: only a patch query is made and no dialog can appear.
                if (body == null) {
                    loadPatch();
                    return;
                }

                int versionPatch = body.getVersionPatch();
                // A positive patch version starts a patch query; the full-version check below runs
                // in both branches.
                if (versionPatch > 0) {
                    loadPatch();
                    LogUtils.logError("检查补丁更新: " + versionPatch);
                    logger.info("检查有新的补丁 version：1.6.0.2   patchVer: " + body.getVersionPatch());
                } else {
                    LogUtils.logError("检查补丁已是最新: " + versionPatch);
                }
                showUpdateDialog(body);
            }

            // A failed check still queries for a patch, so patch delivery does not depend on the
            // update endpoint.
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                loadPatch();
            }
        });
    }

    /**
     * Queries the hot-patch service for a newer patch and loads it; a loaded patch is expected to
     * come back as a PatchUpdateEvent, handled in patchUpdateEvent.
     */
    private void loadPatch() {
        // 查询补丁
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    /**
     * Pings the current API line every 5 seconds and posts its status; two failures in a row while
     * the device has a network fetch a fresh line list.
     */
    private void pingApi() {
        HttpRequests.request(AppConfig.apiUrl + AppConfig.getInstance().pingPath, new BaseParam(), null, new BaseResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Any success resets the streak, so failures must be consecutive to count.
                apiPingFailCount = 0;
                EventBus.getDefault().post(new PingStatusEvent(true));
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                apiPingFailCount += 1;
                EventBus.getDefault().post(new PingStatusEvent(false));
                // Example: fail, fail with network up gives a count of 2, a reset to 0 and
                // fetchBaseUrls; fail, success, fail never gets past 1.
                if (apiPingFailCount >= 2 && NetworkUtils.isConnected(MainActivity.this)) {
                    apiPingFailCount = 0;
                    fetchBaseUrls();
                }
            }

            // Network errors post an offline status but are not added to the failure count, so an
            // offline device does not trigger line refreshes.
            @Override
            public void onNetError(ApiException e) {
                super.onNetError(e);
                EventBus.getDefault().post(new PingStatusEvent(false));
            }
        });
    }

    /**
     * Keeps the raw settings string from the server in AppConfig; a failure leaves the previous
     * value.
     */
    private void loadSettings() {
        HttpRequests.execute(AppConfig.getInstance().settingPath, new BaseParam(), this, new BaseResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                AppConfig.serverSetting = data;
            }

            @Override
            public void onFail(ApiException e) {
            }
        });

    }

    /**
     * Fetches the line configuration from the president line; its url field is itself a JSON text
     * that is parsed, stored in preferences and used to override AppConfig values one field at a
     * time.
     */
    private void fetchBaseUrls() {
        CheckUpdateParam checkUpdateParam = new CheckUpdateParam();
        checkUpdateParam.webSideType = 18;
        HttpRequests.request(AppConfig.presidentUrl + AppConfig.baseUrlsPath, checkUpdateParam, this,

                new AppUpdateCallback<GetBaseUrlInfo>() {
                    @Override
                    public void onSuccess(GetBaseUrlInfo data) {
                        // No configuration or an unparsable one: the API lines already known are
                        // pinged instead.
                        if (data == null || StringUtils.isEmpty(data.url)) {
                            pingUrls(AppConfig.appUrls);
                        } else {
                            PresidentUrlInfo presidentUrlInfo = GsonProvider.getGson().fromJson(data.url, PresidentUrlInfo.class);
                            if (presidentUrlInfo == null) {
                                pingUrls(AppConfig.appUrls);
                            } else {
                                // The raw JSON is saved together with a version marker so it can
                                // be reused later.
                                SpUtils.put(MainActivity.this, "BASE_URLS_UPDATE_VERSION", "1.6.0.2_0");
                                SpUtils.put(MainActivity.this, "BASE_URLS", data.url);

                                // Each field replaces the current value only when non-empty, so a
                                // partial reply keeps the old values for missing fields.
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

                                if (!StringUtils.isEmpty(presidentUrlInfo.service168cly)) {
                                    AppConfig.service168cly = presidentUrlInfo.service168cly;
                                }

                                if (!StringUtils.isEmpty(presidentUrlInfo.hotfixResUrl)) {
                                    AppConfig.setHotfixResUrl(presidentUrlInfo.hotfixResUrl);
                                }

                                if (!StringUtils.isEmpty(presidentUrlInfo.dwhUrl)) {
                                    AppConfig.dwhUrl = presidentUrlInfo.dwhUrl;
                                }

                                if (!StringUtils.isEmpty(presidentUrlInfo.dwhLive)) {
                                    AppConfig.dwhLive = presidentUrlInfo.dwhLive;
                                }

                                // Only a non-empty appUrl starts a new ping round; if the field is
                                // missing, the current API line stays as it is.
                                if (!StringUtils.isEmpty(presidentUrlInfo.appUrl)) {
                                    AppConfig.appUrls = presidentUrlInfo.appUrl;

                                    pingUrls(AppConfig.appUrls);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }

    /**
     * With isActive false the request is skipped while a wallet is cached; true always refetches
     * and replaces the cached wallet.
     */
    private void loadWallet(boolean isActive) {
        if (!isActive && WalletInfoHolder.getInstance().getWalletInfo() != null)
            return;
        HttpRequests.request(AppConfig.getInstance().walletPath, new BaseParam(), this, new BaseResultCallback<HashWalletInfo>() {
            @Override
            public void onSuccess(HashWalletInfo data) {
                WalletInfoHolder.getInstance().setWalletInfo(data);
            }

            @Override
            public void onFail(ApiException e) {
            }
        });
    }

    /**
     * Gets the IM configuration, stores it for the chat room helper, then starts the IM client
     * with the decoded key and connects with the returned token.
     */
    private void initIm() {
        HttpRequests.request(AppConfig.getInstance().imConfigPath, new BaseParam(), this, new BaseResultCallback<ImConfigResult>() {
            @Override
            public void onSuccess(ImConfigResult result) {
                ChatRoomHelperImpl.getInstance().setConfig(result);

                IMManager.Companion.getInstance().init(result.deCodeKey(), null, null);
                IMManager.Companion.getInstance().connect(result.get_t(), 5, new ConnectListener() {
                    @Override
                    public void onSuccess(String s) {
                        // The string returned on connect becomes the chat room helper's prefix.
                        ChatRoomHelperImpl.getInstance().setPrefix(s);
                        loginPending = true;
                    }

                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                    }

                });
            }

            @Override
            public void onFail(ApiException e) {
                // Only a failed configuration request shows a toast; a failed connection is
                // silent.
                showToast(e.getMsg());
            }
        });
    }

    /**
     * Refreshes user info through the wallet helper and then sets up IM; the token argument is not
     * read here.
     */
    private void loadAfterLogin(final String jwt) {
        WalletHelperImpl.Companion.getInstance().fetchUserInfo(MainActivity.this, null, null);

        initIm();
    }

    /**
     * Also run every 10 seconds by userInfoTask while logged in, so each run repeats both the
     * user-info fetch and the IM setup.
     */
    private void loadUserInfo() {
        loadAfterLogin(null);
    }

    /**
     * Loads system notices; the dialog opens in whichever of this and loadUserMessage finishes
     * second, and only if either list has entries.
     */
    private void loadUserNoti() {
        HttpRequests.request(AppConfig.getInstance().notiPath, new NotiParam(), this, new BaseResultCallback<List<NotiResult>>() {
            @Override
            public void onSuccess(List<NotiResult> data) {
                // An empty or null reply becomes an empty list so the partner request can see that
                // this one is done.
                if (data != null && data.size() > 0) {
                    notiList = data;
                } else {
                    notiList = new ArrayList<>();
                }

                // A null messageList means messages are still loading; that callback will open the
                // dialog.
                if (messageList != null) {
                    if (notiList.size() > 0 || messageList.size() > 0) {
                        showNotice();
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                // A failure still marks notices as done with an empty list.
                notiList = new ArrayList<>();
            }
        });
    }

    /**
     * Loads the first page of user messages as the second half of the notice dialog; like
     * loadUserNoti, it opens the dialog only after both have arrived.
     */
    private void loadUserMessage() {
        MessageParam param = new MessageParam();
        param.currentPage = 1;
        HttpRequests.request(AppConfig.getInstance().messagePath, param, this, new BaseResultCallback<MessageResult>() {
            @Override
            public void onSuccess(MessageResult data) {
                if (data != null && data.records != null && !data.records.isEmpty()) {
                    messageList = data.records;

                } else {
                    messageList = new ArrayList<>();
                }

                // Example: notices arrive empty, then messages arrive with two records, so the
                // dialog opens here; if both are empty, nothing opens.
                if (notiList != null) {

                    if (notiList.isEmpty() && messageList.isEmpty()) {
                        return;
                    }
                    showNotice();
                }
            }

            @Override
            public void onFail(ApiException e) {

                // A failure marks messages as done but does not try to open the dialog.
                messageList = new ArrayList<>();
            }
        });
    }

    /**
     * Fetches up to five unread messages (status "0") from page 1 for the message dialog; empty or
     * failed replies show nothing.
     */
    private void loadUserMessages() {
        MessageParam param = new MessageParam();
        param.currentPage = 1;
        param.pageSize = 5;
        param.status = "0";
        HttpRequests.request(AppConfig.getInstance().messagePath, param, this, new BaseResultCallback<MessageResult>() {
            @Override
            public void onSuccess(MessageResult data) {
                if (data != null && data.records != null && !data.records.isEmpty()) {
                    showUserMessages(data.records);
                }
            }
        });
    }

    /**
     * Updates the sign-in red tip: it shows only when the sign-in activity is open, lists user
     * type "2", and today's task is not yet complete.
     */
    private void loadSignInTip() {
        if (hideKefu)
            return;
        if (isNotLoggedIn())
            return;


        HttpRequests.request(AppConfig.getInstance().signInPath, new BaseParam(), this, new BaseResultCallback<SignInInfo>() {
            @Override
            public void onSuccess(SignInInfo data) {
                if (data != null && data.signInActivityDTO != null && !StringUtils.isEmpty(data.signInActivityDTO.userType)) {
                    boolean isOpenKPlayer = false;
                    // userType is a comma list; example "1,2" matches "2" and enables the
                    // activity, "1,3" does not.
                    String[] userTypes = data.signInActivityDTO.userType.split(",");
                    for (String userType : userTypes) {
                        if ("2".equals(userType)) {
                            isOpenKPlayer = true;
                            break;
                        }
                    }
                    boolean isOpenSignIn = data.signInActivityDTO.status == SignInInfo.SignInActivityDTODTO.OPEN_ACT && isOpenKPlayer;

                    // The open state is also kept in the session under flag 19 for other screens.
                    UserSession.getInstance().setFlag(19, isOpenSignIn);
                    if (isOpenSignIn && !data.todayTaskComplete()) {
                        redTipView.setVisibility(View.VISIBLE);
                    } else {
                        redTipView.setVisibility(View.GONE);
                    }
                } else {
                    redTipView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Any failure hides the red tip.
                redTipView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Stores real-name data when the server returns any; otherwise the session keeps its previous
     * value.
     */
    private void loadRealName() {
        HttpRequests.request(AppConfig.getInstance().realNamePath, new BaseParam(), this, new BaseResultCallback<RealNameInfo>() {
            @Override
            public void onSuccess(RealNameInfo data) {
                if (data != null) {
                    UserSession.getInstance().setRealName(data);
                }
            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }


    /**
     * Creates the fragment for a tab, adds it hidden to the content layout, and leaves showing it
     * to showTab.
     */
    private void createFragment(int tab) {
        if (tab == -5) {
            fragments[tab] = RecommendFriendFragment.newInstance();
        } else {
            switch (tab) {
                case 0:
                    fragments[0] = HomeGameLobby1Fragment.newInstance();
                    break;
                case 1:
                    fragments[1] = KaiJiangFragment.newInstance();
                    break;
                // Tabs 2 and 5 share slot 2: an existing record fragment is only switched to
                // sub-tab "0" or "1", and a new one starts on that sub-tab.
                case 2:
                    if (fragments[2] != null) {
                        ((RecordFragment) fragments[2]).selectTab("0");
                    } else {
                        fragments[2] = RecordFragment.newInstance("0");
                    }
                    break;
                case 5:
                    if (fragments[2] != null) {
                        ((RecordFragment) fragments[2]).selectTab("1");
                    } else {
                        fragments[2] = RecordFragment.newInstance("1");
                    }
                    break;
                case 3:
                    fragments[3] = ActivityListFragment.newInstance();
                    break;
                // The game fragment needs a lottery play: the bet slip's current parent play, else
                // the first enabled play; with neither, the method returns without creating or
                // adding anything.
                case 4: {
                    LotteryPlayParentInfo info = BetSlip.getInstance().parentInfo;
                    if (info == null) {
                        List<LotteryPlayParentInfo> plays = LotteryPlayCache.getInstance().getEnabledPlays();
                        if (plays == null || plays.isEmpty())
                            return;
                        info = plays.get(0);
                    }
                    if (info == null)
                        return;
                    fragments[4] = GameFragment.newInstance(info);
                    break;
                }
                case 6:
                    fragments[6] = ChatRoomFragment.newInstance();
                    break;
                case 7:
                    fragments[7] = PhoneSettingFragment.newInstance();
                    break;
                case 8:
                    fragments[8] = ReportFragment.newInstance();
                    break;
                // The rule page shows the first enabled play and returns early when no play list
                // is cached.
                case 9: {
                    if (LotteryPlayCache.getInstance().getEnabledPlays() == null) {
                        return;
                    }

                    fragments[9] = GameRuleFragment.newInstance(LotteryPlayCache.getInstance().getEnabledPlays().get(0));
                    break;
                }
                case 10:
                    fragments[10] = FundParentFragment.newInstance();
                    break;
                case 11:
                    fragments[11] = UserCenterFragment.newInstance();
                    break;
                case 12:
                    fragments[12] = UserInformationFragment.newInstance();
                    break;
                case 13:
                    fragments[13] = UserCenterFragment.newInstanceWithPagerIndex(2);
                    break;
                case 14:
                    fragments[14] = MineFragment.newInstance();
                    break;
                case 15:
                    fragments[15] = KeFuFragment.newInstance();
                    break;
                case 16:
                    fragments[16] = ActivityDetailsFragment.newInstance();
                    break;
                case 17:
                    fragments[17] = UserNotiTryLoginFragment.newInstance();
                    break;
                case 18:
                    fragments[18] = ProblemFragment.newInstance();
                    break;
                case 19:
                    fragments[19] = SingleInEventFragment.newInstance();
                    break;
                default:
                    break;
            }
        }

        // Tab 5 is stored in slot 2, so the add below must look there.
        int slot = tab == 5 ? 2 : tab;
        if (slot < fragments.length && !fragments[slot].isAdded()) {
            FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
            // Added hidden so showTab alone decides which fragment is visible.
            tr.add(R.id.main_content_layout, fragments[slot]).hide(fragments[slot]);
            try {
                // Allowing state loss lets the add go through even after the activity state was
                // saved.
                tr.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restores fragments and the current tab only when recreating from a saved state.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            restoreTabs(savedInstanceState);
        }
    }

    /**
     * Clears both lists so the next pair of loads again waits for both before showing, and asks
     * listeners to refresh messages.
     */
    private void onNoticeDismiss(DialogInterface dialog) {
        notiList = null;
        messageList = null;
        EventBus.getDefault().post(new UserMessageRefreshEvent());
    }

    /**
     * Only asks listeners to refresh messages; the dialog's data is set again on each show.
     */
    private static void onMessageDismiss(DialogInterface dialog) {
        EventBus.getDefault().post(new UserMessageRefreshEvent());
    }

    /**
     * A clicked message is marked read on the server.
     */
    private void onMessageClick(MessageInfo userMessage) {
        if (userMessage != null) {
            markMessageRead(userMessage.messageId);
        }
    }

    /**
     * Chooses a president line before the update, line-list and maintenance checks; a list without
     * "|" holds at most one line, so the checks run at once against the current president line.
     */
    private void pingPresidentUrls(final String list) {
        if (StringUtils.isEmpty(list) || !list.contains("|")) {
            checkUpdate();
            fetchBaseUrls();
            checkMaintains();
            return;
        }
        presidentPingTimes.clear();

        List<String> urls = new ArrayList<>();

        // Splits on a literal "|"; a list made only of separators, such as "||", yields no entries
        // and stops here.
        String[] arrayUrls = list.split(Pattern.quote("|"));
        if (arrayUrls.length <= 0) {
            return;
        }
        urls.addAll(Arrays.asList(arrayUrls));

        if (urls == null || urls.size() < 1) {
            return;
        }

        // Totals and the success flag are reset per round so pingHandler can tell when every line
        // has failed.
        presidentPingTotal = urls.size();
        presidentPingSucceeded.set(false);

        for (int index = 0, length = urls.size(); index < length; index++) {
            final String url = urls.get(index);
            HttpRequests.request(url + AppConfig.presidentPingPath, new BaseParam(), this, new AppUpdateCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // Only the first line to answer is taken
                    if (presidentPingSucceeded.getAndSet(true)) {
                        return;
                    }
                    // The winning line becomes the president line; maintenance is not checked here
                    // because maintainsTask already runs every minute from start.
                    AppConfig.presidentUrl = url;
                    AppConfig.updateUrls();
                    checkUpdate();
                    fetchBaseUrls();
                    logger.info("ping大总统线路 结果：成功：" + url);
                }

                @Override
                public void onFail(ApiException e) {
                    // Each failure is counted and sent to pingHandler, which acts only when
                    // failures equal the total.
                    presidentPingFailCount += 1;
                    Message msg = new Message();
                    msg.what = 4;
                    pingHandler.sendMessage(msg);
                }
            });
        }

    }

    /**
     * Pings every API line in the list and adopts the first that answers; when all fail,
     * pingHandler falls back to chooseDefaultUrl.
     */
    private void pingUrls(String list) {
        List<String> urls = new ArrayList<>();

        // Splits on a literal "|"; for example "a|b" yields two lines pinged in parallel.
        String[] arrayUrls = list.split(Pattern.quote("|"));
        if (arrayUrls.length <= 0) {
            return;
        }
        urls.addAll(Arrays.asList(arrayUrls));

        if (urls == null || urls.size() < 1) {
            return;
        }

        pingTotalCount = urls.size();
        pingFailCount = 0;
        pingSucceeded.set(false);

        for (int index = 0, length = urls.size(); index < length; index++) {
            final String url = urls.get(index);
            HttpRequests.request(url + AppConfig.getInstance().pingPath, new BaseParam(), this, new BaseResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // Later successes are ignored so the chosen line does not change within one
                    // round.
                    if (pingSucceeded.getAndSet(true)) {
                        return;
                    }
                    AppConfig.apiUrl = url;
                    AppConfig.updateUrls();

                    // Searching from index 8 skips past the "//" of an https scheme, so frontUrl
                    // becomes scheme plus host with a trailing slash; without a path slash,
                    // frontUrl is left unchanged.
                    int index = AppConfig.apiUrl.indexOf("/", 8);
                    if (index != -1) {
                        AppConfig.frontUrl = AppConfig.apiUrl.substring(0, index + 1);
                    }
                    logger.info("ping线路 结果：成功：" + url + "  前端域名：" + AppConfig.frontUrl);

                    // The home fragment in slot 0 reloads so its data comes from the new line.
                    Fragment fragment = fragments[0];
                    if (fragment != null && fragment instanceof GameListFragment) {
                        GameListFragment gameList = (GameListFragment) fragment;
                        gameList.reloadAll();
                    }

                    Fragment fragment2 = fragments[0];
                    if (fragment2 != null && fragment2 instanceof HomeGameLobby1Fragment) {
                        HomeGameLobby1Fragment gameList = (HomeGameLobby1Fragment) fragment2;
                        gameList.reload();
                    }
                }

                @Override
                public void onFail(ApiException e) {
                    logger.info("ping线路 结果：失败：" + url);
                    // Counted here and compared against pingTotalCount in pingHandler.
                    pingFailCount += 1;
                    Message msg = new Message();
                    msg.what = 2;
                    pingHandler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * Fallback after every API line failed: the first configured line is used, and frontUrl comes
     * from it or from the first entry of frontUrls.
     */
    private void chooseDefaultUrl() {
        String[] urls = AppConfig.appUrls.split("\\|");
        if (urls.length > 0) {
            AppConfig.apiUrl = urls[0];
        }

        // Same host derivation as in pingUrls; only if the API line has no slash after its scheme
        // is the front line list used.
        int index = AppConfig.apiUrl.indexOf("/", 8);
        if (index != -1) {
            AppConfig.frontUrl = AppConfig.apiUrl.substring(0, index + 1);
        } else if (!StringUtils.isEmpty(AppConfig.frontUrls)) {
            urls = AppConfig.frontUrls.split("\\|");
            if (urls.length > 0) {
                AppConfig.frontUrl = urls[0];
            }
        }
        AppConfig.updateUrls();
    }

    /**
     * Created with the activity, so its callbacks run on the main thread; the ping callbacks hand
     * results over through the what codes below.
     */
    Handler pingHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (frontPingDone) {
                        return true;
                    }
                    frontPingDone = true;
                    List<Map.Entry<String, Double>> frontList = new ArrayList<>(frontPingTimes.entrySet());
                    Collections.sort(frontList, new Comparator<Map.Entry<String, Double>>() {
                        @Override
                        public int compare(Map.Entry<String, Double> obj1, Map.Entry<String, Double> obj2) {
                            return obj1.getValue().compareTo(obj2.getValue());
                        }
                    });
                    AppConfig.updateUrls();
                    AppConfig.apiUrl = frontList.get(0).getKey();
                    StringBuilder sb = new StringBuilder();
                    sb.append("ping线路 结果：");
                    int end = AppConfig.apiUrl.indexOf("/", 8);
                    if (end != -1) {
                        AppConfig.frontUrl = AppConfig.apiUrl.substring(0, end + 1);
                    }
                    for (Map.Entry<String, Double> entry : frontList) {
                        sb.append("线路：");
                        sb.append(entry.getKey());
                        sb.append("耗时：");
                        sb.append(String.valueOf(entry.getValue()));
                        sb.append("  ***   ");
                    }
                    logger.info(sb.toString());
                    logger.info("采用线路： " + AppConfig.apiUrl + "   前端线路：" + AppConfig.frontUrl);
                    break;

                // Falls back only when the last line of the round has failed; the count is reset
                // so a later round starts clean.
                case 2:
                    if (pingFailCount == pingTotalCount) {
                        pingFailCount = 0;
                        logger.info("ping线路 结果： " + "全部失败");
                        chooseDefaultUrl();
                    }
                    break;
                case 3:
                    if (presidentPingDone) {
                        return true;
                    }
                    presidentPingDone = true;

                    List<Map.Entry<String, Double>> presidentList = new ArrayList<>(presidentPingTimes.entrySet());
                    Collections.sort(presidentList, new Comparator<Map.Entry<String, Double>>() {
                        @Override
                        public int compare(Map.Entry<String, Double> obj1, Map.Entry<String, Double> obj2) {
                            return obj1.getValue().compareTo(obj2.getValue());
                        }
                    });

                    if (StringUtils.isEmpty(presidentList.get(0).getKey())) {
                        fetchBaseUrls();
                    } else {
                        AppConfig.presidentUrl = presidentList.get(0).getKey();
                        checkUpdate();
                        fetchBaseUrls();
                        checkMaintains();
                    }

                    break;
                // All president lines failed: the checks run anyway against the president line
                // already configured.
                case 4:
                    if (presidentPingFailCount == presidentPingTotal) {
                        presidentPingFailCount = 0;
                        checkUpdate();
                        fetchBaseUrls();
                        checkMaintains();
                    }

                default:
                    break;
            }

            return true;
        }
    });

    /**
     * Restores fragments under the same keys onSaveInstanceState writes: named keys for slots 0 to
     * 4 and "tab_" plus the index for the rest, so both must change together.
     */
    private void restoreTabs(Bundle savedInstanceState) {
        fragments[0] = fragmentManager.getFragment(savedInstanceState, "tab_game");
        fragments[1] = fragmentManager.getFragment(savedInstanceState, "tab_kaijing");
        fragments[2] = fragmentManager.getFragment(savedInstanceState, "tab_weijie");
        fragments[3] = fragmentManager.getFragment(savedInstanceState, "tab_service");
        fragments[4] = fragmentManager.getFragment(savedInstanceState, "tab_chat");
        for (int i = 5; i < fragments.length; i++) {
            fragments[i] = fragmentManager.getFragment(savedInstanceState, "tab_" + i);
        }

        // Missing key gives 0, the game tab.
        currentTab = savedInstanceState.getInt("current_tab");
    }

    /**
     * Hides every created fragment except the one in the given slot and records that slot as
     * current, all in one transaction.
     */
    private void showTab(int tab) {
        FragmentTransaction tr = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            if (fragment == null) {
                continue;
            }
            if (tab != i) {
                tr.hide(fragment);
            } else {
                tr.show(fragment);
            }
        }
        currentTab = tab;
        tr.commitAllowingStateLoss();
    }

    /** Starts the line ping and the user-info refresh unless they run; a logout cancels both. */
    private void scheduleSessionTasks() {
        if (pingTask == null) {
            pingTask = new TimerTask() {
                @Override
                public void run() {
                    pingApi();
                }
            };
            // First API ping after 5 seconds, then every 5 seconds on the timer thread.
            timer.schedule(pingTask, 5000L, 5000L);
        }
        // Cancelled tasks cannot be rescheduled, so logout nulls these fields and a later login
        // creates new tasks here.
        if (userInfoTask == null) {
            userInfoTask = new TimerTask() {
                @Override
                public void run() {
                    if (!isNotLoggedIn())
                        loadUserInfo();
                }
            };
            // First refresh after 1 second, then every 10 seconds.
            timer.schedule(userInfoTask, 1_000L, 10_000L);
        }
    }

    /**
     * Selects a bottom radio and runs its click listener, so programmatic switches go through the
     * same login checks and tab logic as a tap.
     */
    private void checkTab(int id) {
        radioGroup.check(id);
        findViewById(id).callOnClick();
        updateIcons(id);

    }

    /**
     * Resets the close icons and, for a logged-out user on the game tab, shows the service tip
     * expanded and schedules its collapse.
     */
    private void updateLoginTips() {
        loginCloseIcon.setVisibility(View.VISIBLE);
        loginCloseIcon2.setVisibility(View.GONE);
        if (isNotLoggedIn()) {
            if (currentTab == 0) {
                loginTipsLayout.setVisibility(View.GONE);
                serviceTipsIcon.setVisibility(View.VISIBLE);
                showServiceTip(true);
                loginTipsIcon.setVisibility(View.GONE);
                scheduleHideServiceTip();
            } else {
                loginTipsLayout.setVisibility(View.GONE);
            }
        } else {
            loginTipsIcon.setVisibility(View.VISIBLE);
            serviceTipsIcon.setVisibility(View.GONE);
            String userType = (String) SpUtils.get(this, "pref_usertype", "");
            // Only trial users keep the login tip, and only once the trial setting has arrived.
            if (!("login_trial" .equals(userType))) {
                loginTipsLayout.setVisibility(View.GONE);
            } else {
                if (tryPlaySetting == null) {
                    loginTipsLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Hides the money, info and user drawer items for the trial user type and shows them
     * otherwise, then refreshes the login tips.
     */
    private void updateMenu() {
        String userType = (String) SpUtils.get(this, "pref_usertype", "");
        Menu menu = navView.getMenu();
        if (menu == null) {
            return;
        }
        if (("login_trial" .equals(userType))) {
            menu.findItem(R.id.nav_money).setVisible(false);
            menu.findItem(R.id.nav_info).setVisible(false);
            menu.findItem(R.id.nav_user).setVisible(false);
            loginTipsLayout.setVisibility(View.GONE);
        } else {
            loginTipsLayout.setVisibility(View.GONE);
            menu.findItem(R.id.nav_money).setVisible(true);
            menu.findItem(R.id.nav_info).setVisible(true);
            menu.findItem(R.id.nav_user).setVisible(true);
        }
        updateLoginTips();
    }

    /**
     * Checks the radio for bottom positions 0 to 3; other positions leave the radio group
     * unchanged.
     */
    private void checkRadioForPosition(int position) {
        switch (position) {
            case 0:
                radioGroup.check(R.id.rb_game);
                break;
            case 1:
                radioGroup.check(R.id.rb_kaijiang);
                break;
            case 2:
                radioGroup.check(R.id.rb_weijie);
                break;
            case 3:
                radioGroup.check(R.id.rb_kefu);
                break;
            default:
                break;
        }
    }

    /**
     * Marks and draws the indicator under the given radio and clears all others.
     */
    private void updateIcons(int id) {
        Iterator<Integer> iterator = iconMap.keySet().iterator();
        while (iterator.hasNext()) {
            int key = iterator.next();
            ImageView icon = iconMap.get(key);
            if (icon != null) {
                icon.setSelected(key == id);

                if (key == id) {
                    icon.setImageResource(R.mipmap.ic_line_vector);
                } else {
                    // Resource 0 removes the image from the unselected indicators.
                    icon.setImageResource(0);
                }

                LogUtils.logError("设置vector 选中状态" + (key == id));
            }
        }
    }

    /**
     * Runs after each tab switch: a logged-out user on the game tab gets the service tip, expanded
     * with animation only the first time per session.
     */
    private void updateTipVisibility() {
        if (isNotLoggedIn()) {
            if (currentTab == 0) {
                loginTipsLayout.setVisibility(View.GONE);
                serviceTipsIcon.setVisibility(View.VISIBLE);
                loginTipsIcon.setVisibility(View.GONE);
                // serviceTipShown is reset by logout, so each new logged-out session sees the
                // expanded tip once.
                if (!serviceTipShown) {
                    updateServiceTip(true, true);
                    scheduleHideServiceTip();
                    serviceTipShown = true;
                } else {
                    updateServiceTip(false, false);
                }
            } else {
                loginTipsLayout.setVisibility(View.GONE);
            }
        } else {
            // Only acts when the login tip layout is visible: non-trial users hide it, trial users
            // see the login icon instead of the service icon.
            if (loginTipsLayout.getVisibility() == View.VISIBLE) {
                String userType = (String) SpUtils.get(this, "pref_usertype", "");
                if (!("login_trial" .equals(userType))) {
                    loginTipsLayout.setVisibility(View.GONE);
                } else {
                    loginTipsIcon.setVisibility(View.VISIBLE);
                    serviceTipsIcon.setVisibility(View.GONE);
                    loginTipsIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Null lists become empty so the dialog always gets two lists; the dialog and its dismiss
     * listener are created once and reused.
     */
    private void showNotice() {
        if (notiList == null) {
            notiList = new ArrayList<>();
        }
        if (messageList == null) {
            messageList = new ArrayList<>();
        }
        if (noticeDialog == null) {
            noticeDialog = new NoticeDialog(this);
            noticeDialog.setOnDismissListener(di -> {
                onNoticeDismiss(di);
            });
        }
        noticeDialog.setNoticesWithMessages(notiList, messageList);
        noticeDialog.show();
    }

    /**
     * Reuses one dialog; its listeners are attached only when it is first created.
     */
    private void showUserMessages(List<MessageInfo> messages) {
        if (userMessageDialog == null) {
            userMessageDialog = new UserMessageDialog(this);
            userMessageDialog.setOnDismissListener(di -> {
                onMessageDismiss(di);
            });
            userMessageDialog.setListener(msg -> {
                onMessageClick(msg);
            });
        }
        userMessageDialog.setMessages(messages);
        userMessageDialog.show();
    }

    /**
     * Creates the fragment for a tab on first use, shows it, and adjusts the bottom bar for the
     * game tabs; any exception is printed and the switch is dropped.
     */
    public void switchTab(int tab) {
        try {
            // Slot 5 is never filled, so tab 5 always goes through createFragment, which is how
            // the record fragment is switched to its second sub-tab.
            if (fragments[tab] == null) {
                createFragment(tab);
            }

            if (tab == -5) {
                showTab(tab);
            } else {
                switch (tab) {
                    // Tab 0 and tab 4 share the game radio; its label and icon show which of the
                    // two is active.
                    case 0:
                        rbGame.setText("游戏");
                        rbGame.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_game_rb, 0, 0);
                        updateIcons(R.id.rb_game);
                        selectedRadio = rbGame;
                        showTab(tab);
                        break;
                    case 4:
                        rbGame.setText("大厅");
                        rbGame.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_hall_rb, 0, 0);
                        updateIcons(R.id.rb_game);
                        selectedRadio = rbGame;
                        showTab(tab);
                        break;
                    case 1:
                        showTab(tab);
                        break;
                    // Both record tabs show slot 2; which sub-tab appears was set in
                    // createFragment.
                    case 2:
                    case 5:
                        showTab(2);
                        break;
                    case 3:
                        showTab(tab);
                        break;
                    case 14:
                        showTab(tab);
                        break;
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                        showTab(tab);
                        break;
                    case 15:
                        showTab(tab);
                        break;
                    default:
                        break;
                }
            }

            // Tip visibility depends on currentTab, so it is updated after the switch.
            updateTipVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the bottom radios, drawer menu, tip icons and keyboard watcher; the login-gated radios
     * post a login request instead of switching when logged out.
     */
    @Override
    protected void initViews() {
        // Logged-out users always land on tab 0; logged-in users toggle between tab 0 and tab 4 as
        // allowGameSwitch decides.
        rbGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNotLoggedIn()) {
                    // A second tap on the game tab switches to the hall
                    if (!allowGameSwitch || rbGame != selectedRadio) {
                        switchTab(0);
                        allowGameSwitch = true;
                    } else {
                        switchTab(4);
                        allowGameSwitch = false;
                    }
                    // Fetches the wallet only if none is cached.
                    loadWallet(false);
                } else {
                    switchTab(0);
                }
                selectedRadio = rbGame;

                updateIcons(R.id.rb_game);
            }
        });
        rbKaijiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged out: a login dialog is requested and the previous radio re-checked,
                // undoing the group's own selection.
                if (isNotLoggedIn()) {
                    EventBus.getDefault().post(new LoginAndRegisterEvent(0));
                    selectedRadio.setChecked(true);
                } else {
                    switchTab(1);
                    loadWallet(false);
                    selectedRadio = rbKaijiang;

                    updateIcons(R.id.rb_kaijiang);
                }
            }
        });
        rbWeijie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNotLoggedIn()) {
                    EventBus.getDefault().post(new LoginAndRegisterEvent(0));
                    selectedRadio.setChecked(true);
                } else {
                    switchTab(2);
                    selectedRadio = rbWeijie;

                    updateIcons(R.id.rb_weijie);
                }
            }
        });

        // The service tab needs no login.
        rbKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(3);
                selectedRadio = rbKefu;

                updateIcons(R.id.rb_kefu);
            }
        });
        rbMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNotLoggedIn()) {
                    EventBus.getDefault().post(new LoginAndRegisterEvent(0));
                    selectedRadio.setChecked(true);
                } else {
                    switchTab(14);
                    selectedRadio = rbMenu;

                    updateIcons(R.id.rb_menu);
                }
            }
        });

        // Only the reset below has an effect; the per-id cases do nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("NonConstantResourceId")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Leaving the game radio re-arms allowGameSwitch.
                if (group.getCheckedRadioButtonId() != R.id.rb_game) {
                    allowGameSwitch = true;
                }

                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_game:

                        break;
                    case R.id.rb_kaijiang:

                        break;
                    case R.id.rb_weijie:

                        break;
                    case R.id.rb_kefu:
                        break;
                    case R.id.rb_menu:
                        break;
                    default:
                        break;
                }

            }
        });

        // Every drawer item closes the drawer first; items with a bottom radio go through checkTab
        // so the bar stays in step, the others call switchTab directly.
        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                drawer.closeDrawer(drawerGravity);
                switch (item.getItemId()) {

                    case R.id.nav_home:
                        EventBus.getDefault().post(new HomeEvent(0));
                        switchTab(0);
                        break;
                    case R.id.nav_money:
                        // 资金
                        switchTab(10);
                        break;
                    case R.id.nav_kaijiang:
                        // 开奖
                        checkTab(R.id.rb_kaijiang);
                        break;
                    case R.id.nav_chat:
                        switchTab(6);
                        break;
                    case R.id.nav_weijie:
                        // 未结
                        checkTab(R.id.rb_weijie);

                        break;
                    // Settled bets open as tab 5 without changing the bottom radio.
                    case R.id.nav_yijie:
                        // 已结
                        switchTab(5);

                        break;
                    case R.id.nav_rule:
                        // 规则
                        switchTab(9);
                        break;
                    case R.id.nav_phone_setting:
                        switchTab(7);
                        break;
                    case R.id.nav_service:
                        // 客服
                        checkTab(R.id.rb_kefu);

                        break;
                    case R.id.nav_user:
                        // 用户中心
                        switchTab(11);
                        break;
                    case R.id.nav_report:
                        switchTab(8);
                        break;

                    case R.id.nav_info:
                        switchTab(12);
                        break;

                    // Logout runs only after the confirm dialog; the LogoutEvent is then handled
                    // by logout below.
                    case R.id.nav_logout:
                        // 登出
                        CommonUtils.showCustomDialog(MainActivity.this,
                                "确定要退出登录吗？", () -> {
                                    postLogoutEvent();
                                }, null);
                        break;
                    default:
                        break;
                }

                return true;
            }

            private void postLogoutEvent() {
                EventBus.getDefault().post(new LogoutEvent());
            }
        });
        // Requests the login dialog and hides the tip.
        loginTipsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new LoginAndRegisterEvent(1));
                loginTipsLayout.setVisibility(View.GONE);
            }
        });
        // HomeEvent 15 reaches homeSwitch, which switches to the service fragment in slot 15.
        serviceTipsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new HomeEvent(15));
            }
        });
        // Closing hides the tip and drops any pending auto-collapse.
        loginCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginTipsLayout.setVisibility(View.GONE);
                if (serviceTipTask != null) {
                    serviceTipTask.cancel();
                    serviceTipTask = null;
                }
            }
        });
        loginCloseIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginTipsLayout.setVisibility(View.GONE);
                if (serviceTipTask != null) {
                    serviceTipTask.cancel();
                    serviceTipTask = null;
                }
            }
        });

        // Hides the bottom bar while the soft keyboard is open and shows it again afterwards.
        softKeyBoardHelper = new SoftKeyBoardWatcher(this);
        softKeyBoardHelper.setOnSoftKeyBoardChangeListener(new SoftKeyBoardWatcher.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShown(final int height) {
                bottomLayout.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHidden(final int height) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Back closes the drawer first, then returns to the game tab, and only on the game tab needs a
     * second press to exit.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(drawerGravity)) {
            drawer.closeDrawer(drawerGravity);
        } else {
            if (currentTab != 0) {
                checkRadioForPosition(0);
                switchTab(0);
            } else {
                // Example: a press at 0 ms shows the toast; a second at 1500 ms exits, but at 2500
                // ms it shows the toast again and restarts the window.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    showToast("再次点击，退出应用");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Stops the session tasks and the shared timer, then unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pingTask != null)
            pingTask.cancel();
        if (userInfoTask != null)
            userInfoTask.cancel();
        if (timer != null)
            timer.cancel();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Key order must match restoreTabs; slots past these five use "tab_" plus the index.
        String[] keys = {"tab_game", "tab_kaijing", "tab_weijie", "tab_service", "tab_chat"};
        for (int i = 0; i < fragments.length; i++) {
            // Only fragments actually added are saved, since the fragment manager can store only
            // attached fragments.
            if (fragments[i] != null && fragments[i].isAdded()) {
                fragmentManager.putFragment(outState, i < keys.length ? keys[i] : "tab_" + i, fragments[i]);
            }
        }
        outState.putInt("current_tab", currentTab);
    }

    /**
     * Finds views, builds the radio-to-indicator map and registers for events; adjust-pan keeps
     * the layout size when the keyboard opens.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        fragmentManager = getSupportFragmentManager();
        drawer = findViewById(R.id.drawer_layout);
        navView = findViewById(R.id.nav_view);
        bottomLayout = findViewById(R.id.main_bottom_layout);
        // A null tint list keeps the drawer icons' own colours.
        navView.setItemIconTintList(null);

        radioGroup = findViewById(R.id.rg_buttom);
        rbGame = findViewById(R.id.rb_game);
        rbKaijiang = findViewById(R.id.rb_kaijiang);
        rbWeijie = findViewById(R.id.rb_weijie);
        rbKefu = findViewById(R.id.rb_kefu);
        rbMenu = findViewById(R.id.rb_menu);

        vectorGame = findViewById(R.id.imgVectorGame);
        vectorKaijiang = findViewById(R.id.imgVectorKaijiang);
        vectorWeijie = findViewById(R.id.imgVectorWeijie);
        vectorKefu = findViewById(R.id.imgVectorKefu);
        vectorMenu = findViewById(R.id.imgVectorMenu);
        iconMap.put(R.id.rb_game, vectorGame);
        iconMap.put(R.id.rb_kaijiang, vectorKaijiang);
        iconMap.put(R.id.rb_weijie, vectorWeijie);
        iconMap.put(R.id.rb_kefu, vectorKefu);
        iconMap.put(R.id.rb_menu, vectorMenu);


        redTipView = findViewById(R.id.view_my_red_tip);
        redTipView.setVisibility(View.GONE);
        if (hideKefu) {
            rbKefu.setVisibility(View.GONE);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        View header = navView.getHeaderView(0);
        usernameView = header.findViewById(R.id.nav_username);
        amountView = header.findViewById(R.id.nav_amount);
        loginTipsIcon = findViewById(R.id.user_login_tips);
        serviceTipsIcon = findViewById(R.id.user_service_tips);
        loginTipsLayout = findViewById(R.id.user_login_tips_layout);
        loginCloseIcon = findViewById(R.id.user_login_close);
        loginCloseIcon2 = findViewById(R.id.user_login_close2);

        // Guarded so re-entering this method does not register twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Locked closed, so the drawer does not open by swipe.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        updateMenu();

        logger = Logger.getLogger(MainActivity.class);

        // Runs here, once per creation, so stored logs are handled on each start.
        cleanOldLogs();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * Offers an app restart after a patch, unless showUpdateDialog has already offered a newer
     * full version; the popup spans the screen width.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patchUpdateEvent(PatchUpdateEvent patchUpdateEvent) {
        if (!PathConfig.enabled)
            return;

        DialogRestartAppConfirmView dialogView = new DialogRestartAppConfirmView(this);

        PopupDialog popup = new PopupDialog(this, dialogView, ScreenUtils.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT);

        popup.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netWorkError(HttpErrorEvent netWorkErrorEvent) {

    }

    /**
     * A new-message notice fetches unread messages and shows them in the message dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receptionUserMessage(UserMessageEvent userMessageEvent) {
        loadUserMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMaintainsState(CheckMaintainsState checkMaintainsState) {
        checkMaintains();
    }

    /**
     * Stores the trial setting and updates the login tip, which trial users need before it can
     * show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRegisterTip(TryloginAndRegisterEvent tryloginAndRegisterEvent) {
        tryPlaySetting = tryloginAndRegisterEvent.tryPlaySetting;
        updateLoginTips();
    }

    /**
     * Opens the user center fragment in slot 11.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFragment(SwitchUserCenterFragmentEvent switchUserCenterFragmentEvent) {
        switchTab(11);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cleanRedTip(CleanRedTipEvent cleanRedTipEvent) {
        redTipView.setVisibility(View.GONE);
    }

    /**
     * Re-arms allowGameSwitch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameSelect(GameSelectEvent gameSelectEvent) {
        allowGameSwitch = true;

    }

    /**
     * Routes a page request: positions 0 to 5 go through the bottom radios, higher positions
     * switch the fragment directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeSwitch(HomeEvent homeEvent) {

        // false makes the simulated game tap in checkTab pick tab 0 even if the game radio is
        // already selected.
        allowGameSwitch = homeEvent.homePosition == 0 ? false : true;
        LogUtils.logDebug("页面切换通知-->" + homeEvent.homePosition);
        switch (homeEvent.homePosition) {
            case 0:
                // 游戏
                checkTab(R.id.rb_game);
                switchTab(homeEvent.homePosition);
                break;
            case 1:
                // 开奖
                checkTab(R.id.rb_kaijiang);
                break;
            case 2:
                // 未结
                checkTab(R.id.rb_weijie);
                break;
            case 3:
                checkTab(R.id.rb_kefu);

                // 客服
                break;
            // The simulated tap may land on tab 0 or 4; the explicit switch right after settles on
            // tab 4.
            case 4:
                checkTab(R.id.rb_game);
                // 游戏界面
                switchTab(homeEvent.homePosition);
                break;
            // switchTab(5) puts the record fragment on its settled sub-tab first, then the
            // unsettled radio's tap shows slot 2; logged out, that tap requests login instead.
            case 5:
                // 已结
                if (!isNotLoggedIn()) {
                    switchTab(5);
                }
                checkTab(R.id.rb_weijie);
                break;
            // Positions above 5 switch directly; negative values do nothing.
            default:
                if (homeEvent.homePosition > 5) {
                    switchTab(homeEvent.homePosition);
                }
                break;
        }
    }

    /**
     * Both logout and unauthorized broadcasts end the session the same way.
     */
    @Override
    protected void onBroadcastReceived(String action, Intent intent) {
        if ("action_logout".equals(action) || "action_unauthorized".equals(action)) {
            onLoggedOut();
        }
    }

    private void onLoggedOut() {
        // Already logged out: returns, so repeated broadcasts show the toast and post the event
        // only once.
        if (TextUtils.isEmpty(com.velsanix.play.utils.UserSession.getToken()))
            return;

        com.velsanix.play.utils.UserSession.clear(MainActivity.this);

        ToastUtils.show(this, "登录失效，请重新登录");
        EventBus.getDefault().post(new LogoutEvent());
    }

    @Override
    protected String[] getBroadcastActions() {
        return new String[]{"action_logout", "action_unauthorized"};
    }

    /**
     * Refreshes the drawer header from the session's user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userRefresh(UserInfoEvent userInfoEvent) {
        refreshUserInfo();
    }


    /**
     * Loads everything tied to a user, starts the session tasks, and lands on tab 0 of the game
     * radio.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent loginEvent) {

        XTokenManager.getInstance().requestXToken();
        updateMenu();
        loadUserNoti();
        loadUserMessage();
        loadRealName();
        loadSignInTip();
        loadExtraUserData();
        loadMember();
        loadWallet(true);

        // Safe to repeat: each task is created only when its field is null.
        scheduleSessionTasks();

        // IM setup and the user-info fetch run only when the event carries an xtoken.
        if (!StringUtils.isEmpty(loginEvent.xtoken)) {
            loadAfterLogin(loginEvent.xtoken);
        }

        LogUtils.logDebug("登录成功--》");
        // Forces the simulated tap in checkTab onto tab 0 rather than tab 4.
        allowGameSwitch = false;
        checkTab(R.id.rb_game);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRedTip(ShowRedTipEvent showRedTipEvent) {
        redTipView.setVisibility(View.VISIBLE);
    }

    /**
     * Ends the session in the UI: resets tips and preferences, clears the session, and leaves only
     * this activity on the stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LogoutEvent logoutEvent) {
        serviceTipShown = false;
        SpUtils.put(this, "pref_usertype", "");
        redTipView.setVisibility(View.GONE);
        updateLoginTips();
        BetSlip.getInstance().parentInfo = null;
        // Cleared before checkTab so the game radio's listener takes the logged-out branch and
        // shows tab 0.
        com.velsanix.play.utils.UserSession.clear(MainActivity.this);
        ActivityStack.finishAllExcept(MainActivity.class);
        checkTab(R.id.rb_game);
        try {
            // Slot 0 is kept because it is showing; all other fragments are removed and their
            // slots emptied so the next user gets fresh ones.
            for (int index = 0; index < fragments.length; index++) {
                if (index == 0)
                    continue;
                if (fragments[index] != null) {
                    getSupportFragmentManager().beginTransaction().remove(fragments[index]).commitAllowingStateLoss();
                }
                fragments[index] = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cancelled and nulled so scheduleSessionTasks creates new tasks on the next login.
        if (pingTask != null) {
            pingTask.cancel();
            pingTask = null;
        }

        if (userInfoTask != null) {
            userInfoTask.cancel();
            userInfoTask = null;
        }

        WebSocketClient.getInstance().disconnect();


    }

}
