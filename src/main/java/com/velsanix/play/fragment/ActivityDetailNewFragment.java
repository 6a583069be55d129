/*
 * Shows one promotion from a NewBannerInfo in the fragment arguments, either as an image or as a
 * web page. preInit chooses the content: a content image URL wins and hides the web view,
 * otherwise a jump URL is loaded in the web view, and with neither only the title image remains.
 * Either URL gets the session token appended when the banner needs one. File pickers opened by the
 * page go through onShowFileChooser, which keeps the callback, and onActivityResult, which answers
 * and clears it.
 */
package com.velsanix.play.fragment;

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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.base.widget.ABSWebView;
import com.velsanix.play.model.NewBannerInfo;
import com.velsanix.play.utils.UserSession;

import app.util.StringUtils;

public class ActivityDetailNewFragment extends BasicFragment {

    private ImageView titleImage;
    private ImageView contentImage;
    private View titleImageCard;
    private ABSWebView webView;
    /**
     * Pending file chooser callback, set in onShowFileChooser and cleared once onActivityResult
     * has answered it.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Stores under the BANNER_INFO and PAGE_TYPE keys that preInit reads back; pageType is boxed
     * to Integer here, and getInt still reads it as an int.
     */
    public static ActivityDetailNewFragment newInstance(NewBannerInfo banner, int pageType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BANNER_INFO", banner);
        bundle.putSerializable("PAGE_TYPE", pageType);
        ActivityDetailNewFragment fragment = new ActivityDetailNewFragment();
        fragment.setArguments(bundle);
        return fragment;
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
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL not starting with "http" goes to another app through an ACTION_VIEW intent;
            // failures such as no matching app are caught and only printed.
            if (!url.startsWith("http")) {
                // intent
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    requireActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // http and https links load in this same web view, and returning true in both
                // branches tells WebView the URL was handled here.
                view.loadUrl(url);
            }

            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Leaves SSL errors to the default WebViewClient handling, which cancels the load.
            super.onReceivedSslError(view, handler, error);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
            // Kept so onActivityResult can answer it; request code 0 links the two.
            filePathCallback = callback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, getString(R.string.choose_file_title)), 0);
            return true;
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled, and the null check ignores results when no chooser is
        // pending.
        if (requestCode == 0 && filePathCallback != null) {
            // parseResult builds the Uri array from the result, or null when the pick was
            // cancelled.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            // Cleared so the same callback is never answered twice.
            filePathCallback = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_detail_new;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void preInit(View contentView) {
        NewBannerInfo banner = (NewBannerInfo) getArguments().getSerializable("BANNER_INFO");
        // Without a banner the method returns before any view setup, leaving the layout as
        // inflated.
        if (banner == null) return;
        int pageType = getArguments().getInt("PAGE_TYPE");
        contentView.findViewById(R.id.iv_activity_logo).setVisibility(View.GONE);
        webView = contentView.findViewById(R.id.webView);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        titleImageCard = contentView.findViewById(R.id.cvActivityTitleImg);
        titleImage = contentView.findViewById(R.id.ivActivityTitleImg);
        contentImage = contentView.findViewById(R.id.ivActivityImg);
        // Page type 1 hides the title card; any other value loads banner.imageUrl into the title
        // image.
        if (pageType == 1) {
            titleImageCard.setVisibility(View.GONE);
        } else {
            Glide.with(getContext()).load(banner.imageUrl).into(titleImage);
        }

        //如有活动图片，则加载活动图片
        if (StringUtils.isEmpty(banner.contentImaUrl)) {
            //如有连接，则加载连接
            if (!StringUtils.isEmpty(banner.jumpUrl)) {
                // A web page hides the title card even when it was loaded just above.
                titleImageCard.setVisibility(View.GONE);
                // The token is concatenated with no separator, so jumpUrl must already end where
                // the token belongs.
                String url = (banner.needToken()) ? (banner.jumpUrl + UserSession.getToken()) : banner.jumpUrl;
                webView.loadUrl(url);
                webView.setNestedScrollingEnabled(false);
            }

        } else {
            // With a content image the web view is hidden and never loaded, even if jumpUrl is
            // set.
            contentImage.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            String url = (banner.needToken()) ? (banner.contentImaUrl + UserSession.getToken()) : banner.contentImaUrl;
            // Decoded as a Bitmap into a SimpleTarget, so it loads at original size and is set by
            // hand in onResourceReady.
            Glide.with(getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    contentImage.setImageBitmap(resource);
                }
            });


        }

    }
}
