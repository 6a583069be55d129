/*
 * Paged list of ConversionRecordInfo. It declares the paging fields itself instead of extending
 * BasePageResult, so it is not a BasePageResult.
 */
package com.velsanix.play.model.result;

import com.velsanix.play.model.ConversionRecordInfo;

import java.util.List;

public class ConversionRecordResult {

    public int currentPage;
    public boolean hasNext;
    public boolean hasPrevious;
    public int pageSize;
    public List<ConversionRecordInfo> records;
    public int total;
    public int totalPage;
}
