/*
 * Rank data where each RankBean holds a name, a list of numbers and a list of plays. All fields
 * are private and reached only through accessors whose names differ from the fields they touch.
 */
package com.velsanix.play.model.result;

import java.util.List;

public class LuzhuRankResult {

    private List<RankBean> ranks;

    /**
     * Accessor names differ from field names: getRank reads and writes ranks.
     */
    public List<RankBean> getRank() {
        return ranks;
    }

    public void setRank(List<RankBean> ranks) {
        this.ranks = ranks;
    }

    /**
     * getRankName and setRankName use name, while getRankNum and setRankNum use nums.
     * getDouNiuPlays returns palys, which has no setter, so it is filled only from outside these
     * methods, for example by reflection.
     */
    public static class RankBean {
        private String name;
        private List<String> nums;
        private List<String> palys;

        public List<String> getDouNiuPlays() {
            return palys;
        }

        public String getRankName() {
            return name;
        }

        public void setRankName(String rankName) {
            this.name = rankName;
        }

        public List<String> getRankNum() {
            return nums;
        }

        public void setRankNum(List<String> rankNum) {
            this.nums = rankNum;
        }
    }
}
