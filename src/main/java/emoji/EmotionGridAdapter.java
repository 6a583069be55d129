/*
 * Supplies a grid's cells. Each position shows its list string in a centred TextView of fixed
 * square size, and an empty string is shown as the delete symbol.
 */
package emoji;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velsanix.play.widget.chatkeyboard.emotion.EmotionListener;

import java.util.List;

/**
 * One page of emoji cells, each itemWidth pixels square. An empty name is the delete cell.
 */
public class EmotionGridAdapter extends BaseAdapter {

    static final String DELETE = "⌫";

    private final Activity activity;
    private final List<String> names;
    private final int itemWidth;

    public EmotionGridAdapter(Activity activity, List<String> names, int itemWidth, EmotionListener listener) {
        this.activity = activity;
        this.names = names;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public String getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView, but the size, layout and text are all set again below
        // because that cell may have shown another emoji.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        cell.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(24);
        String name = names.get(position);
        // Only the shown text becomes DELETE; the item stays empty, and the click listener checks
        // for that to send a delete key.
        cell.setText(name.isEmpty() ? DELETE : name);
        return cell;
    }
}
