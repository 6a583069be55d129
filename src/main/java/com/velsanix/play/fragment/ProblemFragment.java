/*
 * Shows the page at the configured problemUrl in a WebView under a title taken from string
 * resources. Its WebViewClient keeps link navigation inside the same view. After each page
 * finishes loading, it calls the page's setTitle JavaScript function with pageTitle. The WebView
 * is paused and resumed with the fragment and destroyed in onDestroy, after which its field is
 * null.
 */
package com.velsanix.play.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;


import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.base.widget.ABSWebView;

import app.AppConfig;

public class ProblemFragment extends BasicFragment {

    private ABSWebView webView;
    private TextView actionBarLeftView;
    private String pageTitle = "";

    public static ProblemFragment newInstance() {
        Bundle args = new Bundle();
        ProblemFragment fragment = new ProblemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires preInit to have bound webView. It is null after onDestroy.
     */
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        if (null != webView) {
            webView.clearView();
            webView.destroy();
            // Clearing the field makes the null checks in onPause and onResume skip the destroyed
            // view.
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != webView) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (null != webView) {
            webView.onResume();
        }
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_problem_param;
    }

    @Override
    protected void initViews(View views, Bundle savedInstanceState) {
        // Set in initViews and only read from onPageFinished, after a page has loaded.
        pageTitle = "\u6211\u4eec";
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this same WebView. Returning true tells the WebView that the
            // navigation was handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every finished page, including pages reached through links, so each of
            // them gets setTitle called.
            view.loadUrl("javascript:setTitle('" + pageTitle + "')");
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    };

    @Override
    protected void initListeners() {

    }

    @Override
    protected void preInit(View rootView) {
        webView = rootView.findViewById(R.id.webView);
        // The client is set before loadUrl, so the first load already goes through it.
        webView.setWebViewClient(webViewClient);
        actionBarLeftView = rootView.findViewById(R.id.tv_actionbar_left);
        actionBarLeftView.setVisibility(View.GONE);
        TextView actionBarTitleView = rootView.findViewById(R.id.tv_actionbar_title);
        actionBarTitleView.setText(getResString(R.string.common_problem));
        loadUrl(AppConfig.getConfig().problemUrl);
    }
}
