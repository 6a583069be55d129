/*
 * A named group of IMLotteryPlayChildInfo entries that is also written to and removed from a local
 * database through the DAO session that DbManager returns. saveOrUpdate stores this object, and
 * delete removes rows by a group id. Both methods catch every exception, print the stack trace and
 * log an error. Callers therefore never see a failure and cannot tell whether the write happened.
 * The no-arg constructor and the getters and setters let the DAO layer build and fill instances.
 */
package com.velsanix.play.model.result;

import com.velsanix.play.db.IMLotteryPlayParentInfoDao;
import com.velsanix.play.model.IMLotteryPlayChildInfo;
import com.velsanix.play.utils.DbManager;
import com.velsanix.play.utils.LogUtils;

import java.util.List;

public class IMLotteryPlayParentInfo {

    public int groupId;  // 组id或父级id
    public String groupName;  // 名称
    public List<IMLotteryPlayChildInfo> lotteryInfoDTOList;

    public IMLotteryPlayParentInfo(int groupId, String groupName,
            List<IMLotteryPlayChildInfo> lotteryInfoDTOList) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.lotteryInfoDTOList = lotteryInfoDTOList;
    }

    public IMLotteryPlayParentInfo() {
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<IMLotteryPlayChildInfo> getLotteryInfoDTOList() {
        return this.lotteryInfoDTOList;
    }

    public void setLotteryInfoDTOList(List<IMLotteryPlayChildInfo> lotteryInfoDTOList) {
        this.lotteryInfoDTOList = lotteryInfoDTOList;
    }

    /**
     * Uses insertOrReplace, so a row with the same key is overwritten instead of causing a
     * duplicate-insert error.
     */
    public void saveOrUpdate(){
        try {
            DbManager.getDaoSession().getIMLotteryPlayParentInfoDao().insertOrReplace(this);
        } catch (Exception e){
            e.printStackTrace();
            LogUtils.logError(groupName + "游戏列表插库失败!!!");
        }
    }

    /**
     * Deletes every row whose GroupId equals the argument, which need not match this object's
     * groupId. The rows go directly through a query delete without detaching cached entities. The
     * failure message uses this instance's groupName.
     */
    public void delete(int groupId){
        try {
            DbManager.getDaoSession().getIMLotteryPlayParentInfoDao().queryBuilder().where(IMLotteryPlayParentInfoDao.Properties.GroupId.eq(groupId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e){
            e.printStackTrace();
            LogUtils.logError(groupName + "游戏列表删库失败!!!");
        }
    }

}
