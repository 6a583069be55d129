/*
 * Supplies Gd11X5ExpandOddsView child widgets to GameOddsAdapter, which is the widget class its
 * click handling tests for plays 725 and 726.
 */
package com.velsanix.play.adapter;

import android.content.Context;

import com.velsanix.play.model.OddsListParentInfo;
import com.velsanix.play.widget.GameExpandOddsView;
import com.velsanix.play.widget.Gd11X5ExpandOddsView;

import java.util.List;

public class Gd11X5OddsAdapter extends GameOddsAdapter {
    private Context viewContext;

    public Gd11X5OddsAdapter(Context context, List<OddsListParentInfo> parentInfoList) {
        super(context, parentInfoList);
        // Keeps its own reference because the base adapter's context field is private.
        viewContext = context;
    }

    @Override
    public GameExpandOddsView createExpandView() {
        return new Gd11X5ExpandOddsView(viewContext);
    }
}
