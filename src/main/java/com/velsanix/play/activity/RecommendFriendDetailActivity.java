/*
 * Shows the invite-friend campaign detail fetched from friendDetailUrl. When the response marks an
 * image as shown and gives its URL, only that image is displayed through Glide; otherwise the
 * title text and a WebView of the HTML content are shown. initData binds the custom action bar and
 * the three views, and afterCreate starts the request. The response callbacks then switch
 * visibility between the two layouts.
 */
package com.velsanix.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.csy.g888act.R;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.model.RecommendFriendContentInfo;
import com.velsanix.play.model.params.BaseParam;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import java.util.Iterator;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import org.jsoup.Jsoup;

import util.LoadingUtils;
import app.util.StringUtils;

public class RecommendFriendDetailActivity extends MyBaseActivity {

    private ImageView imageView;
    private WebView webView;
    private TextView titleView;
    /**
     * Set only on the text path. The hidden rules link passes it along, and it stays null until
     * such a response arrives.
     */
    private String inviteTitle;

    /**
     * Prefixes HTML content with a centered title block and a grey date block, and sets every img
     * to auto width and height so pictures scale to the view. Title and date are inserted as raw
     * HTML.
     */
    public static String wrapContent(String content, String title, String date) {
        StringBuilder builder = new StringBuilder();
        builder.append("<div style=\" text-align:center;font-size:18px;margin-top:15px;\">")
                .append(title)
                .append("</div>")
                .append("\n")
                .append("<div style=\" text-align:center;font-size:14px;margin-top:10px;color:#999999;\">")
                .append(date)
                .append("</div>");
        // Any parse failure drops into the empty catch, and the original content is returned
        // untouched, without the header.
        try {
            Document doc = Jsoup.parse(content);
            Iterator<Element> iterator = doc.select("img").iterator();
            while (iterator.hasNext()) {
                iterator.next()
                        .attr("width", "auto")
                        .attr("height", "auto")
                        .attr("font-size", "14px");

            }
            // prepend puts the header before the existing body children. With an empty title and
            // date, as loadDetail passes, the two divs are still added but show nothing.
            doc.body().prepend(builder.toString());
            content = doc.toString();
        } catch (Exception e) {
        }
        return content;
    }

    private void loadDetail() {
        LoadingUtils.show(this);
        HttpRequests.request(AppConfig.getInstance().friendDetailUrl,
                new BaseParam(),
                this, new BaseResultCallback<RecommendFriendContentInfo>() {
                    @Override
                    public void onSuccess(RecommendFriendContentInfo response) {
                        LoadingUtils.dismiss();
                        // A null response only hides the loading dialog and leaves all three views
                        // as the layout set them.
                        if (response == null) {
                            return;
                        }
                        if (response.isShow == 1 && !StringUtils.isEmpty(response.inviteUrl)) {
                            Glide.with(RecommendFriendDetailActivity.this).load(response.inviteUrl).into(imageView);
                            imageView.setVisibility(View.VISIBLE);
                            titleView.setVisibility(View.GONE);
                            webView.setVisibility(View.GONE);
                        } else {
                            imageView.setVisibility(View.GONE);
                            titleView.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.VISIBLE);
                            inviteTitle = response.inviteTitle;
                            titleView.setText(response.inviteTitle);
                            // With a null base URL, relative paths in the content have no base to
                            // resolve against.
                            webView.loadDataWithBaseURL(null, wrapContent(response.inviteContent, "", ""), "text/html", "utf-8", null);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        LoadingUtils.dismiss();
                        showToast(e.getMsg());
                    }
                });
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recommend_friend_content;
    }

    /**
     * The callbacks write to views bound in initData, so those lookups must have happened before a
     * response is handled.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        loadDetail();
    }

    @Override
    protected void initViews() {


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        TextView actionbarRightText = findViewById(R.id.tv_actionbar_right);
        // The rules label is hidden but still gets its text and listener. The listener opens
        // USDTRegisterDetailsActivity with 9 and the current inviteTitle.
        actionbarRightText.setVisibility(View.GONE);
        actionbarRightText.setText("活动规则");
        actionbarRightText.setOnClickListener(v -> USDTRegisterDetailsActivity.start(this, 9, inviteTitle));
        findViewById(R.id.tv_actionbar_left).setOnClickListener(this::onBackClick);
        TextView tv = findViewById(R.id.tv_actionbar_title);
        tv.setText(getStringById(R.string.recommend_friend));

        titleView = findViewById(R.id.tvActivityTitle);
        webView = findViewById(R.id.webView);
        imageView = findViewById(R.id.ivActivityImg);
    }

    /**
     * Uses SINGLE_TOP so a second start while this screen is on top does not stack another copy.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RecommendFriendDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
