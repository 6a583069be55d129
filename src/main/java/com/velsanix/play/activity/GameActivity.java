/*
 * Runs the lottery lobby screen inside the drawer activity. initData reads the lottery passed
 * under "extra_lottery", builds a toolbar with a tappable lottery name on the left and a centred
 * statistics toggle, creates both popups and inflates a four-tab bottom bar. initViews then wires
 * these views, so it needs initData to have run first. Picking a lottery in the popup renames the
 * toolbar text and hands the choice to the GameFragment built by createFragment. Any tab selection
 * posts an EventBus event and closes this screen, while Back closes the drawer or returns to the
 * first tab before sending the user to the home screen.
 */
package com.velsanix.play.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import popup.PopupBase;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.event.GameSelectEvent;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.fragment.GameFragment;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.widget.LotterySelectPopup;
import com.velsanix.play.widget.TongjiPopup;
import com.velsanix.play.widget.UserAmtInfoDialog;

import org.greenrobot.eventbus.EventBus;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import util.ScreenUtils;

/**
 * 大厅
 */
public class GameActivity extends MenuDrawerActivity {
    /**
     * Found in the inflated bottom stub and used only to build navigationController.
     */
    private PageNavigationView pageNavigationView;
    private TextView gameNameText;
    private TextView statisticsText;
    private LotterySelectPopup lotterySelectPopup;
    private TongjiPopup tongjiPopup;
    private NavigationController navigationController;
    /**
     * Kept so a lottery chosen in the popup can be shown without recreating the fragment.
     */
    private GameFragment gameFragment;
    /**
     * Set only from the intent; a lottery picked later in the popup is passed to the fragment but
     * not stored here.
     */
    private LotteryPlayParentInfo lotteryInfo;

