package com.velsanix.play.adapter;

import android.content.Context;

import com.velsanix.play.model.OddsListParentInfo;
import com.velsanix.play.widget.GameExpandOddsView;
import com.velsanix.play.widget.LiuHeExpandOddsView;

import java.util.List;

/**
 * Works like GameOddsAdapter, except that each expanded group uses LiuHeExpandOddsView.
 */
public class LiuHeOddsAdapter extends GameOddsAdapter {

    private Context viewContext;

    public  LiuHeOddsAdapter(Context context,List<OddsListParentInfo> list){
        super(context,list);
        this.viewContext=context;
    }

    /**
     * viewContext is only assigned after super(...) returns, so a call made during the base
     * constructor would see null.
     */
    @Override
    public GameExpandOddsView createExpandView() {
        return new LiuHeExpandOddsView(viewContext);
    }
}
