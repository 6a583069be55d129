/*
 * Request fields for a report by date or by time range, with start beginning at 0.
 */
package com.velsanix.play.model.params;

public class ReportParam extends BaseParam {
    public String date;  // 格式：yyyy-MM-dd
    public String startDate;  // 格式：yyyy-MM-dd HH:mm:ss
    public String endDate;
    public int start = 0;
}
