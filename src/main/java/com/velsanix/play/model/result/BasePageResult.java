/*
 * Shared paging fields that page results inherit alongside their own records list.
 */
package com.velsanix.play.model.result;

public class BasePageResult {
    /** 分页基础配置 */
    public int currentPage;
    public int pageSize;
    public int totalPage;
    public int total;
    public boolean hasNext;
    public boolean hasPrevious;
}
