/*
 * Base activity that gives its subclasses a shared navigation menu. It inflates the menu, and when
 * an item is selected it either opens another screen or posts a HomeEvent carrying an index and
 * finishes itself.
 */
package com.velsanix.play.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.csy.g888act.R;
import com.velsanix.play.event.HomeEvent;

import org.greenrobot.eventbus.EventBus;

public abstract class MyMenuActivity extends MyBaseActivity {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_nav, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are matched by ID in order. The kaijiang, weijie and service items post HomeEvent
        // 1, 2 or 3 and then finish this screen instead of starting a new one. The chat item opens
        // the browser screen with fixed url and title extras.
        if (item.getItemId() == R.id.nav_info) startActivity(new Intent(this, UserInformationActivity.class));
        else if (item.getItemId() == R.id.nav_report) startActivity(new Intent(this, ReportActivity.class));
        else if (item.getItemId() == R.id.nav_kaijiang) {
            EventBus.getDefault().post(new HomeEvent(1));
            finish();
        } else if (item.getItemId() == R.id.nav_rule) startActivity(new Intent(this, GameRuleActivity.class));
        else if (item.getItemId() == R.id.nav_user) startActivity(new Intent(this, UserCenterActivity.class));
        else if (item.getItemId() == R.id.nav_weijie) {
            EventBus.getDefault().post(new HomeEvent(2));
            finish();
        } else if (item.getItemId() == R.id.nav_service) {
            EventBus.getDefault().post(new HomeEvent(3));
            finish();
        } else if (item.getItemId() == R.id.nav_chat) {
            Intent intent = new Intent(this, BrowserWebActivity.class);
            intent.putExtra("extra_url", "http://www.baidu.com");
            intent.putExtra("extra_title", "聊天室");
            startActivity(intent);
        } else if (item.getItemId() == R.id.nav_yijie)
            startActivity(new Intent(this, YijieActivity.class));
        else if (item.getItemId() == R.id.nav_money)
            startActivity(new Intent(this, FundActivity.class));
        // The superclass handler runs for every item, matched or not, and its result is what this
        // method returns.
        return super.onOptionsItemSelected(item);
    }
}
