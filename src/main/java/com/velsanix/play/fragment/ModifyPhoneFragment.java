/*
 * Hosts the two-step phone change in its frameLayout container. It starts with the old-phone check
 * and swaps to the new-phone binding when a child calls showStep(false). The country code and old
 * phone from its arguments are stored and passed to whichever child it creates. It forwards
 * activity results to its children, because their country pickers are started from the activity
 * and the results would otherwise not reach them.
 */
package com.velsanix.play.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;

import java.util.List;

public class ModifyPhoneFragment extends BasicFragment {

    private String phone;
    private String countryCode;

    /**
     * Uses the same argument keys as both child fragments.
     */
    public static ModifyPhoneFragment newInstance(String countryCode, String oldPhone) {
        Bundle args = new Bundle();
        args.putString("OLD_PHONE_GLOBAL", countryCode);
        args.putString("OLD_PHONE", oldPhone);
        ModifyPhoneFragment fragment = new ModifyPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // true shows the old phone check, false the new phone binding
    public void showStep(boolean isFirstStep) {
        if (isFirstStep) {
            // replace removes the current child, so only one step is in the container at a time.
            // commitAllowingStateLoss lets the swap happen even when a network callback returns
            // after the state has been saved, at the cost of the change possibly being lost on
            // restore.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, ModifyPhoneCheckOldFragment.newInstance(countryCode, phone))
                    .commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, ModifyPhoneSetNewFragment.newInstance(countryCode, phone))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_phone;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child receives every result. Each child filters on its own request code (111 or
        // 222), so it ignores results meant for the other step.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void initViews(View views, Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void preInit(View rootView) {
        // The arguments must be read before showStep(true), so that the first child is built with
        // them.
        countryCode = getArguments().getString("OLD_PHONE_GLOBAL");
        phone = getArguments().getString("OLD_PHONE");
        showStep(true);
    }
}
