/*
 * Request fields for one day's report details. Pages hold 15 rows by default.
 */
package com.velsanix.play.model.params;

public class ReportDetailsParam extends BaseParam {
    public String date;  // 格式：yyyy-MM-dd
    public int currentPage;
    public int pageSize = 15;
}
