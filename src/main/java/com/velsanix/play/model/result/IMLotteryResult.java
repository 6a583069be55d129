/*
 * Response fields for one category of IM lottery games, with a sort order and its groups.
 */
package com.velsanix.play.model.result;

import java.util.List;

public class IMLotteryResult {

    public int sort; // 排序字段
    public int typeId;  // 类型标识
    public String typeName;
    public List<IMLotteryPlayParentInfo> imLotteryInfoDTOS;

    /**
     * Uses the literal on the left of equals, so a null typeName gives false instead of a
     * NullPointerException.
     */
    public boolean isOwnerLotteryGame(){
        return typeId == 0 && "彩票".equals(typeName);
    }

}
