/*
 * Single callback told when a refresh on the given layout starts.
 */
package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshStartListener {
    void onRefreshStart(@NonNull RefreshLayout refreshLayout);
}
