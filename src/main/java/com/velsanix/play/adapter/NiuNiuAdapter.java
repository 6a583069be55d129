/*
 * Supplies the shared odds adapter with a NiuniuExpandOddsView as its expandable odds view. The
 * context is kept in this subclass so that the factory method can build each view with it.
 */
package com.velsanix.play.adapter;

import android.content.Context;

import com.velsanix.play.model.OddsListParentInfo;
import com.velsanix.play.widget.GameExpandOddsView;
import com.velsanix.play.widget.NiuniuExpandOddsView;

import java.util.List;

public class NiuNiuAdapter extends GameOddsAdapter {
    private Context context;

    public NiuNiuAdapter(Context context, List<OddsListParentInfo> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    public GameExpandOddsView createExpandView() {
        return new NiuniuExpandOddsView(context);
    }


}
