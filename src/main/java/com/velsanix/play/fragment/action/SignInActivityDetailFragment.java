/*
 * Loads the sign-in activity from the server and shows its image and optional title. preInit binds
 * the three views and initViews starts the request. A loading indicator is shown before the
 * request and dismissed in both callbacks, so neither outcome leaves it on screen.
 */
package com.velsanix.play.fragment.action;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.model.SignInInfo;
import com.velsanix.play.model.params.BaseParam;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;
import util.LoadingUtils;
import app.util.StringUtils;

public class SignInActivityDetailFragment extends BasicFragment {
    private TextView titleView;
    private WebView webView;
    private ImageView imageView;

    public static SignInActivityDetailFragment newInstance() {
        Bundle args = new Bundle();
        SignInActivityDetailFragment fragment = new SignInActivityDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutId() { return R.layout.fragment_sign_in_activity_detail; }

    @Override protected void initViews(View root, Bundle savedInstanceState) {
        loadActivityDetail();
    }

    @Override protected void preInit(View root) {
        titleView = root.findViewById(R.id.tvActivityTitle);
        webView = root.findViewById(R.id.webView);
        imageView = root.findViewById(R.id.ivActivityImg);
    }

    @Override protected void initListeners() {}

    private void loadActivityDetail() {
        LoadingUtils.show(getContext());
        BaseParam params = new BaseParam();
        HttpRequests.request(AppConfig.getInstance().signInInfoUrl, params, this, new BaseResultCallback<SignInInfo>() {
            @Override public void onSuccess(SignInInfo data) {
                LoadingUtils.dismiss();
                if (null == data || null == data.signInActivityDTO) {
                    return;
                }
                // Glide is bound to this fragment, so the image load follows the fragment's
                // lifecycle. The image view is made visible once the load is requested.
                Glide.with(SignInActivityDetailFragment.this).load(data.signInActivityDTO.activityUrl).into(imageView);
                imageView.setVisibility(View.VISIBLE);
                // An empty title hides the title view instead of showing a blank line.
                if (!StringUtils.isEmpty(data.signInActivityDTO.activityTitle)) {
                    titleView.setText(data.signInActivityDTO.activityTitle);
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }
                // The web view is hidden on every successful response, and nothing here loads
                // content into it.
                webView.setVisibility(View.GONE);
            }

            @Override public void onFail(ApiException e) {
                LoadingUtils.dismiss();
                // After dismissing the loader, the error's message is shown as a toast; the views
                // keep their layout state.
                showToast(e.getMsg());
            }
        });
    }
}
