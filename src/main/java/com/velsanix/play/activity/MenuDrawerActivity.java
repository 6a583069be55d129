/*
 * Base for screens that show one content fragment beside a locked navigation drawer whose header
 * shows the account name and balance. initData finds the views and inserts the subclass's
 * createFragment result; afterCreate adapts the menu to the stored user type and fetches user
 * info. Most menu picks are passed on as HomeEvent codes, after which the activity finishes. It
 * also finishes on any HomeEvent or LogoutEvent post and on the logout and unauthorized
 * broadcasts.
 */
package com.velsanix.play.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.AppConfig;
import app.BetSlip;
import app.error.ApiException;
import app.http.HttpRequests;

import com.csy.g888act.R;
import com.google.android.material.navigation.NavigationView;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.LoginAndRegisterEvent;
import com.velsanix.play.event.LogoutEvent;
import com.velsanix.play.event.UserInfoEvent;
import com.velsanix.play.model.UserInfo;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.utils.UserSession;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.SpUtils;

/**
 * 左边菜单架构Activity
 */
public abstract class MenuDrawerActivity extends MyBaseActivity {

	/**
	 * Side used by the options item and the back key; the menu listener closes GravityCompat.START
	 * directly.
	 */
	protected int drawerGravity = Gravity.START;    //左边菜单
	protected DrawerLayout drawerLayout;
	protected NavigationView navigationView;

	private TextView usernameView;
	private TextView amountView;
	private ImageView loginTipsView;
	private ImageView loginCloseView;
	protected LinearLayout loginTipsLayout;
	protected ViewStub bottomLayoutStub;
	protected LinearLayout toolbarLayout;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_drawer;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		toolbarLayout = findViewById(R.id.toolbar_layout);
		drawerLayout = findViewById(R.id.drawer_layout);
		navigationView = findViewById(R.id.nav_view);
		// A null tint list keeps the menu icons in their own colours.
		navigationView.setItemIconTintList(null);

		View navigationHeaderview = navigationView.getHeaderView(0);
		usernameView = navigationHeaderview.findViewById(R.id.nav_username);
		amountView = navigationHeaderview.findViewById(R.id.nav_amount);
		loginTipsView = findViewById(R.id.user_login_tips);
		loginTipsLayout = findViewById(R.id.user_login_tips_layout);
		loginCloseView = findViewById(R.id.user_login_close);
		bottomLayoutStub = findViewById(R.id.vs_buttom_layout);

		FragmentManager supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = supportFragmentManager.beginTransaction();
		// createFragment is called here, so a subclass must set up any state it reads before
		// calling super.initData.
		transaction.replace(R.id.main_content_layout, createFragment());
		// Allowing state loss lets the commit go through even after state was saved, at the cost
		// of the change being lost if the activity is restored.
		transaction.commitAllowingStateLoss();

