/*
 * Section list entry that is either a header or a wrapped item of type T. The constructor used
 * decides which, and isHeader() reports it to the section adapter.
 */
package com.velsanix.play.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;

public class LotterySelectorMultipleItem<T> implements SectionEntity {

    public boolean isHeader;

    public T t;

    public String header;

    public LotteryPlayParentInfo lotteryPlayParentInfo;

    /**
     * Item form: isHeader stays false and header stays null. Neither constructor sets
     * lotteryPlayParentInfo.
     */
    public LotterySelectorMultipleItem(T t) {
        this.t = t;
    }

    /**
     * Header form: t stays null, and isHeader takes the passed value as given.
     */
    public LotterySelectorMultipleItem(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    @Override
    public int getItemType() {
        // The call is forwarded to SectionEntity's default body.
        return SectionEntity.super.getItemType();
    }
}
