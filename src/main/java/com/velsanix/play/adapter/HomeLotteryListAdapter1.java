/*
 * Renders LotteryPlayParentInfo entries in item_lottery_new rows, either as the full icon, name
 * and open-time block or, when showGameCp is false, as the qp icon alone. bindData derives an icon
 * key from the classify type and code, including "img_egame_" and "img_hunter_" prefixes for the
 * PG_EGAME and AG_HUNTER types. getIconResId logs the key and resolves it to a mipmap id. Open
 * times are cached per lotteryId in openTimeCache, and an empty value is replaced by the
 * official_sync text.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.utils.LogUtils;

import java.util.HashMap;
import java.util.List;

import item.ListItem;

import lottery.LotteryGame;
import lottery.LotteryType;

import app.util.StringUtils;

public class HomeLotteryListAdapter1 extends CommonRecyclerViewAdapter<ListItem> {
    /**
     * True unless the three-argument constructor passes false.
     */
    private boolean showGameCp = true;
    private HashMap<Integer, String> openTimeCache = new HashMap<>();
    private String officialSyncText;

    public HomeLotteryListAdapter1(Context context, List<ListItem> listData) {
        super(context, listData);
    }

    /**
     * Every call, even with an empty key, first sends the key to LogUtils.logError, so each bind
     * logs one line. Fixed suffixes such as "qp2008" map directly to their resources. Other keys
     * are lowercased and looked up by name, where 0 means no such mipmap exists.
     */
    private int getIconResId(String iconKey) {
        LogUtils.logError("游戏lotteryCode->" + iconKey);
        if (StringUtils.isEmpty(iconKey)) {
            return 0;
        }
        if (iconKey.endsWith(LotteryGame.HASH_NN2.code)) {
            return R.mipmap.cp_hxnn2;
        }
        if (iconKey.endsWith(LotteryGame.FCKL8LHC.code)) {
            return R.mipmap.cp_fck8lhc;
        }
        if (iconKey.endsWith("qp2007")) {
            return R.mipmap.qp2007;
        }
        if (iconKey.endsWith("qp2008")) {
            return R.mipmap.qp2008;
        }
        return context.getResources().getIdentifier(iconKey.toLowerCase(), "mipmap", context.getPackageName());
    }

    /**
     * Drops a single leading "168": for example, "168XYZ" becomes "XYZ", and other names pass
     * through unchanged.
     */
    private String stripLotteryPrefix(String name) {
        return name.startsWith("168") ? name.substring("168".length()) : name;
    }

    /**
     * Looks in the cache first and fetches from LotteryGame only when nothing non-null is stored.
     * An empty result shows officialSyncText.
     */
    private String getOpenTimeText(int lotteryId) {
        String openTime = openTimeCache.get(lotteryId);
        if (openTime == null) {
            openTime = LotteryGame.getOpenTime(lotteryId);
            openTimeCache.put(lotteryId, openTime);
        }
        return StringUtils.isEmpty(openTime) ? officialSyncText : openTime;
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_lottery_new);
    }

    /**
     * Loads official_sync once, so each row with no open time can show it without a resource
     * lookup.
     */
    public HomeLotteryListAdapter1(Context context, List<ListItem> listData, boolean showGameCp) {
        super(context, listData);
        this.showGameCp = showGameCp;
        this.officialSyncText = context.getResources().getString(R.string.official_sync);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        ImageView iconImage = getView(R.id.item_lottery_icon);
        ImageView qpIconImage = getView(R.id.item_lottery_icon_qp);
        TextView nameText = getView(R.id.item_lottery_name);
        TextView timeText = getView(R.id.item_lottery_time);
        ImageView flagImage = getView(R.id.flag_iv);
        ImageView tagImage = getView(R.id.ivTag);
        ConstraintLayout gameCpLayout = getView(R.id.rlGameCp);

        private LotteryViewHolder(Context context, ViewGroup parent, int layoutResId) {
            super(context, parent, layoutResId);
        }

        @Override
        public void bindData(ListItem itemData, int position) {
            LotteryPlayParentInfo itemInfo = (LotteryPlayParentInfo) itemData.getData();

            String iconKey;
            // The branches run in order, so the SBTY case must stay ahead of the general TY/AG
            // branch. PG_EGAME code "abc" becomes "img_egame_abc" and AG_HUNTER code "abc" becomes
            // "img_hunter_abc". Any other unmatched type gets "cp_".
            if (LotteryType.QP.classifyId == itemInfo.classifyType) {
                iconKey = "qp" + itemInfo.lotteryCode;
            } else if (LotteryType.TY.classifyId == itemInfo.classifyType && itemInfo.lotteryId == LotteryGame.SBTY.lotteryId) {
                iconKey = LotteryGame.SBTY.code;
            } else if (LotteryType.AG.classifyId == itemInfo.classifyType || LotteryType.TY.classifyId == itemInfo.classifyType) {
                iconKey = itemInfo.lotteryCode;
            } else if (LotteryType.PG_EGAME.classifyId == itemInfo.classifyType) {
                iconKey = "img_egame_"+itemInfo.lotteryCode;
            } else if (LotteryType.AG_HUNTER.classifyId == itemInfo.classifyType) {
                iconKey = "img_hunter_"+itemInfo.lotteryCode;
            } else {
                iconKey = "cp_" + itemInfo.lotteryCode;
            }

            // The full layout is shown and the small qp icon is hidden. A missing icon falls back
            // to ic_lottery_default.
            if (showGameCp) {
                gameCpLayout.setVisibility(View.VISIBLE);
                qpIconImage.setVisibility(View.GONE);
                int resId = getIconResId(iconKey);
                if (resId != 0) {
                    iconImage.setImageResource(resId);
                } else {
                    iconImage.setImageResource(R.mipmap.ic_lottery_default);
                }

                nameText.setText(stripLotteryPrefix(itemInfo.lotteryName));

                timeText.setText(getOpenTimeText(itemInfo.lotteryId));
            } else {
                // In compact mode only the qp icon is shown, and the name is emptied so a reused
                // holder shows no earlier text.
                gameCpLayout.setVisibility(View.GONE);
                qpIconImage.setVisibility(View.VISIBLE);

                int resId = getIconResId(iconKey);
                if (resId != 0) {
                    qpIconImage.setImageResource(resId);
                } else {
                    qpIconImage.setImageResource(R.mipmap.ic_lottery_default);
                }

                nameText.setText("");
            }

            // Each flag is set in both directions because holders are recycled between rows.
            if (itemInfo.is168Lottery()) {
                tagImage.setVisibility(View.VISIBLE);
            } else {
                tagImage.setVisibility(View.GONE);
            }

            // A value of 1 means full opacity, and anything else dims the icon to 0.5.
            if (itemInfo.enable == 1) {
                iconImage.setAlpha(1f);
            } else {
                iconImage.setAlpha(0.5f);
            }

            // 0 是无 1是new 2是hot
            switch (itemInfo.degreeHeatCode) {
                case 0:
                    flagImage.setVisibility(View.GONE);
                    break;
                case 1:
                    flagImage.setImageResource(R.mipmap.ic_flag_new);
                    flagImage.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    flagImage.setImageResource(R.mipmap.ic_flag_hot);
                    flagImage.setVisibility(View.VISIBLE);
                    break;
                // Unrecognised heat codes hide the flag, just like 0.
                default:
                    flagImage.setVisibility(View.GONE);
                    break;
            }

        }
    }
}
