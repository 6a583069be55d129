/*
 * Request fields for a date or time-range report, with start beginning at 0.
 */
package com.velsanix.play.model.params;

public class ReportParentParam extends BaseParam {
    public String date;  // 格式：yyyy-MM-dd
    public String beginTime;
    public String endTime;
    public int start = 0;
}
