/*
 * Click listener base class that passes a click to onSingleClick only when the interval has
 * elapsed since the last accepted click, and sends every other click to onFastClick.
 */
package com.velsanix.play.listener;

import android.view.View;

/*
   防止button连续点击事件
 */
public abstract class ProxyOnclickListener implements View.OnClickListener {
    private long mLastClickTime;

    public abstract void onSingleClick(View view);

    private long timeInterval = 1000L;

    public ProxyOnclickListener(){

    }

    public ProxyOnclickListener(long interval){
        this.timeInterval = interval;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Strict greater-than, so with the 1000 ms default a click exactly 1000 ms after the last
        // accepted one is still fast; the very first click passes because mLastClickTime starts at
        // 0.
        if ((currentTime - mLastClickTime) > timeInterval) {
            onSingleClick(v);
            // Only accepted clicks reset the timer, so a run of fast taps cannot keep pushing back
            // the next accepted click.
            mLastClickTime = currentTime;
        } else {
            onFastClick(v);
        }
    }

    public void onFastClick(View v){
    }
}
