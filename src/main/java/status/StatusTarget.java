package status;

import android.view.View;

/**
 * The view whose place the status views (loading, empty, error) take.
 */
public class StatusTarget {

    final View view;

    public StatusTarget(View view) {
        this.view = view;
    }
}
