/*
 * Serves a fixed list of prebuilt page views to a ViewPager.
 */
package com.velsanix.play.widget.chatkeyboard.emotion;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class EmotionViewPagerAdapter extends PagerAdapter {

    private List<View> items;

    public EmotionViewPagerAdapter(List<View> items) {
        this.items = items;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves, so identity is enough.
        return view == object;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view objects are reused, so instantiateItem and destroyItem just attach and
        // detach them by position.
        View itemView = items.get(position);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(items.get(position));
    }
}
