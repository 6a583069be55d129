/*
 * Builds a promotion detail page on a fixed layout. A factory stores the banner and page type in
 * the fragment arguments. preInit later reads them to show or hide the banner, fills the
 * explanation and rule texts from hard-coded strings, and underlines five link labels whose clicks
 * go through openUrl to an external app. The arguments must be set before preInit runs, because it
 * reads them without a null check.
 */
package com.velsanix.play.fragment.action;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.model.NewBannerInfo;

public class TOPayActivityDetailsFragment extends BasicFragment {
    /**
     * Leaves the argument bundle empty, so preInit finds a null banner and reads page type 0: the
     * banner view stays visible, but nothing is loaded into it.
     */
    public static TOPayActivityDetailsFragment newInstance() {
        Bundle args = new Bundle();
        TOPayActivityDetailsFragment fragment = new TOPayActivityDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static TOPayActivityDetailsFragment newInstanceWithBanner(
            NewBannerInfo bannerInfo, int pageType
    ) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("BANNER_INFO", bannerInfo);
        // pageType is stored as a boxed Integer by putSerializable, and preInit's getInt still
        // reads it because the stored object is an Integer; passing 1 gives back 1 and hides the
        // banner.
        bundle.putSerializable("PAGE_TYPE", pageType);
        final TOPayActivityDetailsFragment fragment = new TOPayActivityDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void preInit(View view) {
        // The logo is hidden on every call, whatever the arguments hold.
        view.findViewById(R.id.iv_activity_logo).setVisibility(View.GONE);

        final ImageView ivBanner = view.findViewById(R.id.iv_banner);
        final NewBannerInfo bannerInfo = (NewBannerInfo) getArguments().getSerializable("BANNER_INFO");
        // Page type 1 shows the page without the banner image
        if (getArguments().getInt("PAGE_TYPE") == 1) {
            ivBanner.setVisibility(View.GONE);
        } else if (bannerInfo != null) {
            // Reached for any page type other than 1 that has a non-null banner; Glide loads the
            // image URL asynchronously, tied to this fragment's lifecycle.
            Glide.with(this).load(bannerInfo.imageUrl).into(ivBanner);
        }

        final TextView tvActiveExplanation = view.findViewById(R.id.tv_active_explanation);
        final String explanationContext = "于TOpay钱包注册账号。并绑定完整资料，成功在平台完成首次" +
                "充值联系24小时在线客服出示【认证成功】并含有姓名的截图，需与%s会员账户一致，即可" +
                "获取彩金99元。";
        // The single %s is filled with a fixed Chinese word meaning "platform", so the shown text
        // is the same on every call.
        tvActiveExplanation.setText(String.format(explanationContext, "平台"));


        final TextView ruleTv = view.findViewById(R.id.rule_tv);
        // One literal with \n separators, so each numbered rule starts on its own line in the
        // TextView.
        final String rule = "1.彩金将于隔日早上10点陆续发放\n" +
                "2.同一IP和设备、同一手机号、姓名、邮箱地址、银行卡号等信息的游戏账号，仅可参与一次" +
                "，若有违规者，将不享受此红利。\n" +
                "3.所有优惠为真实有效会员开放，如发现会员违规滥用平台相关优惠，如多账号重复领取对打" +
                "、刷水、或违规投注等套利行为，将取消优惠资格及回收已赠送优惠福利，情节严重者取消投注" +
                "资格，不通知的情况下冻结或关闭相关账号的权利，并不退还款项，且用户会被列入黑名单。\n" +
                "4.玩家注册信息有争议时，杜绝身份盗用行为，平台有权要求会员核实身份，用以维护平台会" +
                "员权益。\n" +
                "5.平台保留所有权利在任何时候可以更改、停止、取消优惠活动并不会做出书面解释。";
        ruleTv.setText(rule);

        final TextView tvTopayPc = view.findViewById(R.id.tv_link_tutorial_pc);
        // OR-ing in UNDERLINE_TEXT_FLAG keeps any flags the label already has and only adds the
        // underline.
        tvTopayPc.setPaintFlags(tvTopayPc.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvTopayPc.setOnClickListener(v -> openUrl("http://topayjc.com/"));

        final TextView tvTopayPhone = view.findViewById(R.id.tv_link_tutorial_phone);
        tvTopayPhone.setPaintFlags(tvTopayPhone.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvTopayPhone.setOnClickListener(v -> openUrl("http://topayjc.com/phone.html"));

        final TextView tvWalletAddress = view.findViewById(R.id.tv_link_wallet_address);
        tvWalletAddress.setPaintFlags(tvWalletAddress.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Only this label also gets its text set here, so the shown address matches the one opened
        // on click.
        tvWalletAddress.setText("http://www.topayjc.com");
        tvWalletAddress.setOnClickListener(v -> openUrl("http://www.topayjc.com"));

        final TextView tvLinkIosDownload = view.findViewById(R.id.tv_link_ios_download);
        tvLinkIosDownload.setPaintFlags(tvLinkIosDownload.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvLinkIosDownload.setOnClickListener(v -> openUrl("https://www.girtchedroof.xyz/join/1FBj1K"));

        final TextView tvLinkAndroidDownload = view.findViewById(R.id.tv_link_android_download);
        tvLinkAndroidDownload.setPaintFlags(tvLinkAndroidDownload.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvLinkAndroidDownload.setOnClickListener(v -> openUrl("https://tooss-1315190950.cos.ap-shanghai.myqcloud.com/topay.apk"));
    }

    /**
     * Sends an implicit ACTION_VIEW intent for the parsed URI so the system picks an app to open
     * it; startActivity throws ActivityNotFoundException when no installed app handles the URI.
     */
    private void openUrl(final String url) {
        final Intent action = new Intent();
        action.setAction(Intent.ACTION_VIEW);
        action.setData(Uri.parse(url));
        startActivity(action);
    }

    @Override
    protected int getLayoutId() {
        // Every id looked up in preInit must exist in this layout, since each findViewById result
        // is used without a null check.
        return R.layout.fragment_to_pay_activity_details;
    }

    @Override
    protected void initListeners() {

    }
}
