/*
 * Maps each game to a numeric id, a code string, a display name, a draw-interval label and a hash
 * flag, and offers static lookups between them. Id lookups scan values() in declaration order and
 * return the first match, while code lookups (getLotteryId, getName(String)) compare
 * case-insensitively. getLotteryLogo turns a code into an Android mipmap resource id through the
 * context held by ActivityStack.
 */
package lottery;

import com.csy.g888act.R;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import util.ActivityStack;
import app.util.StringUtils;

public enum LotteryGame {
	/**
	 * Each constant passes id, code, display name and draw-interval label; only the constants
	 * given a fifth argument of true are hash games.
	 */
	CSSSC(7, "csssc", "超速时时彩", "75秒一期"),
	CSSC(1, "cssc", "超速赛车", "75秒一期"),
	CSFT(6, "csft", "超速飞艇", "75秒一期"),
	CSNN(19, "csnn", "超速牛牛", "5分钟一期"),
	WLXY5(12, "wlxy5", "文莱幸运5", "5分钟一期"),
	WLXY8(18, "wlxy8", "文莱幸运8", "5分钟一期"),
	WLXY10(3, "wlxy10", "文莱幸运10", "5分钟一期"),
	WLXY20(32, "wlxy20", "文莱幸运20", "5分钟一期"),
	AZXY5(13, "azxy5", "168澳洲幸运5", "5分钟一期"),
	AZXY8(45, "azxy8", "168澳洲幸运8", "5分钟一期"),
	AZXY10(4, "azxy10", "168澳洲幸运10", "5分钟一期"),
	AZXY20(46, "azxy20", "168澳洲幸运20", "5分钟一期"),
	BJPK10(2, "bjpk10", "北京pk10", "20分钟一期"),
	PKNN(20, "pk10nn", "PK10牛牛", "5分钟一期"),
	BJKL8(29, "bjkl8", "北京快乐8", "5分钟一期"),
	PCDD(21, "pcdd", "PC蛋蛋(新)", "5分钟一期"),
	XYFT(5, "xyft", "168幸运飞艇", "5分钟一期"),
	XJSSC(8, "xjssc", "新疆时时彩", "20分钟一期"),
	TJSSC(9, "tjssc", "天津时时彩", "20分钟一期"),
	CQSSC(11, "cqssc", "重庆欢乐生肖", "20分钟一期"),
	XYNC(14, "xync", "重庆幸运农场", "20分钟一期"),
	GDKLSF(15, "gdklsf", "广东快乐十分", "20分钟一期"),
	GXK3(22, "gxk3", "广西快三", "20分钟一期"),
	JLK3(23, "jlk3", "吉林快三", "20分钟一期"),
	JIANGSUK3(24, "jiangsuk3", "江苏快三", "20分钟一期"),
	GXKLSF(26, "gxklsf", "广西快乐十分", "20分钟一期"),
	GD11X5(28, "gd11x5", "广东11选5", "20分钟一期"),
	FC3D(33, "fc3d", "福彩3D", "每天一期"),
	TCPL3(34, "tcpl3", "体彩排列3", "每天一期"),
	TCQXC(36, "tcqxc", "体彩七星彩", ""),
	HK6(35, "hk6", "香港六合彩", "官方同步"),
	JISUSSC(37, "jisussc", "168极速时时彩", "75秒一期"),
	JISUSC(38, "jisusc", "168极速赛车", "75秒一期"),
	JND28(39, "jnd28", "加拿大28", "3分半一期"),
	YLBFT(41, "ylbft", "168幸运飞艇", "5分钟一期"),
	SGFT(42, "sgft", "168SG飞艇", "5分钟一期"),
	XYSSC(43, "xyssc", "168幸运时时彩", "10分钟一期"),
	TWDLT(44, "twdlt", "台湾大乐透", "每周二/五一期"),
	SGSSC(47, "sgssc", "168SG时时彩", "5分钟一期"),
	SGK3(48, "sgk3", "168SG快三", "5分钟一期"),
	JISUFT(49, "jisuft", "168极速飞艇", "75秒一期"),
	JISUNN(50, "jisunn", "168极速牛牛", "75秒一期"),
	JISUK3(51, "jisuk3", "168极速快三", "75秒一期"),
	JISUKLSF(52, "jisuklsf", "极速快乐十分", "75秒一期"),
	AMLHC(56, "amlhc", "澳门六合彩", "每天一期"),
	XAMLHC(84, "xamlhc", "新澳门六合彩", "每天一期"),
	JISULHC(55, "jisulhc", "168极速六合彩", "5分钟一期"),
	JISU11X5(54, "jisu11x5", "168极速11选5", "75秒一期"),
	FCKL8LHC(85, "fck8lhc", "福彩快乐8六合彩", "每天一期"),
	DWYDH(110, "dwydh", "动物运动会", "60秒一期"),
	SFYDH(111, "sfydh", "五分运动会", "300秒一期"),
	YDHSF(112, "ydhsf", "三分运动会", "180秒一期"),
	/**
	 * From here the HASH_ constants use the five-argument constructor with true, which is what
	 * isHashGame(int) reports.
	 */
	HASH_SC(70, "qkjssc", "哈希赛车", "75秒一期", true),
	HASH_SSC(71, "qkssc", "哈希时时彩", "75秒一期", true),
	HASH_XY5(72, "qkxy5", "哈希幸运5", "75秒一期", true),
	HASH_XY10(73, "qkxy10", "哈希幸运10", "5分钟一期", true),
	HASH_28(81, "hx28", "哈希28", "75秒一期", true),
	HASH_DX(74, "hxdx", "哈希大小", "75秒一期", true),
	HASH_XYHX(77, "xyhx", "幸运哈希", "75秒一期", true),
	HASH_NN(79, "hxnn", "哈希牛牛", "75秒一期", true),
	HASH_DS(75, "hxds", "哈希单双", "75秒一期", true),
	HASH_LH(76, "hxlh", "哈希龙虎", "75秒一期", true),
	HASH_GWG(80, "hxg5g", "哈希过五关", "75秒一期", true),
	HASH_BJL(78, "hxbjl", "哈希百家乐", "75秒一期", true),
	HASH_FT(82, "hxft", "哈希番摊", "75秒一期", true),
	HASH_NN2(83, "hxnn2", "哈希牛牛2", "75秒一期", true),
	//163融合
	JISUSC_163(90, "jisusc_163", "极速赛车", "75秒一期"),
	JISUNN_163(91, "jisunn_163", "极速牛牛", "75秒一期"),
	JISUFT_163(92, "jisuft_163", "极速飞艇", "75秒一期"),
	AZXY10_163(93, "azxy10_163", "澳洲幸运10", "5分钟一期"),
	XYFT_163(94, "xyft_163", "幸运飞艇", "5分钟一期"),
	SGFT_163(95, "sgft_163", "SG飞艇", "5分钟一期"),
	XYSSC_163(96, "xyssc_163", "幸运时时彩", "10分钟一期"),
	JISUSSC_163(97, "jisussc_163", "极速时时彩", "75秒一期"),
	AZXY5_163(98, "azxy5_163", "澳洲幸运5", "5分钟一期"),
	SGSSC_163(99, "sgssc_163", "SG时时彩", "5分钟一期"),
	SGK3_163(100, "sgk3_163", "SG快三", "5分钟一期"),
	JISUK3_163(101, "jisuk3_163", "极速快三", "75秒一期"),
	JISUKL8_163(102, "jisukl8_163", "极速快乐8", "75秒一期"),
	AZXY20_163(103, "azxy20_163", "澳洲幸运20", "5分钟一期"),
	JISULHC_163(104, "jisulhc_163", "极速六合彩", "5分钟一期"),
	JISU11X5_163(105, "jisu11x5_163", "极速11选5", "75秒一期"),
	AZXY8_163(106, "azxy8_163", "澳洲幸运8", "5分钟一期"),
	/**
	 * The closing entries carry empty labels and some upper-case codes; code lookups still match
	 * them because they ignore case.
	 */
	IMTY(301,"IMSB", "IM体育", ""),
	SBTY(200, "SBSP", "沙巴体育", ""),
	QP(603, "IMBG20001", "棋牌", ""),
	/**
	 * AG, PG_EGAME and AG_HUNTER share id 201, so getEnum(201) and the other id lookups resolve to
	 * AG, the first declared.
	 */
	AG(201, "imag1001", "真人", ""),
	PG_EGAME(201, "VEDIO_GAMES", "PG电子", ""),
	AG_HUNTER(201, "HMPL", "PA捕鱼", ""),
	;
	public int lotteryId;
	public String code;
	public String name;
	public String openDesc;
	public boolean isHashGame;

