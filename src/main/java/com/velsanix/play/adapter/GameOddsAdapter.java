/*
 * Drives an expandable list for one betting play, where each title row shows a play group and each
 * child row shows a widget of selectable odds that a subclass builds in createExpandView. Clicking
 * an odds cell checks a per-play cap on how many cells may be picked, flips the cell's isSelected
 * flag, adds it to or removes it from the shared BetSlip singleton and posts an OddsSelectedEvent.
 * Title rows choose their value text, header strip and height from the lottery type in BetSlip's
 * parentInfo, the adapter's playId and oddsValue. These three inputs, and itemsVisible, are set
 * through plain setters and are only read when a row is bound, so changes show after the next
 * bind. showOddsValue acts on the most recently created title row, so it needs at least one title
 * row to have been created first.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.BetSlip;

import org.greenrobot.eventbus.EventBus;

import com.csy.g888act.R;
import com.velsanix.play.event.OddsSelectedEvent;
import com.velsanix.play.model.OddsInfo;
import com.velsanix.play.model.OddsListChildInfo;
import com.velsanix.play.model.OddsListParentInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.widget.DialogNiuniuFBOddsView;
import com.velsanix.play.widget.DialogNiuniuPBOddsView;
import com.velsanix.play.widget.FtBetLadderTextView;
import com.velsanix.play.widget.GameExpandOddsView;
import com.velsanix.play.widget.Gd11X5ExpandOddsView;
import com.velsanix.play.widget.LiuHeExpandOddsView;
import com.velsanix.play.widget.Pailie3ExpandOddsView;
import com.velsanix.play.widget.PcddExpandOddsView;
import com.velsanix.play.widget.expandablerecyclerview.ChildViewHolder;
import com.velsanix.play.widget.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.velsanix.play.widget.expandablerecyclerview.ParentViewHolder;

import popup.PopupDialog;

import lottery.LotteryType2;

import java.util.List;

import util.DensityUtils;
import util.ScreenUtils;
import app.util.StringUtils;

/**
 * 每个游戏玩法的所有赔率控件的适配器
 */

public abstract class GameOddsAdapter extends ExpandableRecyclerAdapter<OddsListParentInfo, OddsListChildInfo, GameOddsAdapter.TitleViewHolder, GameOddsAdapter.OddsViewHolder> {
    /**
     * When false, bindTitle hides every title row and gives it zero height; child rows are not
     * affected by this flag.
     */
    protected Boolean itemsVisible = true;
    /**
     * Used to inflate layouts, read colours and build the popup dialogs; the Gd11X5 subclass keeps
     * its own copy because this one is private.
     */
    private Context context;

    public GameOddsAdapter(Context context, List<OddsListParentInfo> parentInfoList) {
        super(parentInfoList);
        this.context = context;
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        // attachToRoot is false so the RecyclerView can attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_right_title_odds, parentViewGroup, false);
        // Only the latest created title holder is remembered, so with several play groups
        // showOddsValue updates just that one row.
        titleHolder = new TitleViewHolder(view);
        return titleHolder;
    }

