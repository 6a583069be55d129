/*
 * Groups games into broad play categories by a numeric type id and builds the tab titles for a
 * category's page. getPageTitle resolves its argument with getEnum and always puts 投注区 first, then
 * adds tabs per category.
 */
package lottery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//所有的彩种
public enum LotteryType2 {
    SaiChe(1, "赛车类"),
    ShiShiCai(2, "时时彩类"),
    ShiFen(3, "十分类"),
    NiuNiu(4, "牛牛类"),
    PCDanDan(5, "PC蛋蛋"),
    Kuai3(6, "快3类"),
    GD11X5(8, "11选5类"),
    Kuai8(9, "快8类"),
    PL3(10, "排列三类"),
    LiuHeCai(11, "六合彩类"),
    HASH_DX(14, "哈希大小类"),
    HASH_XY(17, "哈希幸运类"),
    HASH_NN(19, "哈希牛牛类"),
    HASH_DS(15, "哈希单双类"),
    HASH_LH(16, "哈希龙虎类"),
    HASH_GWG(20, "哈希过五关类"),
    HASH_BJL(18, "哈希百家乐类"),
    HASH_FT(21, "哈希番摊类"),
    DWYDH_ZFB(22,"动物运动会类"),
    ;
    // 代码
    public int lotteryTypeId;
    public String remark;

    LotteryType2(int lotteryTypeId, String remark) {
        this.lotteryTypeId = lotteryTypeId;
        this.remark = remark;
    }

    /**
     * Returns the first constant with the given type id, or null; gaps such as 7 or 12 match
     * nothing.
     */
    public static LotteryType2 getEnum(int lotteryTypeId) {
        List<LotteryType2> ishLotteryTypes = Arrays.asList(LotteryType2.values());
        for (LotteryType2 c : ishLotteryTypes)
            if (c.lotteryTypeId == lotteryTypeId)
                return c;

        return null;
    }


    public static ArrayList<String> getPageTitle(int lotteryId) {
        LotteryType2 lotteryType = getEnum(lotteryId);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("投注区");
        // An unmatched id leaves lotteryType null, and switching on it throws
        // NullPointerException. E.g. 6 (Kuai3) gives [投注区, 最近].
        switch (lotteryType) {
            case SaiChe:
            case ShiShiCai:
            case NiuNiu:
            case Kuai8:
                titles.add("路珠");
                titles.add("长龙");
                break;
            case Kuai3:
                titles.add("最近");
                break;
            case PCDanDan:
                if(lotteryId != LotteryGame.HASH_28.lotteryId) {
                    titles.add("长龙");
                }
                break;
            case GD11X5:
            case PL3:
            case LiuHeCai:
                titles.add("长龙");
                break;
            case DWYDH_ZFB:
                // No break here, so DWYDH_ZFB falls into the hash cases and gets only 长龙 after
                // 投注区, while hash categories get 投注区 alone.
                titles.add("长龙");
            case HASH_DX: //彩票大类 Hash 玩法第一次进入为投注区
            case HASH_XY:
            case HASH_NN:
            case HASH_DS:
            case HASH_LH:
            case HASH_GWG:
            case HASH_BJL:
            case HASH_FT:
                break;
            // Reached only by ShiFen, which gets the same 路珠 and 长龙 tabs as SaiChe.
            default:
                titles.add("路珠");
                titles.add("长龙");
                break;
        }
        return titles;
    }

}
