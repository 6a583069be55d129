/*
 * Runs a network diagnostic popup: on show or refresh it resets the status texts, looks up the
 * device IP on a background thread, and sends an HTTP request to every configured server line at
 * the same time. Each line's round-trip time, or its failure, goes into an ordered map that feeds
 * a two-column list. Tapping a line switches the app's current and PC URLs in AppConfig and closes
 * the popup through the close listener. A round counter shared by the callbacks makes replies from
 * an older refresh be ignored.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.UrlLinesSelectAdapter;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.utils.DeviceUtils;
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.utils.NetworkUtils;

import app.AppConfig;

import app.error.ApiException;

import io.reactivex.functions.Consumer;

import app.http.HttpRequests;

import item.ListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import io.reactivex.disposables.Disposable;

import org.apache.log4j.Logger;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.schedulers.Schedulers;

import app.util.StringUtils;
import util.ToastUtils;

/**
 *网络状态检查列表
 */
public class NetStatusCheckView extends RelativeLayout implements PopupView {

    private Context mContext;
    private CloseListener closeListener;
    private TextView networkTypeView;
    private TextView networkConnectionView;
    private TextView ipAddressView;
    private TextView serverTypeView;
    private TextView pingTimeView;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private UrlLinesSelectAdapter adapter;
    /**
     * Held so releaseResources can cancel the IP lookup if the popup closes before it finishes.
     */
    private Disposable networkCheckDisposable; // 网络检测的订阅
    /**
     * Per-line state shown in the list: 0 while the request is pending, -1 after a failure,
     * otherwise elapsed milliseconds; LinkedHashMap keeps the configured line order in the grid.
     */
    private Map<String, Long> pingResults = new LinkedHashMap<>();
    /**
     * Set by the first successful reply of the current round, so it is the line that answered
     * first, not the one with the lowest stored time.
     */
    private String fastestHost; // 最先响应的线路
    private List<ListItem> lineItems = new ArrayList<>();
    private int failedCount = 0; // ping 失败的线路数量
    private int lineCount; // 线路总数
    /**
     * Incremented at the start of each round; each request captures the value so replies from an
     * earlier round can be recognised and dropped.
     */
    private int pingRound = 0; // 当前线路检测轮次
    private Map<String, Long> startTimes = new HashMap<>(); // 用于存储每个地址对应的开始时间

    public NetStatusCheckView(Context context) {
        this(context, null);
    }

