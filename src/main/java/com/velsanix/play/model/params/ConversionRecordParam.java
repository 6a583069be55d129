/*
 * Paged query where the caller sets currentPage and pageSize defaults to 20.
 */
package com.velsanix.play.model.params;

public class ConversionRecordParam extends BaseParam {

    public int currentPage;

    public int pageSize = 20;
}
