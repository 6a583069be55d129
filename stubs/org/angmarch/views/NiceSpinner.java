// Stand-in for NiceSpinner (org.angmarch.views.NiceSpinner).
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text showing the chosen entry; a tap opens the list below it, and choosing an entry shows it
 * and tells the item click listener its position.
 */
public class NiceSpinner extends TextView {
    private final List<String> entries = new ArrayList<>();
    private final ListPopupWindow popup;
    private AdapterView.OnItemClickListener itemClickListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setText(entries.get(position));
                popup.dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!entries.isEmpty()) {
                    popup.show();
                }
            }
        });
    }

    /** Shows these entries, the first one chosen. */
    public void attachDataSource(List<String> data) {
        entries.clear();
        entries.addAll(data);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, entries));
        setText(entries.isEmpty() ? "" : entries.get(0));
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
