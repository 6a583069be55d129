/*
 * Builds a WalletLayout in a plain Robolectric activity and checks what its bound views show. At
 * first the balance reads -- and the refresh button is GONE. After
 * setRefreshVisibility(View.VISIBLE), the button becomes visible once the main looper has been
 * idled.
 */
package com.velsanix.play.business.currency.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.csy.g888act.R;
import com.velsanix.play.StartAppTest;
import com.velsanix.play.widget.TextRefreshView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WalletLayout binds view_wallet_layout through DataBindingUtil to its WalletLayoutVM. */
@RunWith(RobolectricTestRunner.class)
public class WalletLayoutTest {

    @After
    public void closeScreens() {
        StartAppTest.closeScreens();
    }

    @Test
    public void theViewModelIsShownAndAFieldChangeIsFollowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WalletLayout wallet = new WalletLayout(activity);
        View refresh = wallet.findViewById(R.id.ibtRefresh);
        assertEquals("--", ((TextRefreshView) wallet.findViewById(R.id.balance)).getTextView().getText().toString());
        assertEquals(View.GONE, refresh.getVisibility());

        wallet.setRefreshVisibility(View.VISIBLE);
        // The new visibility reaches the view only after the main looper runs, so the assertion
        // comes after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, refresh.getVisibility());
    }
}
