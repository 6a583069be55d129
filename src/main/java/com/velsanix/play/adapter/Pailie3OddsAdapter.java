/*
 * Supplies the shared odds adapter with a Pailie3ExpandOddsView as its expandable odds view. The
 * context is kept in this subclass so that the factory method can build each view with it.
 */
package com.velsanix.play.adapter;

import android.content.Context;

import com.velsanix.play.model.OddsListParentInfo;
import com.velsanix.play.widget.GameExpandOddsView;
import com.velsanix.play.widget.Pailie3ExpandOddsView;

import java.util.List;

public class Pailie3OddsAdapter extends GameOddsAdapter {
    private Context context;

    public Pailie3OddsAdapter(Context context, List<OddsListParentInfo> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    public GameExpandOddsView createExpandView() {
        return new Pailie3ExpandOddsView(context);
    }


}
