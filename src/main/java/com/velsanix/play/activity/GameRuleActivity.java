/*
 * Shows the rules of one lottery and lets the user switch lottery from a toolbar popup. The
 * default lottery is the first of LotteryPlayCache's enabled plays: initData picks it before the
 * fragment is built, and afterCreate loads the cache when it is null or empty, then picks the
 * default and asks the fragment to load its rule. The toolbar holds only a centred lottery name
 * whose arrow tracks the popup; a choice there renames it and reloads the rule in the same
 * fragment.
 */
package com.velsanix.play.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import popup.PopupBase;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.GameRuleFragment;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.widget.LotterySelectPopup;

import app.LotteryPlayCache;

import java.util.List;

import util.ScreenUtils;

public class GameRuleActivity extends MenuDrawerActivity {
    private GameRuleFragment ruleFragment;
    /**
     * Null until the enabled-play list has at least one entry; popup choices do not update it.
     */
    private LotteryPlayParentInfo lotteryInfo;
    private TextView gameNameText;
    private LotterySelectPopup lotterySelectPopup;

    /**
     * Built from lotteryInfo as it stands at call time, which is null if the cache was still
     * empty.
     */
    @Override
    public BasicFragment createFragment() {
        ruleFragment = GameRuleFragment.newInstance(lotteryInfo);
        return ruleFragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        List<LotteryPlayParentInfo> list = LotteryPlayCache.getInstance().getEnabledPlays();
        if (list == null || list.isEmpty()) {
            // Covers the empty-cache case: once plays load, it picks the default and asks the
            // existing fragment, if any, to load its rule, since that fragment may have been built
            // with no lottery.
            LotteryPlayCache.getInstance().loadPlays(new LotteryPlayCache.LoadCallback() {
                @Override
                public void onLoaded() {
                    loadDefaultLottery();
                    if (lotteryInfo != null && ruleFragment != null) {
                        ruleFragment.loadRule(lotteryInfo);
                    }
                }
            });
        } else {
            loadDefaultLottery();
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("");
        // Picked before the base setup so that lotteryInfo is ready when the cache already holds
        // plays.
        loadDefaultLottery();
        super.initData(savedInstanceState);
        gameNameText = new TextView(this);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        {
            // Needed because loadDefaultLottery ran before gameNameText existed and so could not
            // set its text.
            if (lotteryInfo != null) {
                gameNameText.setText(lotteryInfo.lotteryName);
            }
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

            {

                gameNameText.setTextColor(getResources().getColor(R.color.white));
                gameNameText.setTextSize(15);
                gameNameText.setGravity(Gravity.CENTER);
                gameNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_small_white, 0);
                gameNameText.setCompoundDrawablePadding(ScreenUtils.dp2px(this, 8));
                frameLayout.addView(gameNameText, params2);
                // addView kept params2, so this reads back the same object; centring it puts the
                // name in the middle of the toolbar.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gameNameText.getLayoutParams();
                params.gravity = Gravity.CENTER;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        toolbar.addView(frameLayout);
        lotterySelectPopup = new LotterySelectPopup(this, this);
        // Integer division first: a 1001px screen gives 250 × 3 = 750px.
        lotterySelectPopup.setHeight(ScreenUtils.getScreenHeight() / 4 * 3);
        lotterySelectPopup.setWidth(ScreenUtils.getScreenWidth());

    }

    /**
     * Takes the first enabled play as the current lottery. A null or empty list changes nothing,
     * and the text is updated only once gameNameText exists, since initData calls this before
     * creating it.
     */
    private void loadDefaultLottery() {
        List<LotteryPlayParentInfo> infos = LotteryPlayCache.getInstance().getEnabledPlays();
        if (infos != null && !infos.isEmpty()) {
            lotteryInfo = infos.get(0);
            if (gameNameText != null) {
                gameNameText.setText(lotteryInfo.lotteryName);
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        lotterySelectPopup.setOnDismissListener(new PopupBase.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                updateArrowIcon();
            }
        });
        lotterySelectPopup.setListener(new LotterySelectPopup.LotteryPlaySelectListener() {
            @Override
            public void onPlaySelected(LotteryPlayParentInfo playParentInfo) {
                gameNameText.setText(playParentInfo.lotteryName);
                lotterySelectPopup.dismiss();
                // Reloads the rule in the existing fragment instead of creating a new one.
                ruleFragment.loadRule(playParentInfo);
            }
        });
        gameNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lotterySelectPopup.isShowing()) {
                    lotterySelectPopup.dismiss();
                } else {
                    lotterySelectPopup.showPopupWindow(toolbar);
                }
                updateArrowIcon();
            }
        });
    }

    /**
     * The arrow points up while the popup shows and down otherwise; it runs after each tap and on
     * dismiss.
     */
    private void updateArrowIcon() {
        if (lotterySelectPopup.isShowing()) {
            gameNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up_small_white, 0);
        } else {
            gameNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_small_white, 0);
        }
    }

}
