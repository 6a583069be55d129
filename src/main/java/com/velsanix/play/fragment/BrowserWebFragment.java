/*
 * Hosts a WebView that loads either a URL or inline HTML passed in the arguments bundle, with
 * options for the title, a back confirmation and in-page back navigation. newInstanceWithOptions
 * writes those options and initViews reads them back and starts the load. initViews relies on the
 * views and clients that preInit sets up. The WebViewClient handles certificate prompts, non-http
 * links and titles on page finish. The WebChromeClient drives the progress bar, received titles
 * and file picking, and keeps the picker callback in a field until onActivityResult answers it.
 * The back key and the toolbar home button share showExitConfirm when confirmation is on.
 */
package com.velsanix.play.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.base.widget.ABSWebView;
import com.velsanix.play.utils.CommonUtils;

import app.util.StringUtils;

public class BrowserWebFragment extends BasicFragment {
    /**
     * Holds the loaded URL or, when isHtmlData is set, the HTML text itself; getShareText and the
     * open-in-browser menu fall back on it.
     */
    private String url = null;
    private String title;
    private boolean showTitle;
    private boolean showBackConfirm;
    private String backConfirmMsg;
    /**
     * When false, the back key skips page history and goes straight to the confirm or default
     * handling.
     */
    private boolean canGoBack;

    private ABSWebView webView;
    private ProgressBar progressBar;
    private View toolbarView;
    /**
     * Pending callback from onShowFileChooser; kept until onActivityResult delivers the picked
     * files, then cleared.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private WebViewClient webViewClient = new WebViewClient() {

        // Asks the user on each certificate error; whether to proceed or cancel is left to the
        // dialog buttons.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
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

            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any scheme not starting with "http", which also matches https, goes to the system as
            // a view intent; a failure to start it is only logged.
            if (!url.startsWith("http")) {

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    requireActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Http links load in this same WebView; both branches return true, so the WebView
                // does not navigate by itself.
                view.loadUrl(url);
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The page title is used only when titles are shown and none was passed in.
            if (showTitle && StringUtils.isEmpty(title) && !TextUtils.isEmpty(view.getTitle())) {
                requireActivity().setTitle(view.getTitle());
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Shows the bar on a progress update and hides it at 100, e.g. 40 leaves a partly
            // filled bar visible.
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
            // Same rule as onPageFinished, so whichever of the two first sees a non-empty page
            // title sets it.
            if (title != null && title.length() > 0 && showTitle && StringUtils.isEmpty(BrowserWebFragment.this.title) && !TextUtils.isEmpty(view.getTitle())) {
                requireActivity().setTitle(view.getTitle());
            }
        }

        /**
         * 打开文件选择器
         *
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Kept so onActivityResult can answer it under request code 0; returning true tells
            // the WebView the chooser is being handled.
            BrowserWebFragment.this.filePathCallback = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(i, getString(R.string.choose_file_title)), 0);

            return true;
        }
    };

    public static BrowserWebFragment newInstance(Context context, String url, String title, boolean isHtmlData) {

        // Defaults: title hidden, no back confirmation, empty confirm message, and in-page back
        // navigation allowed.
        return newInstanceWithOptions(context, url, title, isHtmlData, false, false, "", true);
    }

    public static BrowserWebFragment newInstanceWithOptions(Context context, String url, String title, boolean isHtmlData,
                                                            boolean showTitle, boolean showBackConfirm, String backConfirmMsg, boolean canGoBack) {
        Bundle arguments = new Bundle();
        arguments.putString("extra_url", url);
        arguments.putString("extra_title", title);
        arguments.putBoolean("extra_is_html_data", isHtmlData);
        arguments.putBoolean("extra_show_title", showTitle);
        arguments.putBoolean("extra_show_back_confirm", showBackConfirm);
        arguments.putString("extra_back_confirm_msg", backConfirmMsg);
        arguments.putBoolean("extra_can_go_back", canGoBack);

        BrowserWebFragment fragment = new BrowserWebFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Clears and destroys the WebView, then nulls it so onPause and onResume skip it if they
        // run later.
        if (webView != null) {
            webView.clearView();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // With confirmation on, home opens the dialog and consumes the event; otherwise it
                // falls to the default handling.
                if (showBackConfirm) {
                    showExitConfirm();
                    return true;
                }
                break;
            case R.id.menu_refresh:
                webView.reload();
                break;
            case R.id.menu_copy:
                // Copies the page title and address together, or the original url when either is
                // empty.
                ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(getShareText());
                showToast(getString(R.string.copy_to));
                break;
            case R.id.menu_browerweb:
                try {
                    // Opens the url from the arguments, not the page currently shown.
                    Uri uri = Uri.parse(url);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    showToast(getString(R.string.op_error));
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showExitConfirm() {
        CommonUtils.showConfirmDialog(requireContext(), backConfirmMsg, new CommonUtils.PositiveCallback() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                requireActivity().finish();
            }
        }, new CommonUtils.NegativeCallback() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    private String getShareText() {
        String title = webView.getTitle();
        String url = webView.getUrl();
        // e.g. title T and address U give "T U"; if either is empty, the url field is returned as
        // is.
        return (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) ? (title + " " + url) : this.url;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != webView)
            webView.onPause();
    }

    @Override
    public void onResume() {
        if (null != webView)
            webView.onResume();
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && filePathCallback != null) {
            // parseResult turns the picker result into a Uri array, or null when the result is not
            // OK; the field is then cleared so a later result is not delivered to the same
            // callback.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Without titles, both the toolbar and its companion view are hidden.
        showTitle = getArguments().getBoolean("extra_show_title", false);
        if (!showTitle) {
            toolbar.setVisibility(View.GONE);
            toolbarView.setVisibility(View.GONE);
        }
        showBackConfirm = getArguments().getBoolean("extra_show_back_confirm", false);
        backConfirmMsg = getArguments().getString("extra_back_confirm_msg");
        canGoBack = getArguments().getBoolean("extra_can_go_back", true);
        // An empty message falls back to a built-in default prompt.
        if (StringUtils.isEmpty(backConfirmMsg)) {
            backConfirmMsg = "是否返回上一页？";
        }

        url = getArguments().getString("extra_url");
        boolean isHtmlData = getArguments().getBoolean("extra_is_html_data", false);
        title = getArguments().getString("extra_title");
        // Nothing loads for an empty url; with isHtmlData the string is rendered as HTML with no
        // base URL.
        if (!TextUtils.isEmpty(url)) {
            if (!isHtmlData) {
                webView.loadUrl(url);
            } else {
                webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            }
        }

        // A passed title is set at once; page titles only fill in when none was passed.
        if (showTitle && (!StringUtils.isEmpty(title))) {
            requireActivity().setTitle(title);
        }
    }

    @Override
    protected void initListeners() {
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is acted on, so one press is not handled twice. Page history comes
                // first when allowed, then the confirm dialog; otherwise false leaves the press to
                // the host.
                if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (webView.canGoBack() && canGoBack) {
                        webView.goBack();
                        return true;
                    } else if (showBackConfirm) {
                        showExitConfirm();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void preInit(View view) {

        webView = view.findViewById(R.id.webView);
        progressBar = view.findViewById(R.id.progressbar);
        toolbarView = view.findViewById(R.id.toolbar_view);

        // Both clients are installed before initViews starts loading, so the first page already
        // reports its progress and titles.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }
}
