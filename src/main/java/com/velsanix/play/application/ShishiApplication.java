/*
 * Sets up the process-wide application object. A static block installs the refresh-layout
 * defaults, and onCreate stores the singleton reference, loads app config, builds the HTTP client,
 * opens the database, registers an activity-lifecycle watcher and starts screen adaptation. The
 * watcher posts CheckMaintainsState when an activity of the same class as the last paused one
 * resumes. Logging and crash capture are set up separately by initLogConfig, which assigns the
 * logger that the crash listener uses. Crash files are uploaded to the log endpoint and deleted
 * only after a successful upload.
 */
package com.velsanix.play.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.csy.g888act.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.velsanix.library.network.callback.LogUploadCallback;
import com.velsanix.play.event.CheckMaintainsState;
import com.velsanix.play.model.params.FileUploadParam;
import com.velsanix.play.utils.DateUtils;
import com.velsanix.play.utils.DbManager;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import app.AppConfig;
import app.UserSession;
import org.greenrobot.eventbus.EventBus;
import app.cache.CacheConfig.CacheMode;
import app.crash.CrashReporter;
import app.crash.listener.CrashListener;
import app.device.DeviceInfo;
import app.error.ApiException;
import app.http.HttpRequests;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.Date;

import me.jessyan.autosize.AutoSize;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import util.SpUtils;
import app.util.StringUtils;

