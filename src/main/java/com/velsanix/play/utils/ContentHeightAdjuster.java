/*
 * Resizes an activity's content view whenever the visible window height changes. attach registers
 * a global layout listener on the first child of android.R.id.content, and the instance stays
 * reachable only through that listener. On each layout pass adjustHeight compares the visible
 * display frame height with the last one seen and, on a change, rewrites the child's layout height
 * from the root view height, the status bar height and the navigation bar height.
 */
package com.velsanix.play.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.velsanix.play.application.ShishiApplication;

import util.ScreenUtils;

public class ContentHeightAdjuster {
    Activity activity;
    private View                contentView;
    private int                 previousHeight;
    private FrameLayout.LayoutParams contentParams;

    private ContentHeightAdjuster(Activity activity) {
        this.activity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Only the first child of the content frame is resized; the FrameLayout.LayoutParams cast
        // below relies on that parent.
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustHeight();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void attach(Activity activity) {
        new ContentHeightAdjuster(activity);
    }

    private int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // Height of the part of the window not covered by system windows, with the status bar
        // excluded.
        return (rect.bottom - rect.top);
    }

    /**
     * 获取通知栏高度
     */
    public static int getStatusBarHeight() {
        Resources resources = ShishiApplication.getInstance().getResources();
        // The platform dimension is looked up by name; when the id is not found the height stays
        // 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statuHeight = 0;
        if (resourceId > 0) {
            statuHeight = ShishiApplication.getInstance().getResources().getDimensionPixelSize(resourceId);
        }
        return statuHeight;
    }

    /**
     * 重新调整布局高度
     */
    private void adjustHeight() {
        int currentVisibleHeight = getVisibleHeight();
        // previousHeight starts at 0, so the first layout pass always recomputes the height.
        if (currentVisibleHeight != previousHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            int heightDifference = rootHeight - currentVisibleHeight;
            // A gap larger than a quarter of the root counts as an overlay at the bottom, e.g.
            // root 2000, visible 1100, gap 900 > 500, so height = 1100 + status bar; otherwise the
            // view fills the root minus the navigation bar.
            if (heightDifference > (rootHeight / 4)) {
                contentParams.height = rootHeight - heightDifference + getStatusBarHeight();
            } else {
                contentParams.height = rootHeight - getNavigationBarHeight();
            }
            // setBottom applies the new height at once, and requestLayout lets the changed params
            // take effect on the next pass.
            contentView.setBottom(contentParams.height);
            contentView.requestLayout();
            previousHeight = currentVisibleHeight;
        }
    }


    /**
     * 获取底部虚拟按键高度
     */
    public int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        int height = 0;
        if (hasNavigationBar()) {
            Resources resources = activity.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                height = resources.getDimensionPixelSize(resourceId);
            }
        }
        if (height > 0) {
            // Any amount by which ScreenUtils.getScreenHeight plus the bar (plus the status bar
            // off Samsung) exceeds the real display height is removed from the bar, e.g. real
            // 2400, screen 2300, bar 130 gives overlap 30 and height 100.
            int overlap = ScreenUtils.getScreenHeight() + height - realHeight;
            if (!"SAMSUNG".equalsIgnoreCase(Build.MANUFACTURER)) {
                //需要加上系统通知栏高度
                overlap += getStatusBarHeight();
            }
            if (overlap > 0) {
                height -= overlap;
            }
        }
        return height;
    }

    /**
     * 检测底部虚拟按键是否存在
     */
    public boolean hasNavigationBar() {
        boolean hasNavigationBar = false;
        ViewGroup parent = (ViewGroup)activity.getWindow().getDecorView();
        if (parent != null) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                String childPackageName = parent.getChildAt(i).getContext().getPackageName();
                // A decor child whose resource entry name is navigationBarBackground marks a
                // navigation bar; children without an id are skipped because getResourceEntryName
                // needs a real id.
                if (parent.getChildAt(i).getId() != android.view.View.NO_ID && "navigationBarBackground".equals(activity.getResources().getResourceEntryName(parent.getChildAt(i).getId()))) {
                    hasNavigationBar = true;
                    break;
                }
            }
        }
        return hasNavigationBar;
    }

}
