/*
 * Maps each game to a numeric classify group, a numeric id, a string code and a display name, and
 * offers static lookups that scan values() in declaration order. Lookups by code differ in
 * matching: getLotteryClassifyEnum, getLotteryClassifyId(String) and isLowFrequency are
 * case-sensitive, while getLotteryId and getName(String) ignore case. On a miss, the classify-id
 * lookups fall back to 3 and the others return null or false.
 */
package lottery;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 彩种 , 哈希 , 电子 , 真人 , 体彩
 *
 */
public enum LotteryType {

    // 彩票 彩种列表
    CSSSC( 1, 7, "csssc", "超速时时彩"),
    CSSC( 1, 1, "cssc", "超速赛车"),
    CSFT( 1, 6, "csft", "超速飞艇"),
    CSNN( 1, 19, "csnn", "超速牛牛"),

    JISUSSC(1, 37, "jisussc", "极速时时彩"),
    JISUSSC_163(1, 97, "jisussc_163", "163极速时时彩"),
    JISUSC(1, 38, "jisusc", "极速赛车"),
    JISUSC_163(1, 90, "jisusc_163", "163极速赛车"),
    JND28(1, 39, "jnd28", "加拿大28"),
    JISUFT(1, 49, "jisuft", "极速飞艇"),
    JISUFT_163(1, 92, "jisuft_163", "163极速飞艇"),
    JISUNN(1, 50, "jisunn", "极速牛牛"),
    JISUNN_163(1, 91, "jisunn_163", "163极速牛牛"),
    JISUK3(1, 51, "jisuk3", "极速快三"),
    JISUK3_163(1, 101, "jisuk3_163", "163极速快三"),
    JISUKLSF(1, 52, "jisuklsf", "极速快乐十分"),
    JISUKL8_163(1, 102, "jisukl8_163", "163极速快乐8"),
    JISULHC(1, 55, "jisulhc", "极速六合彩"),
    JISULHC_163(1, 104, "jisulhc_163", "163极速六合彩"),
    JISU11X5(1, 54, "jisu11x5", "极速11选5"),
    JISU11X5_163(1, 105, "jisu11x5_163", "163极速11X5"),
    
    HASH_SC(9, 70, "qkjssc", "哈希赛车"),
    HASH_SSC( 9, 71, "qkssc", "哈希时时彩"),
    HASH_XY5( 9, 72, "qkxy5", "哈希幸运5"),
    HASH_XY10( 9, 73, "qkxy10", "哈希幸运10"),
    HASH_28( 9, 81, "hx28", "哈希28"),
    HASH_DX( 9, 74, "hxdx", "哈希大小"),
    HASH_XYHX( 9, 77, "xyhx", "哈希哈希"),
    HASH_NN( 9, 79, "hxnn", "哈希牛牛"),
    HASH_DS( 9, 75, "hxds", "哈希单双"),
    HASH_LH( 9, 76, "hxlh", "哈希龙虎"),
    HASH_GWG( 9, 80, "hxg5g", "哈希过五关"),
    HASH_BJL( 9, 78, "hxbjl", "哈希百家乐"),
    HASH_FT( 9, 82, "hxft", "哈希番摊"),
    HASH_NN2( 9, 83, "hxnn2", "哈希牛牛2"),
    
    XJSSC(2, 8, "xjssc", "新疆时时彩"),
    TJSSC(2, 9, "tjssc", "天津时时彩"),
    CQSSC(2, 11, "cqssc", "重庆欢乐生肖"),
    XYSSC(2, 43, "xyssc", "幸运时时彩"),
	XYSSC_163(2, 96, "xyssc_163", "163幸运时时彩"),
    SGSSC(2, 47, "sgssc", "SG时时彩"),
	SGSSC_163(2, 99, "sgssc_163", "163SG时时彩"),

    XYNC(3, 14, "xync", "重庆幸运农场"),
    PKNN(3, 20, "pk10nn", "PK10牛牛"),
    WLXY5(3, 12, "wlxy5", "文莱幸运5"),
    WLXY8(3, 18, "wlxy8", "文莱幸运8"),
    WLXY10(3, 3, "wlxy10", "文莱幸运10"),
    WLXY20(3, 32, "wlxy20", "文莱幸运20"),
    AZXY5(3, 13, "azxy5", "澳洲幸运5"),
    AZXY5_163(3, 98, "azxy5_163", "163澳洲幸运5"),
    AZXY8(3, 45, "azxy8", "澳洲幸运8"),
	AZXY8_163(3, 106, "azxy8_163", "163澳洲幸运8"),
    AZXY10(3, 4, "azxy10", "澳洲幸运10"),
	AZXY10_163(3, 93, "azxy10_163", "163澳洲幸运10"),
    AZXY20(3, 46, "azxy20", "澳洲幸运20"),
	AZXY20_163(3, 103, "azxy20_163", "163澳洲幸运20"),
    BJPK10(3, 2, "bjpk10", "北京pk10"),
    BJKL8(3, 29, "bjkl8", "北京快乐8"),
    PCDD(3, 21, "pcdd", "PC蛋蛋"),
    XYFT(3, 5, "xyft", "幸运飞艇"),
    GDKLSF(3, 15, "gdklsf", "广东快乐十分"),
    GXK3(3, 22, "gxk3", "广西快三"),
    JLK3(3, 23, "jlk3", "吉林快三"),
    JIANGSUK3(3, 24, "jiangsuk3", "江苏快三"),
    GXKLSF(3, 26, "gxklsf", "广西快乐十分"),
    GD11X5(3, 28, "gd11x5", "广东11选5"),
    YLBFT(3, 41, "ylbft", "168幸运飞艇"),
	XYFT_163(3, 94, "xyft_163", "163幸运飞艇"),
    SGFT(3, 42, "sgft", "SG飞艇"),
	SGFT_163(3, 95, "sgft_163", "163SG飞艇"),
    SGK3(3, 48, "sgk3", "SG快三"),
	SGK3_163(3, 100, "sgk3_163", "163SG快三"),
    DWYDH(3, 110, "dwydh", "动物运动会"),
    SFYDH(3, 111, "sfydh", "五分运动会"),

