/*
 * Holds one lottery period's expert plans as three lists, along with UI state. isSelectedListIndex
 * chooses which of the lists getSelectedList returns.
 */
package com.velsanix.play.model.im

data class ExpertPlanBean(
    val fiveList: List<PlanBean>,
    val lotteryId: Int,
    val lotteryName: String,
    val lotteryCode: String,
    val lotteryTypeCode: String,
    val lotteryTypeId: Int,
    val nowSealTime: Long,
    val period: String,
    val sevenList: List<PlanBean>,
    val sixList: List<PlanBean>,
    val sysTime: Long,
    //是否展开，默认展开的
    var isExpanded: Boolean=true,
    //是否可以操作，默认可以
    var isOperateEnabled: Boolean=true,
    //默认选中的是哪个数据，5，6，7
    var isSelectedListIndex: Int=5
) {
    fun getSelectedList(): List<PlanBean>{
        // 5, 6 or 7 picks fiveList, sixList or sevenList. Any other index returns an empty list
        // instead of failing.
        return when(this.isSelectedListIndex){
            5->fiveList
            6->sixList
            7->sevenList
            else->emptyList()
        }
    }
}
