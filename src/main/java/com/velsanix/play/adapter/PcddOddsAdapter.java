/*
 * Supplies the shared odds adapter with a PcddExpandOddsView as its expandable odds view. That
 * view is built from the stored context with a fixed second argument of 1.
 */
package com.velsanix.play.adapter;

import android.content.Context;

import com.velsanix.play.model.OddsListParentInfo;
import com.velsanix.play.widget.GameExpandOddsView;
import com.velsanix.play.widget.PcddExpandOddsView;

import java.util.List;

public class PcddOddsAdapter extends GameOddsAdapter {
    private Context context;

    public PcddOddsAdapter(Context context, List<OddsListParentInfo> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    public GameExpandOddsView createExpandView() {
        return new PcddExpandOddsView(context, 1);
    }


}