	LotteryGame(int lotteryId, String code, String name, String openDesc) {
		this.lotteryId = lotteryId;
		this.code = code;
		this.name = name;
		this.openDesc = openDesc;
		isHashGame = false;
	}

	LotteryGame(int lotteryId, String code, String name, String openDesc, boolean isHashGame) {
		this.lotteryId = lotteryId;
		this.code = code;
		this.name = name;
		this.openDesc = openDesc;
		this.isHashGame = isHashGame;
	}

	/**
	 * Returns null for an id no constant has, so callers must handle null.
	 */
	public static LotteryGame getEnum(int value) {
		for (LotteryGame c : values())
			if (c.lotteryId == value)
				return c;

		return null;
	}

	/**
	 * Case-insensitive code match, e.g. "BJPK10" finds BJPK10 and returns 2; a null or unknown
	 * code matches nothing and yields null.
	 */
	public static Integer getLotteryId(String code){
		for (LotteryGame lotteryGame:values()){
			if(lotteryGame.code.equalsIgnoreCase(code)){
				return lotteryGame.lotteryId;
			}
		}
		return null;
	}


	/**
	 * An empty code returns 0, and codes ending in qp2007 or qp2008 map to fixed mipmaps; any
	 * other code is lower-cased and prefixed, so "BJPK10" looks up mipmap cp_bjpk10, and
	 * getIdentifier gives 0 when no such resource exists.
	 */
	public static int getLotteryLogo(String code){
		if (StringUtils.isEmpty(code)){
			return 0;
		}
		if(code.endsWith("qp2007")){
			return R.mipmap.qp2007;
		}else if(code.endsWith("qp2008")){
			return R.mipmap.qp2008;
		}
		return ActivityStack.getContext().getResources().getIdentifier("cp_"+code.toLowerCase(), "mipmap", ActivityStack.getContext().getPackageName());
	}


