package com.csy.g888act;

/**
 * Ids of the data-binding variables of the app's layouts, the table the DataBinderMapperImpl
 * lookup uses. item_game_trans_quick_selected takes its text and click command under item and
 * itemClick.
 */
public class BR {
    public static final int _all = 0;

    public static final int item = 1;

    public static final int itemClick = 2;

    public static final int viewModel = 3;
}
