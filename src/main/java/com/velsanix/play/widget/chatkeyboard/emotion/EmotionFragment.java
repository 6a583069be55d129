/*
 * Builds the paged emoji grid. Emotion names from EmotionParser are split into pages of 20, each
 * followed by an empty cell. Each page becomes a seven-column GridView whose adapter and click
 * listener receive the inherited listener and input field. The pages go into a ViewPager, and an
 * indicator dot follows the selected page.
 */
package com.velsanix.play.widget.chatkeyboard.emotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.csy.g888act.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import emoji.EmotionGridAdapter;
import emoji.EmotionItemClickListener;
import emoji.EmotionParser;
import util.ScreenUtils;

public class EmotionFragment extends BaseEmotionFragment {
    EmotionIndicatorView indicatorView;
    ViewPager viewPager;
    EmotionViewPagerAdapter pagerAdapter;

    public EmotionFragment() {

    }

    /**
     * The grid's height is fixed to gvHeight, and the same padding value is used as the outer
     * padding, the column gap and half the row gap.
     */
    private GridView createEmotionGrid(List<String> emotionNameList, int gvWidth, int padding, int itemWidth, int itemHeight) {
        GridView gv = new GridView(getActivity());
        gv.setSelector(android.R.color.transparent);
        gv.setNumColumns(7);
        gv.setPadding(padding, padding, padding, padding);
        gv.setHorizontalSpacing(padding);
        gv.setVerticalSpacing(padding * 2);

        ViewGroup.LayoutParams linearParams = new ViewGroup.LayoutParams(gvWidth, itemHeight);
        gv.setLayoutParams(linearParams);
        EmotionGridAdapter gridAdapter = new EmotionGridAdapter(getActivity(), emotionNameList,
                itemWidth, listener);
        gv.setAdapter(gridAdapter);
        gv.setOnItemClickListener(new EmotionItemClickListener(getActivity(), inputEditText, listener));
        return gv;
    }

    private void setupEmotionPages() {
        int width = ScreenUtils.getScreenWidth();
        int padding = ScreenUtils.dp2px(getActivity(), 12);
        int col = 7; // 每行的数量
        // For a 1080px screen with 36px padding: item = (1080 - 36*8)/7 = 792/7 = 113 with integer
        // division. gvHeight = 36*6 + 113*3 = 555. The six paddings are the top and bottom padding
        // plus two row gaps of twice the padding.
        int item = (width - padding * (col + 1)) / col;
        int gvHeight = padding * 3 * 2 + item * 3;
        int perPageCount = 20;// 每页展示20个
        // --------------分页
        List<View> pageViews = new ArrayList<>();
        LinkedHashMap<String, String> emotionNameMap = EmotionParser.getEmotionMap(listener);
        List<String> emotionNameList = new ArrayList<>();
        for (String name : emotionNameMap.keySet()) {
            emotionNameList.add(name);
            // After 20 names an empty string is added as the 21st cell, which fills three rows of
            // seven. For 45 emotions the pages hold 20, 20 and 5 names, each plus one blank, so
            // there are 3 pages.
            if (emotionNameList.size() == perPageCount) {
                emotionNameList.add("");
                pageViews.add(createEmotionGrid(emotionNameList, width, padding, item, gvHeight));
                emotionNameList = new ArrayList<>();
            }
        }
        // The last partial page gets the same blank cell. An empty map gives no pages and no dots.
        if (emotionNameList.size() > 0) {
            emotionNameList.add("");
            pageViews.add(createEmotionGrid(emotionNameList, width, padding, item, gvHeight));
        }
        indicatorView.setDotCount(pageViews.size());
        // --------------设置适配器
        pagerAdapter = new EmotionViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        // --------------页面切换事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Remembers the previous page so its dot can be cleared. It starts at 0, matching the
            // dot that setDotCount selects first.
            int currentPosition = 0;

            @Override
            public void onPageSelected(int position) {
                indicatorView.updateSelectedDot(currentPosition, position);
                currentPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_emotion_layout, container, false);
        indicatorView = rootView.findViewById(R.id.emotionIndicator);
        viewPager = rootView.findViewById(R.id.emotionViewPager);
        // Both views must be found before this runs, and listener and inputEditText must already
        // be set, because each grid captures them.
        setupEmotionPages();
        return rootView;
    }
}
