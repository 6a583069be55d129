/*
 * Paging request fields, with pageSize starting at 20 and currentPage at 0.
 */
package com.velsanix.play.model.params;

public class WeijieParam extends BaseParam {

    public int pageSize = 20;
    public int currentPage;  // 当前页次
}