public class ShishiApplication extends Application {

    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    private static ShishiApplication mInstance;
    /**
     * Class of the most recently paused activity, or null after an activity of that class is
     * destroyed.
     */
    private Class lastPauseAct;
    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Registered from a static initializer, so the creators are in place when the class
            // loads, before onCreate and before any refresh layout is inflated.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Called for each refresh layout without its own header; it sets the primary
                // colour and a white accent before returning the header.
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white); // 全局设置主题颜色
                return new MaterialHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    private LogConfigurator logConfigurator;
    private Logger logger;

    private void initActLifecycleCallbacks(){
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
            @Override
            public void onActivityStarted(Activity activity) {
            }
            @Override
            public void onActivityResumed(Activity activity) {
                // Fires only when the resumed activity has the same class as the last paused one,
                // such as when the app returns to the foreground on the same screen. Moving on to
                // an activity of another class does not trigger the check.
                if (lastPauseAct != null && activity.getClass() == lastPauseAct) {
                    //通知各个页面检测维护状态
                    EventBus.getDefault().post(new CheckMaintainsState());
                }
            }
            @Override
            public void onActivityPaused(Activity activity) {
                lastPauseAct = activity.getClass();
            }
            @Override
            public void onActivityStopped(Activity activity) {
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears the marker so that a new instance of the same class, created later, does
                // not count as a return.
                if (activity.getClass() == lastPauseAct) {
                    lastPauseAct = null;
                }
            }
        });
    }

    public static ShishiApplication getInstance() {
        return mInstance;
    }

    private CrashListener myCrashListener = new CrashListener() {

        @Override
        public void closeApp(Thread t, Throwable e) {
        }

        @Override
        public void sendFile(final File file, Throwable ex) {
            logger.error("系统异常退出 上传文件",ex);
            String savedUserName = (String)SpUtils.get(ShishiApplication.this, "pref_username","");
            FileUploadParam param = new FileUploadParam();
            param.file = file;
            param.logType = "error";
            // The signed-in user's account wins and the saved login name is the fallback; if both
            // are blank, userName is left unset.
            if (UserSession.getInstance().getUserInfo() != null && !StringUtils.isBlank(UserSession.getInstance().getUserInfo().account))
                param.userName = UserSession.getInstance().getUserInfo().account;
            else if(!StringUtils.isBlank(savedUserName))
                param.userName = savedUserName;
            param.appTypeNames = "OMS,G888Act";
            // On success the crash file is deleted; on failure it stays on disk.
            HttpRequests.execute(AppConfig.getInstance().logUploadUrl, param, null, new LogUploadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    file.delete();
                }

                @Override
                public void onFail(ApiException e) {
                }
            });
        }

    };

    private void initLogFile(String dirPath) throws Exception {
        logConfigurator = new LogConfigurator();
        // Names one log file per day from the current date in yyyyMMdd form, with a .txt suffix,
        // inside dirPath.
        String filePath = dirPath + File.separator + DateUtils.formatDate(
                new Date(), "yyyyMMdd") + ".txt";
        logConfigurator.setFileName(filePath);
        logConfigurator.setFilePattern("%d [%p]-[%c.%M(%L)] %m %n");
        // Everything from DEBUG up is logged, except org.apache loggers, which log only ERROR and
        // above.
        logConfigurator.setRootLevel(Level.DEBUG);
        logConfigurator.setLevel("org.apache", Level.ERROR);
        // Rolls the file at 5 MB (1024 * 1024 * 5 = 5,242,880 bytes).
        logConfigurator.setMaxFileSize(1024 * 1024 * 5);
        // Each event is flushed at once, so lines written just before a crash reach the file.
        logConfigurator.setImmediateFlush(true);
        logConfigurator.configure();
        logger = Logger.getLogger(ShishiApplication.class);
    }

    private static void createAppDir(String dirPath){
        File appDir = new File(dirPath);
        if (!appDir.exists()) {
            // mkdirs also creates missing parent directories; its result is only printed.
            boolean res = appDir.mkdirs();
            System.out.println("create----->" + res);
        }

        // 用于告诉系统不扫描此目录下的文件
        File noMediaFile = new File(dirPath, ".nomedia");
        // The empty .nomedia marker keeps the media scanner from indexing this directory. An
        // IOException is printed and swallowed, so a failure here does not stop initLogConfig.
        try {
            if (!noMediaFile.exists()) {
                noMediaFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void printMaxMemory(Logger logger) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass gives the per-app heap limit in megabytes.
        int memory = manager.getMemoryClass();
        System.out.println("Memory: " + memory);
        logger.error("Memory: " + memory);

        // Runtime values are in bytes and are divided by 1024 * 1024, so 268435456 bytes prints as
        // 256.0.
        float maxMemory = (float) (Runtime.getRuntime().maxMemory() * 1.0 / (1024 * 1024));
        float totalMemory = (float) (Runtime.getRuntime().totalMemory() * 1.0 / (1024 * 1024));
        float freeMemory = (float) (Runtime.getRuntime().freeMemory() * 1.0 / (1024 * 1024));
        System.out.println("maxMemory: " + maxMemory);
        logger.error("maxMemory: " + maxMemory);
        System.out.println("totalMemory: " + totalMemory);
        logger.error("totalMemory: " + totalMemory);
        System.out.println("freeMemory: " + freeMemory);
        logger.error("freeMemory: " + freeMemory);
    }

    /**
     * initLogFile has to run first because it assigns the logger that the info call below and
     * the crash listener use. The crash reporter writes to the same directory as the daily log.
     */
    public void initLogConfig(String path) throws Exception {
        //启动日志配置
        initLogFile(path);
        // The directory and its .nomedia marker are created after the log configurator has been
        // set up.
        createAppDir(path);
        //初始化崩溃捕捉器单例
        CrashReporter.getInstance().setLogDir(path).setCrashListener(myCrashListener).init(this);
        //打印手机设备信息
        logger.info(DeviceInfo.describe(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance works for anything the later steps call.
        mInstance = this;
        //初始化应用配置
        AppConfig.getInstance();
        // The HTTP client uses AppConfig.baseUrl with caching off and a direct connection that
        // bypasses any system proxy.
        HttpRequests
                .builder(this, AppConfig.baseUrl, false, CacheMode.CACHE_NONE)
                .proxy(Proxy.NO_PROXY)
                .init();
        DbManager.initDatabase(this);

        //初始化activity的生命周期
        initActLifecycleCallbacks();

        //AutoSize 自适应屏幕初始化
        AutoSize.initCompatMultiProcess(this);
        AutoSize.checkAndInit(this);
    }
}
