/*
 * Specializes GameOddsAdapter so that its expandable odds rows are built as HashFtExpandOddsView.
 * All other behaviour, including how OddsListParentInfo data is handled, stays in the base class.
 */
package com.velsanix.play.adapter;

import android.content.Context;

import com.velsanix.play.model.OddsListParentInfo;
import com.velsanix.play.widget.GameExpandOddsView;
import com.velsanix.play.widget.HashFtExpandOddsView;

import java.util.List;

public class HashFtOddsAdapter extends GameOddsAdapter {
    /**
     * Kept separately so createExpandView can pass the constructor's context to each new view.
     */
    private Context oddsContext;

    public HashFtOddsAdapter(Context context, List<OddsListParentInfo> listData) {
        super(context, listData);
        this.oddsContext = context;
    }

    @Override
    public GameExpandOddsView createExpandView() {
        return new HashFtExpandOddsView(oddsContext);
    }
}
