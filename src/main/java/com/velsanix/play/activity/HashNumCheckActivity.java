/*
 * Presents a lottery's hash draw screens as three fragments stacked in one container and switched
 * by a radio group: open numbers at index 0, number check at 1 and explanation at 2. initData
 * reads the lottery id, name and type id from the intent, wires the close controls, adds all three
 * fragments hidden and shows the first. initViews then attaches the radio listener to the group
 * found in initData. Public callbacks forward loaded data to the matching fragment, and a loaded
 * hash result also switches to the number-check tab.
 */
package com.velsanix.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.HashNumCheckFragment;
import com.velsanix.play.fragment.HashOpenExplanationFragment;
import com.velsanix.play.fragment.HashOpenNumFragment;
import com.velsanix.play.model.KaijiangHashInfo;

import java.util.List;

import item.ListItem;

public class HashNumCheckActivity extends MyBaseActivity {

    /**
     * Looked up in initData, so initViews needs initData to have run first.
     */
    private RadioGroup modeGroup;
    private int lotteryId;
    private String lotteryName;
    private int lotteryTypeId;
    /**
     * Slots follow the radio order and stay null until setupFragments runs.
     */
    private BasicFragment[] fragments = new BasicFragment[3];
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hash_num_check;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        // Maps each radio button to a fragment slot; other ids are ignored.
        modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbOpen:
                        showFragment(0);
                        break;
                    case R.id.rbNumCheck:
                        showFragment(1);
                        break;
                    case R.id.rbExplanation:
                        showFragment(2);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        View ivClose = findViewById(R.id.ivClose);
        // Both the close icon and the viewBg view end the activity.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.viewBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        modeGroup = findViewById(R.id.rgFunction);
        // Missing int extras default to 0 and a missing name to null.
        lotteryId = intent.getIntExtra("extra_lotterycoe", 0);
        lotteryName = intent.getStringExtra("extra_lottery_name");
        lotteryTypeId = intent.getIntExtra("extra_lottery_type_id", 0);

        // Adding and showing are two transactions that run in commit order, so the first fragment
        // is shown after all three were added hidden.
        setupFragments();
        showFragment(0);
    }

    /** Opens the check screen of a hash lottery with the extras that initData reads. */
    public static void start(Context context, int lotteryId, String lotteryName, int lotteryTypeId) {
        context.startActivity(new Intent(context, HashNumCheckActivity.class).putExtra("extra_lotterycoe", lotteryId)
                .putExtra("extra_lottery_name", lotteryName).putExtra("extra_lottery_type_id", lotteryTypeId));
    }

    /** Opens it from a draw list, whose arguments hold the lottery id as text. */
    public static void start(Context context, Bundle drawListArgs) {
        // Integer.parseInt turns text such as "12" into 12; a null or non-numeric id throws
        // NumberFormatException before anything starts.
        start(context, Integer.parseInt(drawListArgs.getString("extra_lotterycoe")),
                drawListArgs.getString("extra_lottery_name"), drawListArgs.getInt("extra_lottery_type_id"));
    }

    /**
     * check fires the radio listener, and so showFragment(1), only when the checked button
     * actually changes; the result is then passed on if slot 1 holds a HashNumCheckFragment.
     */
    public void onHashInfoLoaded(KaijiangHashInfo hashInfo) {
        modeGroup.check(R.id.rbNumCheck);
        if(fragments[1] instanceof HashNumCheckFragment){
            ((HashNumCheckFragment) fragments[1]).showHashInfo(hashInfo);
        }
    }

    /**
     * The instanceof test also skips forwarding while the slot is still null.
     */
    public void onItemsLoaded(List<ListItem> items) {
        if(fragments[1] instanceof HashNumCheckFragment){
            ((HashNumCheckFragment) fragments[1]).setItems(items);
        }
    }

    /**
     * Passes the activity's lotteryId along with the text and link to the explanation fragment.
     */
    public void onExplanationLoaded(String explain, String innerUrl) {
        if(fragments[2] instanceof HashOpenExplanationFragment) {
            ((HashOpenExplanationFragment) fragments[2]).updateSelectedWallets(lotteryId, explain, innerUrl);
        }
    }

    /**
     * All three are added to frameLayout and hidden in one transaction, so none shows until
     * showFragment runs.
     */
    private void setupFragments() {
        fragments[0] = HashOpenNumFragment.newInstance(lotteryId, lotteryTypeId);
        fragments[1] = HashNumCheckFragment.newInstance(lotteryId, lotteryTypeId, lotteryName);
        fragments[2] = HashOpenExplanationFragment.newInstance(lotteryId, lotteryTypeId, lotteryName);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        for (BasicFragment fragment : fragments) {
            ft.add(R.id.frameLayout, fragment).hide(fragment);
        }

        ft.commitAllowingStateLoss();
    }

    /**
     * Shows the fragment at index and hides the rest in one transaction; indices from the array
     * length upward are ignored.
     */
    private void showFragment(int index) {

        if (index >= fragments.length) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
        }

        // Commits even after state is saved, at the risk of the change being lost on restore.
        ft.commitAllowingStateLoss();
    }

}
