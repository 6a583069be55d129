// Stand-in for PagerBottomTabStrip's tab selection listener (package me.majiajie.pagerbottomtabstrip.listener).
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    /** Another tab was chosen. */
    void onSelected(int index, int old);

    /** The chosen tab was tapped again. */
    void onRepeat(int index);
}