		// Guarded because EventBus refuses a second registration of the same subscriber.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Locked closed, so swipes cannot open the drawer; openDrawer from onOptionsItemSelected
		// still can.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	@Override
	protected void initViews() {
		navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(MenuItem item) {
				// The drawer is closed before the pick is handled.
				drawerLayout.closeDrawer(GravityCompat.START);
				switch (item.getItemId()) {
					case R.id.nav_home: {
						// Posted from the main thread, a MAIN-mode event is delivered at once, so
						// this activity's own homeSwitch also receives each HomeEvent and calls
						// finish.
						EventBus.getDefault().post(new HomeEvent(0));
						break;
					}
					case R.id.nav_kaijiang: {
						EventBus.getDefault().post(new HomeEvent(1));
						break;
					}
					case R.id.nav_weijie: {
						EventBus.getDefault().post(new HomeEvent(2));
						break;
					}
					case R.id.nav_yijie: {
						EventBus.getDefault().post(new HomeEvent(5));
						break;
					}
					case R.id.nav_chat: {
						EventBus.getDefault().post(new HomeEvent(6));
						break;
					}
					case R.id.nav_phone_setting: {
						EventBus.getDefault().post(new HomeEvent(7));
						break;
					}
					case R.id.nav_report: {
						EventBus.getDefault().post(new HomeEvent(8));
						break;
					}
					case R.id.nav_rule: {
						EventBus.getDefault().post(new HomeEvent(9));
						break;
					}
					case R.id.nav_money: {
						EventBus.getDefault().post(new HomeEvent(10));
						break;
					}
					case R.id.nav_user: {
						EventBus.getDefault().post(new HomeEvent(11));
						break;
					}
					case R.id.nav_info: {
						EventBus.getDefault().post(new HomeEvent(12));
						break;
					}
					case R.id.nav_logout: {
						LogUtils.logError("menu logout");
						// Nothing is cleared until the dialog is confirmed; then the bet slip
						// selection and session are cleared, a LogoutEvent is posted and the
						// activity finishes. Returning true skips the finish below, so the screen
						// stays while the dialog is up.
						CommonUtils.showCustomDialog(MenuDrawerActivity.this, "确定要退出登录吗？", () -> {
							//清空投注单
							BetSlip.getInstance().parentInfo = null;
							UserSession.clear(MenuDrawerActivity.this);
							EventBus.getDefault().post(new LogoutEvent());
							finish();
						}, null);
						return true;
					}
					case R.id.nav_service:
						EventBus.getDefault().post(new HomeEvent(15));
						break;
				}

				// This runs for every item except logout, right after the switch; logout
				// finishes only once its dialog is confirmed.
				finish();
				return true;
			}
		});

		loginTipsView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posts LoginAndRegisterEvent(1) for a screen that handles login; this activity
				// stays open.
				EventBus.getDefault().post(new LoginAndRegisterEvent(1));
			}
		});
		loginCloseView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hidden for this view only; updateMenuByUserType shows it again for a trial user
				// whenever it runs.
				loginTipsLayout.setVisibility(View.GONE);
			}
		});
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		//根据用户类型来显示UI
		updateMenuByUserType();
		//刷新用户信息
		requestUserInfo();
	}

	/**
	 * Called once from initData to supply the fragment placed in main_content_layout.
	 */
	public abstract BasicFragment createFragment();

	@Override
	protected String[] getBroadcastActions() {
		return new String[]{
			"action_logout",
			"action_unauthorized"
		};
	}

	@Override
	protected void onBroadcastReceived(String action, Intent intent) {
		// Either broadcast closes the screen, since it depends on a logged-in session.
		if ("action_logout".equals(action) || "action_unauthorized".equals(action)) {
			finish();
		}

	}

	@Override
	public void onBackPressed() {
		// 判断抽屉是否是打开状态
		if (drawerLayout.isDrawerOpen(drawerGravity)) {
			drawerLayout.closeDrawer(drawerGravity);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// Only an item with id 10010 opens the drawer; every item still goes on to the base
		// handler.
		if (itemId == 10010) {
			drawerLayout.openDrawer(drawerGravity);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reads the user type saved at login; "login_trial" hides the money, info and user items and
	 * shows the login tips bar, and any other value, including the empty default, shows them and
	 * hides the bar.
	 */
	protected void updateMenuByUserType() {
		String userType = (String) SpUtils.get(this, "pref_usertype", "");
		Menu menu = navigationView.getMenu();
		// The null check stops the findItem calls below from running on a missing menu.
		if (menu == null) return;
		if ("login_trial".equals(userType)) {
			menu.findItem(R.id.nav_money).setVisible(false);
			menu.findItem(R.id.nav_info).setVisible(false);
			menu.findItem(R.id.nav_user).setVisible(false);
			loginTipsLayout.setVisibility(View.VISIBLE);
		} else {
			menu.findItem(R.id.nav_money).setVisible(true);
			menu.findItem(R.id.nav_info).setVisible(true);
			menu.findItem(R.id.nav_user).setVisible(true);
			loginTipsLayout.setVisibility(View.GONE);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void homeSwitch(HomeEvent event) {
		finish();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void logout(LogoutEvent logoutEvent) {
		finish();
	}

	/**
	 * On success stores the info in the app-wide session, refreshes the header and posts
	 * UserInfoEvent; because this activity subscribes to that event, its header is refreshed
	 * twice.
	 */
	private void requestUserInfo() {
		HttpRequests.request(AppConfig.getInstance().userInfoUrl,
				new BaseParam(),
				this, new BaseResultCallback<UserInfo>() {
					@Override
					public void onSuccess(UserInfo userInfo) {
						if (userInfo != null) {
							app.UserSession.getInstance().setAccountInfo(userInfo);
							refreshUserInfo();
							EventBus.getDefault().post(new UserInfoEvent());
						}
					}

					@Override
					public void onFail(ApiException exception) {
						//失败就不刷新资金了
					}
				});
	}

	private void refreshUserInfo() {
		// Reads the shared session rather than a passed value, so any screen that updates the
		// session and posts UserInfoEvent refreshes this header.
		UserInfo info = app.UserSession.getInstance().getUserInfo();
		if (info == null) return;
		usernameView.setText(info.account);
		// The balance goes through CommonUtils.formatMoney after a fixed label.
		amountView.setText("总余额：" + CommonUtils.formatMoney(info.balance));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void userRefresh(UserInfoEvent event) {
		refreshUserInfo();
	}

	/**
	 * The same as MyBaseActivity.addToolbarTitle.
	 */
	public void addToolbarTitle(String title) {
		TextView textview = new TextView(this);
		textview.setTextColor(ContextCompat.getColor(this, R.color.white));
		textview.setText(title);
		textview.setTextSize(16);
		textview.setGravity(Gravity.CENTER);
		textview.getPaint().setFakeBoldText(true);
		Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		textview.setLayoutParams(layoutParams);

		((Toolbar) findViewById(R.id.toolbar)).addView(textview);
		// Clearing the title keeps the toolbar's built-in title from showing next to the added
		// view.
		setTitle("");
	}
}
