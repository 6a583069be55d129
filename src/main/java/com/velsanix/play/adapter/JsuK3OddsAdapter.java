/*
 * Specializes GameOddsAdapter so that each expandable odds row is built as a JsuK3ExpandOddsView.
 * Everything else, including handling of the OddsListParentInfo data, is inherited.
 */
package com.velsanix.play.adapter;

import android.content.Context;

import com.velsanix.play.model.OddsListParentInfo;
import com.velsanix.play.widget.GameExpandOddsView;
import com.velsanix.play.widget.JsuK3ExpandOddsView;

import java.util.List;

public class JsuK3OddsAdapter extends GameOddsAdapter {
    /**
     * Holds the constructor's context for createExpandView to pass to each new expand view.
     */
    private Context oddsContext;

    public JsuK3OddsAdapter(Context context, List<OddsListParentInfo> listData) {
        super(context, listData);
        this.oddsContext = context;
    }

    @Override
    public GameExpandOddsView createExpandView() {
        return new JsuK3ExpandOddsView(oddsContext);
    }
}
