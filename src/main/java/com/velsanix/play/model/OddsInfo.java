package com.velsanix.play.model;

public class OddsInfo {

    public String lotteryName; 		//彩种名称

    public int lotteryId; 			//彩种ID

    public String playGroupName; 	//玩法大类名称

    public int playGroupId; 		//玩法大类ID

    public String period; 			//期号

    public String detailName; 		//玩法明文描述 - 最终计算结果

    public int playDetailId; 		//销售玩法

    public int position; 			//序列号位置

    public String allOdds; 			//赔率字符串 (方便前端展示)

    public String code; 			//销售玩法编码

    /**
     * odds is the numeric value. allOdds is a separate display string and is not derived from it
     * here.
     */
    public double odds; 			//赔率

    /**
     * Defaults to false.
     */
    public boolean isSelected; 		//选中状态

    public String icon;

}
