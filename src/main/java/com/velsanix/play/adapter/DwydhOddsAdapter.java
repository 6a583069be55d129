/*
 * Keeps all of GameOddsAdapter's behaviour except that createExpandView builds a
 * DwydhExpandOddsView, using the context stored in this class's own field.
 */
package com.velsanix.play.adapter;

import android.content.Context;

import com.velsanix.play.model.OddsListParentInfo;
import com.velsanix.play.widget.DwydhExpandOddsView;
import com.velsanix.play.widget.GameExpandOddsView;

import java.util.List;

public class DwydhOddsAdapter extends GameOddsAdapter {

    private Context context;

    public DwydhOddsAdapter(Context context, List<OddsListParentInfo> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public GameExpandOddsView createExpandView() {
        return new DwydhExpandOddsView(context);
    }
}
