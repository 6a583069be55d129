package com.velsanix.play.event;

/**
 * 刷新长龙路珠数据
 */
public class RefreshChangLongLuZhuEvent {
}
