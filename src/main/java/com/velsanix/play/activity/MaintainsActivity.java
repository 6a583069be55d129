/*
 * Maintenance notice that counts down to the announced end of maintenance and closes itself once
 * maintenance is over. Info comes from the starting intent, from a RefreshMaintainsTimeEvent, or
 * from a server request made when the intent has none or the countdown ends. Every path goes
 * through showMaintains, which finishes the activity when the info is null or not in maintenance.
 * Back presses are ignored while it shows.
 */
package com.velsanix.play.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import com.bumptech.glide.Glide;
import com.csy.g888act.R;
import com.velsanix.library.network.callback.AppUpdateCallback;
import com.velsanix.play.event.RefreshMaintainsTimeEvent;
import com.velsanix.play.model.MaintainsInfo;
import com.velsanix.play.model.params.CheckMaintainsParam;
import com.velsanix.play.utils.DateUtils;
import com.velsanix.play.widget.MaintainsSplitCountDownView;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.StringUtils;
import util.ToastUtils;

public class MaintainsActivity extends MyBaseActivity {

	private MaintainsInfo maintainsInfo;
	private MaintainsSplitCountDownView countDownView;
	private TextView noticeView;

	/**
	 * A null reply or one out of maintenance finishes the screen; a failed request is ignored and
	 * leaves the screen as it is.
	 */
	private void requestMaintainsInfo() {
		HttpRequests.request(AppConfig.baseUrl + AppConfig.maintainsUrl,
				new CheckMaintainsParam(15),
				this, new AppUpdateCallback<MaintainsInfo>() {
					@Override
					public void onSuccess(MaintainsInfo info) {
						if (info != null && info.isMaintains()) {
							showMaintains(info);
						} else {
							finish();
						}
					}

					@Override
					public void onFail(ApiException exception) {
					}
				});
	}

	private void showMaintains(MaintainsInfo info) {
		if (info!= null && info.isMaintains()) {
			maintainsInfo = info;

			noticeView.setText(info.notice);

			if (!StringUtils.isEmpty(info.maintianTime)) {
				// The server's system time is preferred over the device clock when present.
				// Example: system time 10:00:00 and end time 10:30:00 give 1,800,000 ms, started
				// as 1800 seconds.
				long currentTime = System.currentTimeMillis();
				if (!StringUtils.isEmpty(info.systemTime)) {
					currentTime = DateUtils.parseMillis(info.systemTime, DateUtils.dateTimeFormat);
				}
				long millis = DateUtils.parseMillis(info.maintianTime, DateUtils.dateTimeFormat) - currentTime;
				// An end time already passed cancels the timer instead of starting a negative
				// countdown.
				if (millis < 0) {
					countDownView.cancelTimer();
				} else {
					// Division truncates, so 1,800,999 ms also starts at 1800 seconds.
					countDownView.startCountDown(millis / 1000);
				}
			}
		} else {
			finish();
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_maintains_page;
	}

	@Override
	protected void initViews() {

	}

	public static void start(Context context, MaintainsInfo maintainsInfo) {
		Intent intent = new Intent(context, MaintainsActivity.class);
		intent.putExtra("MAINTAINS_INFO", maintainsInfo);
		// SINGLE_TOP keeps a second copy from being stacked when this activity is already on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		// With no info in the intent the server is asked; otherwise the given info is shown at
		// once without a request.
		MaintainsInfo info = (MaintainsInfo) this.getIntent().getSerializableExtra("MAINTAINS_INFO");
		if (info == null) {
			requestMaintainsInfo();
		} else {
			showMaintains(info);
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		ImageView leftView = findViewById(R.id.ivMaintainsLeft);
		Glide.with(this).asGif().load(R.drawable.gif_maintains_left).into(leftView);
		ImageView rightView = findViewById(R.id.ivMaintainsRight);
		Glide.with(this).asGif().load(R.drawable.gif_maintains_right).into(rightView);
		noticeView = findViewById(R.id.tvMaintainsContent);

		countDownView = findViewById(R.id.countDownView);
		countDownView.setTickFormat(2);
		countDownView.setTimerListener(new MaintainsSplitCountDownView.CountDownListener() {
			@Override
			public void onCountDownTick(View view, long time) {

			}

			@Override
			public void onCountDownFinish(View view) {
				// At zero the server is asked again, which either finishes the screen or supplies
				// a new end time.
				requestMaintainsInfo();
			}
		});

		findViewById(R.id.tvOnlineService).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// maintainsInfo is set only by showMaintains, so until info has been shown both
				// buttons show the empty-content toast.
				if (maintainsInfo != null && !StringUtils.isEmpty(maintainsInfo.onlineService)) {
					BrowserWebActivity.start(MaintainsActivity.this, maintainsInfo.onlineService, "在线客服");
				} else {
					ToastUtils.show(MaintainsActivity.this, "暂无内容");
				}
			}
		});

		findViewById(R.id.tvNavigationWeb).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (maintainsInfo != null && !StringUtils.isEmpty(maintainsInfo.navigationNetwork)) {
					Uri uri = Uri.parse(maintainsInfo.navigationNetwork);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} else {
					ToastUtils.show(MaintainsActivity.this, "暂无内容");
				}
			}
		});

		// Registered at the end of initData and unregistered in onDestroy only if still
		// registered.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

	}

	/**
	 * Delivered on the main thread because showMaintains touches views; an event with null or
	 * finished info closes the screen.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshMaintainsTime(RefreshMaintainsTimeEvent event) {
		showMaintains(event.info);
	}
}
