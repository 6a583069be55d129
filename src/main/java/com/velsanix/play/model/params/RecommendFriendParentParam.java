/*
 * Request fields for paging the recommended-friends list within a time range.
 */
package com.velsanix.play.model.params;

public class RecommendFriendParentParam extends BaseParam {

    public String beginTime;  // 格式：yyyy-MM-dd HH:mm:ss
    public String endTime;
    public int pageSize;
    public int currentPage;
}
