/*
 * Builds the emotion panel: a horizontal tab strip above a ViewPager whose horizontal scrolling is
 * limited. Tapping a tab jumps the pager to the page at the same index. The delete button sends a
 * backspace key press to the input field supplied through setInputEditText.
 */
package com.velsanix.play.widget.chatkeyboard.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.csy.g888act.R;
import com.velsanix.play.widget.chatkeyboard.NoHorizontalScrollViewPager;

import java.util.List;

import emoji.EmotionParser;

public class KeyBoardEmotionView extends LinearLayout {

    NoHorizontalScrollViewPager viewPager;
    RecyclerView tabRecyclerView;
    EmotionTabAdapter tabAdapter;
    EmotionPagerAdapter emotionAdapter;
    EditText inputEditText;
    public KeyBoardEmotionView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * All three constructors run this. The layout must contain the pager, the tab list and the
     * delete button.
     */
    private void initView(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.chat_keyboard_emotion_layout, this);
        viewPager = findViewById(R.id.noHoriScrollViewPager);
        tabRecyclerView = findViewById(R.id.emotionTabView);
        deleteButton = findViewById(R.id.imgDelete);
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tabRecyclerView.addItemDecoration(new CommonVerticalItemDecoration());
        // Tabs and pager pages both come from getEmotionTabs, so tab index i maps to page i as
        // long as the two lists match.
        tabAdapter = new EmotionTabAdapter(EmotionParser.getEmotionTabs());
        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // false switches off the smooth-scroll animation.
                viewPager.setCurrentItem(position, false);
            }
        });
        tabRecyclerView.setAdapter(tabAdapter);
        emotionAdapter = new EmotionPagerAdapter(context,EmotionParser.getEmotionTabs());
        viewPager.setAdapter(emotionAdapter);
        deleteButton.setOnClickListener((view)-> onDeleteClick(view));
    }
    ImageButton deleteButton;
    /**
     * Sends a full down and up of DEL, so the input deletes as the backspace key would.
     * setInputEditText must be called first, or inputEditText is null.
     */
    private void onDeleteClick(View view) {
        KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        KeyEvent keyUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        inputEditText.onKeyDown(KeyEvent.KEYCODE_DEL, keyDown);
        inputEditText.onKeyUp(KeyEvent.KEYCODE_DEL, keyUp);
    }

    /**
     * The pager adapter gets the same field, so picked emotions and deletions act on one input.
     */
    public void setInputEditText(EditText inputEditText) {
        this.inputEditText = inputEditText;
        emotionAdapter.setInputEditText(inputEditText);
    }

    public KeyBoardEmotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KeyBoardEmotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    static class EmotionTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public EmotionTabAdapter(List<String> list) {
            super(R.layout.chat_keyboard_emotion_tab_item_layout,list);
        }

        @Override
        protected void convert(BaseViewHolder helper, String info) {
            // Each tab shows its string as text in the icon view.
            helper.setText(R.id.emotionTabItemIcon,info);
        }
    }

}
