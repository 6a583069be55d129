/*
 * Screen that runs in the MenuDrawerActivity shell and shows, as its only content, the fragment
 * from EmptyFragment.newInstance().
 */
package com.velsanix.play.activity.patch_reserve_act;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.activity.MenuDrawerActivity;
import com.velsanix.play.fragment.EmptyFragment;

public class PatchReserveActivityB extends MenuDrawerActivity {
    @Override
    public BasicFragment createFragment() {
        return EmptyFragment.newInstance();
    }
}
