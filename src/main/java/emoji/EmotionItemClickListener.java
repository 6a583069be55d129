package emoji;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.velsanix.play.widget.chatkeyboard.emotion.EmotionListener;

/**
 * Puts the tapped emoji into the input at the cursor; the delete cell removes what is before the
 * cursor, as the delete key does.
 */
public class EmotionItemClickListener implements AdapterView.OnItemClickListener {

    private final EditText input;

    public EmotionItemClickListener(Activity activity, EditText input, EmotionListener listener) {
        this.input = input;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (input == null) {
            return;
        }
        String name = (String) parent.getAdapter().getItem(position);
        if (name.isEmpty()) {
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            return;
        }
        int start = Math.max(input.getSelectionStart(), 0);
        input.getText().insert(start, name);
    }
}
