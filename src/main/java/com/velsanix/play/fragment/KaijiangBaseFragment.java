/*
 * Keeps each subclass registered with the default EventBus from view setup until destruction, and
 * supplies the view the state layout shows when a list has no data.
 */
package com.velsanix.play.fragment;

import android.view.View;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class KaijiangBaseFragment extends BasicFragment {

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops bus events from reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View createEmptyView() {
        // The shared state layout is reused with its spinner and icon hidden, leaving only the
        // grey "暂无数据" text.
        View errorView = inflateLayout(R.layout.varyview_layout);
        TextView tv = errorView.findViewById(R.id.value_tv);
        tv.setText("暂无数据");
        tv.setTextColor(getResources().getColor(R.color.c_999999));
        errorView.findViewById(R.id.loading_progress).setVisibility(View.GONE);
        errorView.findViewById(R.id.value_iv).setVisibility(View.GONE);
        return errorView;
    }

    @Override
    protected void preInit(View view) {
        // The isRegistered check lets preInit run more than once without EventBus rejecting a
        // second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
