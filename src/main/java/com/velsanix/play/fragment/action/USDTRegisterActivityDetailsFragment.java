/*
 * Sets up a registration promotion page on a fixed layout. preInit hides the logo and shows or
 * loads the banner from the fragment arguments. It renders three string resources as HTML into the
 * object, explanation and rule views, and lists four registration addresses as clickable text. A
 * tutorial label opens the in-app detail screen for another activity entry instead of a URL.
 */
package com.velsanix.play.fragment.action;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.activity.ActivityDetailActivity;
import com.velsanix.play.model.NewBannerInfo;

public class USDTRegisterActivityDetailsFragment extends BasicFragment {
    public static USDTRegisterActivityDetailsFragment newInstance() {
        Bundle args = new Bundle();
        USDTRegisterActivityDetailsFragment fragment = new USDTRegisterActivityDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static USDTRegisterActivityDetailsFragment newInstanceWithBanner(
            NewBannerInfo bannerInfo, int pageType
    ) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("BANNER_INFO", bannerInfo);
        // The page type goes in as a boxed Integer through putSerializable, which getInt in
        // preInit still reads back.
        bundle.putSerializable("PAGE_TYPE", pageType);
        final USDTRegisterActivityDetailsFragment fragment = new USDTRegisterActivityDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void preInit(View view) {

        view.findViewById(R.id.iv_activity_logo).setVisibility(View.GONE);

        final ImageView ivBanner = view.findViewById(R.id.iv_banner);

        // Arguments must be non-null; with newInstance() the bundle is empty, so bannerInfo is
        // null, the page type reads 0, and the banner view stays visible but empty.
        final NewBannerInfo bannerInfo = (NewBannerInfo) getArguments().getSerializable("BANNER_INFO");
        // Page type 1 shows the page without the banner image
        if (getArguments().getInt("PAGE_TYPE") == 1) {
            ivBanner.setVisibility(View.GONE);
        } else if (bannerInfo != null) {
            Glide.with(this).load(bannerInfo.imageUrl).into(ivBanner);
        }

        final TextView activeObject = view.findViewById(R.id.tv_active_object);
        // Html.fromHtml turns markup in the resource into styled spans, so tags in the string show
        // as formatting rather than as literal text.
        activeObject.setText(Html.fromHtml(
                getContext().getResources().getString(R.string.activity_usdt_register_object)
        ));

        final TextView activeExplanation = view.findViewById(R.id.tv_active_explanation);
        // Formatting runs before HTML parsing, so the %s becomes the fixed word for "platform"
        // first and the whole result is then parsed as markup.
        activeExplanation.setText(
                Html.fromHtml(
                        String.format(
                                getContext().getResources().getString(R.string.activity_usdt_register_explanation),
                                "平台"
                        )
                )
        );

        final TextView ruleTv = view.findViewById(R.id.rule_tv);
        ruleTv.setText(
                Html.fromHtml(
                        getContext().getResources().getString(R.string.activity_usdt_register_rule)
                )
        );

        final TextView huoBi = view.findViewById(R.id.tv_link_huobi);
        // The label text and the click target are the same literal written twice; changing an
        // address means changing both, and the same holds for the three links below.
        huoBi.setText("https://www.huobi.qa/zh-cn/register");
        huoBi.setOnClickListener(v -> openUrl("https://www.huobi.qa/zh-cn/register"));

        final TextView binance = view.findViewById(R.id.tv_link_bian);
        binance.setText("https://www.binancezh.ac/zh-CN/register");
        binance.setOnClickListener(v -> openUrl("https://www.binancezh.ac/zh-CN/register"));

        final TextView okex = view.findViewById(R.id.tv_link_okex);
        okex.setText("https://www.ouyi.xin/join");
        okex.setOnClickListener(v -> openUrl("https://www.ouyi.xin/join"));

        final TextView zhongbi = view.findViewById(R.id.tv_link_zhongbi);
        zhongbi.setText("https://www.zb.land/cn/register");
        zhongbi.setOnClickListener(v -> openUrl("https://www.zb.land/cn/register"));

        final TextView tutorials = view.findViewById(R.id.tv_usdt_tutorials);
        // Changes the Paint directly, adding the underline while keeping existing flags.
        tutorials.getPaint().setFlags(tutorials.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tutorials.setOnClickListener(v -> {
            // A new NewBannerInfo with only activityId set is passed to
            // ActivityDetailActivity.start with 1 as its third argument; its other fields keep
            // whatever defaults that class gives them.
            final NewBannerInfo activity = new NewBannerInfo();
            activity.activityId = 6;
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when the click arrives.
            ActivityDetailActivity.start(requireContext(), activity, 1);
        });
    }
    /**
     * Opens the URI through an implicit ACTION_VIEW intent, which throws ActivityNotFoundException
     * if no installed app handles it.
     */
    private void openUrl(final String url) {
        final Intent action = new Intent();
        action.setAction(Intent.ACTION_VIEW);
        action.setData(Uri.parse(url));
        startActivity(action);
    }

    @Override
    protected int getLayoutId() {
        // All ids looked up in preInit must exist in this layout, since their results are used
        // without null checks.
        return R.layout.fragment_usdt_register_activity_details;
    }

    @Override
    protected void initListeners() {

    }
}
