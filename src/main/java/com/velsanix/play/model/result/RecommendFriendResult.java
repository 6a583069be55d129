/*
 * Invitation summary counts, kept as strings, plus a page of RecommendFriendInfo records.
 */
package com.velsanix.play.model.result;

import com.velsanix.play.model.RecommendFriendInfo;

import java.util.List;

public class RecommendFriendResult {


    public String inviteBonus;
    public String rechargeNum;
    public String registerNum;
    public String reachNum;
    public String betNum;
    public RecommendFriendPageResult userInviteRelationInfoBizDTOList;

    /**
     * A non-static inner class, so each instance is tied to an enclosing RecommendFriendResult. It
     * lacks the total and totalPage fields.
     */
    public class RecommendFriendPageResult {
        public int currentPage;
        public boolean hasNext;
        public boolean hasPrevious;
        public int pageSize;
        public List<RecommendFriendInfo> records;
    }
}
