/*
 * Shows lottery games grouped by category. Each group row holds a tag label and a nested
 * RecyclerView of games. The caller passes the group lists wrapped in ListItems, together with a
 * parallel list of integer group types that uses the same indexes. setExpandType switches between
 * showing every group with its tag (-2) and any other value, which hides the tags and picks the
 * layout of the nested list. Clicks inside the nested HomeLotteryListAdapter are unwrapped to
 * LotteryPlayParentInfo and forwarded to the listener set through setPlaySelectListener.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;

import java.util.List;

import item.ListItem;

public class QXingLotteryListAdapter extends CommonRecyclerViewAdapter<ListItem> {
    /**
     * May stay null; in that case nested clicks are ignored.
     */
    private OnPlaySelectListener listener;
    // -2 shows all groups
    private int expandType = -2;
    /**
     * Must have at least as many entries as the data list, because bindData reads it at each row's
     * position.
     */
    private List<Integer> groupTypes;

    public QXingLotteryListAdapter(Context context, List<ListItem> dataList, List groupTypes) {
        super(context, dataList);
        this.groupTypes = groupTypes;
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_lottery_list_group);
    }


    public void setPlaySelectListener(OnPlaySelectListener listener) {
        this.listener = listener;
    }

    public void setExpandType(int expandType) {
        // Rebinds every group so that tag visibility, row height and nested layout all follow the
        // new mode.
        this.expandType = expandType;
        notifyDataSetChanged();
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView groupTagText;
        RecyclerView recyclerView;
        Group tagGroup;
        ConstraintLayout rootLayout;
        ImageView emptyView;

        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
            groupTagText = getView(R.id.ivGameGroupTag);
            recyclerView = getView(R.id.recyclerView);
            tagGroup = getView(R.id.groupTag);
            rootLayout = getView(R.id.root);
            emptyView = getView(R.id.iv_empt_view);
        }

        @Override
        public void bindData(ListItem data, int position) {
            // Marks this holder as not recyclable, so RecyclerView never reuses it for another
            // position; each bind installs its own layout manager, adapter and height.
            setIsRecyclable(false);
            // The item value is expected to be the raw list of game ListItems for this group.
            List list = (List) data.getValue();
            String tag = "";
            // Maps the group type at the same index to its tag text. A type not listed here, such
            // as 0, leaves the tag empty.
            switch (groupTypes.get(position)) {
                case 1:
                    tag = "极速";
                    break;
                case -1:
                    tag = "热门";
                    break;
                case 2:
                    tag = "时时";
                    break;
                case 3:
                    tag = "快开";
                    break;
                case 4:
                    tag = "香港";
                    break;
                case 5:
                    tag = "全国";
                    break;
                case 6:
                    tag = "体育";
                    break;
                case 7:
                    tag = "AG";
                    break;
                case 8:
                    tag = "棋牌";
                    break;
                case 9:
                    tag = "哈希";
                    break;
            }
            groupTagText.setText(tag);

            // Tags are shown only in the all-groups mode (-2).
            tagGroup.setVisibility(expandType == -2 ? View.VISIBLE : View.GONE);

            // A null or empty group shows the placeholder image and stretches the row to fill the
            // parent.
            if (list == null || list.size() < 1) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                rootLayout.getLayoutParams().height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            } else {
                //判断是否是家里的最后一个元素，需要撑满父布局
                ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();
                // In all-groups mode the last row fills the parent, while every other row wraps
                // its content. For example, with 4 groups only the row at position 3 gets
                // MATCH_PARENT.
                if (expandType == -2 && getLayoutPosition() == getItemCount() - 1) {
                    lp.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                } else {
                    lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                }

                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                HomeLotteryListAdapter listAdapter;
                // Modes 6 and 7 use a single-column list, mode 8 uses a four-column grid, and
                // every other mode, including -2, uses a two-column grid. The three named modes
                // pass false as the third constructor argument.
                if (6 == expandType) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(QXingLotteryListAdapter.this.context));
                    listAdapter = new HomeLotteryListAdapter(QXingLotteryListAdapter.this.context, list, false);
                } else if (8 == expandType) {
                    recyclerView.setLayoutManager(new GridLayoutManager(QXingLotteryListAdapter.this.context, 4));
                    listAdapter = new HomeLotteryListAdapter(QXingLotteryListAdapter.this.context, list, false);
                } else if (7 == expandType) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(QXingLotteryListAdapter.this.context));
                    listAdapter = new HomeLotteryListAdapter(QXingLotteryListAdapter.this.context, list, false);
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(QXingLotteryListAdapter.this.context, 2));
                    listAdapter = new HomeLotteryListAdapter(QXingLotteryListAdapter.this.context, list);
                }
                recyclerView.setAdapter(listAdapter);
                listAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Reads the clicked entry from the nested adapter's own data and skips
                        // entries that are null or have no value.
                        ListItem item = listAdapter.getData().get(position);
                        if (item == null || item.getValue() == null) {
                            return;
                        }
                        if (listener != null) {
                            // The value must be a LotteryPlayParentInfo, otherwise the cast
                            // throws.
                            LotteryPlayParentInfo play = (LotteryPlayParentInfo) item.getValue();
                            listener.onPlaySelected(play);
                        }

                    }
                });

            }


        }
    }

    public interface OnPlaySelectListener {
        void onPlaySelected(LotteryPlayParentInfo mResponseBean);
    }
}
