/*
 * Shows a web page in a WebView and reloads it on every resume from the configured chat base URL
 * with the session token appended. preInit binds the web view and progress bar, turns on
 * JavaScript and installs the two clients declared below. The view client keeps http(s) links
 * inside the view and hands any other scheme to an external activity. The chrome client drives the
 * progress bar and passes file-picker requests through a system chooser, keeping the pending
 * callback in a field until onActivityResult answers it.
 */
package com.velsanix.play.fragment.recharge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;


import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.base.widget.ABSWebView;
import com.velsanix.play.utils.UserSession;

import app.AppConfig;

import util.ToastUtils;

public class RechargeDetailOnlineWebFragment  extends BasicFragment  {

    /**
     * Set to null in onDestroy, so the pause and resume hooks check it before use.
     */
    private ABSWebView webView;
    private ProgressBar progressBar;
    /**
     * Null when no chooser is open; set by onShowFileChooser and cleared once onActivityResult has
     * answered it.
     */
    private ValueCallback<Uri[]> filePathCallback;

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

    }
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL starting with "http" (so both http and https) returns false, which lets the
            // WebView load it itself.
            if (url.startsWith("http")) {
                return false;
            } else {
                try{
                    // Other schemes, such as an app deep link, go to the system as a browsable
                    // VIEW intent; clearing the component and selector leaves the system to
                    // resolve the target.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    requireActivity().startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.show(requireContext(), getResString(R.string.please_download_client_first));
                }
            }
            // Every non-http URL returns true, even when launching failed, so the WebView never
            // tries to load it.
            return true;
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Shows the bar again on the first update of a new load, since it was hidden when the
            // last load reached 100.
            if (!progressBar.isShown()) {
                progressBar.setVisibility(View.VISIBLE);
            }

            progressBar.setProgress(newProgress);

            // INVISIBLE rather than GONE keeps the bar's layout space, so the page does not shift.
            if (newProgress == 100) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true below tells the WebView the app will answer this callback, which
            // onActivityResult does once.
            RechargeDetailOnlineWebFragment.this.filePathCallback = filePathCallback;

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*"); // 可以根据需要修改文件类型
            // Request code 0 is the value onActivityResult checks to match this chooser.
            startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_file_title)), 0);

            return true;
        }
    };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && filePathCallback != null) {
            // parseResult gives null on cancel or empty data, which tells the page no file was
            // picked; clearing the field stops a used callback from being called again.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }

    @Override
    public void onDestroy() {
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
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
            // The token is read on each resume, so the URL always carries the current session
            // value.
            String chatUrl = AppConfig.getInstance().getChatBaseUrl() + UserSession.getToken();
            webView.loadUrl(chatUrl);
        }
        super.onResume();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void preInit(View rootView) {
        webView = rootView.findViewById(R.id.webView);
        progressBar = rootView.findViewById(R.id.progressbar);
        webView.getSettings().setJavaScriptEnabled(true); // 开启JavaScript
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 自动打开新窗口
        webView.setWebViewClient(webViewClient); // 设置WebViewClient
        webView.setWebChromeClient(webChromeClient); // 设置WebChromeClient
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_online_web;
    }
}
