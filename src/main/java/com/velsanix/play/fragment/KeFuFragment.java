/*
 * Shows a customer-service screen that fetches contact settings from two config endpoints and
 * opens the channel the user taps. Taps call loadServiceConfig or loadOnlineConfig with a load
 * type of 1, 2 or 3. Each success callback copies matching SysConfig codes into the shared string
 * fields, then hands off to openQq, openWechat or openOnlineService for that type. A load type of
 * -1 is used each time the fragment is shown again; it refreshes the fields with no loading
 * dialog, no error toast and no channel opened. The views and popups built in preInit are used by
 * every handler and callback.
 */
package com.velsanix.play.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.BrowserWebActivity;
import com.velsanix.play.activity.FeedBackActivity;
import com.velsanix.play.event.LoginAndRegisterEvent;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.result.SysConfig;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.DeviceUtils;
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.widget.DialogOnlineServicesView;
import com.velsanix.play.widget.DialogQrcodeView;

import app.AppConfig;
import app.UserSession;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import popup.PopupDialog;

import util.LoadingUtils;
import util.ScreenUtils;
import util.SpUtils;
import app.util.StringUtils;

/**
 * 客服
 */

public class KeFuFragment extends BasicFragment {

    private LinearLayout qqLayout;
    private LinearLayout wechatLayout;
    private LinearLayout onlineLayout;
    private LinearLayout feedbackLayout;
    private TextView timeText;
    private LinearLayout service68Layout;

    /**
     * QR content view and its popup, created once in preInit and shared by the chat-id button and
     * the fixed-URL button.
     */
    private DialogQrcodeView qrcodeDialog;
    private PopupDialog qrcodePopup;


    /**
     * Popup listing the links when onlineUrl holds more than one '|'-separated entry.
     */
    private DialogOnlineServicesView onlineServicesView;
    private PopupDialog onlineServicesPopup;

