// Stand-in for PagerBottomTabStrip's tab item base (me.majiajie.pagerbottomtabstrip.item.BaseTabItem).
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

/** One tab of a {@link me.majiajie.pagerbottomtabstrip.PageNavigationView}; it draws itself chosen or not. */
public abstract class BaseTabItem extends FrameLayout {
    public BaseTabItem(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);
}
