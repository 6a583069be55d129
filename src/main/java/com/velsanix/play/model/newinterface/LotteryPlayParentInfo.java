/*
 * Describes one lottery game together with its child play groups, and saves itself through
 * greenDAO. Callers build it with one of the two constructors that fill the fields, or with the
 * empty one. They then call saveOrUpdate to insert or overwrite its row, or delete to remove rows
 * by lottery ID. Both database methods catch and log their exceptions, so neither reports a
 * failure to its caller.
 */
package com.velsanix.play.model.newinterface;

import com.velsanix.play.db.LotteryPlayParentInfoDao;
import com.velsanix.play.utils.DbManager;
import com.velsanix.play.utils.LogUtils;

import java.io.Serializable;
import java.util.List;

import lottery.LotteryGame;

/**
 * 功能描述：获取游戏父玩法列表
 */
public class LotteryPlayParentInfo implements Serializable{
    /**
     * A fixed ID keeps serialized forms readable across compatible class changes instead of
     * relying on a computed ID.
     */
    private static final long serialVersionUID = 1L;

    public int lotteryId;    //游戏Id
    public int lotteryTypeId;   //彩种类型Id
    public String lotteryName;  //彩种名称
    public String lotteryCode;   //彩种标识
    public String lotteryTypeCode;
    public int status; //状态：1启用,2禁用, 3假删除
    public int enable; //是否显示标识（0:表示不显示,,1:表示显示）
    public int degreeHeatCode; //热度标识(热度号码)
    public int classifyType;//分类标识(1常用,2体育彩,3时时彩,4低频彩,5北京赛车,6香港彩,7快乐8,8飞艇)
    public String classifyName;

    //子玩法
    public List<LotteryPlayChildInfo> groupList;

    /**
     * Delegates to LotteryGame with lotteryId; the result is boxed as a Boolean, so compare it
     * with equals or unbox it.
     */
    public Boolean is168Lottery() {
        return LotteryGame.is168Lottery(lotteryId);
    }

    /**
     * Fills every field except classifyName, which stays null; the other constructor does the
     * reverse and leaves lotteryTypeCode null.
     */
    public LotteryPlayParentInfo(int lotteryId, int lotteryTypeId, String lotteryName,
            String lotteryCode, String lotteryTypeCode, int status, int enable,
            int degreeHeatCode, int classifyType, List<LotteryPlayChildInfo> groupList) {
        this.lotteryId = lotteryId;
        this.lotteryTypeId = lotteryTypeId;
        this.lotteryName = lotteryName;
        this.lotteryCode = lotteryCode;
        this.lotteryTypeCode = lotteryTypeCode;
        this.status = status;
        this.enable = enable;
        this.degreeHeatCode = degreeHeatCode;
        this.classifyType = classifyType;
        this.groupList = groupList;
    }

    public LotteryPlayParentInfo(int lotteryId, int lotteryTypeId, String lotteryName,
            String lotteryCode, int status, int enable, int degreeHeatCode,
            int classifyType, String classifyName, List<LotteryPlayChildInfo> groupList) {
        this.lotteryId = lotteryId;
        this.lotteryTypeId = lotteryTypeId;
        this.lotteryName = lotteryName;
        this.lotteryCode = lotteryCode;
        this.status = status;
        this.enable = enable;
        this.degreeHeatCode = degreeHeatCode;
        this.classifyType = classifyType;
        this.classifyName = classifyName;
        this.groupList = groupList;
    }

    /**
     * Leaves every field at its default: zero for ints and null for references.
     */
    public LotteryPlayParentInfo() {
    }

    /**
     * insertOrReplace overwrites an existing row with the same key instead of failing on a
     * duplicate. On error it prints the stack trace and logs the game name, and the caller gets no
     * signal.
     */
    public void saveOrUpdate() {
        try {
            DbManager.getDaoSession().getLotteryPlayParentInfoDao().insertOrReplace(this);
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.logError(getLotteryName() + "游戏列表插库失败!!!");
        }
    }

    /**
     * Deletes every row whose LotteryId equals the argument, not this object's own lotteryId.
     * Loaded entity objects stay attached to the session. The error log uses this object's name,
     * which may differ from the game being deleted.
     */
    public void delete(int typeId){
        try {
            DbManager.getDaoSession().getLotteryPlayParentInfoDao().queryBuilder().where(LotteryPlayParentInfoDao.Properties.LotteryId.eq(typeId)).buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.logError(getLotteryName() + "游戏列表删库失败!!!");

        }
    }

    public int getLotteryId() {
        return this.lotteryId;
    }

    public void setLotteryId(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    public int getLotteryTypeId() {
        return this.lotteryTypeId;
    }

    public void setLotteryTypeId(int lotteryTypeId) {
        this.lotteryTypeId = lotteryTypeId;
    }

    public String getLotteryName() {
        return this.lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getLotteryCode() {
        return this.lotteryCode;
    }

    public void setLotteryCode(String lotteryCode) {
        this.lotteryCode = lotteryCode;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getEnable() {
        return this.enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getDegreeHeatCode() {
        return this.degreeHeatCode;
    }

    public void setDegreeHeatCode(int degreeHeatCode) {
        this.degreeHeatCode = degreeHeatCode;
    }

    public int getClassifyType() {
        return this.classifyType;
    }

    public void setClassifyType(int classifyType) {
        this.classifyType = classifyType;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes also affect this
     * object.
     */
    public List<LotteryPlayChildInfo> getGroupList() {
        return this.groupList;
    }

    public void setGroupList(List<LotteryPlayChildInfo> groupList) {
        this.groupList = groupList;
    }

    public String getLotteryTypeCode() {
        return lotteryTypeCode;
    }

    public void setLotteryTypeCode(String lotteryTypeCode) {
        this.lotteryTypeCode = lotteryTypeCode;
    }
}
