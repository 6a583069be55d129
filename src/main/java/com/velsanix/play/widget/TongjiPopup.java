/*
 * A popup with two entries, each of which starts its own activity (ChanglongActivity or
 * LuzhuActivity) from the constructor's context and then dismisses the popup. Before each show it
 * reads the lottery type from the shared BetSlip singleton's parentInfo and hides whichever entry
 * does not apply, together with the divider between them.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import popup.PopupBase;

import com.csy.g888act.R;
import com.velsanix.play.activity.ChanglongActivity;
import com.velsanix.play.activity.LuzhuActivity;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;

import app.BetSlip;
import lottery.LotteryType2;

public class TongjiPopup extends PopupBase {
    /**
     * Field initializers run only after super(context) returns, so these lookups find views only
     * if PopupBase already has the content view in place when its constructor ends.
     */
    private TextView changlongButton = findViewById(R.id.tongji_changlong);
    private TextView luzhuButton = findViewById(R.id.tongji_luzhu);
    private View tongjiDivider = findViewById(R.id.tongji_divider);

    public TongjiPopup(final Context context) {
        super(context);

        // Both listeners capture the constructor's context, so the activity is started from that
        // context even if the popup outlives it; dismiss follows startActivity so the popup closes
        // once the target is launched.
        changlongButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChanglongActivity.class);
                context.startActivity(intent);

                dismiss();
            }
        });

        luzhuButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LuzhuActivity.class);
                context.startActivity(intent);

                dismiss();
            }
        });
    }

    @Override
    public View createContentView() {
        return createPopupById(R.layout.view_tongji_popu);
    }

    @Override
    public void onShow(View anchorView) {
        // Visibility is worked out before super.onShow, so the popup appears with the right
        // entries, and a lottery change in BetSlip between shows is picked up.
        updateTabVisibility();
        super.onShow(anchorView);
    }

    private void updateTabVisibility() {
        BetSlip betSlip = BetSlip.getInstance();
        LotteryPlayParentInfo parentInfo = betSlip.parentInfo;

        // With no parentInfo nothing is touched, so the entries keep whatever visibility the last
        // show or the layout gave them.
        if (parentInfo != null) {
            int lotteryTypeId = parentInfo.lotteryTypeId;

            // These three types get only the Changlong entry; the divider is hidden too, since
            // there is nothing left for it to separate.
            if (lotteryTypeId == LotteryType2.PCDanDan.lotteryTypeId || lotteryTypeId == LotteryType2.PL3.lotteryTypeId
                    || lotteryTypeId == LotteryType2.LiuHeCai.lotteryTypeId) {
                luzhuButton.setVisibility(View.GONE);
                tongjiDivider.setVisibility(View.GONE);
                changlongButton.setVisibility(View.VISIBLE);
            } else if (lotteryTypeId == LotteryType2.NiuNiu.lotteryTypeId) { // 牛牛只显示路珠
                changlongButton.setVisibility(View.GONE);
                tongjiDivider.setVisibility(View.GONE);
                luzhuButton.setVisibility(View.VISIBLE);
            } else {
                // Any other type id falls through to here and shows both entries with the divider.
                luzhuButton.setVisibility(View.VISIBLE);
                tongjiDivider.setVisibility(View.VISIBLE);
                changlongButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
