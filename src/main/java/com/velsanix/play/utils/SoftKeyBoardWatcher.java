/*
 * Reports soft keyboard show and hide events by watching the decor view's visible display height
 * on every global layout pass. A drop of more than 200 pixels from the last recorded height counts
 * as shown, and a rise of more than 200 counts as hidden. In both cases the listener receives the
 * difference.
 */
package com.velsanix.play.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardWatcher {
    private View                     decorView;
    int                              lastHeight;
    private OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardWatcher(Activity activity){
        this.decorView = activity.getWindow().getDecorView();
        final ViewTreeObserver viewTreeObserver = this.decorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int h = r.height();
                // The first pass only records a baseline, marked by lastHeight still being 0.
                if(lastHeight == 0){
                    lastHeight = h;
                    return;
                }
                if(lastHeight == h){
                    return;
                }
                // Changes of 200 pixels or less leave lastHeight unchanged, so small shifts are
                // measured against the old baseline; e.g. 1800 to 1000 reports shown with 800.
                if(lastHeight - h > 200){
                    // Events before a listener is set are dropped, but the baseline still moves.
                    if(listener != null){
                        listener.onKeyboardShown(lastHeight - h);
                    }
                    lastHeight = h;
                    return;
                }

                if(h - lastHeight > 200){
                    if(listener != null){
                        listener.onKeyboardHidden(h-lastHeight);
                    }
                    lastHeight = h;
                    return;
                }

            }
        });
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener){
        this.listener = listener;
    }


    public interface OnSoftKeyBoardChangeListener{
        void onKeyboardShown(int height);
        void onKeyboardHidden(int height);
    }
}
