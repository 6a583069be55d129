/*
 * Shows a fixed promotion page for a wallet sign-up bonus: an optional banner image from the
 * arguments, an explanation sentence that names the running app, a numbered rule list, and five
 * underlined text links. All setup happens in preInit, and initViews and initListeners do nothing.
 * Each link click goes through openUrl, which hands the address to the system with a view intent
 * instead of loading it in this fragment.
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

public class OKPayActivityDetailsFragment extends BasicFragment {

    /**
     * Creates the fragment with an empty argument bundle. preInit then reads no banner and a page
     * type of 0, so the banner view stays visible but nothing is loaded into it.
     */
    public static OKPayActivityDetailsFragment newInstance() {
        Bundle args = new Bundle();
        OKPayActivityDetailsFragment fragment = new OKPayActivityDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the banner and page type under the keys preInit reads back. putSerializable boxes the
     * int into an Integer, and getInt still returns it as an int. A page type of 1 hides the
     * banner; any other value shows the banner's image.
     */
    public static OKPayActivityDetailsFragment newInstanceWithBanner(NewBannerInfo info, int pageType) {
        Bundle args = new Bundle();
        args.putSerializable("BANNER_INFO", info);
        args.putSerializable("PAGE_TYPE", pageType);
        OKPayActivityDetailsFragment fragment = new OKPayActivityDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutId() { return R.layout.fragment_ok_pay_activity_details; }

    @Override protected void initViews(View root, Bundle savedInstanceState) {}

    @Override protected void preInit(View root) {
        root.findViewById(R.id.iv_activity_logo).setVisibility(View.GONE);
        ImageView bannerImg = root.findViewById(R.id.iv_banner);
        // Both factories set an argument bundle. When the fragment is built through newInstance,
        // the banner is absent and the image branch below loads nothing.
        NewBannerInfo info = (NewBannerInfo) getArguments().getSerializable("BANNER_INFO");
        int pageType = getArguments().getInt("PAGE_TYPE");
        if (pageType == 1) {
            bannerImg.setVisibility(View.GONE);
        } else {
            if (info != null) {
                Glide.with(this).load(info.imageUrl).into(bannerImg);
            }
        }
        TextView tvActiveExplVal = root.findViewById(R.id.tv_active_explanation);
        // The %s is filled with the app's label as resolved by the package manager, so the text
        // names the app this build installs as, not a fixed string.
        tvActiveExplVal.setText(String.format("于OKpay钱包注册账号。并绑定完整资料，成功在平台完成首次充值联系24小时在线客服出示【认证成功】并含有姓名的截图，需与%s会员账户一致，即可获取彩金99元。",
                root.getContext().getApplicationInfo().loadLabel(root.getContext().getPackageManager())));
        TextView ruleTV = root.findViewById(R.id.rule_tv);
        ruleTV.setText(
                "1.彩金将于隔日早上10点陆续发放\n" +
                "2.同一IP和设备、同一手机号、姓名、邮箱地址、银行卡号等信息的游戏账号，仅可参与一次，若有违规者，将不享受此红利。\n" +
                "3.所有优惠为真实有效会员开放，如发现会员违规滥用平台相关优惠，如多账号重复领取对打、刷水、或违规投注等套利行为，将取消优惠资格及回收已赠送优惠福利，情节严重者取消投注资格，不通知的情况下冻结或关闭相关账号的权利，并不退还款项，且用户会被列入黑名单。\n" +
                "4.玩家注册信息有争议时，杜绝身份盗用行为，平台有权要求会员核实身份，用以维护平台会员权益。\n" +
                "5.平台保留所有权利在任何时候可以更改、停止、取消优惠活动并不会做出书面解释。"
        );
        TextView tutorialPcLink = root.findViewById(R.id.tv_link_tutorial_pc);
        // OR-ing the underline flag onto the current paint flags keeps any flags already set while
        // making the text read as a link. The same pattern repeats for each link below.
        tutorialPcLink.setPaintFlags(tutorialPcLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tutorialPcLink.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {openUrl("http://tutorial.example/");}
        });
        TextView tutorialPhoneLink = root.findViewById(R.id.tv_link_tutorial_phone);
        tutorialPhoneLink.setPaintFlags(tutorialPhoneLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tutorialPhoneLink.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {openUrl("http://tutorial.example");}
        });
        TextView walletAddressLink = root.findViewById(R.id.tv_link_wallet_address);
        walletAddressLink.setPaintFlags(walletAddressLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Unlike the other links, this one also uses its address as the visible text, and a click
        // opens that same address.
        walletAddressLink.setText("http://wallet.example/index.html");
        walletAddressLink.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {openUrl("http://wallet.example/index.html");}
        });
        TextView iosDownloadLink = root.findViewById(R.id.tv_link_ios_download);
        iosDownloadLink.setPaintFlags(iosDownloadLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        iosDownloadLink.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {openUrl("https://www.invite.example/join/XXXXX");}
        });
        TextView androidDownloadLink = root.findViewById(R.id.tv_link_android_download);
        androidDownloadLink.setPaintFlags(androidDownloadLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        androidDownloadLink.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {openUrl("http://wallet.example/dowload/okpay.apk");}
        });
    }

    @Override protected void initListeners() {}

    /**
     * With no target class set, the system picks an app that can open the URI, usually a browser.
     */
    private void openUrl(String url) {
        // startActivity is called on the fragment, so the fragment must be attached to an activity
        // when the link is clicked.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }
}
