/*
 * Totals for amount, win amount and count, plus a page of WeijieInfo records.
 */
package com.velsanix.play.model.result;

import com.velsanix.play.model.WeijieInfo;

import java.util.List;

public class WeijieResult {

    public double totalAmount;
    public double totalWinAmount;
    public int totalCount;
    public PageInfo pageInfo;

    /**
     * A non-static inner class, so each PageInfo belongs to an enclosing WeijieResult instance.
     */
    public class PageInfo {
        public int currentPage;
        public int pageSize;
        public int totalPage;
        public int total;
        public boolean hasNext;
        public boolean hasPrevious;
        public List<WeijieInfo> records;
    }
}
