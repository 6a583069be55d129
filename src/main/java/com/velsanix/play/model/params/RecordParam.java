/*
 * Request fields for a filtered, paged record query. pageSize starts at 20 and currentPage at 0.
 */
package com.velsanix.play.model.params;

public class RecordParam extends BaseParam {

    public String transType;
    public String transStatus;
    public String startTime;
    public String endTime;
    public int pageSize = 20;
    public int currentPage;

}
