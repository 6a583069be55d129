/*
 * Shows a web chat page in a WebView. The page URL is the configured chat base URL plus the
 * session token, and it is reloaded each time the fragment becomes visible. While shown, the
 * window gets a blue status bar and resizes for the keyboard; when hidden, it goes back to a
 * transparent bar and pan mode. A file upload asked for by the page opens a system chooser with
 * request code 0, and onActivityResult hands the picked Uri back to the stored WebView callback.
 * The WebView is paused, resumed and destroyed along with the fragment.
 */
package com.velsanix.play.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;


import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.base.widget.ABSWebView;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.result.ImConfigResult;
import com.velsanix.play.utils.UserSession;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

public class ChatFragment extends BasicFragment {

    private ABSWebView webView;
    private ProgressBar progressBar;
    /**
     * Pending single-Uri upload callback; it is set to null after its one delivery.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Set by onShowFileChooser and set to null after one reply, so each chooser session gets
     * exactly one answer.
     */
    private ValueCallback<Uri[]> uploadCallbackMulti;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 0 is the request code passed in onShowFileChooser. The single-Uri callback is checked
        // before the array callback.
        if (requestCode == 0) {
            if (uploadCallback != null) {
                Uri u = null;
                // A cancelled pick or a missing intent leaves u null, and null is what the
                // callback then receives.
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    u = intent.getData();
                }
                if (u != null) {
                    uploadCallback.onReceiveValue(u);
                } else {
                    uploadCallback.onReceiveValue(null);
                }
                uploadCallback = null;
            } else if (uploadCallbackMulti != null) {
                Uri u = null;
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    u = intent.getData();
                }
                // The chooser result is one Uri, wrapped into an array for the multi-file
                // callback. A null pick is delivered as null.
                Uri[] uris = new Uri[]{u};
                // Uri -> Uri[]
                uploadCallbackMulti.onReceiveValue(uris[0] != null ? uris : null);
                // Cleared so a later result for request 0 cannot reach a callback that has already
                // been answered.
                uploadCallbackMulti = null;
            }
        }
        // super still runs for every request code, including ones this method ignores.
        super.onActivityResult(requestCode, resultCode, intent);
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
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        // Loads every link in this same WebView. Returning true tells the WebView that this code
        // has handled the navigation.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Shows the bar on the first progress report of a load and hides it at 100. INVISIBLE
            // keeps its space, so the page layout does not shift.
            if (!progressBar.isShown()) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        // Keeps the callback and opens a chooser for any openable content type. Returning true
        // promises the WebView a reply, which onActivityResult delivers.
        @Override
        public boolean onShowFileChooser(WebView webview, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            uploadCallbackMulti = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_file_title)), 0);
            return true;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        // After destroy the field is nulled, so the null checks in onPause and onResume skip the
        // WebView from then on.
        if (webView != null) {
            webView.clearView();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The URL is rebuilt on every show so it carries the token currently in the session.
            String chatUrl = AppConfig.getInstance().getChatBaseUrl() + UserSession.getToken();
            webView.loadUrl(chatUrl);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.blue_middle));
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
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
        // The WebView resumes before super.onResume and pauses after super.onPause.
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Same reload as onHiddenChanged, for when this fragment is shown as a pager page
            // rather than by show/hide.
            String chatUrl = AppConfig.getInstance().getChatBaseUrl() + UserSession.getToken();
            webView.loadUrl(chatUrl);
        }
    }

    @Override
    protected void preInit(View view) {
        // Applies the chat window settings when the view is created, since onHiddenChanged only
        // fires on later show/hide changes.
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.blue_middle));
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        HttpRequests.request(AppConfig.getInstance().imConfigUrl, new BaseParam(), this, new BaseResultCallback<ImConfigResult>() {
            @Override
            public void onSuccess(ImConfigResult result) {
            }

            @Override
            public void onFail(ApiException e) {
                // A failed IM config request is reported with the server's message.
                showToast(e.getMsg());
            }
        });
        webView = view.findViewById(R.id.webView);
        progressBar = view.findViewById(R.id.progressbar);
        // Both clients must be set for the link handling, progress bar and file chooser above to
        // take effect.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    @Override
    protected void initListeners() {

    }
}
