/*
 * Shows a popup list of period strings. Choosing one passes its text to the ItemClickListener and
 * then closes the popup through the CloseListener. setPeriods fills the list, and the adapter
 * reads the same list that click positions are looked up in. The close button only calls the
 * CloseListener, and the confirm listener is ignored.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.play.adapter.PeriodSelectorAdapter;

import item.ListItem;

import java.util.ArrayList;
import java.util.List;

import popup.CloseListener;

public class ChangLongPeriodChangeView extends RelativeLayout implements popup.PopupView {

    private RecyclerView recyclerView;
    private PeriodSelectorAdapter adapter;
    private CloseListener closeListener;
    /**
     * The adapter is built on this list, and click positions are looked up in it. setPeriods
     * therefore refills it with clear and addAll rather than assigning a new list.
     */
    private List<ListItem> periods = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public ChangLongPeriodChangeView(Context context) {
        this(context, null);
    }

    public ChangLongPeriodChangeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangLongPeriodChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_chang_long_period_change, this);

        // Closing works only after setOnCloseListener; before that the tap does nothing.
        findViewById(R.id.period_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });

        recyclerView = findViewById(R.id.period_confirm_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_dashes_list));
        recyclerView.addItemDecoration(decoration);
        // The adapter gets the periods list itself, so later changes to that list show after
        // notifyDataSetChanged.
        adapter = new PeriodSelectorAdapter(getContext(), periods);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (itemClickListener != null) {
                    // String.valueOf turns the stored data back into text, and a null entry would
                    // come back as "null". The item listener runs before the popup closes.
                    itemClickListener.onItemClick(view, String.valueOf(periods.get(position).getData()));
                }

                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
    }

    /**
     * A null array throws at periodTexts.length, and an empty array clears the list. The new items
     * are built before the old ones are cleared, and the adapter is then notified once.
     */
    public void setPeriods(String[] periodTexts) {

        List<ListItem> dataList = new ArrayList<>();
        for (int i = 0; i < periodTexts.length; i++) {
            ListItem bean = new ListItem();
            bean.setData(periodTexts[i]);
            dataList.add(bean);
        }

        periods.clear();
        periods.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void setOnCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    @Override
    public void setOnConfirmListener(popup.ConfirmListener listener) {

    }

    /**
     * Nothing is prepared on show; content comes only from setPeriods.
     */
    @Override
    public void show() {

    }

    /**
     * The second argument is the chosen period's text as set through setPeriods.
     */
    public interface ItemClickListener {
        void onItemClick(View view, String values);
    }
}
