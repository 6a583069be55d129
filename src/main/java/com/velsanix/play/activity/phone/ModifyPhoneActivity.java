/*
 * Screen for changing the account's phone number. start passes two old-phone strings under the
 * OLD_PHONE_GLOBAL and OLD_PHONE keys, and initData sets the title and reads them into fields.
 * createFragment hands both to ModifyPhoneFragment. Activity results that arrive here are relayed
 * to the attached fragments.
 */
package com.velsanix.play.activity.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.activity.MenuDrawerActivity;
import com.velsanix.play.fragment.ModifyPhoneFragment;

import java.util.List;

/**
 * 修改手机号
 */
public class ModifyPhoneActivity extends MenuDrawerActivity {

    private String oldPhoneGlobal;
    private String oldPhone;

    public static void start(Context context, String oldPhoneGlobal, String oldPhone) {
        Intent intent = new Intent(context, ModifyPhoneActivity.class);
        intent.putExtra("OLD_PHONE_GLOBAL", oldPhoneGlobal);
        intent.putExtra("OLD_PHONE", oldPhone);
        context.startActivity(intent);
    }

    @Override
    public BasicFragment createFragment() {
        return ModifyPhoneFragment.newInstance(oldPhoneGlobal, oldPhone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        addToolbarTitle(getStringById(R.string.modify_phone_num));

        // Missing extras come back as null and are passed to the fragment unchanged.
        oldPhoneGlobal = getIntent().getStringExtra("OLD_PHONE_GLOBAL");
        oldPhone = getIntent().getStringExtra("OLD_PHONE");
        super.initData(savedInstanceState);
    }

}
