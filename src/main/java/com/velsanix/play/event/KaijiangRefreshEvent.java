package com.velsanix.play.event;

public class KaijiangRefreshEvent {
}
// 开奖
// 1.period相同，附加输赢数据 `KaiJinRecordFragment`
// 2.period不同，若原数据已全部完成，则移除第一条，添加当前period，若原数据未全部完成，则不移除
// 3.账户余额更新
// 4.投注记录更新
// 5.判断长龙选项是否超过10个，若是，移除，逻辑待处理
