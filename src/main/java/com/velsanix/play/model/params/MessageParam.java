/*
 * Paged message query where status starts as an empty string and pageSize at 20.
 */
package com.velsanix.play.model.params;

public class MessageParam extends BaseParam {

    /**
     * pageSize : 20
     * currentPage : 1
     */

    public String status="";

    public int currentPage;

    public int pageSize=20;
}
