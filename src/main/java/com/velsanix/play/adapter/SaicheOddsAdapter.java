/*
 * Odds adapter that inherits all behavior from GameOddsAdapter except createExpandView, which
 * builds a SaicheExpandOddsView from the context given to the constructor.
 */
package com.velsanix.play.adapter;

import android.content.Context;

import com.velsanix.play.model.OddsListParentInfo;
import com.velsanix.play.widget.GameExpandOddsView;
import com.velsanix.play.widget.SaicheExpandOddsView;

import java.util.List;

public class SaicheOddsAdapter extends GameOddsAdapter {
    private Context viewContext;

    public SaicheOddsAdapter(Context context, List<OddsListParentInfo> itemList) {
        super(context, itemList);
        this.viewContext = context;
    }

    @Override
    public GameExpandOddsView createExpandView() {
        return new SaicheExpandOddsView(viewContext);
    }
}
