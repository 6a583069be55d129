/*
 * Single callback told when a refresh on the given layout ends.
 */
package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshEndListener {
    void onRefreshEnd(@NonNull RefreshLayout refreshLayout);
}