    HK6(4, 35, "hk6", "香港六合彩"),
    TWDLT(4, 44, "twdlt", "台湾大乐透"),
    AMLHC(4, 56, "amlhc", "澳门六合彩"),
	XAMLHC(4, 84, "xamlhc", "新澳门六合彩"),
    FCKL8LHC(4, 85, "fck8lhc", "福彩快8六合彩"),

    FC3D(5, 33, "fc3d", "福彩3D"),
    TCPL3(5, 34, "tcpl3", "体彩排列3"),
    TCQXC(5, 36, "tcqxc", "体彩七星彩"),

    
    TY(6, 301, "IMSB", "体育"),
    QP(8, 603, "IMBG20001", "棋牌"),
    AG(7, 201, "imag1001", "真人"),
    PG_EGAME(10, 0, "VEDIO_GAMES", "PG电子"),
    AG_HUNTER(11, 0, "HMPL", "PA捕鱼");
    
    /**
     * Not unique: PG_EGAME and AG_HUNTER both hold 0, so lookups by id return whichever is
     * declared first.
     */
    public long lotteryId;
    public int classifyId;
    /**
     * The string key that every lookup by code compares against.
     */
    public String code;
    public String name;

    /**
     * The int lotteryId is widened to the long field.
     */
    LotteryType(int classifyId, int lotteryId, String code, String name) {
        this.classifyId = classifyId;
        this.lotteryId = lotteryId;
        this.code = code;
        this.name = name;
    }
    
    /**
     * Objects.equals tolerates a null argument and returns null when nothing matches. Matching is
     * case-sensitive, so "JND28" finds nothing while "jnd28" returns JND28.
     */
    public static LotteryType getLotteryClassifyEnum(String lotteryType) {
    	List<LotteryType> types = Arrays.asList(LotteryType.values());
    	for (LotteryType lotteryClassify : types) {
			if (Objects.equals(lotteryClassify.code, lotteryType)) {
				return lotteryClassify;
			}
		}
    	
    	return null;
    }
    
    /**
     * Calls equals on the constant's code, so a null argument matches nothing and yields the
     * fallback. For example, "jnd28" returns 1, but "JND28" falls through to 3.
     */
    public static int getLotteryClassifyId(String lotteryType) {
        for (LotteryType lotteryClassify : LotteryType.values()) {
            if (lotteryClassify.code.equals(lotteryType)) {
                return lotteryClassify.classifyId;
            }
        }
        return 3;//默认是北京赛车
    }
    
    /**
     * Matches on lotteryId, so an id of 0 returns PG_EGAME's classify 10, because it is declared
     * before AG_HUNTER. An unknown id such as 999 returns 3.
     */
    public static int getLotteryClassifyId(int gameId) {
        for (LotteryType lotteryClassify : LotteryType.values()) {
            if (lotteryClassify.lotteryId == gameId) {
                return lotteryClassify.classifyId;
            }
        }
        return 3;//默认是北京赛车
    }

    /**
     * Case-insensitive, so "imsb" matches TY and returns 301, boxed into a Long. A miss returns
     * null, and so does a null argument, since equalsIgnoreCase is false for null.
     */
    public static Long getLotteryId(String lotteryType){
        for (LotteryType lotteryClassify:LotteryType.values()){
            if (lotteryClassify.code.equalsIgnoreCase(lotteryType))
                return lotteryClassify.lotteryId;
        }
        return null;
    }

    /**
     * Uses the same case-insensitive matching as getLotteryId, so "Hk6" returns HK6's name. A miss
     * returns null.
     */
    public static String getName(String lotteryType){
        for (LotteryType lotteryClassify:LotteryType.values()){
            if (lotteryClassify.code.equalsIgnoreCase(lotteryType))
                return lotteryClassify.name;
        }
        return null;
    }

    /**
     * Despite the name, returns the whole constant rather than its name.
     */
    public static LotteryType getName(Long lotteryId){
        for (LotteryType lotteryType:Arrays.asList(values())){
            // The Long argument is unboxed for this comparison, so a null argument throws
            // NullPointerException instead of returning null. An id of 0 returns PG_EGAME.
            if (lotteryType.lotteryId==lotteryId){
                return lotteryType;
            }
        }
        return null;
    }

    /**
     * 是否是低频彩种（分类 4、5）
     * @param lotteryType
     * @return
     */
    public static boolean isLowFrequency(String lotteryType) {
        // Both the classify test (4 or 5) and an exact, case-sensitive code match must hold. "hk6"
        // returns true, "HK6" returns false, and "jisulhc" returns false because its classify is
        // 1.
        for (LotteryType lotteryClassify : LotteryType.values()) {
            if ((lotteryClassify.classifyId == 4 || lotteryClassify.classifyId == 5) && lotteryClassify.code.equals(lotteryType)) {
               return true;
            }
        }
        return false;
    }
}
