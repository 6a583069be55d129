/*
 * Shows the recharge entries of one RechargeList as a four-column grid and shows the detail of the
 * chosen entry in the childRechargeLayout container. preInit reads the list from the arguments and
 * fills the grid. It then shows the first entry at once. Each later tap on a different cell swaps
 * the child fragment. The child's class depends on rechargeList.type: bank, USDT or online. The
 * list is kept in a field and read again by every tap. When there are more than eight entries, the
 * grid is capped at two rows and its scrollbar stays visible.
 */
package com.velsanix.play.fragment.recharge;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.adapter.RechargeTypeBankAdapter;
import com.velsanix.play.model.RechargeInfo;
import com.velsanix.play.model.RechargeList;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

public class RechargeDetailBankParentFragment extends  BasicFragment{
    private RecyclerView typeRecyclerView;
    private RechargeTypeBankAdapter typeAdapter;
    /**
     * Grid contents, one ListItem per RechargeInfo in the argument list, in the same order.
     */
    private List<ListItem> items = new ArrayList<>();

    private RechargeList rechargeList;

    public static RechargeDetailBankParentFragment newInstance(RechargeList rechargeList) {
        Bundle args = new Bundle();
        // preInit reads the list back under this same key.
        args.putSerializable("extra_recharge_list", rechargeList);
        RechargeDetailBankParentFragment fragment = new RechargeDetailBankParentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_detail_bank_parent;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

    }


    // With more than eight types, limits the list height to two rows of the tallest item.
    private void adjustRecyclerHeight(final RecyclerView.Adapter adapter, final RecyclerView recyclerView){
        ViewTreeObserver vto = recyclerView.getViewTreeObserver();
        // The listener waits for a layout pass so that the children have measured heights before
        // they are read.
        vto.addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout(){
                try {
                    int itemCount = adapter.getItemCount();
                    if(itemCount > 8) {
                        int maxItemHeight = 0;
                        // Only the children the layout manager has laid out are measured, so an
                        // entry that has not been laid out does not count toward the tallest
                        // height.
                        for (int i = 0; i < recyclerView.getLayoutManager().getChildCount(); i++) {
                            View v = recyclerView.getLayoutManager().getChildAt(i);
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                            int h = v.getMeasuredHeight() + params.topMargin + params.bottomMargin;
                            if (maxItemHeight < h) {
                                maxItemHeight = h;
                            }
                        }

                        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                        // Example: a tallest child measured at 90 with margins 5 and 5 gives 100;
                        // with padding 10 and 10 the grid becomes 2×100+20 = 220 high.
                        params.height = maxItemHeight*2 + recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
                        recyclerView.setLayoutParams(params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The listener removes itself after its first call, even when an exception occurs,
                // so the height is set only once.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener( this );
            }
        });
    }


    @Override
    protected void preInit(View rootView) {
        typeRecyclerView = rootView.findViewById(R.id.recyclerViewType);
        // With four columns, nine or more entries need at least three rows, which is what the
        // height cap and the always-visible scrollbar handle.
        typeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        typeAdapter = new RechargeTypeBankAdapter(getContext(), items);
        typeRecyclerView.setAdapter(typeAdapter);

        if (getArguments() != null) {
            rechargeList = (RechargeList) getArguments().getSerializable("extra_recharge_list");
            // The non-empty check also guarantees that get(0) below exists.
            if (rechargeList != null && rechargeList.rechargeList != null && !rechargeList.rechargeList.isEmpty()) {

                List<ListItem> appendItems = new ArrayList<>();
                for (int i = 0; i < rechargeList.rechargeList.size(); i++) {
                    ListItem item = new ListItem();
                    item.setData(rechargeList.rechargeList.get(i));
                    appendItems.add(item);
                }

                // The field list is cleared and refilled in place rather than replaced by a new
                // list object.
                items.clear();
                items.addAll(appendItems);
                typeAdapter.notifyDataSetChanged();

                if(appendItems.size() > 8) {
                    // A fade duration of zero and disabled fading keep the scrollbar visible,
                    // which shows that more rows exist beyond the two-row cap.
                    typeRecyclerView.setScrollBarFadeDuration(0);
                    typeRecyclerView.setScrollbarFadingEnabled(false);
                    adjustRecyclerHeight(typeAdapter, typeRecyclerView);
                }

                // The first entry's detail is shown without a tap.
                showRechargeDetail(rechargeList.rechargeList.get(0));
            }
        }
    }

    @Override
    protected void initListeners() {
        // typeAdapter is created in preInit, so this method needs preInit to have run first.
        typeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on the cell that is already selected does nothing, so the current child
                // fragment is not rebuilt.
                if (position == typeAdapter.getSelectedPosition()) {
                    return;
                }

                typeAdapter.setSelectedPosition(position);
                ListItem item = items.get(position);
                RechargeInfo rechargeInfo = (RechargeInfo) item.getData();
                // The selection has already moved before this check, so an item with no data
                // changes the highlight but leaves the previous detail shown.
                if (rechargeInfo == null) {
                    return;
                }

                showRechargeDetail(rechargeInfo);
            }
        });
    }

    private void showRechargeDetail(final RechargeInfo rechargeInfo) {
        // rechargeList comes from preInit. Types other than 1 to 3 leave the child container
        // unchanged. No replace is added to the back stack, so each call simply swaps the shown
        // detail.
        switch (rechargeList.type) {
            case 1:
                getChildFragmentManager().beginTransaction().replace(R.id.childRechargeLayout,
                        RechargeDetailBankFragment.newInstance(rechargeInfo)).commitAllowingStateLoss();
                break;
            case 2:
                getChildFragmentManager().beginTransaction().replace(R.id.childRechargeLayout,
                        RechargeDetailUsdtFragment.newInstance(rechargeInfo)).commitAllowingStateLoss();
                break;
            case 3:
                getChildFragmentManager().beginTransaction().replace(R.id.childRechargeLayout,
                        RechargeDetailOnlineFragment.newInstance(rechargeInfo)).commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

}
