package com.velsanix.play.model.result;

import com.velsanix.play.model.ReportDetailInfo;

import java.util.List;

/**
 * Report totals for betting, win or lose and backWater, plus a page of ReportDetailInfo.
 */
public class ReportDetailResult {

    public double backWater;
    public double winLose;
    /**
     * A string, unlike the numeric totals around it.
     */
    public String betsCount;
    public double betsAmount;
    public PageInfoBean pageInfo;

    public static class PageInfoBean {

        public int currentPage;
        public boolean hasNext;
        public boolean hasPrevious;
        public int pageSize;
        public int total;
        public int totalPage;
        public List<ReportDetailInfo> records;
    }
}
