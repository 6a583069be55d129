/*
 * Shows the wallet conversion records. launch opens the screen from a context and the fragment is
 * built without arguments under a fixed toolbar title.
 */
package com.velsanix.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.ConversionRecordFragment;

/**
 * The wallet conversion records of ConversionRecordFragment.
 */
public class ConversionRecordActivity extends MenuDrawerActivity {

    /**
     * The intent carries no extras, and createFragment reads none.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ConversionRecordActivity.class));
    }

    @Override
    public BasicFragment createFragment() {
        return ConversionRecordFragment.newInstance();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        addToolbarTitle("转换记录");
    }
}
