package com.velsanix.play.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import popup.PopupBase;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.base.widget.ABSWebView;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.widget.LotterySelectPopup;

import app.AppConfig;

import java.io.IOException;

import lottery.LotteryGame;

import util.ScreenUtils;
import app.util.StringUtils;
import util.ToastUtils;

/**
 * 显示游戏的规则说明，用通用WebView加载，根据彩种代码加载本地或远程的规则文档（R_开头的文件）
 */
public class GameRuleFragment extends BasicFragment {

    /**
     * Set to null in onDestroy after destroy(), so every lifecycle method checks it before use.
     */
    private ABSWebView webView;
    private TextView gameNameView;
    /**
     * Code of the lottery last accepted by loadRule; the error fallback builds its file name from
     * it, so it is assigned before each load starts.
     */
    private String lotteryCode = "";

    /**
     * Lottery picker shown from the game-name label; sized in preInit and wired in initListeners.
     */
    private LotterySelectPopup selector;

    /**
     * Client installed on the WebView in preInit; the page-event overrides only call super, while
     * SSL errors, link clicks and load errors have their own handling.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // Leaves the decision to the user: confirm calls handler.proceed() and cancel calls
        // handler.cancel(), and the load stays on hold until one of them runs.
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);

            builder.setPositiveButton(getString(R.string.confirm_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });

            builder.setNegativeButton(getString(R.string.confirm_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }

        // Every link is reloaded in this same WebView, and returning true tells WebView the
        // navigation is already handled, so no link leaves the page.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        // Recovers from a failed local rule page by loading the server copy of the same file.
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            if (!request.getUrl().toString().startsWith("file://")) {
                return;
            }

            // Rebuilt from lotteryCode rather than from the failed URL; a code XYZ gives
            // R_XYZ.html, the same name loadRule asked for under the asset rule folder.
            String fileName = "R_" + lotteryCode + ".html";

            // From API 23 the error text is inspected: a FILE_NOT_FOUND description goes straight
            // to the server copy, any other error only after hasRuleAsset finds no such asset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (error != null && error.getDescription().toString().contains("FILE_NOT_FOUND")) {
                    webView.loadUrl(AppConfig.getBaseUrl() + "hotfix/cash/rule/" + fileName);
                } else {
                    if (!hasRuleAsset(fileName)) {
                        webView.loadUrl(AppConfig.getBaseUrl() + "hotfix/cash/rule/" + fileName);
                    }
                }
            } else {
                // Below API 23 the description is not read, so the asset listing alone decides.
                if (!hasRuleAsset(fileName)) {
                    webView.loadUrl(AppConfig.getBaseUrl() + "hotfix/cash/rule/" + fileName);
                }
            }
        }
    };

    public GameRuleFragment() {
        // 备用的WebViewClient，未设置到WebView上
        new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                if (!request.getUrl().toString().startsWith("file://")) {
                    return;
                }

                String fileName = "R_" + lotteryCode + ".html";

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (error != null && error.getDescription().toString().contains("FILE_NOT_FOUND")) {
                        webView.loadUrl(AppConfig.getBaseUrl() + "hotfix/cash/rule/" + fileName);
                    } else {
                        if (!hasRuleAsset(fileName)) {
                            webView.loadUrl(AppConfig.getBaseUrl() + "hotfix/cash/rule/" + fileName);
                        }
                    }
                } else {
                    if (!hasRuleAsset(fileName)) {
                        webView.loadUrl(AppConfig.getBaseUrl() + "hotfix/cash/rule/" + fileName);
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);

                builder.setPositiveButton(getString(R.string.confirm_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                });

                builder.setNegativeButton(getString(R.string.confirm_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 非http链接交给外部应用打开
                if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        requireActivity().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(requireContext(), getResString(R.string.please_download_client_first));
                    }
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * The lottery goes into the arguments under extra_lottery, the key initViews reads back.
     */
    public static GameRuleFragment newInstance(LotteryPlayParentInfo lottery) {
        Bundle args = new Bundle();
        args.putSerializable("extra_lottery", lottery);
        GameRuleFragment fragment = new GameRuleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null lottery or empty code is ignored, leaving the page and lotteryCode as they were;
     * needs webView, so it only works after preInit.
     */
    public void loadRule(LotteryPlayParentInfo lottery) {
        if (lottery == null || StringUtils.isEmpty(lottery.lotteryCode)) {
            return;
        }

        // Assigned before loadUrl so an error raised by this load sees the new code.
        lotteryCode = lottery.lotteryCode;
        // Lotteries flagged by LotteryGame.isHashGame load directly from the server's hotfix/rule2
        // path; all others start from the bundled asset and rely on onReceivedError for the server
        // fallback.
        if (LotteryGame.isHashGame(lottery.lotteryId)) {
            webView.loadUrl(AppConfig.getBaseUrl() + "hotfix/rule2/R_"+lottery.lotteryCode +".html");
        } else {
            webView.loadUrl("file:///android_asset/rule/R_"+ lottery.lotteryCode +".html");
        }
    }

    /**
     * 是否有当前规则文档
     */
    public boolean hasRuleAsset(String fileName) {
        // Names are compared case-insensitively, so R_abc.html matches an asset called R_ABC.html;
        // an empty listing returns false at once.
        try {
            // Needs the fragment attached: requireActivity() throws otherwise, and only
            // IOException is caught below.
            String[] files = requireActivity().getAssets().list("rule");
            if (files == null || files.length < 1) {
                return false;
            }

            for (String file : files) {
                if (fileName.equalsIgnoreCase(file)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            // An unreadable folder counts as no asset, which sends the caller to the server copy.
            e.printStackTrace();
        }
        return false;
    }

    @JavascriptInterface
    public void autoView(WebView webView, String url) {
        // The first script only defines test(), which appends a viewport meta tag fixing the width
        // to the device and turning off zoom; the second load runs it.
        webView.loadUrl("javascript:function test(){var oMeta = document.createElement('meta');\n" +
                "        oMeta.content = 'width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no';\n" +
                "        oMeta.name = 'viewport';\n" +
                "        document.getElementsByTagName('head')[0].appendChild(oMeta);}");

        webView.loadUrl("javascript:test();");
    }



    @Override
    public void onDestroy() {
        // The WebView is destroyed before the superclass teardown, and the field is nulled so
        // onPause, onResume and other null checks skip it afterwards.
        if (webView != null) {
            webView.clearView();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // Lets the WebView pause its page work while the fragment is not visible; onResume
            // resumes it.
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rule;
    }

    @Override
    protected void initViews(View mainContent, Bundle savedInstanceState) {
        // Expects arguments set through newInstance; getArguments() would be null otherwise and
        // this line would throw.
        LotteryPlayParentInfo lottery = (LotteryPlayParentInfo) getArguments().getSerializable("extra_lottery");
        loadRule(lottery);

        // For a null lottery the label is left alone, just as loadRule left the page alone.
        if (gameNameView != null && lottery != null) {
            gameNameView.setText(lottery.lotteryName);
        }
    }

    /**
     * initViews and initListeners use webView, gameNameView and selector, so they depend on this
     * method having run first.
     */
    @Override
    protected void preInit(View contentView) {
        webView = contentView.findViewById(R.id.webView);
        webView.setWebViewClient(webViewClient);

        gameNameView = contentView.findViewById(R.id.tv_game_name);

        selector = new LotterySelectPopup(getActivity(), this);
        // Integer division comes first: a 1080 px wide screen gives 1080 / 4 * 3 = 810 px.
        selector.setWidth(ScreenUtils.getScreenWidth() / 4 * 3);
        selector.setHeight(ScreenUtils.getScreenHeight());
    }

    @Override
    protected void initListeners() {
        // 点击游戏名弹出彩种选择
        gameNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A quarter of the width, the part the three-quarter popup width leaves free; on a
                // 1080 px screen 270 + 810 = 1080.
                final int gap = ScreenUtils.getScreenWidth() / 4;
                selector.showAt(gap, 0);
                // Called after showAt so isShowing() already reports the open popup and the up
                // arrow is set.
                updateArrowIcon();
            }
        });

        selector.setOnDismissListener(new PopupBase.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                // Puts the down arrow back whenever the popup closes.
                updateArrowIcon();
            }
        });

        selector.setListener(new LotterySelectPopup.LotteryPlaySelectListener() {
            @Override
            public void onPlaySelected(LotteryPlayParentInfo lottery) {
                // The label and page follow the picked lottery; loadRule also replaces
                // lotteryCode, so later error fallbacks use the new code.
                gameNameView.setText(lottery.lotteryName);
                selector.dismiss();

                loadRule(lottery);
            }
        });
    }

    /**
     * Sets the end-side drawable of the label: an up arrow while the popup is showing, a down
     * arrow otherwise.
     */
    private void updateArrowIcon() {
        if (selector.isShowing()) {
            gameNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up_small_white, 0);
        } else {
            gameNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_small_white, 0);
        }
    }
}
