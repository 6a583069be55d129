/*
 * Shows an activity detail page chosen by the banner type passed in the intent. getFragmentByType
 * picks the fragment and getTitleByType the toolbar title, both from bannerType and bannerTitle,
 * which initData reads before the base setup. start sets both extras.
 */
package com.velsanix.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.EmptyFragment;
import com.velsanix.play.fragment.action.OKPayActivityDetailsFragment;
import com.velsanix.play.fragment.action.RecommendFriendActivityDetailsFragment;
import com.velsanix.play.fragment.action.TOPayActivityDetailsFragment;
import com.velsanix.play.fragment.action.USDTRegisterActivityDetailsFragment;

import app.util.StringUtils;

public class USDTRegisterDetailsActivity extends MenuDrawerActivity {

    private int bannerType;
    private String bannerTitle;

    /**
     * Types 4, 9, 13 and 14 each have a fragment. Any other value gets EmptyFragment, including 6
     * and the -1 used when no type is passed.
     */
    private BasicFragment getFragmentByType() {
        switch (bannerType) {
            case 4:
                return USDTRegisterActivityDetailsFragment.newInstance();
            case 9:
                return RecommendFriendActivityDetailsFragment.newInstance();
            case 13:
                return TOPayActivityDetailsFragment.newInstance();
            case 14:
                return OKPayActivityDetailsFragment.newInstance();
            default:
                break;
        }
        return EmptyFragment.newInstance();
    }

    /**
     * Only types 4, 6 and 9 have titles, and type 9 uses the passed title unless
     * StringUtils.isEmpty reports it empty. For example, type 13 shows its fragment under an empty
     * title, while type 6 shows a title over EmptyFragment.
     */
    private String getTitleByType() {
        switch (bannerType) {
            case 4:
                return "USDT登记送彩金";
            case 6:
                return "累计存款回馈 彩金赠不停";
            case 9:
                return StringUtils.isEmpty(bannerTitle) ? "推荐好友" : bannerTitle;
            default:
                break;
        }
        return "";
    }

    public static void start(Context context, int bannerType, String bannerTitle) {
        Intent intent = new Intent(context, USDTRegisterDetailsActivity.class);
        // SINGLE_TOP reuses an instance already on top rather than stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("BANNER_TYPE", bannerType);
        intent.putExtra("BANNER_TITLE", bannerTitle);
        context.startActivity(intent);
    }

    @Override
    public BasicFragment createFragment() {
        return getFragmentByType();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // -1 when the extra is absent, which matches no case in either switch.
        bannerType = getIntent().getIntExtra("BANNER_TYPE", -1);
        bannerTitle = getIntent().getStringExtra("BANNER_TITLE");
        addToolbarTitle(getTitleByType());
        super.initData(savedInstanceState);
    }
}
