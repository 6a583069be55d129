/*
 * Base activity that runs a fixed setup sequence in onCreate and leaves each step to subclass
 * hooks: the content view, toolbar, data, views, broadcast receivers, a loading/empty/error status
 * layout, then afterCreate. It registers itself with ActivityStack for its lifetime. It hides the
 * soft keyboard when a touch lands outside the focused EditText. It also provides an RxLifecycle
 * transformer that ends streams on DESTROY.
 */
package com.velsanix.library.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.velsanix.library.R;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import activity.ActivityHelper;
import lifecycle.RequestTag;

import status.StatusLayoutBuilder;
import status.StatusTarget;

import util.ActivityStack;
import util.EventTracker;
import util.ToastUtils;

/**
 * activity基类
 */
public abstract class BasicActivity extends RxAppCompatActivity implements Handler.Callback, RequestTag<ActivityEvent> {

  protected View contentView;
  protected int layoutResId = 0;
  protected Toolbar toolbar;
  private BroadcastReceiver receiver;
  /**
   * Shared with the error view built in buildStatusLayout, so a tap on retry goes to the onRetry
   * hook.
   */
  View.OnClickListener retryListener = new View.OnClickListener(){
    @Override
    public void onClick(View v) {
      onRetry();
    }
  };

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Only the start of a gesture is checked, so a drag that begins in the field and leaves it
    // does not close the keyboard. The event is always passed on to super.
    if(ev.getAction() == MotionEvent.ACTION_DOWN){
      View view = getCurrentFocus();
      if(isTouchOutsideEditText(view, ev) && shouldHideKeyboard()){
        hideKeyboard(view.getWindowToken());
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  private boolean isTouchOutsideEditText(View view, MotionEvent ev) {
    if(view == null || !(view instanceof EditText)){
      return false;
    }
    int[] location = {0, 0};
    view.getLocationInWindow(location);
    int left = location[0];
    int top = location[1];
    int bottom = top + view.getHeight();
    int right = left + view.getWidth();
    // Edges are exclusive, so a touch exactly on the border counts as outside. Example: a field at
    // (100, 200) sized 300x50 keeps the keyboard only for 100 < x < 400 and 200 < y < 250.
    if(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom){
      return false;
    }
    return true;
  }

  private void hideKeyboard(IBinder token) {
    if(token != null){
      InputMethodManager manager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
      if(manager != null){
        manager.hideSoftInputFromWindow(token , InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }

  protected abstract Boolean shouldHideKeyboard();

  private StatusLayoutBuilder buildStatusLayout(View target) {

    StatusLayoutBuilder builder = new StatusLayoutBuilder(new StatusTarget(target));
    // The loading view passes color 0, so it shows the spinner with gray text. The error view
    // passes red, which hides the spinner.
    return builder.setLoadingView(createStatusView(getString(R.string.loading), 0))
        .setEmptyView(createEmptyView())
        .setErrorView(createStatusView(getString(R.string.load_error), getResources().getColor(R.color.red)))
        .setRetryListener(retryListener);
  }

  protected abstract void afterCreate(Bundle savedInstanceState);

  protected View createContentView() {
    return null;
  }

  protected View createStatusView(String value , int color){
    View view = inflateLayout(R.layout.varyview_layout);
    TextView tv = view.findViewById(R.id.value_tv);
    if(!TextUtils.isEmpty(value))
      tv.setText(value);

    // Color 0 selects the loading look. Any other color gives a message state without the progress
    // bar. An empty value keeps the text from the layout.
    if(color != 0){
      tv.setTextColor(color);
      view.findViewById(R.id.loading_progress).setVisibility(View.GONE);
    } else {
      tv.setTextColor(getResources().getColor(android.R.color.darker_gray));
      view.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
    }
    return view;
  }

  protected View createEmptyView(){
    View view = inflateLayout(R.layout.varyview_layout);
    TextView tv = view.findViewById(R.id.value_tv);
    tv.setVisibility(View.GONE);
    view.findViewById(R.id.loading_progress).setVisibility(View.GONE);
    return view;
  }

  @Override
  public void finish() {
    super.finish();
  }

  protected String[] getBroadcastActions() {
    return null;
  }

  protected View getStatusTargetView(){
    return null;
  }

  protected abstract int getLayoutResId();

  public String getStringById(int strid) {
    return getResources().getString(strid);
  }

  @Override
  public boolean handleMessage(Message msg) {
    return false;
  }

  public View inflateLayout(int layoutRes) {
    return LayoutInflater.from(this).inflate(layoutRes, null);
  }

  public void initToolbar() {
    if (toolbar != null) {
      setSupportActionBar(toolbar);
    }
    // Turns on the up arrow, whose android.R.id.home click onOptionsItemSelected turns into
    // finish().
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowCustomEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(false);
      getSupportActionBar().setDisplayShowTitleEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setElevation(0F);
    }
  }

  protected abstract void initData(Bundle bundle);

  protected abstract void initViews();

  protected void onBroadcastReceived(String action, Intent data) {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityStack.add(this);
    ActivityHelper.init(this);
    layoutResId = getLayoutResId();
    // A layout id of 0 or less skips inflation. A non-null createContentView result then replaces
    // whatever was set, so a subclass can use either source or neither.
    if (layoutResId > 0) {
      contentView = getLayoutInflater().inflate(layoutResId, null);
      this.setContentView(contentView);
    }

    View tmpContentView = createContentView();
    if (tmpContentView != null) {
      contentView = tmpContentView;
      setContentView(tmpContentView);
    }

    // Looked up only after the content view is set, because findViewById searches that view. A
    // layout without R.id.toolbar leaves toolbar null, and initToolbar then keeps the default
    // action bar.
    toolbar = findViewById(R.id.toolbar);
    initToolbar();

    new Handler(this);
    // initData runs before initViews so views can be filled from loaded state. Both run before
    // receivers are registered and before afterCreate.
    initData(savedInstanceState);
    initViews();

    registerReceivers();

    if(getStatusTargetView() != null){
      buildStatusLayout(getStatusTargetView());
    }

    afterCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Undoes registerReceivers using the receiver kept in the field. It also removes this activity
    // from ActivityStack, matching the add in onCreate.
    removeReceiver(receiver);
    ActivityStack.remove(this);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // Home closes the activity, but the item still goes to super, whose result is returned.
    if (id == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public <T> LifecycleTransformer<T> bindUntilDestroy() {
    return bindUntilEvent(ActivityEvent.DESTROY);
  }

  public void onRetry(){

  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  protected void addReceiver(final BroadcastReceiver receiver, final String... actions) {
    EventTracker.register(receiver, actions);
  }

  public void showToast(final String message) {
    ToastUtils.show(this, message);
  }

  protected void registerReceivers() {
    String[] actions = getBroadcastActions();
    if (actions == null || actions.length == 0) {
      return;
    }
    // One receiver serves every action and forwards the action string with the intent to
    // onBroadcastReceived. It is kept in the field so onDestroy can unregister it.
    receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        onBroadcastReceived(intent.getAction(), intent);
      }
    };
    addReceiver(receiver, actions);
  }

  protected void removeReceiver(BroadcastReceiver receiver) {
    EventTracker.unregister(receiver);
  }


}
