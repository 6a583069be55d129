/*
 * WebView that acts as a nested scrolling child: each touch move is first offered to a scrolling
 * parent, then handled by WebView's own scrolling, and the leftover distance is offered to the
 * parent again. All NestedScrollingChild calls go to one NestedScrollingChildHelper, created in
 * initWebSettings, which every constructor runs. onTouchEvent keeps per-gesture state, the last Y
 * and the summed window offset, and resets the offset on each ACTION_DOWN. At construction the
 * settings enable JavaScript, DOM storage, databases and the wide viewport.
 */
package com.velsanix.library.base.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class ABSWebView extends WebView implements NestedScrollingChild {

    private void initWebSettings() {
        // The helper must exist before setNestedScrollingEnabled runs, because that call is passed
        // on to it.
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        getSettings().setAllowContentAccess(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        getSettings().setSupportZoom(false);
        getSettings().setBuiltInZoomControls(false);
        getSettings().setJavaScriptEnabled(true);
        setHapticFeedbackEnabled(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // The calls are caught as Error so that a method missing on an older platform does not
        // stop construction.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            try {
                getSettings().setAllowUniversalAccessFromFileURLs(false);
                getSettings().setAllowFileAccessFromFileURLs(false);
            } catch (Error error) {
                error.printStackTrace();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode is only available from Lollipop on.
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        getSettings().setAllowFileAccess(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // The app-private "databases" directory serves as the WebView database path.
        String cacheDirPath = getContext().getDir("databases", Context.MODE_PRIVATE).getPath();
        getSettings().setDatabasePath(cacheDirPath);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setDefaultTextEncodingName("utf-8");
        getSettings().setUseWideViewPort(true);
        getSettings().setPluginState(WebSettings.PluginState.ON);
        requestFocus();
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }


    private NestedScrollingChildHelper childHelper;
    /**
     * The nested-scroll dispatch calls fill these arrays. scrollOffset gets how far this view
     * moved in the window, and scrollConsumed gets how much the parent used; index 1 holds Y.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    /**
     * Sum of the window offsets during the current gesture. It is added to each event so WebView
     * sees coordinates that stay steady while the parent moves this view.
     */
    private int scrollOffsetY;
    private int lastMotionY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        // The copy is offset and passed to WebView, so the caller's event is left unchanged; the
        // copy is recycled at the end.
        MotionEvent trackedEvent = MotionEvent.obtain(event);
        int action = MotionEventCompat.getActionMasked(trackedEvent);
        if (action == MotionEvent.ACTION_DOWN) {
            scrollOffsetY = 0;
        }
        int eventY = (int) event.getY();
        trackedEvent.offsetLocation(0, scrollOffsetY);
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                result = super.onTouchEvent(trackedEvent);
                // Ends the nested scroll on lift or cancel so the parent stops expecting movement.
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_DOWN:
                result = super.onTouchEvent(trackedEvent);
                lastMotionY = eventY;
                // Starts a vertical nested scroll with the parent at the beginning of each
                // gesture.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. Example: lastMotionY 500 and eventY 480 give
                // 20. If the parent consumes 8 and moves this view by -8, scrollY becomes 12 and
                // lastMotionY becomes 488.
                int scrollY = lastMotionY - eventY;
                boolean shouldScroll = dispatchNestedPreScroll(0, scrollY, scrollConsumed, scrollOffset);
                if (shouldScroll){
                    scrollY -= scrollConsumed[1];
                    lastMotionY = eventY - scrollOffset[1];
                    trackedEvent.offsetLocation(0, -scrollOffset[1]);
                    scrollOffsetY += scrollOffset[1];
                } else {
                    lastMotionY = eventY;
                }
                result = super.onTouchEvent(trackedEvent);
                //WebView滚动，以至于Y轴方向产生了偏移
                shouldScroll = dispatchNestedScroll(0, scrollOffset[1], 0, scrollY, scrollOffset);
                // If the parent moved this view while taking the leftover distance, the same
                // offset is applied to the event copy, the running total and lastMotionY.
                if (shouldScroll){
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    scrollOffsetY += scrollOffset[1];
                    lastMotionY -= scrollOffset[1];
                }
                break;
        }

        trackedEvent.recycle();
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    public ABSWebView(Context context) {
        this(context, null);
    }

    public ABSWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public ABSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebSettings();
    }

}
