/*
 * GameOddsAdapter variant that changes only the expand view: createExpandView returns a
 * BeiJingKuaiLe8ExpandOddsView built on the context given at construction.
 */
package com.velsanix.play.adapter;

import android.content.Context;

import com.velsanix.play.model.OddsListParentInfo;
import com.velsanix.play.widget.BeiJingKuaiLe8ExpandOddsView;
import com.velsanix.play.widget.GameExpandOddsView;

import java.util.List;

public class BeiJingKuaiLe8OddsAdapter extends GameOddsAdapter {

    private Context viewContext;

    public BeiJingKuaiLe8OddsAdapter(Context context, List<OddsListParentInfo> listInfos) {
        super(context, listInfos);
        // Kept so that createExpandView can build each view with this same context.
        this.viewContext = context;
    }

    @Override
    public GameExpandOddsView createExpandView() {
        return new BeiJingKuaiLe8ExpandOddsView(viewContext);
    }
}
