/*
 * Sets up a promotion page on a fixed layout. preInit underlines three labels whose clicks open a
 * registration page and two tutorial videos through openUrl. It then hides the logo and, from the
 * fragment arguments, either hides the banner or loads it.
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

public class USDTActivityDetailsFragment extends BasicFragment {
    public static USDTActivityDetailsFragment newInstance() {
        Bundle args = new Bundle();
        USDTActivityDetailsFragment fragment = new USDTActivityDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static USDTActivityDetailsFragment newInstanceWithBanner(
            NewBannerInfo bannerInfo, int pageType
    ) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("BANNER_INFO", bannerInfo);
        // The page type goes in as a boxed Integer through putSerializable, which getInt in
        // preInit can still read back.
        bundle.putSerializable("PAGE_TYPE", pageType);
        final USDTActivityDetailsFragment fragment = new USDTActivityDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void preInit(View view) {

        final TextView huoBiWeb = view.findViewById(R.id.tv_huo_bi_web);
        // Adds the underline by changing the label's Paint directly instead of through
        // setPaintFlags; OR-ing keeps its existing flags.
        huoBiWeb.getPaint().setFlags(huoBiWeb.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        huoBiWeb.setOnClickListener(v -> openUrl("https://www.huobi.com/en-us/register/"));


        final TextView huoBiPc = view.findViewById(R.id.tv_huo_bi_pc);
        huoBiPc.getPaint().setFlags(huoBiPc.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Both tutorial targets are video files, so the ACTION_VIEW intent lets the system choose
        // a player or browser for them.
        huoBiPc.setOnClickListener(v -> openUrl("http://1253283450.vod2.myqcloud.com/29a3dba0vodgzp1253283450/5f917a1a5285890790773840766/HRF9Yw0DtH0A.mp4"));

        final TextView huoBiPhone = view.findViewById(R.id.tv_huo_bi_phone);
        huoBiPhone.getPaint().setFlags(huoBiPhone.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        huoBiPhone.setOnClickListener(v -> openUrl("http://1253283450.vod2.myqcloud.com/29a3dba0vodgzp1253283450/17253c785285890790789710455/T2k9sjaWFqMA.mp4"));

        view.findViewById(R.id.iv_activity_logo).setVisibility(View.GONE);

        final ImageView ivBanner = view.findViewById(R.id.iv_banner);
        // Needs non-null arguments, which both factories supply; with newInstance() the bundle is
        // empty, so bannerInfo is null, the page type reads as 0 and no image is loaded.
        final NewBannerInfo bannerInfo = (NewBannerInfo) getArguments().getSerializable("BANNER_INFO");
        // Page type 1 shows the page without the banner image
        if (getArguments().getInt("PAGE_TYPE") == 1) {
            ivBanner.setVisibility(View.GONE);
        } else if (bannerInfo != null) {
            Glide.with(this).load(bannerInfo.imageUrl).into(ivBanner);
        }
    }

    /**
     * Starts an implicit ACTION_VIEW intent; with no app able to handle the URI, startActivity
     * throws ActivityNotFoundException.
     */
    private void openUrl(final String url) {
        final Intent action = new Intent();
        action.setAction(Intent.ACTION_VIEW);
        action.setData(Uri.parse(url));
        startActivity(action);
    }

    @Override
    protected int getLayoutId() {
        // Every id used in preInit must exist in this layout, because no findViewById result is
        // null-checked.
        return R.layout.fragment_usdt_activity_details;
    }

    @Override
    protected void initListeners() {

    }
}