    /**
     * Builds the fragment from lotteryInfo, so lotteryInfo has to be set before this is called;
     * the fragment is also kept in gameFragment for later switches.
     */
    @Override
    public BasicFragment createFragment() {
        gameFragment = GameFragment.newInstance(lotteryInfo);
        return gameFragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("");
        // The intent must carry a LotteryPlayParentInfo here, since its lotteryName and
        // lotteryCode are read below without a null check.
        lotteryInfo = (LotteryPlayParentInfo) getIntent()
                .getSerializableExtra("extra_lottery");
        super.initData(savedInstanceState);
        // A full-size FrameLayout lets the two text groups be placed independently, one pinned
        // left and one centred in the toolbar.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            frameLayout.addView(linearLayout);
            // addView without parameters gives the child the FrameLayout's default
            // FrameLayout.LayoutParams, so this cast holds, and the changes below act on the same
            // object the parent lays out with.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
            params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The text fills the row's height so that its CENTER gravity centres it vertically in
            // the toolbar.
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

            {
                gameNameText = new TextView(this);
                gameNameText.setText(lotteryInfo.lotteryName);
                gameNameText.setTextColor(getResources().getColor(R.color.white));
                gameNameText.setTextSize(15);
                gameNameText.setGravity(Gravity.CENTER);
                // The right-hand arrow starts pointing down; updateGameArrowIcon flips it while
                // the popup is open.
                gameNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_small_white, 0);
                gameNameText.setCompoundDrawablePadding(ScreenUtils.dp2px(this, 8));
                linearLayout.addView(gameNameText, params2);
            }
        }

        {
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params2.gravity = Gravity.CENTER;
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            frameLayout.addView(linearLayout);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;

            {
                statisticsText = new TextView(this);
                statisticsText.setText("统计");
                statisticsText.setTextColor(getResources().getColor(R.color.white));
                statisticsText.setTextSize(15);
                statisticsText.setGravity(Gravity.CENTER);
                statisticsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_small_white, 0);
                statisticsText.setCompoundDrawablePadding(ScreenUtils.dp2px(this, 8));
                statisticsText.setPadding(ScreenUtils.dp2px(this, 24), 0, 0, 0);
                linearLayout.addView(statisticsText, params2);
            }
        }


        toolbar.addView(frameLayout);

        // The statistics toggle is hidden for the "jiangsuk3" code; INVISIBLE keeps its size, so
        // the centred group does not shift.
        if ("jiangsuk3".equals(lotteryInfo.lotteryCode)) {
            statisticsText.setVisibility(View.INVISIBLE);
        } else {
            statisticsText.setVisibility(View.VISIBLE);
        }
        tongjiPopup = new TongjiPopup(this);
        lotterySelectPopup = new LotterySelectPopup(this, this);
        // Integer division runs first: a 1001px screen gives 1001 / 4 = 250, times 3 = 750px,
        // about three quarters of the height.
        lotterySelectPopup.setHeight(ScreenUtils.getScreenHeight() / 4 * 3);
        lotterySelectPopup.setWidth(ScreenUtils.getScreenWidth());
        // A ViewStub can be inflated only once and a second inflate throws IllegalStateException,
        // so this must run once per activity.
        pageNavigationView = bottomLayoutStub.inflate().findViewById(R.id.navigation);
        // Tab order fixes the indices the listener in initViews relies on: 大厅 is 0, then 开奖, 未结
        // and 客服 at 1 to 3.
        navigationController = pageNavigationView.custom()
                .addItem(createTabItem(R.mipmap.ic_game_normal, R.mipmap.ic_game_selected, "大厅"))
                .addItem(createTabItem(R.mipmap.ic_kaijiang_normal, R.mipmap.ic_kaijiang_selected, "开奖"))
                .addItem(createTabItem(R.mipmap.icon_weijie_normal, R.mipmap.ic_weijie_selected, "未结"))
                .addItem(createTabItem(R.mipmap.ic_service_normal, R.mipmap.ic_service_selected, "客服"))
                .build();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

    }

    /**
     * Created on first use and reused afterwards.
     */
    private UserAmtInfoDialog userAmtInfoDialog;

    /**
     * Shows a full-width dialog just below the given view. Its position is worked out only when
     * the dialog is first created, so later calls reuse the place of the first view even if it has
     * moved.
     */
    public void showUserAmtInfoDialog(View view) {
        if (userAmtInfoDialog == null) {
            userAmtInfoDialog = new UserAmtInfoDialog(this);
            userAmtInfoDialog.setCanceledOnTouchOutside(true);
            Window window = userAmtInfoDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            int statusBarHeight = Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
            int[] location = new int[2];
            view.getLocationInWindow(location);
            // This overwrites the window position just read; only the on-screen coordinates are
            // used.
            view.getLocationOnScreen(location);
            params.x = 0;
            // The dialog's top sits at the view's bottom edge, in coordinates that exclude the
            // status bar: a view at screen y 120 with height 48 and a 24px status bar gives y =
            // 144.
            params.y = view.getHeight() + location[1] - statusBarHeight;
            params.gravity = Gravity.TOP;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        userAmtInfoDialog.show();
    }

    /**
     * Builds one bottom tab whose label is c_333333 when idle and text_blue when selected.
     */
    private BaseTabItem createTabItem(int iconId,int iconCheckedId, String title) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(iconId, iconCheckedId, title);
        normalItemView.setTextDefaultColor(getResources().getColor(R.color.c_333333));
        normalItemView.setTextCheckedColor(getResources().getColor(R.color.text_blue));
        return normalItemView;
    }

    /**
     * Points the statistics arrow up while tongjiPopup is open and down otherwise; it runs after
     * each toggle and on dismiss, so closing the popup by any route resets it.
     */
    private void updateStatArrowIcon() {
        if (tongjiPopup.isShowing()) {
            statisticsText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up_small_white, 0);
        } else {
            statisticsText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_small_white, 0);
        }
    }

    /**
     * Same rule as updateStatArrowIcon, for the lottery selector and its popup.
     */
    private void updateGameArrowIcon() {
        if (lotterySelectPopup.isShowing()) {
            gameNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up_small_white, 0);
        } else {
            gameNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_small_white, 0);
        }
    }

    /**
     * Wires the popups, toolbar texts and tabs built in initData; those fields are null until
     * then.
     */
    @Override
    protected void initViews() {
        super.initViews();
        tongjiPopup.setOnDismissListener(new PopupBase.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                updateStatArrowIcon();
            }
        });
        lotterySelectPopup.setOnDismissListener(new PopupBase.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                updateGameArrowIcon();
            }
        });
        lotterySelectPopup.setListener(new LotterySelectPopup.LotteryPlaySelectListener() {
            @Override
            public void onPlaySelected(LotteryPlayParentInfo playParentInfo) {
                // Repeats the "jiangsuk3" visibility rule from initData for the newly chosen
                // lottery.
                if ("jiangsuk3".equals(playParentInfo.lotteryCode)) {
                    statisticsText.setVisibility(View.INVISIBLE);
                } else {
                    statisticsText.setVisibility(View.VISIBLE);
                }
                gameNameText.setText(playParentInfo.lotteryName);
                lotterySelectPopup.dismiss();
                gameFragment.showLottery(playParentInfo);
            }
        });
        // Each tap toggles the popup anchored to the toolbar, then refreshes the arrow to match
        // the new state.
        gameNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lotterySelectPopup.isShowing()) {
                    lotterySelectPopup.dismiss();
                } else {
                    lotterySelectPopup.showPopupWindow(toolbar);
                }
                updateGameArrowIcon();
            }
        });
        statisticsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tongjiPopup.isShowing()) {
                    tongjiPopup.dismiss();
                } else {
                    tongjiPopup.showPopupWindow(toolbar);
                }
                updateStatArrowIcon();
            }
        });
        // Every selection leaves this screen: tab 0 posts GameSelectEvent, the others post
        // HomeEvent with their index, and finish() follows in both cases.
        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                if (index == 0) {
                    EventBus.getDefault().post(new GameSelectEvent());
                } else {
                    EventBus.getDefault().post(new HomeEvent(index));
                }
                finish();
            }

            // Re-tapping tab 0 does nothing; re-tapping any other tab posts its HomeEvent and
            // finishes, like a fresh selection.
            @Override
            public void onRepeat(int index) {
                if (index == 0) {
                    return;
                }
                EventBus.getDefault().post(new HomeEvent(index));
                finish();
            }
        });
    }

    /**
     * Back first closes an open drawer, then moves to tab 0, and only on tab 0 starts the home
     * screen; super is not called, so this activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(drawerGravity)) {
            drawerLayout.closeDrawer(drawerGravity);
        } else if (navigationController.getSelected() != 0) {
            navigationController.setSelect(0);
        } else {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
    }
}
