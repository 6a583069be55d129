package app.refresh;

import androidx.annotation.NonNull;

import refresh.RefreshLayoutParams;

/**
 * Called when a refresh begins, with the refresh layout, which is declared non-null.
 */
public interface OnRefreshStartListener {
    void onRefreshStart(@NonNull RefreshLayoutParams refreshLayout);
}
