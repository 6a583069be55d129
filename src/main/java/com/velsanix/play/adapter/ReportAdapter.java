/*
 * Shows a report as an expandable list: each ReportParentInfo is a group header row with totals,
 * and its ReportInfo entries are child rows. Both row types format money with
 * CommonUtils.formatMoney and color profit and loss by sign. The header's arrow turns with the
 * expanded state. Some child rows open ReportDetailListActivity using the dateStart and dateEnd
 * fields, so the caller must set those fields before a tap for the detail screen to get a range.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.csy.g888act.R;
import com.velsanix.play.activity.ReportDetailListActivity;
import com.velsanix.play.model.ReportInfo;
import com.velsanix.play.model.ReportParentInfo;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.widget.expandablerecyclerview.ChildViewHolder;
import com.velsanix.play.widget.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.velsanix.play.widget.expandablerecyclerview.ParentViewHolder;

import java.util.List;

public class ReportAdapter extends ExpandableRecyclerAdapter<ReportParentInfo, ReportInfo, ReportAdapter.TitleViewHolder, ReportAdapter.ReportChildViewHolder> {
    private Context context;

    /**
     * Read only when a clickable child name is tapped, at that moment, so changing these fields
     * later also changes what already-bound rows send.
     */
    public String dateStart;
    public String dateEnd;

    /**
     * The list goes to the expandable base adapter, and the context is kept for inflating rows,
     * resolving colors and starting activities.
     */
    public ReportAdapter(Context context, @NonNull List<ReportParentInfo> itemList) {
        super(itemList);
        this.context = context;
    }

    @Override
    public void onBindParentViewHolder(@NonNull TitleViewHolder holder, int position, @NonNull ReportParentInfo parent) {
        // Delegates to the holder, which writes the parent's totals into its own views.
        holder.bindData(holder, position, parent);
    }

    private TitleViewHolder titleViewHolder;
    private ReportChildViewHolder childViewHolder;

    @Override
    @NonNull
    public TitleViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_list_title, parentViewGroup, false);
        titleViewHolder = new TitleViewHolder(view);
        return titleViewHolder;
    }

    @Override
    public void onBindChildViewHolder(@NonNull ReportChildViewHolder holder, int parentPosition, int childPosition, @NonNull ReportInfo child) {
        holder.bindData(holder, parentPosition, childPosition, child);
    }

    @Override
    @NonNull
    public ReportChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_list_child, childViewGroup, false);
        childViewHolder = new ReportChildViewHolder(view);
        return childViewHolder;
    }

    public class TitleViewHolder extends ParentViewHolder {
        TextView groupNameView;
        TextView betsNumberView;
        TextView betsAmountView;
        TextView validView;
        TextView backwaterView;
        TextView profitAndLossView;
        ImageView arrowView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            groupNameView = itemView.findViewById(R.id.report_name);
            betsNumberView = itemView.findViewById(R.id.report_betsnumber);
            betsAmountView = itemView.findViewById(R.id.report_betsamount);
            validView = itemView.findViewById(R.id.report_valid);
            backwaterView = itemView.findViewById(R.id.report_backwater);
            profitAndLossView = itemView.findViewById(R.id.report_profitandloss);
            arrowView = itemView.findViewById(R.id.item_right_arrow);
        }

        /**
         * Turns the arrow 180 degrees when expanded and back to 0 when collapsed, after the base
         * class has recorded the new state.
         */
        @Override
        public void setExpanded(boolean expanded) {
            super.setExpanded(expanded);
            if (expanded) {
                arrowView.setRotation(180);
            } else {
                arrowView.setRotation(0);
            }
        }

        /**
         * Does nothing for a null parent. The bets count is shown as a plain integer; the three
         * amounts and the win/lose total go through formatMoney.
         */
        public void bindData(TitleViewHolder holder, int position, ReportParentInfo parent) {
            if (parent == null) {
                return;
            }

            holder.groupNameView.setText(parent.groupName);
            holder.betsNumberView.setText(String.valueOf(parent.betsCount));
            holder.betsAmountView.setText(CommonUtils.formatMoney(parent.totalBetsAmount));
            holder.validView.setText(CommonUtils.formatMoney(parent.totalValidAmount));
            holder.backwaterView.setText(CommonUtils.formatMoney(parent.totalBackWater));
            double winLose = parent.totalLoseWin;
            holder.profitAndLossView.setText(CommonUtils.formatMoney(winLose));
            // Zero counts as a win and is shown in blue; only a strictly negative total is red.
            if (winLose >= 0) {
                holder.profitAndLossView.setTextColor(ReportAdapter.this.context.getResources().getColor(R.color.text_blue));
            } else {
                holder.profitAndLossView.setTextColor(ReportAdapter.this.context.getResources().getColor(R.color.red));
            }
        }
    }

    public class ReportChildViewHolder extends ChildViewHolder {
        TextView nameView;
        TextView betsNumberView;
        TextView betsAmountView;
        TextView validView;
        TextView backwaterView;
        TextView profitAndLossView;

        public ReportChildViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.report_name);
            betsNumberView = itemView.findViewById(R.id.report_betsnumber);
            betsAmountView = itemView.findViewById(R.id.report_betsamount);
            validView = itemView.findViewById(R.id.report_valid);
            backwaterView = itemView.findViewById(R.id.report_backwater);
            profitAndLossView = itemView.findViewById(R.id.report_profitandloss);
        }

        /**
         * Binds the same fields as the header, but from the child's own per-row values. A null
         * child leaves the recycled row showing its previous content.
         */
        public void bindData(ReportChildViewHolder holder, int parentPosition, int childPosition, ReportInfo child) {
            if (child == null) {
                return;
            }

            holder.nameView.setText(child.name);

            holder.betsNumberView.setText(String.valueOf(child.betsCount));
            holder.betsAmountView.setText(CommonUtils.formatMoney(child.betsAmount));
            holder.validView.setText(CommonUtils.formatMoney(child.validAmount));
            holder.backwaterView.setText(CommonUtils.formatMoney(child.backWater));
            double winLose = child.winLose;
            holder.profitAndLossView.setText(CommonUtils.formatMoney(winLose));
            if (winLose >= 0) {
                holder.profitAndLossView.setTextColor(ReportAdapter.this.context.getResources().getColor(R.color.text_blue));
            } else {
                holder.profitAndLossView.setTextColor(ReportAdapter.this.context.getResources().getColor(R.color.red));
            }

            // A child name is clickable when it equals the literal "彩票" or when the row belongs to
            // the first group (parentPosition 0); any child of group 0 qualifies whatever its
            // name.
            if ("彩票".equals(child.name) || parentPosition == 0) {
                nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The intent carries only the adapter's current date range under
                        // "extra_date_start" and "extra_date_end", not which child was tapped.
                        Intent intent = new Intent(ReportAdapter.this.context, ReportDetailListActivity.class);
                        intent.putExtra("extra_date_start", dateStart);
                        intent.putExtra("extra_date_end", dateEnd);
                        ReportAdapter.this.context.startActivity(intent);
                    }
                });
            } else {
                // Recycled views may still hold a listener from an earlier clickable row, so it is
                // cleared for every row that does not qualify.
                nameView.setOnClickListener(null);
            }
        }
    }
}
