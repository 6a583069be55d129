/*
 * Shared activity base that adds a centred toolbar title, a one-button error dialog, keyboard
 * hiding and a transparent status bar that layouts draw under.
 */
package com.velsanix.play.activity;

import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.csy.g888act.R;
import com.velsanix.library.base.activity.BasicActivity;

public abstract class MyBaseActivity extends BasicActivity {

	/**
	 * Each call adds a new white, bold 16sp TextView to the toolbar, so calling it twice shows two
	 * titles; setTitle("") blanks the built-in one.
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
		setTitle("");
	}

	@Override
	protected Boolean shouldHideKeyboard() {
		// Returning true asks BasicActivity to hide the soft keyboard.
		return true;
	}

	public void showErrorDialog(String msg) {
		ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.Base_AlertDialog_AppCompat_Light);
		AlertDialog.Builder builder = new AlertDialog.Builder(wrapper);
		builder.setMessage(msg);
		builder.setTitle("错误提示");
		builder.setPositiveButton(getString(R.string.confirm_ok), new DialogInterface.OnClickListener() {
			// The listener does nothing; the dialog dismisses itself when the button is pressed.
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.show();
	}

	@Override
	public void initToolbar() {
		super.initToolbar();

		// LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw beneath the status bar, which the
		// transparent colour then shows through, so layouts must leave room for it themselves.
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
	}
}
