package com.velsanix.library.base.widget.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.ToastUtils;

/**
 * Asks the host for the next page when a downward scroll brings the last rows into view. One load
 * runs at a time: the host ends it with finishLoading (or loadComplete), and says when the last
 * page has come.
 */
public class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final RecyclerView recyclerView;
    private final OnLoadMoreListener listener;
    /** A load starts when the last visible row is this close to the end. */
    private int threshold = 1;
    private boolean loading;
    private boolean noMore;

    public RecyclerViewScrollListener(RecyclerView recyclerView, OnLoadMoreListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        if (dy <= 0 || loading || noMore || !(view.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
        if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - threshold) {
            loading = true;
            listener.onLoadMore();
        }
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /** True once the last page has come back, which stops further loads; false opens them again. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    public void setNoMoreData(boolean noMore) {
        this.noMore = noMore;
    }

    public void finishLoading() {
        loading = false;
    }

    public void loadComplete() {
        loading = false;
    }

    /**
     * Ends the load. When a scroll asked for the page, the last page has come and showTip is true,
     * the text is shown as a toast.
     */
    public void finishLoadingConditionally(String noMoreText, boolean showTip) {
        boolean byScroll = loading;
        loading = false;
        if (showTip && noMore && byScroll) {
            ToastUtils.show(recyclerView.getContext(), noMoreText);
        }
    }
}