    @NonNull
    @Override
    public OddsViewHolder onCreateChildViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        // The subclass's widget is itself the item view, and its concrete class later decides
        // which selection cap the click listener applies.
        return new OddsViewHolder(createExpandView());
    }

    @Override
    public void onBindChildViewHolder(@NonNull OddsViewHolder holder, int parentPosition, int childPosition, @NonNull OddsListChildInfo childInfo) {
        holder.bind(holder, parentPosition, childPosition, childInfo);
    }

    @Override
    public void onBindParentViewHolder(@NonNull TitleViewHolder holder, int parentPosition, @NonNull OddsListParentInfo parentInfo) {
        holder.bindTitle(holder, parentPosition, parentInfo);
    }

    /**
     * Each lottery-specific subclass returns its own widget type; the instanceof checks in
     * OddsViewHolder.bind only add caps for the widget classes they name.
     */
    public abstract GameExpandOddsView createExpandView();

    public class OddsViewHolder extends ChildViewHolder {
        GameExpandOddsView expandView;

        public OddsViewHolder(GameExpandOddsView expandView) {
            super(expandView);
            this.expandView = expandView;
        }

        /**
         * A null child hides the row; otherwise the widget receives playId, the parent position
         * and the odds list, and a new click listener is attached on every bind so the captured
         * child and positions match the current item.
         */
        public void bind(OddsViewHolder holder, int parentPosition, int childPosition, OddsListChildInfo child) {
            if (child != null) {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.expandView.setLeftType(playId);
                holder.expandView.setParentPosition(parentPosition);
                holder.expandView.setChildList(child.oddsInfos);
                holder.expandView.setExpandChildItemClickListener(new GameExpandOddsView.OnChildItemClickListener() {
                    @Override
                    public void onChildClick(View view, OddsInfo info) {
                        // The cap rule is picked by widget class plus playId; any early return
                        // leaves the cell, BetSlip and listeners untouched, and plays not matched
                        // here are toggled with no cap at all.
                        if (expandView != null && expandView instanceof PcddExpandOddsView &&
                                196 == outerAdapter().playId) {
                            //只能勾选3码
                            if (child.oddsInfos == null || child.oddsInfos.size() < 1 || isOverLimit(holder, child, info, 3)) {
                                return;
                            }
                        } else if (expandView != null && expandView instanceof LiuHeExpandOddsView &&
                                (149 == outerAdapter().playId || 178 == playId || 180 == playId)) {
                            //11个码以上逻辑
                            if (child.oddsInfos == null || child.oddsInfos.size() < 1 || isOverLimit(holder, child, info, 11)) {
                                return;
                            }
                        } else if (expandView != null && expandView instanceof LiuHeExpandOddsView &&
                                189 == outerAdapter().playId) {
                            // For play 189 the cap depends on BetSlip's selectedCount: 1, 2, 4 or
                            // 5 allow 7 picks, 3 or 6 allow 10, and any other count applies no
                            // cap; an empty odds list ignores the click.
                            if (child.oddsInfos != null && child.oddsInfos.size() >= 1) {
                                switch (BetSlip.getInstance().selectedCount) {
                                    case 1:
                                    case 2:
                                    case 4:
                                    case 5:
                                        //七码
                                        if (isOverLimit(holder, child, info, 7)) {
                                            return;
                                        }
                                        break;
                                    case 3:
                                    case 6:
                                        //10码
                                        if (isOverLimit(holder, child, info, 10)) {
                                            return;
                                        }
                                        break;
                                }
                            } else {
                                return;
                            }
                        } else if (expandView != null && expandView instanceof Pailie3ExpandOddsView
                                && outerAdapter().playId == 458) {
                            //8个码判断逻辑
                            if (child.oddsInfos == null || child.oddsInfos.size() < 1 ||
                                    isOverLimit(holder, child, info, 8)) {
                                return;
                            }
                        } else if (expandView != null && expandView instanceof Gd11X5ExpandOddsView &&
                                outerAdapter().playId == 726) {
                            if (child.oddsInfos == null || child.oddsInfos.size() < 1) {
                                return;
                            }
                            // Play 726 has no cap, but forcing expanded to true makes every click
                            // refresh this child row below.
                            holder.expandView.expanded = true;
                        } else if (expandView != null && expandView instanceof Gd11X5ExpandOddsView &&
                                outerAdapter().playId == 725) {
                            if (child.oddsInfos == null || child.oddsInfos.size() < 1) {
                                return;
                            }
                            // For play 725 the cap comes from BetSlip's selectedCount, from 2
                            // picks for 2268 up to 8 for 2274, with 2271, 2275 and 2276 all giving
                            // 5; any unlisted count leaves isOver false, so there is no cap.
                            boolean isOver = false;
                            switch (BetSlip.getInstance().selectedCount) {
                                case 2268:
                                    isOver = isOverLimit(holder, child, info, 2);
                                    break;
                                case 2269:
                                    isOver = isOverLimit(holder, child, info, 3);
                                    break;
                                case 2270:
                                    isOver = isOverLimit(holder, child, info, 4);
                                    break;
                                case 2271:
                                case 2275:
                                case 2276:
                                    isOver = isOverLimit(holder, child, info, 5);
                                    break;
                                case 2272:
                                    isOver = isOverLimit(holder, child, info, 6);
                                    break;
                                case 2273:
                                    isOver = isOverLimit(holder, child, info, 7);
                                    break;
                                case 2274:
                                    isOver = isOverLimit(holder, child, info, 8);
                                    break;
                            }
                            if (isOver) {
                                return;
                            }
                        }
                        // Only reached once every cap check has passed.
                        info.isSelected = !info.isSelected;
                        // FtBetLadderTextView keeps its own selected state through setLadderSelected
                        // instead of View.setSelected.
                        if (view instanceof FtBetLadderTextView) {
                            ((FtBetLadderTextView) view).setLadderSelected(info.isSelected);
                        } else {
                            view.setSelected(info.isSelected);
                        }
                        // The BetSlip contents follow isSelected exactly, so a cell that is not
                        // selected is never left in the slip by this listener.
                        if (info.isSelected) {
                            BetSlip.getInstance().addOdds(info);
                        } else {
                            BetSlip.getInstance().removeOdds(info);
                        }
                        //判断如果是展开状态情况下，添加成功后需要列表刷新，更新选中状态
                        if (holder.expandView.expanded) {
                            GameOddsAdapter.this.notifyChildChanged(parentPosition, childPosition);
                        }
                        // Posted after each accepted toggle, select or deselect, so subscribers
                        // can recount the slip.
                        EventBus.getDefault().post(new OddsSelectedEvent());
                    }
                });
            } else {
                // A null child keeps its recycled row but hides it instead of drawing stale odds.
                holder.itemView.setVisibility(View.GONE);
            }
        }

        /**
         * Inside the anonymous click listener this refers to the listener, so this helper returns
         * the enclosing adapter for its playId.
         */
        final GameOddsAdapter outerAdapter() {
            return GameOddsAdapter.this;
        }
    }

    /**
     * 号码是否超过最大限制
     */
    private boolean isOverLimit(OddsViewHolder holder, OddsListChildInfo child, OddsInfo info, int limitNum) {
        // Counts the cells already selected before the click is applied. Below the cap it sets
        // expanded to true when exactly one pick remains and false otherwise; at or above the cap
        // it leaves expanded as it was. It blocks only a click on a cell that is not yet selected,
        // so deselecting is always allowed. Example with cap 3: two selected sets expanded and
        // allows a third; with three selected, a fourth cell is blocked while clicking one of the
        // three is allowed.
        int size = child.oddsInfos.size();
        int selectCount = 0;
        for (int i = 0; i < size; i++) {
            if (child.oddsInfos.get(i).isSelected) {
                selectCount++;
            }
        }
        if (selectCount < limitNum) {
            if (selectCount == limitNum - 1) {
                holder.expandView.expanded = true;
            } else {
                holder.expandView.expanded = false;
            }
        }
        if (selectCount >= limitNum && !info.isSelected) {
            return true;
        }
        return false;
    }

    /**
     * View references are looked up once here and reused when a recycled holder is bound again.
     */
    public class TitleViewHolder extends ParentViewHolder {
        View rootView;
        TextView titleText;
        TextView valueText;
        ImageView arrowView;
        RelativeLayout oddsLayout;
        LinearLayout extraContainer;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.right_title_odds_rootview);
            oddsLayout = itemView.findViewById(R.id.item_right_odds);
            extraContainer = itemView.findViewById(R.id.more_title_view);
            titleText = itemView.findViewById(R.id.item_right_odds_title);
            arrowView = itemView.findViewById(R.id.item_right_odds_arrow);
            valueText = itemView.findViewById(R.id.item_right_odds_value);
        }

        @Override
        public boolean shouldItemViewClickToggleExpansion() {
            // Returning false stops the base class from toggling on a row click; bindTitle
            // installs its own click listener that flips the model's expanded flag instead.
            return false;
        }

        @Override
        public void onExpansionToggled(boolean expanded) {
            super.onExpansionToggled(expanded);
            // The arrow turns from 180 or -180 degrees back to 0 about its centre over 200 ms, and
            // fillAfter keeps the last frame visible after the animation ends.
            Animation animation = null;
            if (expanded) {
                animation = new RotateAnimation(180f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                animation = new RotateAnimation(-180f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
            }
            animation.setDuration(200L);
            animation.setFillAfter(true);
            arrowView.startAnimation(animation);
        }

        @Override
        public void setExpanded(boolean expanded) {
            // Sets the arrow's rotation directly without animating: 180 degrees when expanded, 0
            // when collapsed.
            super.setExpanded(expanded);
            if (expanded) {
                arrowView.setRotation(180f);
            } else {
                arrowView.setRotation(0f);
            }
        }

        /**
         * The defaults for visibility and height are reset on every bind because holders are
         * recycled, then the row is configured by whether oddsValue is empty, the BetSlip lottery
         * type and playId.
         */
        public void bindTitle(TitleViewHolder holder, int parentPosition, OddsListParentInfo title) {
            LotteryPlayParentInfo betSlipParent = BetSlip.getInstance().parentInfo;
            holder.titleText.setText(title.name);
            LinearLayout.LayoutParams rootParam;
            // Hiding alone would leave the row's space; the zero-height params remove it from the
            // list layout as well.
            if (!itemsVisible) {
                rootView.setVisibility(View.GONE);
                rootParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            } else {
                rootView.setVisibility(View.VISIBLE);
                rootParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            rootView.setLayoutParams(rootParam);
            // A recycled holder may still have the odds layout hidden or the extra strip shown
            // from another branch, so both are restored first.
            oddsLayout.setVisibility(View.VISIBLE);
            extraContainer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(oddsValue)) {
                if (betSlipParent != null && betSlipParent.lotteryTypeId == LotteryType2.PCDanDan.lotteryTypeId && playId == 196) {
                    valueText.setVisibility(View.VISIBLE);
                    SpannableString msp = new SpannableString(oddsValue);
                    // Colours the first three characters of oddsValue with c_888888 and leaves the
                    // rest in the view's own colour.
                    msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_888888)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    valueText.setText(msp);
                } else if (betSlipParent != null && betSlipParent.lotteryTypeId == LotteryType2.NiuNiu.lotteryTypeId) {
                    valueText.setVisibility(View.VISIBLE);
                    valueText.setText(oddsValue);
                    valueText.setTextColor(context.getResources().getColor(R.color.c_999999));
                    valueText.setBackgroundResource(R.drawable.gray_radius_border_2);
                    valueText.setPadding(ScreenUtils.dp2px(context, 4), ScreenUtils.dp2px(context, 2), ScreenUtils.dp2px(context, 2), ScreenUtils.dp2px(context, 4));
                    valueText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinearLayout view = null;
                            if (title.playGroupId == 116) {
                                view = new DialogNiuniuFBOddsView(context);
                            } else {
                                view = new DialogNiuniuPBOddsView(context);
                            }
                            PopupDialog dialog = new PopupDialog(context, view, ScreenUtils.dp2px(context, 335), ScreenUtils.dp2px(context, 399));
                            dialog.show();
                        }
                    });
                } else if (betSlipParent != null && betSlipParent.lotteryTypeId == LotteryType2.LiuHeCai.lotteryTypeId && (149 == playId || 178 == playId)) {
                    valueText.setVisibility(View.VISIBLE);
                    SpannableString msp = new SpannableString(oddsValue);
                    msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_888888)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    valueText.setText(msp);
                } else if (betSlipParent != null && LotteryType2.PL3.lotteryTypeId == betSlipParent.lotteryTypeId) {
                    // For PL3 only plays 457, 458, 454 and 453 show anything extra; every other
                    // play hides the value text.
                    switch (playId) {
                        case 457:
                        case 458:
                            valueText.setVisibility(View.VISIBLE);
                            SpannableString msp = new SpannableString(oddsValue);
                            msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_888888)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            valueText.setText(msp);
                            break;
                        // Play 454 keeps the odds row and also shows the three-column header strip
                        // from include_pl3_szdw below it.
                        case 454:
                            valueText.setVisibility(View.VISIBLE);
                            msp = new SpannableString(oddsValue);
                            msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_888888)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            valueText.setText(msp);
                            extraContainer.setVisibility(View.VISIBLE);
                            // Clearing first keeps a recycled holder from stacking a second header
                            // strip.
                            extraContainer.removeAllViews();
                            View stubView = LayoutInflater.from(context).inflate(R.layout.include_pl3_szdw, null);
                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            param.gravity = Gravity.CENTER;
                            stubView.setLayoutParams(param);
                            extraContainer.addView(stubView);
                            break;
                        // Play 453 replaces the odds row with the two-column header from
                        // include_pl3_ezdw and labels its columns by play group 481, 482 or 483;
                        // other groups keep the layout's own text, and the value text is left as
                        // it was.
                        case 453:
                            extraContainer.setVisibility(View.VISIBLE);
                            oddsLayout.setVisibility(View.GONE);
                            extraContainer.removeAllViews();
                            stubView = LayoutInflater.from(context).inflate(R.layout.include_pl3_ezdw, null);
                            param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            param.gravity = Gravity.CENTER;
                            stubView.setLayoutParams(param);
                            extraContainer.addView(stubView);
                            // The lookups are null-checked because the labels are optional in the
                            // inflated layout.
                            TextView dw1 = stubView.findViewById(R.id.tv_dw1);
                            TextView dw2 = stubView.findViewById(R.id.tv_dw2);
                            switch (title.playGroupId) {
                                case 481:
                                    if (dw1 != null) {
                                        dw1.setText("佰位");
                                    }
                                    if (dw2 != null) {
                                        dw2.setText("拾位");
                                    }
                                    break;
                                case 482:
                                    if (dw1 != null) {
                                        dw1.setText("佰位");
                                    }
                                    if (dw2 != null) {
                                        dw2.setText("个位");
                                    }
                                    break;
                                case 483:
                                    if (dw1 != null) {
                                        dw1.setText("拾位");
                                    }
                                    if (dw2 != null) {
                                        dw2.setText("个位");
                                    }
                                    break;
                            }
                            break;
                        default:
                            valueText.setVisibility(View.GONE);
                            break;
                    }
                } else if (betSlipParent != null && LotteryType2.GD11X5.lotteryTypeId == betSlipParent.lotteryTypeId
                        && playId == 726){
                    // For GD11X5 play 726 the value is shown, the odds row is hidden, and group
                    // 740 gets the two-column header while any other group gets the three-column
                    // one.
                    valueText.setVisibility(View.VISIBLE);
                    SpannableString msp = new SpannableString(oddsValue);
                    msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_888888)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    valueText.setText(msp);
                    extraContainer.setVisibility(View.VISIBLE);
                    oddsLayout.setVisibility(View.GONE);
                    extraContainer.removeAllViews();
                    if (title.playGroupId == 740){
                        View stubView = LayoutInflater.from(context).inflate(R.layout.include_pl3_ezdw, null);
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        param.gravity = Gravity.CENTER;
                        stubView.setLayoutParams(param);
                        extraContainer.addView(stubView);
                        TextView dw1 = stubView.findViewById(R.id.tv_dw1);
                        TextView dw2 = stubView.findViewById(R.id.tv_dw2);
                        if (dw1 != null) {
                            dw1.setText("第一球");
                        }
                        if (dw2 != null) {
                            dw2.setText("第二球");
                        }
                    }else {
                        View stubView = LayoutInflater.from(context).inflate(R.layout.include_pl3_szdw, null);
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        param.gravity = Gravity.CENTER;
                        stubView.setLayoutParams(param);
                        extraContainer.addView(stubView);
                        TextView dw1 = stubView.findViewById(R.id.tv_dw1);
                        TextView dw2 = stubView.findViewById(R.id.tv_dw2);
                        TextView dw3 = stubView.findViewById(R.id.tv_dw3);
                        if (dw1 != null) {
                            dw1.setText("第一球");
                        }
                        if (dw2 != null) {
                            dw2.setText("第二球");
                        }
                        if (dw3 != null) {
                            dw3.setText("第三球");
                        }
                    }
                } else {
                    // Every other lottery type with a value hides the value text.
                    valueText.setVisibility(View.GONE);
                }
            } else {
                // With no value text, GD11X5 play 726 still gets the same header strips as the
                // non-empty branch, just without the coloured value.
                if (betSlipParent != null && LotteryType2.GD11X5.lotteryTypeId == betSlipParent.lotteryTypeId
                        && playId == 726){
                    extraContainer.setVisibility(View.VISIBLE);
                    oddsLayout.setVisibility(View.GONE);
                    extraContainer.removeAllViews();
                    if (title.playGroupId == 740){
                        View stubView = LayoutInflater.from(context).inflate(R.layout.include_pl3_ezdw, null);
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        param.gravity = Gravity.CENTER;
                        stubView.setLayoutParams(param);
                        extraContainer.addView(stubView);
                        TextView dw1 = stubView.findViewById(R.id.tv_dw1);
                        TextView dw2 = stubView.findViewById(R.id.tv_dw2);
                        if (dw1 != null) {
                            dw1.setText("第一球");
                        }
                        if (dw2 != null) {
                            dw2.setText("第二球");
                        }
                    }else {
                        View stubView = LayoutInflater.from(context).inflate(R.layout.include_pl3_szdw, null);
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        param.gravity = Gravity.CENTER;
                        stubView.setLayoutParams(param);
                        extraContainer.addView(stubView);
                        TextView dw1 = stubView.findViewById(R.id.tv_dw1);
                        TextView dw2 = stubView.findViewById(R.id.tv_dw2);
                        TextView dw3 = stubView.findViewById(R.id.tv_dw3);
                        if (dw1 != null) {
                            dw1.setText("第一球");
                        }
                        if (dw2 != null) {
                            dw2.setText("第二球");
                        }
                        if (dw3 != null) {
                            dw3.setText("第三球");
                        }
                    }
                }else if (betSlipParent != null && (LotteryType2.SaiChe.lotteryTypeId == betSlipParent.lotteryTypeId
                        || LotteryType2.ShiShiCai.lotteryTypeId == betSlipParent.lotteryTypeId
                        || LotteryType2.DWYDH_ZFB.lotteryTypeId == betSlipParent.lotteryTypeId
                        || LotteryType2.ShiFen.lotteryTypeId == betSlipParent.lotteryTypeId) && playId == -1) {
                    // For these four lottery types with playId -1 and no value, the row is cut to
                    // 1 dp tall, which replaces the full-height params set above.
                    rootParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 1.0F));
                    rootView.setLayoutParams(rootParam);
                } else {
                    valueText.setVisibility(View.GONE);
                }
            }
            // Handles the expand/collapse toggling
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The assignment inside the condition flips the model's expanded flag and then
                    // tests its new value, so true expands the group and false collapses it; the
                    // state lives on the OddsListParentInfo.
                    if (title.expanded = !title.expanded) {
                        TitleViewHolder.this.expand();
                    } else {
                        TitleViewHolder.this.collapse();
                    }
                }
            });
        }
    }

    /**
     * Read by every bindTitle and by showOddsValue; null or empty sends binding down the no-value
     * path.
     */
    private String oddsValue;
    private TitleViewHolder titleHolder;
    /**
     * Stays 0 until setPlayId is called, so the play-specific branches only match after the caller
     * sets it.
     */
    private int playId;

    public void showOddsValue() {
        // Uses the single remembered title holder, so it must run after onCreateParentViewHolder
        // has created one.
        titleHolder.valueText.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(oddsValue)) {
            SpannableString msp = new SpannableString(oddsValue);
            // Unlike bindTitle's grey, this colours the first three characters with c_333333; an
            // empty value still makes the view visible but keeps its old text.
            msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_333333)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleHolder.valueText.setText(msp);
        }
    }

    public void setPlayId(int playId) {
        // Does not notify the adapter; rows pick up the new id on their next bind.
        this.playId = playId;
    }

    public void setOddsValue(String oddsValue) {
        this.oddsValue = oddsValue;
    }

    public void setItemsVisible(boolean itemsVisible) {
        // Like the other setters, this only affects rows bound afterwards.
        this.itemsVisible = itemsVisible;
    }

    @Override
    public int getChildViewType(int parentPosition, int childPosition) {
        // These three overrides only forward to the base class and keep its view-type handling
        // unchanged.
        return super.getChildViewType(parentPosition, childPosition);
    }

    @Override
    public int getParentViewType(int parentPosition) {
        return super.getParentViewType(parentPosition);
    }

    @Override
    public boolean isParentViewType(int viewType) {
        return super.isParentViewType(viewType);
    }
}
