/*
 * Starts the in-app browser through a chain of start overloads that fill in defaults and meet in
 * the eight-argument one, which writes seven extras. createFragment reads those extras back with
 * matching defaults, and the title also becomes the toolbar title.
 */
package com.velsanix.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.BrowserWebFragment;

/**
 * In-app browser: hosts BrowserWebFragment with the url, title and back options its callers pass.
 */
public class BrowserWebActivity extends MenuDrawerActivity {

    /**
     * A plain page: not HTML data, then the defaults of the next overload.
     */
    public static void start(Context context, String url, String title) {
        start(context, url, title, false);
    }

    /**
     * Same as the three-argument start under another name.
     */
    public static void startUrl(Context context, String url, String title) {
        start(context, url, title);
    }

    /**
     * Defaults are title hidden, no back confirmation, an empty confirm message and back
     * navigation allowed; start(ctx, u, t) becomes start(ctx, u, t, false, false, false, "",
     * true).
     */
    public static void start(Context context, String url, String title, boolean isHtmlData) {
        start(context, url, title, isHtmlData, false, false, "", true);
    }

    /**
     * Options for a URL page; isHtmlData is fixed at false.
     */
    public static void start(Context context, String url, String title, boolean showTitle, boolean showBackConfirm,
                             String backConfirmMsg, boolean canGoBack) {
        start(context, url, title, false, showTitle, showBackConfirm, backConfirmMsg, canGoBack);
    }

    public static void start(Context context, String url, String title, boolean isHtmlData, boolean showTitle,
                             boolean showBackConfirm, String backConfirmMsg, boolean canGoBack) {
        Intent intent = new Intent(context, BrowserWebActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_is_html_data", isHtmlData);
        intent.putExtra("extra_show_title", showTitle);
        intent.putExtra("extra_show_back_confirm", showBackConfirm);
        intent.putExtra("extra_back_confirm_msg", backConfirmMsg);
        intent.putExtra("extra_can_go_back", canGoBack);
        context.startActivity(intent);
    }

    @Override
    public BasicFragment createFragment() {
        Intent intent = getIntent();
        // The getter defaults repeat the ones start writes, so an intent without these extras
        // behaves like start(context, url, title), except that a missing extra_back_confirm_msg
        // arrives as null rather than "".
        return BrowserWebFragment.newInstanceWithOptions(this, intent.getStringExtra("extra_url"),
                intent.getStringExtra("extra_title"), intent.getBooleanExtra("extra_is_html_data", false),
                intent.getBooleanExtra("extra_show_title", false), intent.getBooleanExtra("extra_show_back_confirm", false),
                intent.getStringExtra("extra_back_confirm_msg"), intent.getBooleanExtra("extra_can_go_back", true));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        addToolbarTitle(getIntent().getStringExtra("extra_title"));
    }
}
