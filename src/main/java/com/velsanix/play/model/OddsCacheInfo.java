/*
 * Cached odds for one lottery, handicap and play group, stored through the DAO session from
 * DbManager. queryData finds one row by its unique id, given directly or built from its three
 * parts. queryAllHandicapData returns every handicap's row for a lottery and play group.
 * saveOrUpdate writes the current object. Every database call catches its own exceptions, logs
 * them, and returns null or does nothing.
 */
package com.velsanix.play.model;

import com.velsanix.play.db.OddsCacheInfoDao;
import com.velsanix.play.utils.DbManager;
import com.velsanix.play.utils.LogUtils;

import java.util.List;

import org.apache.log4j.Logger;

public class OddsCacheInfo {

    public String id; // = "lottery_handicap_playgroupId"

    public String name;
    public int lottery; //彩种id

    public List<OddsListParentInfo> oddsList; //玩法详情

    public String handicap; // 盘口
    public int playGroupId; // 玩法组id


    //接口返回数据转换
    public OddsCacheInfo(String id, String name, int lottery, int playGroupId, String handicap, List<OddsListParentInfo> oddsList) {
        this.id = this.lottery + "_" + this.playGroupId;
        // The id argument replaces the value computed above. saveOrUpdate recomputes it anyway
        // before storing.
        this.id = id;
        this.name = name;
        this.lottery = lottery;
        this.playGroupId = playGroupId;

        this.handicap = handicap;
        this.oddsList = oddsList;
    }

    public OddsCacheInfo() {
        // lottery and playGroupId are still 0 here, so id starts as "0_0". saveOrUpdate replaces
        // it with the full key before storing.
        this.id = lottery + "_" + playGroupId;
    }


    //生成唯一id
    public static String getUniqueId(int lotteryId, String handicap, int playGroupId) {
        // Joins the three parts with underscores. For example 5, "A" and 12 give "5_A_12", and a
        // null handicap gives "5_null_12".
        return lotteryId + "_" + handicap + "_" + playGroupId;
    }

    //根据 彩种 盘口 玩法组  查询对应盘口数据
    public static OddsCacheInfo queryData(int lotteryId, String handicap, int playGroupId) {
        // Uses the same key that saveOrUpdate writes, so rows saved through it are found by these
        // three values.
        return queryData(getUniqueId(lotteryId, handicap, playGroupId));
    }

    //根据 彩种 玩法组 查询所有盘口数据
    public static List<OddsCacheInfo> queryAllHandicapData(int lotteryId, int playGroupId) {
        List<OddsCacheInfo> oddsCacheInfoList = null;
        try {
            // Both where clauses must match, so the list holds the rows of every handicap saved
            // for this lottery and play group.
            oddsCacheInfoList = DbManager.getDaoSession()
                    .getOddsCacheInfoDao()
                    .queryBuilder()
                    .where(OddsCacheInfoDao.Properties.Lottery.eq(lotteryId))
                    .where(OddsCacheInfoDao.Properties.PlayGroupId.eq(playGroupId))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getLogger(OddsCacheInfo.class).error("\u8d54\u7387\u83b7\u53d6\uff08\u6240\u6709\u76d8\u53e3\u6570\u636e\uff09 lotteryName:" + lotteryId + "  playGroupId:" + playGroupId, e);
        }
        // Null here means the query threw, so callers must null-check the result.
        return oddsCacheInfoList;
    }

    //根据 唯一id 查询对应盘口数据
    public static OddsCacheInfo queryData(String id) {
        OddsCacheInfo oddsCacheInfo = null;
        try {
            // unique() yields a single match or null. If the query throws, the catch below also
            // leaves null, so null covers both no row and a failed query.
            oddsCacheInfo = DbManager.getDaoSession()
                    .getOddsCacheInfoDao()
                    .queryBuilder()
                    .where(OddsCacheInfoDao.Properties.Id.eq(id))
                    .unique();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getLogger(OddsCacheInfo.class).error("\u8d54\u7387\u83b7\u53d6\uff08\u6839\u636e\u552f\u4e00id\u67e5\u8be2\u5bf9\u5e94\u76d8\u53e3\u6570\u636e\uff09:" + id, e);
        }
        return oddsCacheInfo;
    }

    public void saveOrUpdate() {
        try {
            // The id is rebuilt from lottery, handicap and playGroupId just before the write, so
            // any id set by a constructor or setId is discarded.
            String id = OddsCacheInfo.getUniqueId(getLottery(), getHandicap(), getPlayGroupId());//唯一id
            setId(id);
            // insertOrReplace overwrites a stored row with the same key, so saving twice for one
            // lottery, handicap and play group keeps only the latest oddsList.
            DbManager.getDaoSession().getOddsCacheInfoDao().insertOrReplace(this);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getLogger(OddsCacheInfo.class).error("\u8d54\u7387\u63d2\u5e93\u5931\u8d25\uff1a" + getId(), e);
            LogUtils.logError(getId() + "\u63d2\u5e93\u5931\u8d25!!!");
        }
    }


    /**
     * Plain accessors. saveOrUpdate reads lottery, handicap and playGroupId through them and
     * writes id through setId.
     */
    public String getHandicap() {
        return this.handicap;
    }
    public String getId() {
        return this.id;
    }
    public int getLottery() {
        return this.lottery;
    }
    public String getName() {
        return this.name;
    }
    public List<OddsListParentInfo> getOddsList() {
        return this.oddsList;
    }
    public int getPlayGroupId() {
        return this.playGroupId;
    }
    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setLottery(int lottery) {
        this.lottery = lottery;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setOddsList(List<OddsListParentInfo> oddsList) {
        this.oddsList = oddsList;
    }
    public void setPlayGroupId(int playGroupId) {
        this.playGroupId = playGroupId;
    }
}