    /**
     * Cached config values, null until a request succeeds. A later success overwrites only the
     * codes it contains, so an entry absent from a later response keeps its earlier value.
     */
    private String qqNumber;//QQ客服
    private String wechatId;//微信客服
    private String onlineUrl;//在线客服链接
    private String openingTime;//开场时间
    private String closingTime;//闭场时间

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }


    /**
     * Fetches the service config and fills the number, chat id, link and hours fields. loadType
     * picks what opens afterwards: 1 opens the chat number, 2 shows the QR code and 3 opens the
     * online link. A value of -1 is a background refresh with no loading dialog and no error
     * toast; any other value only updates fields.
     */
    private void loadServiceConfig(final int loadType) {
        /**
         *  1 : QQ            2 ： 微信                3 ： 在线客服
         */
        if (loadType != -1)
            LoadingUtils.show(requireContext());
        BaseParam param = new BaseParam();
        HttpRequests.request(AppConfig.getInstance().serviceConfigUrl, param, KeFuFragment.this, new BaseResultCallback<List<SysConfig>>() {
            @Override
            public void onSuccess(List<SysConfig> configList) {
                LoadingUtils.hide();
                // A null list leaves every field untouched and opens nothing, even after a tap.
                if (configList != null) {
                    for (SysConfig config : configList) {
                        // Unknown codes are ignored, and if a code repeats, the later entry wins.
                        switch (config.code) {
                            case "ONLINE_CUSTOMER_SERVICE_QQ":
                                qqNumber = config.value;
                                break;
                            case "ONLINE_CUSTOMER_SERVICE_WECHAT":
                                wechatId = config.value;
                                break;
                            case "ONLINE_CUSTOMER_SERVICE_WEBSITE"://在线客服链接
                                onlineUrl = config.value;
                                break;
                            case "WEBSITE_OPENING_TIME"://开场时间
                                openingTime = config.value;
                                break;
                            case "WEBSITE_COLSE_TIME"://闭场时间
                                closingTime = config.value;
                                break;
                        }

                    }
                    //显示工作时间
                    if (!TextUtils.isEmpty(openingTime) && !TextUtils.isEmpty(closingTime)) {
                        timeText.setText("工作时间：" + openingTime + "-" + closingTime);
                    }

                    // Opening runs after the loop, so the opener sees the values just fetched; an
                    // empty value still ends in the opener's 'no service' toast.
                    if (2 == loadType) {
                        //显示微信客服二维码
                        openWechat();
                    } else if (1 == loadType) {
                        //通过QQ号查找QQ,打开qq
                        openQq();
                    } else if (3 == loadType) {
                        //在线客服
                        openOnlineService();
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                // The error message is toasted only for a tap, so a background refresh fails
                // silently.
                LoadingUtils.hide();
                if (loadType != -1)
                    showToast(e.getMsg());
            }
        });
    }

    /**
     * Fetches the online-service config, where three different codes can set the link and two set
     * the hours. It shows no loading dialog, and only load type 3 opens the service. It does not
     * touch the hours label, so hours fetched here appear only after the next loadServiceConfig
     * success.
     */
    private void loadOnlineConfig(final int loadType) {
        BaseParam param = new BaseParam();
        HttpRequests.request(AppConfig.getInstance().onlineConfigUrl, param, KeFuFragment.this, new BaseResultCallback<List<SysConfig>>() {
            @Override
            public void onSuccess(List<SysConfig> configList) {
                if (configList != null) {
                    for (SysConfig config : configList) {
                        // Every matched link code writes to the same onlineUrl field, so the last
                        // matching link entry in list order wins.
                        switch (config.code) {
                            case "ONLINE_CUSTOMER_SERVICE_WEBSITE"://在线客服链接
                                onlineUrl = config.value;
                                break;
                            case "WEBSITE_OPENING_TIME"://开场时间
                                openingTime = config.value;
                                break;
                            case "WEBSITE_COLSE_TIME":{//闭场时间
                                closingTime = config.value;
                                break;
                            }
                            case "AGENT_ACTIVITIES_ONLINE_CUSTOMER_SERVICE"://有活动在线客服
                            case "AGENT_NO_ACTIVITIES_ONLINE_CUSTOMER_SERVICE":{//没有活动在线客服
                                onlineUrl = config.value;
                                break;
                            }

                        }

                    }
                    if (3 == loadType) {
                        //在线客服
                        openOnlineService();
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                LoadingUtils.hide();
                if (loadType != -1)
                    showToast(e.getMsg());
            }
        });
    }


    /**
     * Creates the fragment with an empty argument bundle; the fragment reads no arguments.
     */
    public static KeFuFragment newInstance() {
        Bundle args = new Bundle();
        KeFuFragment fragment = new KeFuFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

    }

    /**
     * Shows the QR popup with the given title and content, or a 'no service yet' toast when the
     * content is null or empty.
     */
    private void showQrcode(String title, String qrcodeUrl) {
        if (!TextUtils.isEmpty(qrcodeUrl)) {
            qrcodeDialog.setQrcode(title, qrcodeUrl);
            qrcodePopup.show();
        } else {
            showToast("尚未有客服");
        }
    }

    /**
     * Works like showQrcode, but uses the cached chat id as the QR content under a fixed title.
     */
    private void openWechat() {
        if (!TextUtils.isEmpty(wechatId)) {
            qrcodeDialog.setQrcode("微信客服", wechatId);
            qrcodePopup.show();
        } else {
            showToast("尚未有客服");
        }


    }

    /**
     * onlineUrl may hold several links separated by '|'. Two or more entries fill the choice
     * popup; a single entry opens in-app or externally.
     */
    private void openOnlineService() {
        if(!TextUtils.isEmpty(onlineUrl)){
            // split takes a regex, so the pipe is escaped. Trailing empty parts are dropped, so
            // 'a|' yields one entry and takes the single-link path with the whole string 'a|' as
            // the URL.
            String[] urls = onlineUrl.split("\\|");
            for(String url :urls){
                LogUtils.logError("客服地址-->"+url);
            }
            if(urls.length>=2){
                onlineServicesView.setContent(urls);
                onlineServicesPopup.show();
            }else{
                String phoneManufacturer = DeviceUtils.getManufacturer();
                logger.info("phoneManufacturer: " + phoneManufacturer);
                // The in-app browser is used only when the manufacturer is non-empty and matches
                // neither of the two names, which are compared ignoring case. Otherwise the link
                // goes to CommonUtils.openUrl.
                if (!StringUtils.isEmpty(phoneManufacturer) && !"vivo".equalsIgnoreCase(phoneManufacturer) && !"oppo".equalsIgnoreCase(phoneManufacturer)) {
                    Intent intent = new Intent(getActivity(), BrowserWebActivity.class);
                    intent.putExtra("extra_title", "在线客服");
                    intent.putExtra("extra_url", onlineUrl);
                    startActivity(intent);
                } else {
                    CommonUtils.openUrl(requireContext(), onlineUrl);
                }

            }
        }else {
            showToast("尚未有在线客服");
        }
    }


    /**
     * Builds a chat URI from the cached number and starts it in a new task. If no installed app
     * handles the scheme, the ActivityNotFoundException is caught and a 'not installed' toast is
     * shown instead.
     */
    private void openQq() {
        if (!TextUtils.isEmpty(qqNumber)) {
            try {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showToast("未安装QQ应用");
            }
        } else {
            showToast("尚未有客服");
        }
    }

    /**
     * Each time the fragment becomes visible, both configs reload silently with -1, keeping cached
     * values and the hours label current without opening anything.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadServiceConfig(-1);
            loadOnlineConfig(-1);
        }
    }


    @Override
    protected void preInit(View rootView) {
        qqLayout = rootView.findViewById(R.id.service_qq_tv);
        wechatLayout = rootView.findViewById(R.id.service_wechat_tv);
        onlineLayout = rootView.findViewById(R.id.service_online_tv);
        feedbackLayout = rootView.findViewById(R.id.service_feedback_tv);
        timeText = rootView.findViewById(R.id.tv_time);
        service68Layout = rootView.findViewById(R.id.service_68_tv);


        qrcodeDialog = new DialogQrcodeView(getActivity());
        qrcodePopup = new PopupDialog(getActivity(), qrcodeDialog, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        // Popup width is 80% of the screen, truncated by the cast; for example, a 1080 px screen
        // gives 864 px.
        int popWidth = (int) (ScreenUtils.getScreenWidth() * 0.8f);
        onlineServicesView = new DialogOnlineServicesView(getActivity());
        onlineServicesPopup = new PopupDialog(getActivity(), onlineServicesView, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT);


        TextView titleText = rootView.findViewById(R.id.tv_actionbar_left);
        titleText.setVisibility(View.GONE);
        titleText = rootView.findViewById(R.id.tv_actionbar_title);
        titleText.setText("在线客服");

        // The fixed-URL entry is hidden here, although initListeners still gives it a click
        // listener.
        service68Layout.setVisibility(View.GONE);

    }

    @Override
    protected void initListeners() {
        // The chat-number and chat-id taps use the cached value when present and fetch first only
        // when it is empty.
        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isEmpty(qqNumber)) {
                    loadServiceConfig(1);
                } else {
                    openQq();
                }
            }
        });
        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isEmpty(wechatId)) {
                    loadServiceConfig(2);
                } else {
                    openWechat();
                }
            }
        });
        service68Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showQrcode("68客服",AppConfig.serviceUrl68);
            }
        });
        // The online-service tap always fetches fresh config before opening, unlike the other two
        // channels.
        onlineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadOnlineConfig(3);
            }
        });
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A visitor, meaning someone not logged in or whose stored user type is
                // 'login_trial', gets a LoginAndRegisterEvent(0) posted on the EventBus instead of
                // the feedback screen.
                String usertype = (String) SpUtils.get(requireContext(), "pref_usertype", "");
                if (!UserSession.isLoggedIn() || "login_trial".equals(usertype)) {
                    //游客跳转登录页面
                    EventBus.getDefault().post(new LoginAndRegisterEvent(0));
                } else {
                    Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

}
