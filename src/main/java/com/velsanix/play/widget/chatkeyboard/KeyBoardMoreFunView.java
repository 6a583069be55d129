/*
 * A four-column grid of more-function items, one per ChatFunType value in enum order, shown
 * through a BaseQuickAdapter. allItems holds the full list in that order and is filled only in
 * initViews, while filterItems rebuilds the shown list from it, so items that are added back keep
 * their enum position. A tap maps the item's id back to a ChatFunType and passes it to the
 * registered listener.
 */
package com.velsanix.play.widget.chatkeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.csy.g888act.R;
import com.velsanix.play.widget.chatkeyboard.emotion.ChatFunType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class KeyBoardMoreFunView extends FrameLayout {

    /**
     * This must be set before the first tap, because onItemClicked calls it without a null check.
     */
    private OnMoreFunItemClickListener moreFunListener;
    private MoreFunAdapter adapter;
    private final List<MoreFunItem> allItems = new ArrayList<>();

    public KeyBoardMoreFunView(Context context) {
        this(context, null);
    }

    public KeyBoardMoreFunView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyBoardMoreFunView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context cxt) {
        inflate(cxt, R.layout.chat_keyboard_more_layout, this);

        RecyclerView gridView = findViewById(R.id.moreFunGridView);
        // The span count of 4 fixes the grid at four items per row.
        gridView.setLayoutManager(new GridLayoutManager(cxt, 4));
        gridView.addOnItemTouchListener(
                new RecyclerView.SimpleOnItemTouchListener() {
                });

        // The adapter gets its own list, so changing its data never alters the allItems master
        // list, though both share the same item objects.
        List<MoreFunItem> itemList = new ArrayList<>();
        for (ChatFunType chatFunType : ChatFunType.values()) {
            MoreFunItem moreFunItem = new MoreFunItem(chatFunType.iconResId, chatFunType.nameResId, chatFunType.id);
            allItems.add(moreFunItem);
            itemList.add(moreFunItem);
        }
        adapter = new MoreFunAdapter(itemList);
        adapter.setOnItemClickListener(this::onItemClicked);
        gridView.setAdapter(adapter);
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // This reads the view's own adapter field, which is the same adapter that the parameter
        // refers to.
        MoreFunItem item = this.adapter.getItem(position);
        if (null != item) {
            ChatFunType funType = ChatFunType.getFunType(item.id);
            moreFunListener.onMoreFunSelected(funType);
        }
    }

    /**
     * 过滤更多FUN 的选项
     */
    public void filterItems(ChatFunType funType, boolean available) {
        // The ids of the items now shown are collected into a set for quick membership checks
        // below.
        List<MoreFunItem> oldItems = adapter.getData();

        //从allItems过滤出oldItems里包含的子集的id, 再加上选中的id
        Set<Integer> filteredIds = new HashSet<>();
        for (MoreFunItem item : oldItems) {
            filteredIds.add(item.id);
        }

        List<MoreFunItem> filteredItems = new ArrayList<>();
        // Both branches walk allItems, so the result keeps enum order. Example: types A, B, C with
        // [A, C] shown; filterItems(B, true) gives [A, B, C], and then filterItems(A, false) gives
        // [B, C]. Adding a type that is already shown, or removing one that is absent, leaves the
        // list unchanged.
        if (available) {
            //遍历所有选项
            for (MoreFunItem item : allItems) {
                //选中的id或原列表中已有的id保留
                int id = item.id;
                if ((id == funType.id) || filteredIds.contains(id)) {
                    filteredItems.add(item);
                }
            }
        } else {
            //移除该表情类型
            for (MoreFunItem item : allItems) {
                int id = item.id;
                if (id != funType.id && filteredIds.contains(id)) {
                    filteredItems.add(item);
                }
            }
        }

        // The adapter's data is replaced wholesale and the grid redraws from the new list.
        adapter.setNewData(filteredItems);
    }

    public void setOnMoreFunItemClickListener(OnMoreFunItemClickListener listener) {
        this.moreFunListener = listener;
    }

    // 更多项的点击listener
    public interface OnMoreFunItemClickListener {
        /**
         * 选中后的回调
         *
         * @param funType 功能type
         */
        void onMoreFunSelected(ChatFunType funType);
    }

    /**
     * id holds the ChatFunType id, which onItemClicked uses to look the type back up.
     */
    public static class MoreFunItem {
        int iconResId;
        int nameResId;
        int id;

        public MoreFunItem(int iconIds, int nameIds, int id) {
            this.iconResId = iconIds;
            this.nameResId = nameIds;
            this.id = id;
        }
    }

    class MoreFunAdapter extends BaseQuickAdapter<MoreFunItem, BaseViewHolder> {


        public MoreFunAdapter(List<MoreFunItem> list) {
            super(R.layout.chat_keyboard_more_item_layout, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, MoreFunItem item) {
            // The icon and the name are both set from resource ids carried on the item.
            helper.setImageResource(R.id.more_fun_icon, item.iconResId)
                    .setText(R.id.more_fun_name, item.nameResId);
        }
    }


}