	/**
	 * Same scan as getEnum but takes a Long, which is unboxed for each comparison, so a null
	 * argument throws NullPointerException instead of returning null.
	 */
	public static LotteryGame getName(Long value) {

		List<LotteryGame> lotteryGames = Arrays.asList(LotteryGame.values());
		for (LotteryGame c : lotteryGames)
			if (c.lotteryId == value)
				return c;

		return null;
	}


	/**
	 * Returns the label for an id, e.g. 39 gives "3分半一期", or an empty string when the id is
	 * unknown.
	 */
	public static String getOpenTime(int lotteryId){
		for (LotteryGame lotteryGame:values()){
			if(lotteryGame.lotteryId==lotteryId) {
				return lotteryGame.openDesc;
			}
		}
		return "";
	}

	/**
	 * Ids treated as 168 games, e.g. 45 (AZXY8) and 49 (JISUFT); any unlisted id gives false.
	 */
	private static List<Integer> ids168 = Arrays.asList(4,5,13,37,38,42,43,45,46,47,48,49,50,51);
	public static Boolean is168Lottery(int lotteryId){
		return ids168.contains(lotteryId);
	}


	public static boolean isDWYDH(int lotteryId){
		return DWYDH.lotteryId == lotteryId || SFYDH.lotteryId == lotteryId || YDHSF.lotteryId == lotteryId;
	}

	/**
	 * An unknown id is reported as not a hash game rather than throwing.
	 */
	public static boolean isHashGame(int lotteryId){
		LotteryGame lotteryGame = getEnum(lotteryId);
		if(lotteryGame==null) return false;
		else return lotteryGame.isHashGame;
	}

	/**
	 * Exact, case-sensitive match against dwydh, sfydh and ydhsf; Objects.equals makes a null code
	 * simply false.
	 */
	public static boolean isDWYDH(String code){
		return Objects.equals(DWYDH.code,code) || Objects.equals(SFYDH.code,code) || Objects.equals(YDHSF.code,code);
	}

	/**
	 * Returns the display name for a code matched ignoring case, or null if none matches.
	 */
	public static String getName(String code) {
		for (LotteryGame lotteryGame:values()){
			if(lotteryGame.code.equalsIgnoreCase(code)){
				return lotteryGame.name;
			}
		}
		return null;
	}
}