    public NetStatusCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetStatusCheckView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initViews();
        initDefaultHost();
    }

    /**
     * Used both by the config button and after a line is picked: cancels a running IP lookup, then
     * asks the host to close the popup.
     */
    private void releaseResources() {
        if (networkCheckDisposable != null && !networkCheckDisposable.isDisposed()) {
            networkCheckDisposable.dispose();
            networkCheckDisposable = null;
        }
        if (closeListener != null) {
            closeListener.close();
        }
    }

    /**
     * 取出网址中第二个和第三个斜杠之间的主机部分
     */
    public static String extractHost(String url) {
        // An invalid or empty URL gives "" and not an exception, so callers always get a string.
        if(!isValidUrl(url)){
            return "";
        }
        int start = 0;
        int end = 0;
        int slashCount = 0;

        for (int i = 0; i < url.length(); i++) {
            if (url.charAt(i) == '/') {
                slashCount++;
                if (slashCount == 2) {
                    start = i;
                } else if (slashCount == 3) {
                    end = i;
                }
            }
        }

        // 没有路径部分时取到末尾
        if (end == 0) {
            end = url.length();
        }

        // start points at the second slash, hence the +1 to skip it.
        return url.substring(start + 1, end);
    }

    private void initDefaultHost() {
        String defaultWebUrl = AppConfig.getInstance().currentUrl;
        extractHost(defaultWebUrl);
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout directly, so the findViewById calls
        // below search the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_net_status_check, this);

        networkTypeView = findViewById(R.id.tv_network_type);
        networkConnectionView = findViewById(R.id.tv_network_connection);
        ipAddressView = findViewById(R.id.tv_ip_address_type);
        serverTypeView = findViewById(R.id.tv_server_type);
        pingTimeView = findViewById(R.id.tv_ping_time);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progress_bar);
        TextView configBtn = findViewById(R.id.btn_config);
        TextView refreshBtn = findViewById(R.id.btn_refresh);

        configBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseResources();
            }
        });

        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               refresh();
            }
        });
    }

    /**
     * Accepts either a scheme plus dotted host name ending in a 2–3 letter suffix, with optional
     * port and path, or a scheme plus dotted IPv4 address with an optional 2–5 digit port and no
     * path.
     */
    public static boolean isValidUrl(String url) {
        if(StringUtils.isEmpty(url)){
            return false;
        }
        // 正则表达式用于匹配不同格式的网址
        String regex1 = "^(http|https|ftp)\\://[a-zA-Z0-9\\-\\.]+\\.[a-zA-Z]{2,3}(:[a-zA-Z0-9]*)?/?([a-zA-Z0-9\\-\\._\\?\\,\\'/\\\\\\+&%\\$#\\=~])*$";
        String regex2 = "^(http|https|ftp)\\://((0|(?:[1-9]\\d{0,1})|(?:1\\d{2})|(?:2[0-4]\\d)|(?:25[0-5]))\\.){3}((?:[1-9]\\d{0,1})|(?:1\\d{2})|(?:2[0-4]\\d)|(?:25[0-5]))(:\\d{2,5})?$";
        boolean isValid1 = url.matches(regex1);
        boolean isValid2 = url.matches(regex2);
        return isValid1 || isValid2;
    }


    /**
     * 所有线路测试
     */
    private void pingAllLines(String lines) {
        List<String> hosts = new ArrayList<>();
        // Pattern.quote is needed because split takes a regex and a bare "|" would match the empty
        // string everywhere.
        String[] addresses = lines.split(Pattern.quote("|"));
        // lineCount is the threshold the failure callbacks compare against to decide that every
        // line failed.
        lineCount = addresses.length; // 设置线路总数

        if(addresses.length<=0){
            return;
        }

        hosts = Arrays.asList(addresses);
        if (hosts == null || hosts.size() < 1) {
            return;
        }

        for (String host : hosts) {
            // Existing keys are reset to 0 so the list shows them as pending again; new keys are
            // appended in order.
            pingResults.put(host, 0L);
        }

        // Draws the pending state before any request is sent.
        refreshLineList();

        fastestHost = ""; // 重置最快的线路
        failedCount = 0; // 重置失败计数器
        // From here on, any callback still running from the previous round sees a different value
        // and returns early.
        pingRound++;

        for (int i = 0; i < hosts.size(); i++) {
            pingLine(hosts.get(i));
        }
    }



    private void pingLine(final String line) {

        // Keyed by line so that onSuccess can compute the elapsed time for this line when replies
        // arrive out of order.
        startTimes.put(line, System.currentTimeMillis()); // 记录开始时间
        final int round = pingRound;

        // The request target is the line's base URL followed by the configured ping path.
        String url = line + AppConfig.getInstance().pingPath;
        HttpRequests.request(url , new BaseParam(), null, new BaseResultCallback<String>() {

            @Override
            public void onFail(ApiException e) {
                // A reply from an earlier round must not change the current results or counters.
                if (round != pingRound) {
                    return;
                }
                pingResults.put(line, -1l);
                refreshLineList();

                Logger.getLogger(NetStatusCheckView.class).info("ping 线路：" + line + "  超时");

                failedCount++;
                // 如果所有线路都 ping 失败
                if (failedCount >= lineCount) {
                    serverTypeView.setText(getContext().getResources().getString(R.string.fail));
                    serverTypeView.setEnabled(false);
                }
            }

            // Network errors are handled the same way as failures: mark -1, redraw and count
            // toward the all-failed check.
            @Override
            public void onNetError(ApiException e) {
                super.onNetError(e);
                if (round != pingRound) {
                    return;
                }
                pingResults.put(line, -1l);
                refreshLineList();

                Logger.getLogger(NetStatusCheckView.class).info("ping 线路：" + line + "  超时");

                failedCount++;
                // 如果所有线路都 ping 失败
                if (failedCount >= lineCount) {
                    serverTypeView.setText(getContext().getResources().getString(R.string.fail));
                    serverTypeView.setEnabled(false);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (round != pingRound) {
                    return;
                }

                serverTypeView.setText(getContext().getResources().getString(R.string.success));
                serverTypeView.setEnabled(true);

                // Only the first success in a round fills this, because pingAllLines clears it
                // before sending.
                if (StringUtils.isEmpty(fastestHost)) {
                    fastestHost = line;
                }

                // 计算 ping 的总时间
                long startTime = startTimes.get(line); // 获取开始时间
                long endTime = System.currentTimeMillis();
                // Example: start 1000 ms, reply at 1250 ms, so 250 is stored and shown for that
                // line.
                long totalTime = endTime - startTime;

                pingResults.put(line, totalTime);
                refreshLineList();

                LogUtils.logError("ping 线路: " + line + "    时间：" + totalTime);
                Logger.getLogger(NetStatusCheckView.class).info("ping 线路：" + line + "  耗时：" + totalTime);
            }
        });
    }


    private void checkNetwork() {
        // The IP lookup runs on the io scheduler; both consumers run on the main thread so they
        // may touch views.
        networkCheckDisposable = Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                emitter.onNext(com.velsanix.play.utils.IpUtils.getIpAddress());
                emitter.onComplete();
            }

        }).subscribeOn(Schedulers.io()) // 执行最耗时操作
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理结果
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {

                        progressBar.setVisibility(View.GONE);
                        LogUtils.logError("线程:  " + (Looper.getMainLooper() == Looper.myLooper()));

                        // The connection is checked again when the result arrives, since it may
                        // have dropped during the lookup.
                        if (!NetworkUtils.isNetworkConnected(mContext)) {
                            networkTypeView.setText("  --");
                            networkConnectionView.setText(getContext().getResources().getString(R.string.net_check_fail));
                            ipAddressView.setText("  --");
                            serverTypeView.setText(getContext().getResources().getString(R.string.net_check_fail2));

                            networkTypeView.setEnabled(false);
                            networkConnectionView.setEnabled(false);
                            ipAddressView.setEnabled(false);
                            serverTypeView.setEnabled(true);

                            Logger.getLogger(NetStatusCheckView.class).info("网络检测: 无网络连接");

                            return;
                        }

                        String networkType = DeviceUtils.getNetworkType(mContext);

                        // For 4G the subtype from DeviceUtils is appended to the type label.
                        if("4G".equals(networkType)){
                            networkType += DeviceUtils.getNetworkSubtype(mContext);
                        }

                        networkTypeView.setText(""+ networkType);
                        networkConnectionView.setText(getContext().getResources().getString(R.string.net_check_success));
                        ipAddressView.setText("  " + s);

                        networkTypeView.setEnabled(true);
                        networkConnectionView.setEnabled(true);
                        ipAddressView.setEnabled(true);

                        Logger.getLogger(NetStatusCheckView.class).info("网络检测：  网络类型：" + networkType + "  IP地址：" + s + "  往返时间： ping失败/超时");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        progressBar.setVisibility(View.GONE);
                        Logger.getLogger(NetStatusCheckView.class).error("网络检测 失败", throwable);

                        if (!NetworkUtils.isNetworkConnected(mContext)) {
                            networkTypeView.setText("  --");
                            networkConnectionView.setText(getContext().getResources().getString(R.string.net_check_fail));
                            ipAddressView.setText("  --");
                            serverTypeView.setText(getContext().getResources().getString(R.string.net_check_fail2));

                            networkTypeView.setEnabled(false);
                            networkConnectionView.setEnabled(false);
                            ipAddressView.setEnabled(false);
                            serverTypeView.setEnabled(true);

                        } else {
                            String networkType = DeviceUtils.getNetworkType(mContext);

                            if("4G".equals(networkType)){
                                networkType += DeviceUtils.getNetworkSubtype(mContext);
                            }

                            networkTypeView.setText("  " + networkType);
                            networkConnectionView.setText(getContext().getResources().getString(R.string.net_check_success));
                            ipAddressView.setText(" " + DeviceUtils.getIpAddress());
                            serverTypeView.setText(getContext().getResources().getString(R.string.fail));

                            networkTypeView.setEnabled(true);
                            networkConnectionView.setEnabled(true);
                            ipAddressView.setEnabled(true);
                            serverTypeView.setEnabled(false);
                        }
                    }
                });
    }

    @Override
    public void setOnConfirmListener(ConfirmListener confirmListener) {

    }

    @Override
    public void setOnCloseListener(CloseListener closeListener) {
        // Stored for releaseResources, which calls it when the popup should close.
        this.closeListener = closeListener;
    }

    @Override
    public void show() {
        // Every display reruns the full check, so stale results from an earlier showing are
        // replaced.
        refresh();
    }

    /**
     * Order matters: updateNetworkState resets texts first, then pingAllLines starts the line
     * requests whose callbacks overwrite the server status.
     */
    public void refresh(){
        // 刷新网络检测
        updateNetworkState();
        // 刷新线路检测
        pingAllLines(AppConfig.lineList);
    }

    // 更新网络状态
    public void updateNetworkState() {

        // Without a connection all rows show failure, the progress bar is hidden and checkNetwork
        // is not started.
        if (!NetworkUtils.isNetworkConnected(mContext)) {
            networkTypeView.setText("--");
            networkConnectionView.setText(getContext().getResources().getString(R.string.fail));
            ipAddressView.setText("--");
            serverTypeView.setText(getContext().getResources().getString(R.string.fail));
            pingTimeView.setText(getContext().getResources().getString(R.string.net_check_time_fail));

            networkTypeView.setEnabled(false);
            networkConnectionView.setEnabled(false);
            ipAddressView.setEnabled(false);
            serverTypeView.setEnabled(false);
            pingTimeView.setEnabled(false);

            progressBar.setVisibility(View.GONE);
            return;
        } else {

            networkTypeView.setText("--");
            networkConnectionView.setText("--");
            ipAddressView.setText(" --");
            serverTypeView.setText("--");
            pingTimeView.setText("往返时间   --");

            networkTypeView.setEnabled(true);
            networkConnectionView.setEnabled(true);
            ipAddressView.setEnabled(true);
            serverTypeView.setEnabled(true);
            pingTimeView.setEnabled(true);
        }

        LogUtils.logError("ping url : " + DeviceUtils.getIpAddress());
        // The bar stays visible until one of checkNetwork's consumers hides it.
        progressBar.setVisibility(View.VISIBLE);
        // 进行网络检测
        checkNetwork();
    }

    public void refreshLineList(){
        // The same list instance is given to the adapter, so refilling it in place and calling
        // notifyDataSetChanged is enough to redraw.
        lineItems.clear();

        List<Map.Entry<String, Long>> entryList = new ArrayList<>(pingResults.entrySet());
        for (Map.Entry<String, Long> entry : entryList) {
            ListItem item = new ListItem();
            item.setData(entry);
            lineItems.add(item);
        }

        // The adapter, grid and click listener are set up once on the first call; later calls only
        // notify.
        if (adapter == null) {

            adapter = new UrlLinesSelectAdapter(getContext(), lineItems);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // Each item holds a map entry whose key is the line URL and whose value is its
                    // ping state.
                    Map.Entry<?, ?> data = (Map.Entry<?, ?>) lineItems.get(position).getData();
                    String key = (String) data.getKey();

                    if(!StringUtils.isEmpty(key)){
                        AppConfig.init();


                        // The tapped line becomes the current URL whether or not it answered.
                        AppConfig.currentUrl = key;
                        // 从第 8 个字符起查找，跳过协议头
                        int index = key.indexOf("/", 8);

                        if(index == -1){

                            int selectIndex = 0;
                            String[] lines = AppConfig.lineList.split("\\|");

                            for (int i = 0; i < lines.length; i++) {
                                if(AppConfig.currentUrl.equals(lines[i])){
                                    selectIndex = i;
                                    break;
                                }
                            }

                            if(!StringUtils.isEmpty(AppConfig.pcLineList)){
                                String[] pcLines = AppConfig.pcLineList.split("\\|");

                                // A shorter PC list or an empty entry leaves pcUrl unchanged.
                                if(selectIndex < pcLines.length){
                                    String pcUrl = pcLines[selectIndex];
                                    if(!StringUtils.isEmpty(pcUrl)){
                                        AppConfig.pcUrl = pcUrl;
                                    }
                                }
                            }

                        }else{
                            AppConfig.pcUrl = AppConfig.currentUrl.substring(0, index+1);
                        }



                        ToastUtils.show(getContext(), getContext().getResources().getString(R.string.host_line_switched_successfully));
                        Logger.getLogger(NetStatusCheckView.class).info("ping 切换线路：" + AppConfig.currentUrl + "  pc:" + AppConfig.pcUrl);
                    }

                    // Closes the popup after any tap, including one on an entry with an empty key.
                    releaseResources();
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }

        // Applied after adapter creation or notification, so the adapter marks the line recorded
        // as fastest.
        adapter.selectedKey = fastestHost;
    }
}
