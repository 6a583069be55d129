/*
 * Combines the refresh start, end and load-more callbacks with header and footer events: movement
 * with drag state, percent and offsets, plus start and finish of each.
 */
package app.refresh;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * Implementers must supply all eleven methods, three inherited and eight declared here, since none
 * has a default body.
 */
public interface RefreshListener extends OnRefreshEndListener, OnRefreshStartListener, LoadMoreListener {

    void onHeaderMoving(RefreshHeader header,boolean isDragging, float percent, int offset, int headerHeight, int maxHeaderHeight);

    void onHeaderStartFinish(RefreshHeader header,boolean success);

    void onFooterMoving(RefreshFooter footer,boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onFooterStartFinish(RefreshFooter footer,int headerHeight, int maxDragHeight);

    void onHeaderStart(RefreshHeader headerView, int headerHeight , int footerHeight);

    void onHeaderFinish(RefreshHeader headerView, int headerHeight,int footerHeight);

    void onFooterStart(RefreshFooter footerView, boolean noMoreDate);

    void onFooterFinish(RefreshFooter footerView, int footerHeight,int maxDragHeight);

}
