// Stand-in for the sahooz country picker screen (com.sahooz.library.countrypicker.PickActivity).
package com.sahooz.library.countrypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the countries with their calling codes. Picking one finishes with RESULT_OK and the
 * country as JSON in the extra "RESULT_COUNTRY_KEY".
 */
public class PickActivity extends Activity {
    public static final String RESULT_COUNTRY_KEY = "RESULT_COUNTRY_KEY";

    public static void startMe(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PickActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Country> loaded = Country.getAll();
        if (loaded.isEmpty()) {
            try {
                Country.load(this);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            loaded = Country.getAll();
        }
        final List<Country> countries = loaded;
        List<String> rows = new ArrayList<>();
        for (Country country : countries) {
            rows.add(country.name + "  +" + country.code);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(RESULT_COUNTRY_KEY, countries.get(position).toJson()));
                finish();
            }
        });
        setContentView(list);
    }
}
