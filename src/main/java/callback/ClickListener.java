package callback;

import android.view.View;

/**
 * A view click handed on to a binding together with the id of the bound view it came from.
 */
public class ClickListener implements View.OnClickListener {

    /** Receives the clicks of all the binding's views, told apart by sourceId. */
    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    private final ClickCallback callback;
    private final int sourceId;

    public ClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }
}
