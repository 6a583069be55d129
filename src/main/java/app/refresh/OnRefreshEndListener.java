package app.refresh;

import androidx.annotation.NonNull;

import refresh.RefreshLayoutParams;

/**
 * Called when a refresh ends, with the refresh layout, which is declared non-null.
 */
public interface OnRefreshEndListener {
    void onRefreshEnd(@NonNull RefreshLayoutParams refreshLayout);
}
